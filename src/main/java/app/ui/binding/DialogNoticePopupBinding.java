/*
 * Wraps the notice popup layout so callers get typed references to its title text, image, content
 * text and two text buttons without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child id in turn and returns a binding only once
 * all five are found. The first absent id ends the search with an exception that names it.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_notice_popup.xml (the server notice popup), written by hand as the Android build would generate it. */
public final class DialogNoticePopupBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts whatever root it receives to FrameLayout,
   * so a root of another type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * These five fields are assigned once, in the constructor, and are never null, because bind
   * throws before construction if any lookup fails.
   */
  public final TextView txtTitle;
  public final ImageView imgNoticeImage;
  public final TextView txtContent;
  public final TextView btnDoNotShowAgain;
  public final TextView btnClose;

  private DialogNoticePopupBinding(FrameLayout rootView, TextView txtTitle, ImageView imgNoticeImage, TextView txtContent, TextView btnDoNotShowAgain, TextView btnClose) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.imgNoticeImage = imgNoticeImage;
    this.txtContent = txtContent;
    this.btnDoNotShowAgain = btnDoNotShowAgain;
    this.btnClose = btnClose;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogNoticePopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNoticePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but false, so it can build layout params from parent without
    // attaching; the addView below does the attaching, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNoticePopupBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, when a break leaves this block, it still holds
    // the id that was not found; for example, a missing img_notice_image leaves id at
    // R.id.img_notice_image and skips the last three lookups.
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.img_notice_image;
      ImageView imgNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNoticeImage == null) {
        break missingId;
      }
      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }
      id = R.id.btn_do_not_show_again;
      TextView btnDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotShowAgain == null) {
        break missingId;
      }
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      return new DialogNoticePopupBinding((FrameLayout) rootView, txtTitle, imgNoticeImage, txtContent, btnDoNotShowAgain, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
