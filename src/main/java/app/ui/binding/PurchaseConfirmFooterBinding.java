/*
 * Binds the purchase_confirm_footer layout's views to typed fields. Inflate builds the tree, bind
 * resolves each of seven required children by id in declaration order and throws naming the first
 * missing one, and the private constructor stores the result. Once built, the references never
 * change, so callers read them directly without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.purchase_confirm_footer that the code looks up.
 */
public final class PurchaseConfirmFooterBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container distinct from the root, even though both are ConstraintLayouts; bind looks
   * it up by its own id.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmFooterContent;

  @NonNull
  public final TextView tvPurchaseConfirmFooterAgreement;

  @NonNull
  public final TextView tvPurchaseConfirmFooterCustomerName;

  @NonNull
  public final TextView tvPurchaseConfirmFooterSignDate;

  @NonNull
  public final ImageView ivPurchaseConfirmFooterSignature;

  @NonNull
  public final TextView tvPurchaseConfirmFooterHandWrite;

  @NonNull
  public final View viewPurchaseConfirmFooterBorder;

  /**
   * Only bind calls this, after confirming all seven children were found, so no argument is null.
   */
  private PurchaseConfirmFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPurchaseConfirmFooterContent, @NonNull TextView tvPurchaseConfirmFooterAgreement, @NonNull TextView tvPurchaseConfirmFooterCustomerName, @NonNull TextView tvPurchaseConfirmFooterSignDate, @NonNull ImageView ivPurchaseConfirmFooterSignature, @NonNull TextView tvPurchaseConfirmFooterHandWrite, @NonNull View viewPurchaseConfirmFooterBorder) {
    this.rootView = rootView;
    this.clPurchaseConfirmFooterContent = clPurchaseConfirmFooterContent;
    this.tvPurchaseConfirmFooterAgreement = tvPurchaseConfirmFooterAgreement;
    this.tvPurchaseConfirmFooterCustomerName = tvPurchaseConfirmFooterCustomerName;
    this.tvPurchaseConfirmFooterSignDate = tvPurchaseConfirmFooterSignDate;
    this.ivPurchaseConfirmFooterSignature = ivPurchaseConfirmFooterSignature;
    this.tvPurchaseConfirmFooterHandWrite = tvPurchaseConfirmFooterHandWrite;
    this.viewPurchaseConfirmFooterBorder = viewPurchaseConfirmFooterBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and its XML layout
    // params ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root's layout params are built for that
    // parent; attaching, if asked for, happens in the next step. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.purchase_confirm_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id just searched. For example, if the four views up to the sign date are found but
    // the signature image is missing, id stays at iv_purchase_confirm_footer_signature and the
    // hand-write and border lookups never run.
    missingId: {
      id = R.id.cl_purchase_confirm_footer_content;
      ConstraintLayout clPurchaseConfirmFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmFooterContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_footer_agreement;
      TextView tvPurchaseConfirmFooterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterAgreement == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_footer_customer_name;
      TextView tvPurchaseConfirmFooterCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_footer_sign_date;
      TextView tvPurchaseConfirmFooterSignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterSignDate == null) {
        break missingId;
      }

      id = R.id.iv_purchase_confirm_footer_signature;
      ImageView ivPurchaseConfirmFooterSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseConfirmFooterSignature == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_footer_hand_write;
      TextView tvPurchaseConfirmFooterHandWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterHandWrite == null) {
        break missingId;
      }

      id = R.id.view_purchase_confirm_footer_border;
      View viewPurchaseConfirmFooterBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmFooterBorder == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new PurchaseConfirmFooterBinding((ConstraintLayout) rootView, clPurchaseConfirmFooterContent, tvPurchaseConfirmFooterAgreement, tvPurchaseConfirmFooterCustomerName, tvPurchaseConfirmFooterSignDate, ivPurchaseConfirmFooterSignature, tvPurchaseConfirmFooterHandWrite, viewPurchaseConfirmFooterBorder);
    }
    // Converts the failed id to its resource name for the message; this is the only place the
    // method throws NullPointerException itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
