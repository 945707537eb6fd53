/*
 * Binds a dialog layout holding close and OK text buttons, a categories row, a ComposeView, a
 * RecyclerView and an empty-state text, and exposes each as a public field. inflate builds the
 * tree from this class's layout resource and passes its root to bind. bind resolves six ids in a
 * fixed order and constructs the binding only when every one is present. A missing id ends binding
 * with a NullPointerException that carries the id's resource name.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_samsungcareplus.xml, written by hand as the Android build would generate it. */
public final class DialogSamsungcareplusBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView btnClose;
  public final LinearLayout llCategories;
  /**
   * Typed as ComposeView; the lookup only checks that a view with this id exists, and the
   * assignment fails with ClassCastException if that view has another type.
   */
  public final ComposeView composeServiceDetail;
  public final RecyclerView rvCaldeLixPlus;
  public final TextView tvCaldeLixPlusDetailEmpty;
  public final TextView btnOk;

  private DialogSamsungcareplusBinding(LinearLayout rootView, TextView btnClose, LinearLayout llCategories, ComposeView composeServiceDetail, RecyclerView rvCaldeLixPlus, TextView tvCaldeLixPlusDetailEmpty, TextView btnOk) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llCategories = llCategories;
    this.composeServiceDetail = composeServiceDetail;
    this.rvCaldeLixPlus = rvCaldeLixPlus;
    this.tvCaldeLixPlusDetailEmpty = tvCaldeLixPlusDetailEmpty;
    this.btnOk = btnOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root gets no parent-derived layout params and is left
   * unattached.
   */
  public static DialogSamsungcareplusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSamsungcareplusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when asked, happens through addView, so bind receives
    // the new layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_samsungcareplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSamsungcareplusBinding bind(View rootView) {
    int id;
    // Lookups run in field order. If btn_close and ll_categories resolve but
    // compose_service_detail does not, id holds R.id.compose_service_detail at the break, and the
    // remaining three ids are never looked up.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.ll_categories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }
      id = R.id.compose_service_detail;
      ComposeView composeServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (composeServiceDetail == null) {
        break missingId;
      }
      id = R.id.rv_calde_lix_plus;
      RecyclerView rvCaldeLixPlus = ViewBindings.findChildViewById(rootView, id);
      if (rvCaldeLixPlus == null) {
        break missingId;
      }
      id = R.id.tv_calde_lix_plus_detail_empty;
      TextView tvCaldeLixPlusDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCaldeLixPlusDetailEmpty == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      return new DialogSamsungcareplusBinding((LinearLayout) rootView, btnClose, llCategories, composeServiceDetail, rvCaldeLixPlus, tvCaldeLixPlusDetailEmpty, btnOk);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
