/*
 * Binds item_join_discount: a LinearLayout root holding a title TextView and a second LinearLayout
 * under the content id. The inflate overloads feed their newly inflated root to bind, and bind
 * also accepts a root that was inflated elsewhere. bind finds both children in order and throws a
 * NullPointerException naming the first missing id, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.item_join_discount that the code looks up.
 */
public final class ItemJoinDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as LinearLayout, so the view with join_discount_content must be a LinearLayout, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout contentContainer;

  private ItemJoinDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is then added with
    // addView.
    View root = inflater.inflate(R.layout.item_join_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from the ids here: titleText comes from join_discount_title and
    // contentContainer from join_discount_content.
    missingId: {
      id = R.id.join_discount_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.join_discount_content;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast throws ClassCastException for any other
      // root.
      return new ItemJoinDiscountBinding((LinearLayout) rootView, titleText, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
