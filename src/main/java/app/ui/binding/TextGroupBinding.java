/*
 * Binds an existing ConstraintLayout tree to nine named child views. bind looks up each ID in a
 * fixed order and stops at the first one that is absent; otherwise it passes all of them, with the
 * root, to the private constructor. There is no inflate helper here, so the caller supplies a view
 * that is already inflated. A failure names the missing ID in a NullPointerException.
 */
package app.ui.binding;

import app.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final View dividerOne;

  public final View dividerTwo;

  /**
   * Reached only from bind, once all nine children have been checked as non-null.
   */
  private TextGroupBinding(ConstraintLayout rootView, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView valueOne, TextView valueTwo,
      TextView valueThree, View dividerOne, View dividerTwo) {
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order matters only for error reporting: if label_two and value_one are both absent, the
   * message names label_two because it is checked first.
   */
  public static TextGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextView valueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root that is not a ConstraintLayout passes every
      // lookup and then throws a ClassCastException.
      return new TextGroupBinding((ConstraintLayout) rootView, labelOne, labelTwo, labelThree,
          labelFour, valueOne, valueTwo, valueThree, dividerOne, dividerTwo);
    }
    // id still holds the ID of the lookup that failed, because it is assigned before each search
    // and never after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
