/*
 * Gives typed access to the record_row layout: a root LinearLayout with place and carrier icons,
 * title, memo and date text, a photo, a divider and an action button. The inflate overloads build
 * the tree and call bind, which resolves the eight children in order and throws a
 * NullPointerException naming the first absent id, so construction happens only with non-null
 * views.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/record_row.xml, written by hand as the Android build would generate it. */
public final class RecordRowBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and not among the ids that bind looks up.
   */
  private final LinearLayout rootView;

  public final ImageView fromPlaceIcon;
  public final ImageView carrierIcon;
  public final TextView titleText;
  public final TextView memoText;
  public final TextView dateText;
  public final ImageView photoImage;
  /**
   * Kept as a plain View, so any view class may carry R.id.divider in the layout.
   */
  public final View divider;
  public final ImageView actionButton;

  private RecordRowBinding(LinearLayout rootView, ImageView fromPlaceIcon, ImageView carrierIcon, TextView titleText, TextView memoText, TextView dateText, ImageView photoImage, View divider, ImageView actionButton) {
    this.rootView = rootView;
    this.fromPlaceIcon = fromPlaceIcon;
    this.carrierIcon = carrierIcon;
    this.titleText = titleText;
    this.memoText = memoText;
    this.dateText = dateText;
    this.photoImage = photoImage;
    this.divider = divider;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecordRowBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static RecordRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind receives the row's root rather
    // than the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.record_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordRowBinding bind(View rootView) {
    // id always holds the last id tried. After a break it is the one that was not found, for
    // example R.id.memo_text when the title exists but the memo does not.
    int id;
    missingId: {
      id = R.id.from_place_icon;
      ImageView fromPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromPlaceIcon == null) {
        break missingId;
      }
      id = R.id.carrier_icon;
      ImageView carrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrierIcon == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.memo_text;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Requires the row root to be a LinearLayout.
      return new RecordRowBinding((LinearLayout) rootView, fromPlaceIcon, carrierIcon, titleText, memoText, dateText, photoImage, divider, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
