/*
 * Binds the rental detail dialog's layout, whose root is a ConstraintLayout, to final fields: an
 * ImageView, several TextViews and two nested ConstraintLayout containers. inflate creates the
 * tree and hands its root to bind. bind looks up the ids in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** View binding for layout/dialog_rental_yogum_detail.xml, written by hand as the Android build would generate it. */
public final class DialogRentalYogumDetailBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout. A layout with another root class fails in
   * bind with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView closeButton;
  public final TextView basicPriceView;
  public final TextView monthView;
  public final TextView plainTextView;
  /**
   * optionContainer and paymentContainer are bound as ConstraintLayout, so a view with either id
   * of another class fails at its lookup with ClassCastException.
   */
  public final ConstraintLayout optionContainer;
  public final TextView discountAnchor;
  public final TextView priceAnchor;
  public final ConstraintLayout paymentContainer;
  public final TextView paymentAnchor;

  private DialogRentalYogumDetailBinding(ConstraintLayout rootView, ImageView closeButton, TextView basicPriceView, TextView monthView, TextView plainTextView, ConstraintLayout optionContainer, TextView discountAnchor, TextView priceAnchor, ConstraintLayout paymentContainer, TextView paymentAnchor) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.basicPriceView = basicPriceView;
    this.monthView = monthView;
    this.plainTextView = plainTextView;
    this.optionContainer = optionContainer;
    this.discountAnchor = discountAnchor;
    this.priceAnchor = priceAnchor;
    this.paymentContainer = paymentContainer;
    this.paymentAnchor = paymentAnchor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRentalYogumDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRentalYogumDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_rental_yogum_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRentalYogumDetailBinding bind(View rootView) {
    int id;
    // A failed lookup breaks to the throw below, while id still holds the id that was not found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.basic_price_view;
      TextView basicPriceView = ViewBindings.findChildViewById(rootView, id);
      if (basicPriceView == null) {
        break missingId;
      }
      id = R.id.month_view;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }
      id = R.id.plain_text_view;
      TextView plainTextView = ViewBindings.findChildViewById(rootView, id);
      if (plainTextView == null) {
        break missingId;
      }
      id = R.id.option_container;
      ConstraintLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }
      id = R.id.discount_anchor;
      TextView discountAnchor = ViewBindings.findChildViewById(rootView, id);
      if (discountAnchor == null) {
        break missingId;
      }
      id = R.id.price_anchor;
      TextView priceAnchor = ViewBindings.findChildViewById(rootView, id);
      if (priceAnchor == null) {
        break missingId;
      }
      id = R.id.payment_container;
      ConstraintLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }
      id = R.id.payment_anchor;
      TextView paymentAnchor = ViewBindings.findChildViewById(rootView, id);
      if (paymentAnchor == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded, so each constructor argument is non-null.
      return new DialogRentalYogumDetailBinding((ConstraintLayout) rootView, closeButton, basicPriceView, monthView, plainTextView, optionContainer, discountAnchor, priceAnchor, paymentContainer, paymentAnchor);
    }
    // For example, if close_button, the first id checked, is absent, its name is reported and no
    // later id is examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
