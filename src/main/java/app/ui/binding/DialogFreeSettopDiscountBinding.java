/*
 * Inflates or attaches the dialog_free_settop_discount layout and resolves its three text views
 * into final fields, stopping with an error if any one is absent. inflate always passes through
 * bind, so both ways of getting a binding apply the same checks, and a binding never holds a null
 * view.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of R.layout.dialog_free_settop_discount, the free set-top box notice.
 */
public final class DialogFreeSettopDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView closeButton;

  private DialogFreeSettopDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from its layout
    // attributes. Attaching is done by hand below, so attachToParent true needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_free_settop_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so on break the id names the first missing view. For
    // example, with titleText present and contentText absent, the message carries contentText's
    // resource name.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogFreeSettopDiscountBinding((LinearLayout) rootView, titleText, contentText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
