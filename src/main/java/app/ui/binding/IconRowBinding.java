/*
 * Wraps one row layout: inflate builds the view tree, bind looks up each required child by
 * resource ID and passes them all to the private constructor, and the resulting object exposes
 * them as final fields, with the root available from getRoot. bind is the only path to an
 * instance, so every field of a returned object is non-null. A missing child stops binding with a
 * NullPointerException that names the first absent ID. A child of the wrong class fails its cast
 * instead.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances only hold references, so callers read views from the public fields rather than
 * searching the tree again.
 */
public final class IconRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconOne;

  public final ConstraintLayout rowPanel;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final View dividerOne;

  public final View dividerTwo;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final View dividerThree;

  /**
   * Only bind calls this, after it has checked that every argument is non-null.
   */
  private IconRowBinding(ConstraintLayout rootView, ImageView iconOne, ConstraintLayout rowPanel,
      ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive,
      View dividerOne, View dividerTwo, TextView labelOne, TextView labelTwo, TextView labelThree,
      View dividerThree) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.rowPanel = rowPanel;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.dividerThree = dividerThree;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static IconRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false and the add is done by hand below, while the parent still
    // supplies layout params. Passing attachToParent as true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree is bound at once, so a layout that lacks any required ID fails here rather than
    // later.
    return bind(root);
  }

  public static IconRowBinding bind(View rootView) {
    int id;
    // Each step sets id before it searches, so when a break leaves this block, id holds the ID
    // that was not found. A successful run returns from inside the block and never reaches the
    // code after it.
    missingId: {
      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.row_panel;
      ConstraintLayout rowPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowPanel == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.row_icon_five;
      ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.row_divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.row_divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.row_label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.row_label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.row_label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups pass, so a root that is not a
      // ConstraintLayout shows up here as a ClassCastException.
      return new IconRowBinding((ConstraintLayout) rootView, iconOne, rowPanel, iconTwo, iconThree,
          iconFour, iconFive, dividerOne, dividerTwo, labelOne, labelTwo, labelThree, dividerThree);
    }
    // Example: if icon_one through row_divider_two are all found but row_label_one is not, id is
    // R.id.row_label_one here, and the message ends with that ID's full resource name, of the form
    // package:id/row_label_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
