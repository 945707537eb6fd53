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
 * Views of R.layout.dialog_telecom_print, the print menu: title and manual/close buttons, the five
 * items in layoutItems, the summary of what is selected, and the four output buttons.
 */
public final class TelecomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View btnManual;

  @NonNull
  public final View btnClose;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final ItemBindingUtil itemConsult;

  @NonNull
  public final ItemBindingUtil itemApplication;

  @NonNull
  public final ItemBindingUtil itemJoinForm;

  @NonNull
  public final ItemBindingUtil itemForm;

  @NonNull
  public final ItemBindingUtil itemGuidebook;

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

  private TelecomDialogBinding(@NonNull LinearLayout rootView, @NonNull View[] views,
      @NonNull ItemBindingUtil[] items) {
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
    this.itemConsult = items[0];
    this.itemApplication = items[1];
    this.itemJoinForm = items[2];
    this.itemForm = items[3];
    this.itemGuidebook = items[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelecomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_telecom_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The lookups run in field order; the first missing view is the one reported. */
  @NonNull
  public static TelecomDialogBinding bind(@NonNull View rootView) {
    int[] viewIds = {R.id.tvTitle, R.id.btnManual, R.id.btnClose, R.id.layoutItems, R.id.tvSummary,
        R.id.btnPreview, R.id.btnFramework, R.id.btnPc, R.id.btnShare};
    int[] itemIds = {R.id.itemConsult, R.id.itemApplication, R.id.itemJoinForm, R.id.itemForm,
        R.id.itemGuidebook};
    View[] views = new View[viewIds.length];
    ItemBindingUtil[] items = new ItemBindingUtil[itemIds.length];
    for (int i = 0; i < viewIds.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, viewIds[i]);
      if (views[i] == null) {
        throw missing(rootView, viewIds[i]);
      }
    }
    for (int i = 0; i < itemIds.length; i++) {
      View item = ViewBindings.findChildViewById(rootView, itemIds[i]);
      if (item == null) {
        throw missing(rootView, itemIds[i]);
      }
      items[i] = ItemBindingUtil.bind(item);
    }
    return new TelecomDialogBinding((LinearLayout) rootView, views, items);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
