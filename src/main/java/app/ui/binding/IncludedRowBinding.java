/*
 * Binds a discount row of the purchase confirmation layout: its title, price, info and total price
 * texts. inflate creates the row and passes it to bind. bind looks up the four texts inside one
 * labeled block and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the missing id. Because bind is public, a row view already in a tree
 * can be wrapped without inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.item_purchase_confirm_row that the code looks up.
 */
public final class IncludedRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountTitle;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountPrice;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountInfo;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountTotalPrice;

  /**
   * Only bind calls this, with every argument non-null and the root already cast to
   * ConstraintLayout.
   */
  private IncludedRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemPurchaseConfirmDiscountTitle, @NonNull TextView tvItemPurchaseConfirmDiscountPrice, @NonNull TextView tvItemPurchaseConfirmDiscountInfo, @NonNull TextView tvItemPurchaseConfirmDiscountTotalPrice) {
    this.rootView = rootView;
    this.tvItemPurchaseConfirmDiscountTitle = tvItemPurchaseConfirmDiscountTitle;
    this.tvItemPurchaseConfirmDiscountPrice = tvItemPurchaseConfirmDiscountPrice;
    this.tvItemPurchaseConfirmDiscountInfo = tvItemPurchaseConfirmDiscountInfo;
    this.tvItemPurchaseConfirmDiscountTotalPrice = tvItemPurchaseConfirmDiscountTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself is returned for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_confirm_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the failing view. For example, with
    // the info text absent, the title and price are found, the break leaves id as
    // R.id.tv_item_purchase_confirm_discount_info, and that name ends the message.
    int id;
    missingId: {
      id = R.id.tv_item_purchase_confirm_discount_title;
      TextView tvItemPurchaseConfirmDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_purchase_confirm_discount_price;
      TextView tvItemPurchaseConfirmDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_purchase_confirm_discount_info;
      TextView tvItemPurchaseConfirmDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_purchase_confirm_discount_total_price;
      TextView tvItemPurchaseConfirmDiscountTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountTotalPrice == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a ConstraintLayout.
      return new IncludedRowBinding((ConstraintLayout) rootView, tvItemPurchaseConfirmDiscountTitle, tvItemPurchaseConfirmDiscountPrice, tvItemPurchaseConfirmDiscountInfo, tvItemPurchaseConfirmDiscountTotalPrice);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // message shows the resource name instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
