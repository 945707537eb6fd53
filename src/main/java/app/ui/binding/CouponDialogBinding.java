/*
 * Holds the title, list and two button views of the coupon_dialog layout. inflate builds the view
 * tree, may add it to a parent, and hands the root to bind. bind finds the four children in order
 * and throws a NullPointerException naming the first id it cannot find. When all four are present,
 * it casts the root to LinearLayout and builds the binding.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/coupon_dialog.xml, written by hand as the Android build would generate it. */
public final class CouponDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;
  /**
   * The binding only locates recyclerView and sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerView;
  public final TextView closeButton;
  public final TextView cancelButton;

  private CouponDialogBinding(LinearLayout rootView, TextView titleText, RecyclerView recyclerView, TextView closeButton, TextView cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // closeButton is looked up under the id btn_close, not close_button, so renaming either the
      // field or the id does not keep the two in step.
      id = R.id.btn_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type is
      // reported only when no child is missing.
      return new CouponDialogBinding((LinearLayout) rootView, titleText, recyclerView, closeButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
