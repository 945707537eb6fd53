/*
 * Binds a ConstraintLayout dialog with a title, a close text button, seven other text fields and a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind resolves all ten
 * children in field order before constructing the binding. The first id that cannot be found stops
 * the scan with a NullPointerException naming it, so every field of a returned binding is set.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_variance_history.xml, written by hand as the Android build would generate it. */
public final class DialogVarianceHistoryBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, the one binding in this package whose root has that type; bind casts
   * to it only after all ten lookups succeed.
   */
  private final ConstraintLayout rootView;

  /**
   * Ten child fields, each assigned once and non-null, because bind never constructs with a
   * missing view.
   */
  public final TextView tvVarianceTitle;
  public final TextView btnVarianceClose;
  public final TextView tvVarianceName;
  public final TextView tvVariancePrice;
  public final TextView tvVarianceYakjungType;
  /**
   * The four tvVarianceHistory text fields and rvVarianceList are only references here; nothing in
   * this class fills or formats them.
   */
  public final TextView tvVarianceHistoryStartDate;
  public final TextView tvVarianceHistoryEndDate;
  public final TextView tvVarianceHistoryPrice;
  public final TextView tvVarianceHistoryPriceMnp;
  public final RecyclerView rvVarianceList;

  /**
   * Private and positional: eight of the ten child parameters are TextViews, so keep this order
   * identical to the constructor call in bind or views will be bound to the wrong fields without a
   * compile error.
   */
  private DialogVarianceHistoryBinding(ConstraintLayout rootView, TextView tvVarianceTitle, TextView btnVarianceClose, TextView tvVarianceName, TextView tvVariancePrice, TextView tvVarianceYakjungType, TextView tvVarianceHistoryStartDate, TextView tvVarianceHistoryEndDate, TextView tvVarianceHistoryPrice, TextView tvVarianceHistoryPriceMnp, RecyclerView rvVarianceList) {
    this.rootView = rootView;
    this.tvVarianceTitle = tvVarianceTitle;
    this.btnVarianceClose = btnVarianceClose;
    this.tvVarianceName = tvVarianceName;
    this.tvVariancePrice = tvVariancePrice;
    this.tvVarianceYakjungType = tvVarianceYakjungType;
    this.tvVarianceHistoryStartDate = tvVarianceHistoryStartDate;
    this.tvVarianceHistoryEndDate = tvVarianceHistoryEndDate;
    this.tvVarianceHistoryPrice = tvVarianceHistoryPrice;
    this.tvVarianceHistoryPriceMnp = tvVarianceHistoryPriceMnp;
    this.rvVarianceList = rvVarianceList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned detached, without parent-derived layout params.
   */
  public static DialogVarianceHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVarianceHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the return value is the layout's own root;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_variance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVarianceHistoryBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and each sets id first. If rv_variance_list is the only missing
    // id, nine lookups succeed, id reaches R.id.rv_variance_list, and the break sends control to
    // the throw only after the full scan.
    missingId: {
      id = R.id.tv_variance_title;
      TextView tvVarianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceTitle == null) {
        break missingId;
      }
      id = R.id.btn_variance_close;
      TextView btnVarianceClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVarianceClose == null) {
        break missingId;
      }
      id = R.id.tv_variance_name;
      TextView tvVarianceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceName == null) {
        break missingId;
      }
      id = R.id.tv_variance_price;
      TextView tvVariancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVariancePrice == null) {
        break missingId;
      }
      id = R.id.tv_variance_yakjung_type;
      TextView tvVarianceYakjungType = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceYakjungType == null) {
        break missingId;
      }
      id = R.id.tv_variance_history_start_date;
      TextView tvVarianceHistoryStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceHistoryStartDate == null) {
        break missingId;
      }
      id = R.id.tv_variance_history_end_date;
      TextView tvVarianceHistoryEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceHistoryEndDate == null) {
        break missingId;
      }
      id = R.id.tv_variance_history_price;
      TextView tvVarianceHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceHistoryPrice == null) {
        break missingId;
      }
      id = R.id.tv_variance_history_price_mnp;
      TextView tvVarianceHistoryPriceMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceHistoryPriceMnp == null) {
        break missingId;
      }
      id = R.id.rv_variance_list;
      RecyclerView rvVarianceList = ViewBindings.findChildViewById(rootView, id);
      if (rvVarianceList == null) {
        break missingId;
      }
      // Reached only when all ten views exist; the root cast happens last, so a wrong root type is
      // seen only after the children check out.
      return new DialogVarianceHistoryBinding((ConstraintLayout) rootView, tvVarianceTitle, btnVarianceClose, tvVarianceName, tvVariancePrice, tvVarianceYakjungType, tvVarianceHistoryStartDate, tvVarianceHistoryEndDate, tvVarianceHistoryPrice, tvVarianceHistoryPriceMnp, rvVarianceList);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
