/*
 * Builds the binding for the print dialog layout: inflate inflates it, optionally adds it to the
 * parent, and hands the root to bind. bind looks up fourteen plain views and then eight included
 * items by id. It wraps each item root with ItemPrintMenuBinding.bind and passes both arrays to
 * the private constructor, which unpacks them by position. A lookup that finds nothing stops
 * binding with a NullPointerException naming the missing resource, so a binding is only ever built
 * with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.dialog_telecom_print, the print menu and the blank-form dialog that share it:
 * title with manual and close buttons, the items in layoutItems (each screen shows its own), the
 * summary of what is selected, the output buttons above the guideline and the reset, cancel and
 * confirm buttons the blank-form dialog shows instead.
 */
public final class TelecomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View btnManual;

  @NonNull
  public final View btnClose;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final View btnPreview;

  @NonNull
  public final View btnFramework;

  @NonNull
  public final View btnPc;

  @NonNull
  public final View btnShare;

  @NonNull
  public final View saveButton;

  @NonNull
  public final View resetButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ItemPrintMenuBinding itemConsult;

  @NonNull
  public final ItemPrintMenuBinding itemApplication;

  @NonNull
  public final ItemPrintMenuBinding itemJoinForm;

  @NonNull
  public final ItemPrintMenuBinding itemForm;

  @NonNull
  public final ItemPrintMenuBinding itemGuidebook;

  @NonNull
  public final ItemPrintMenuBinding wirelessFormItem;

  @NonNull
  public final ItemPrintMenuBinding wiredFormItem;

  @NonNull
  public final ItemPrintMenuBinding paymentRequestItem;

  /**
   * Both arrays are read by index, so their order must match viewIds and itemIds in bind;
   * views[3], for example, must be the LinearLayout and views[13] the Guideline, or the casts
   * below throw ClassCastException.
   */
  private TelecomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views,
      @NonNull ItemPrintMenuBinding[] items) {
    this.rootView = rootView;
    this.tvTitle = (TextView) views[0];
    this.btnManual = views[1];
    this.btnClose = views[2];
    this.layoutItems = (LinearLayout) views[3];
    this.tvSummary = (TextView) views[4];
    this.btnPreview = views[5];
    this.btnFramework = views[6];
    this.btnPc = views[7];
    this.btnShare = views[8];
    this.saveButton = views[9];
    this.resetButton = views[10];
    this.cancelButton = views[11];
    this.confirmButton = views[12];
    this.guideline = (Guideline) views[13];
    this.itemConsult = items[0];
    this.itemApplication = items[1];
    this.itemJoinForm = items[2];
    this.itemForm = items[3];
    this.itemGuidebook = items[4];
    this.wirelessFormItem = items[5];
    this.wiredFormItem = items[6];
    this.paymentRequestItem = items[7];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelecomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, and bind
    // always receives the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_telecom_print, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** The lookups run in field order; the first missing view is the one reported. */
  @NonNull
  public static TelecomDialogBinding bind(@NonNull View rootView) {
    int[] viewIds = {R.id.tvTitle, R.id.btnManual, R.id.btnClose, R.id.layoutItems, R.id.tvSummary, R.id.btnPreview, R.id.btnFramework, R.id.btnPc, R.id.btnShare, R.id.saveButton, R.id.resetButton, R.id.cancelButton, R.id.confirmButton, R.id.guideline};
    int[] itemIds = {R.id.itemConsult, R.id.itemApplication, R.id.itemJoinForm, R.id.itemForm, R.id.itemGuidebook, R.id.wirelessFormItem, R.id.wiredFormItem, R.id.paymentRequestItem};
    View[] views = new View[viewIds.length];
    ItemPrintMenuBinding[] items = new ItemPrintMenuBinding[itemIds.length];
    for (int i = 0; i < viewIds.length; i++) {
      // Only views under rootView are searched, one id at a time, in the order listed.
      views[i] = ViewBindings.findChildViewById(rootView, viewIds[i]);
      if (views[i] == null) {
        throw missing(rootView, viewIds[i]);
      }
    }
    // Items are looked up only after all plain views are found, so a missing plain view is
    // reported ahead of any missing item.
    for (int i = 0; i < itemIds.length; i++) {
      View item = ViewBindings.findChildViewById(rootView, itemIds[i]);
      if (item == null) {
        throw missing(rootView, itemIds[i]);
      }
      items[i] = ItemPrintMenuBinding.bind(item);
    }
    // The root view itself must be a ConstraintLayout, or this cast fails.
    return new TelecomDialogBinding((ConstraintLayout) rootView, views, items);
  }

  /**
   * Returns rather than throws the exception so each caller can write throw, which marks that path
   * as ending; the message carries the id's full resource name in the package:type/entry form.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
