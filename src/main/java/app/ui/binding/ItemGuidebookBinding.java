/*
 * Wraps one inflated item_guidebook row: a ConstraintLayout root holding a title, a main icon with
 * its shadow, a second text and image pair, a sub icon and a divider. Only the three-argument
 * inflate exists here, so callers always state a parent and an attach choice, or they call bind on
 * a root they already have. bind resolves the seven children in declaration order and stops at the
 * first one that is absent, throwing a NullPointerException with that id's resource name. A
 * binding is only built once every child is found, so none of its fields is ever null.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.item_guidebook, one row of the guidebook's guide list.
 */
public final class ItemGuidebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTransmissionTitle;

  @NonNull
  public final ImageView ivItemTransmissionIcon;

  @NonNull
  public final ImageView ivItemTransmissionShadow;

  @NonNull
  public final TextView tvGuidebookTelAll;

  @NonNull
  public final ImageView ivGuidebookTelAll;

  @NonNull
  public final ImageView ivItemGuidebookSubIcon;

  /**
   * Typed as plain View, so any view class that carries this id passes the lookup without a cast.
   */
  @NonNull
  public final View viewGuidebookDivider;

  private ItemGuidebookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemTransmissionTitle, @NonNull ImageView ivItemTransmissionIcon, @NonNull ImageView ivItemTransmissionShadow, @NonNull TextView tvGuidebookTelAll, @NonNull ImageView ivGuidebookTelAll, @NonNull ImageView ivItemGuidebookSubIcon, @NonNull View viewGuidebookDivider) {
    this.rootView = rootView;
    this.tvItemTransmissionTitle = tvItemTransmissionTitle;
    this.ivItemTransmissionIcon = ivItemTransmissionIcon;
    this.ivItemTransmissionShadow = ivItemTransmissionShadow;
    this.tvGuidebookTelAll = tvGuidebookTelAll;
    this.ivGuidebookTelAll = ivGuidebookTelAll;
    this.ivItemGuidebookSubIcon = ivItemGuidebookSubIcon;
    this.viewGuidebookDivider = viewGuidebookDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it; with
    // false the parent only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.item_guidebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidebookBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names the child that was not found.
    // For example, if ivItemTransmissionShadow is absent, the first two lookups succeed, the third
    // breaks, and the message reports ivItemTransmissionShadow.
    missingId: {
      id = R.id.tvItemTransmissionTitle;
      TextView tvItemTransmissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransmissionTitle == null) {
        break missingId;
      }

      id = R.id.ivItemTransmissionIcon;
      ImageView ivItemTransmissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTransmissionIcon == null) {
        break missingId;
      }

      id = R.id.ivItemTransmissionShadow;
      ImageView ivItemTransmissionShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTransmissionShadow == null) {
        break missingId;
      }

      id = R.id.tvGuidebookTelAll;
      TextView tvGuidebookTelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidebookTelAll == null) {
        break missingId;
      }

      id = R.id.ivGuidebookTelAll;
      ImageView ivGuidebookTelAll = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidebookTelAll == null) {
        break missingId;
      }

      id = R.id.ivItemGuidebookSubIcon;
      ImageView ivItemGuidebookSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGuidebookSubIcon == null) {
        break missingId;
      }

      id = R.id.viewGuidebookDivider;
      // This last lookup also matches views that are not images or text, because the target type
      // is View.
      View viewGuidebookDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewGuidebookDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemGuidebookBinding((ConstraintLayout) rootView, tvItemTransmissionTitle, ivItemTransmissionIcon, ivItemTransmissionShadow, tvGuidebookTelAll, ivGuidebookTelAll, ivItemGuidebookSubIcon, viewGuidebookDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
