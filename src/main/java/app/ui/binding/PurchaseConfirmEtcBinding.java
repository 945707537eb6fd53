/*
 * Ties the views of the purchase_confirm_etc layout to typed fields. Each inflate overload builds
 * the tree and passes it to bind, which resolves four required children by id and fails on the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.purchase_confirm_etc that the code looks up.
 */
public final class PurchaseConfirmEtcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout clPurchaseConfirmEtcDetailContainer;

  @NonNull
  public final LinearLayout detailList;

  @NonNull
  public final View detailBorder;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private PurchaseConfirmEtcBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler, @NonNull ConstraintLayout clPurchaseConfirmEtcDetailContainer, @NonNull LinearLayout detailList, @NonNull View detailBorder) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.clPurchaseConfirmEtcDetailContainer = clPurchaseConfirmEtcDetailContainer;
    this.detailList = detailList;
    this.detailBorder = detailBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmEtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach forced to false so the root gets layout params suited to that
    // parent; attaching happens just below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.purchase_confirm_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmEtcBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id at the first view not found: if
    // recycler and the container exist but detail_list does not, the message names detail_list and
    // detail_border is never searched.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.cl_purchase_confirm_etc_detail_container;
      ConstraintLayout clPurchaseConfirmEtcDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmEtcDetailContainer == null) {
        break missingId;
      }

      id = R.id.detail_list;
      LinearLayout detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.detail_border;
      View detailBorder = ViewBindings.findChildViewById(rootView, id);
      if (detailBorder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException.
      return new PurchaseConfirmEtcBinding((ConstraintLayout) rootView, recycler, clPurchaseConfirmEtcDetailContainer, detailList, detailBorder);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
