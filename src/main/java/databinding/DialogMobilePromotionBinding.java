/*
 * Wraps the promotion dialog's inflated view tree in an object whose final fields point at its
 * views. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each required id in a fixed order and returns only when every lookup succeeds, so callers can
 * use every field without null checks. A missing view stops the sequence at the first absent id
 * and surfaces at once as a NullPointerException naming that id's resource, instead of as a crash
 * at first use.
 */
package databinding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_mobile_promotion.xml, written by hand as the Android build would generate it. */
public final class DialogMobilePromotionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that bind received, cast to
   * LinearLayout, so a layout whose root is another class fails in bind with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Each public view is set once, by the private constructor, which is reached only after bind's
   * checks pass, so none of these fields is ever null.
   */
  public final TextView btnDlgClose;
  public final TextView tvPromotionTitle;
  public final ScrollView svPromotionContent;
  public final TextView tvPromotionDescription;
  public final LinearLayout llPromotionChoice;
  public final TextView tvPromotionNotice;
  public final TextView tvPromotionFootnote;
  public final TextView tvPromotionPrice;
  public final TextView tvPromotionMessage;
  public final TextView btnDlgCancel;
  public final TextView btnDlgOk;

  private DialogMobilePromotionBinding(LinearLayout rootView, TextView btnDlgClose, TextView tvPromotionTitle, ScrollView svPromotionContent, TextView tvPromotionDescription, LinearLayout llPromotionChoice, TextView tvPromotionNotice, TextView tvPromotionFootnote, TextView tvPromotionPrice, TextView tvPromotionMessage, TextView btnDlgCancel, TextView btnDlgOk) {
    this.rootView = rootView;
    this.btnDlgClose = btnDlgClose;
    this.tvPromotionTitle = tvPromotionTitle;
    this.svPromotionContent = svPromotionContent;
    this.tvPromotionDescription = tvPromotionDescription;
    this.llPromotionChoice = llPromotionChoice;
    this.tvPromotionNotice = tvPromotionNotice;
    this.tvPromotionFootnote = tvPromotionFootnote;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvPromotionMessage = tvPromotionMessage;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOk = btnDlgOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMobilePromotionBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static DialogMobilePromotionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only supplies layout params, and attaching is
    // done separately below so that bind receives the inflated root itself rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_mobile_promotion, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMobilePromotionBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after the break it still holds the id that failed.
    missingId: {
      id = R.id.btn_dlg_close;
      // The lookup's result is typed by this variable, so a view with this id but of another class
      // fails with ClassCastException here, not with the missing-view error.
      TextView btnDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgClose == null) {
        break missingId;
      }
      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }
      id = R.id.sv_promotion_content;
      ScrollView svPromotionContent = ViewBindings.findChildViewById(rootView, id);
      if (svPromotionContent == null) {
        break missingId;
      }
      id = R.id.tv_promotion_description;
      TextView tvPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDescription == null) {
        break missingId;
      }
      id = R.id.ll_promotion_choice;
      LinearLayout llPromotionChoice = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionChoice == null) {
        break missingId;
      }
      id = R.id.tv_promotion_notice;
      TextView tvPromotionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionNotice == null) {
        break missingId;
      }
      id = R.id.tv_promotion_footnote;
      TextView tvPromotionFootnote = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionFootnote == null) {
        break missingId;
      }
      id = R.id.tv_promotion_price;
      TextView tvPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPrice == null) {
        break missingId;
      }
      id = R.id.tv_promotion_message;
      TextView tvPromotionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionMessage == null) {
        break missingId;
      }
      id = R.id.btn_dlg_cancel;
      TextView btnDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgCancel == null) {
        break missingId;
      }
      id = R.id.btn_dlg_ok;
      TextView btnDlgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgOk == null) {
        break missingId;
      }
      return new DialogMobilePromotionBinding((LinearLayout) rootView, btnDlgClose, tvPromotionTitle, svPromotionContent, tvPromotionDescription, llPromotionChoice, tvPromotionNotice, tvPromotionFootnote, tvPromotionPrice, tvPromotionMessage, btnDlgCancel, btnDlgOk);
    }
    // Converts the numeric id into its full resource name for the message. For example, if
    // btn_dlg_close, the first id checked, is missing, the message names it even when later ids
    // are missing too, because those are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
