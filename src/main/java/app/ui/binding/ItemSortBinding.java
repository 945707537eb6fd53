/*
 * Binds the item_sort layout. Inflate produces the view tree and passes it to bind, which finds
 * the two ImageViews, the title TextView and the handle ImageView under the root and keeps them
 * with the root LinearLayout in final fields.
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

/** View binding for layout/item_sort.xml, written by hand as the Android build would generate it. */
public final class ItemSortBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivTelecom;
  public final ImageView ivSubTelecom;
  public final TextView tvTitle;
  public final ImageView ivHandle;

  private ItemSortBinding(LinearLayout rootView, ImageView ivTelecom, ImageView ivSubTelecom, TextView tvTitle, ImageView ivHandle) {
    this.rootView = rootView;
    this.ivTelecom = ivTelecom;
    this.ivSubTelecom = ivSubTelecom;
    this.tvTitle = tvTitle;
    this.ivHandle = ivHandle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root stays detached and its own layout attributes are not
   * resolved against any container until it is added somewhere.
   */
  public static ItemSortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSortBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. With iv_telecom present but
    // iv_sub_telecom missing, the exception names iv_sub_telecom and tv_title is never searched.
    missingId: {
      id = R.id.iv_telecom;
      ImageView ivTelecom = ViewBindings.findChildViewById(rootView, id);
      if (ivTelecom == null) {
        break missingId;
      }
      id = R.id.iv_sub_telecom;
      ImageView ivSubTelecom = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTelecom == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_handle;
      ImageView ivHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }
      return new ItemSortBinding((LinearLayout) rootView, ivTelecom, ivSubTelecom, tvTitle, ivHandle);
    }
    // Only reached by a break; the resource name of the failing id becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
