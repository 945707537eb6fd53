/*
 * Gives typed access to the three text views of one coupon_item row. bind checks name_text,
 * detail_text and note_text in that order and leaves id on the first one not found, so the
 * NullPointerException it throws names that id. Otherwise it casts the root to LinearLayout and
 * builds the binding.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/coupon_item.xml, written by hand as the Android build would generate it. */
public final class CouponItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView nameText;
  public final TextView detailText;
  public final TextView noteText;

  private CouponItemBinding(LinearLayout rootView, TextView nameText, TextView detailText, TextView noteText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.detailText = detailText;
    this.noteText = noteText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and then adding the view by hand keeps the returned view
   * the item's root instead of parent, which bind needs.
   */
  public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }
      return new CouponItemBinding((LinearLayout) rootView, nameText, detailText, noteText);
    }
    // If only note_text is absent, id still holds R.id.note_text here, so the message names that
    // id even though name_text and detail_text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
