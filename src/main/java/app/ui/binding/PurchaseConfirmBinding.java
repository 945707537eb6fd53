/*
 * Binds the purchase_confirm screen, a LinearLayout holding eight included sections, by finding
 * each section's root view and wrapping it in that section's own binding. bind walks the sections
 * in a fixed order, summary through footer, and builds the outer binding only once all eight are
 * found. The notice and memo layouts each appear twice under different ids, which gives two
 * independent bindings of the same type. inflate just builds the tree and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.purchase_confirm that the code looks up.
 */
public final class PurchaseConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PurchaseConfirmSummaryBinding summary;

  @NonNull
  public final PurchaseConfirmDetailBinding detail;

  @NonNull
  public final PurchaseConfirmEtcBinding etc;

  /**
   * noticeWithEtc and noticeNoEtc are separate instances over separate views, so writing to one
   * leaves the other unchanged.
   */
  @NonNull
  public final PurchaseConfirmNoticeBinding noticeWithEtc;

  @NonNull
  public final PurchaseConfirmMemoBinding memoWithEtc;

  @NonNull
  public final PurchaseConfirmNoticeBinding noticeNoEtc;

  @NonNull
  public final PurchaseConfirmMemoBinding memoNoEtc;

  @NonNull
  public final PurchaseConfirmFooterBinding footer;

  private PurchaseConfirmBinding(@NonNull LinearLayout rootView, @NonNull PurchaseConfirmSummaryBinding summary, @NonNull PurchaseConfirmDetailBinding detail, @NonNull PurchaseConfirmEtcBinding etc, @NonNull PurchaseConfirmNoticeBinding noticeWithEtc, @NonNull PurchaseConfirmMemoBinding memoWithEtc, @NonNull PurchaseConfirmNoticeBinding noticeNoEtc, @NonNull PurchaseConfirmMemoBinding memoNoEtc, @NonNull PurchaseConfirmFooterBinding footer) {
    this.rootView = rootView;
    this.summary = summary;
    this.detail = detail;
    this.etc = etc;
    this.noticeWithEtc = noticeWithEtc;
    this.memoWithEtc = memoWithEtc;
    this.noticeNoEtc = noticeNoEtc;
    this.memoNoEtc = memoNoEtc;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.summary;
      // findChildViewById searches below the root only and returns null when nothing matches,
      // which sends control to the throw instead of to the nested bind.
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found; if a later section is missing,
      // the bindings made so far are dropped along with the exception.
      PurchaseConfirmSummaryBinding summary = PurchaseConfirmSummaryBinding.bind(summaryView);

      id = R.id.detail;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      PurchaseConfirmDetailBinding detail = PurchaseConfirmDetailBinding.bind(detailView);

      id = R.id.etc;
      View etcView = ViewBindings.findChildViewById(rootView, id);
      if (etcView == null) {
        break missingId;
      }
      PurchaseConfirmEtcBinding etc = PurchaseConfirmEtcBinding.bind(etcView);

      id = R.id.notice_with_etc;
      View noticeWithEtcView = ViewBindings.findChildViewById(rootView, id);
      if (noticeWithEtcView == null) {
        break missingId;
      }
      PurchaseConfirmNoticeBinding noticeWithEtc = PurchaseConfirmNoticeBinding.bind(noticeWithEtcView);

      id = R.id.memo_with_etc;
      View memoWithEtcView = ViewBindings.findChildViewById(rootView, id);
      if (memoWithEtcView == null) {
        break missingId;
      }
      PurchaseConfirmMemoBinding memoWithEtc = PurchaseConfirmMemoBinding.bind(memoWithEtcView);

      id = R.id.notice_no_etc;
      View noticeNoEtcView = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoEtcView == null) {
        break missingId;
      }
      PurchaseConfirmNoticeBinding noticeNoEtc = PurchaseConfirmNoticeBinding.bind(noticeNoEtcView);

      id = R.id.memo_no_etc;
      View memoNoEtcView = ViewBindings.findChildViewById(rootView, id);
      if (memoNoEtcView == null) {
        break missingId;
      }
      PurchaseConfirmMemoBinding memoNoEtc = PurchaseConfirmMemoBinding.bind(memoNoEtcView);

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      PurchaseConfirmFooterBinding footer = PurchaseConfirmFooterBinding.bind(footerView);

      // Reached only after all eight lookups succeed.
      return new PurchaseConfirmBinding((LinearLayout) rootView, summary, detail, etc, noticeWithEtc, memoWithEtc, noticeNoEtc, memoNoEtc, footer);
    }
    // Example: summary and detail are found but etc is absent, so id equals R.id.etc here and the
    // message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
