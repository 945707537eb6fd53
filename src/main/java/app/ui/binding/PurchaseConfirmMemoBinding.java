/*
 * Gives typed access to the purchase_confirm_memo layout: its root ConstraintLayout and the memo
 * TextView. Both inflate overloads build the view tree and pass its root to bind, which looks the
 * text view up and throws a NullPointerException naming the id if it is absent.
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
 * Views of R.layout.purchase_confirm_memo that the code looks up.
 */
public final class PurchaseConfirmMemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMemo;

  private PurchaseConfirmMemoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMemo) {
    this.rootView = rootView;
    this.tvMemo = tvMemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters and the returned view is the
    // layout's own root, which bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_confirm_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmMemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PurchaseConfirmMemoBinding((ConstraintLayout) rootView, tvMemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
