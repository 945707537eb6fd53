/*
 * Holds direct references to the root LinearLayout and the four views of the item_sangyonggu
 * layout, so callers skip repeated lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands the tree to bind, or calls bind on a tree it already has. Bind looks each
 * view up once, and the constructor only stores what bind found.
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

/** View binding for layout/item_sangyonggu.xml, written by hand as the Android build would generate it. */
public final class ItemSangyongguBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSangyongguHandle;
  public final TextView tvSangyongguText;
  public final TextView btnSangyongguEdit;
  public final TextView btnSangyongguDelete;

  private ItemSangyongguBinding(LinearLayout rootView, ImageView ivSangyongguHandle, TextView tvSangyongguText, TextView btnSangyongguEdit, TextView btnSangyongguDelete) {
    this.rootView = rootView;
    this.ivSangyongguHandle = ivSangyongguHandle;
    this.tvSangyongguText = tvSangyongguText;
    this.btnSangyongguEdit = btnSangyongguEdit;
    this.btnSangyongguDelete = btnSangyongguDelete;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSangyongguBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params built for it.
   * Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
   * is true.
   */
  public static ItemSangyongguBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sangyonggu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSangyongguBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id always
    // holds the identifier just searched, the message names the first missing view: a tree lacking
    // tv_sangyonggu_text fails there even if later views are missing too.
    missingId: {
      id = R.id.iv_sangyonggu_handle;
      ImageView ivSangyongguHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivSangyongguHandle == null) {
        break missingId;
      }
      id = R.id.tv_sangyonggu_text;
      TextView tvSangyongguText = ViewBindings.findChildViewById(rootView, id);
      if (tvSangyongguText == null) {
        break missingId;
      }
      id = R.id.btn_sangyonggu_edit;
      TextView btnSangyongguEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguEdit == null) {
        break missingId;
      }
      id = R.id.btn_sangyonggu_delete;
      TextView btnSangyongguDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguDelete == null) {
        break missingId;
      }
      // The cast assumes the root of the tree is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemSangyongguBinding((LinearLayout) rootView, ivSangyongguHandle, tvSangyongguText, btnSangyongguEdit, btnSangyongguDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
