/*
 * Binds the variance list row: both inflate overloads inflate the row layout without attaching,
 * optionally add it to a parent, and pass the root to bind. bind looks up eleven views in field
 * order inside a labelled block. Each lookup first stores its id, so when one comes back null the
 * break leaves that id in place, and the code after the block turns it into a NullPointerException
 * naming the resource. Only when every lookup succeeds does the block return a binding, so no
 * field is ever null.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/variance_item.xml, written by hand as the Android build would generate it. */
public final class VarianceItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideline1;
  public final Guideline guideline2;
  public final Guideline guideline3;
  public final TextView tvItemVarianceDate;
  public final TextView tvItemVarianceInfo;
  public final TextView tvItemVariancePriceBefore;
  public final TextView tvArrow;
  public final TextView tvItemVariancePriceAfter;
  /**
   * The three Mnp fields repeat the before, arrow and after set of the three fields above them.
   */
  public final TextView tvItemVariancePriceBeforeMnp;
  public final TextView tvArrowMnp;
  public final TextView tvItemVariancePriceAfterMnp;

  /**
   * Arguments are stored as given; bind passes them in this same order.
   */
  private VarianceItemBinding(ConstraintLayout rootView, Guideline guideline1, Guideline guideline2, Guideline guideline3, TextView tvItemVarianceDate, TextView tvItemVarianceInfo, TextView tvItemVariancePriceBefore, TextView tvArrow, TextView tvItemVariancePriceAfter, TextView tvItemVariancePriceBeforeMnp, TextView tvArrowMnp, TextView tvItemVariancePriceAfterMnp) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.tvItemVarianceDate = tvItemVarianceDate;
    this.tvItemVarianceInfo = tvItemVarianceInfo;
    this.tvItemVariancePriceBefore = tvItemVariancePriceBefore;
    this.tvArrow = tvArrow;
    this.tvItemVariancePriceAfter = tvItemVariancePriceAfter;
    this.tvItemVariancePriceBeforeMnp = tvItemVariancePriceBeforeMnp;
    this.tvArrowMnp = tvArrowMnp;
    this.tvItemVariancePriceAfterMnp = tvItemVariancePriceAfterMnp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the row gets no layout params from one and is never attached.
   */
  public static VarianceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VarianceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always receives the row's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.variance_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VarianceItemBinding bind(View rootView) {
    // Declared outside the block so the last id tried survives the break.
    int id;
    // Every break leaves this block by skipping the return, so reaching the lines after it means a
    // lookup failed.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }
      id = R.id.tv_item_variance_date;
      TextView tvItemVarianceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVarianceDate == null) {
        break missingId;
      }
      id = R.id.tv_item_variance_info;
      TextView tvItemVarianceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVarianceInfo == null) {
        break missingId;
      }
      id = R.id.tv_item_variance_price_before;
      TextView tvItemVariancePriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceBefore == null) {
        break missingId;
      }
      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }
      id = R.id.tv_item_variance_price_after;
      TextView tvItemVariancePriceAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceAfter == null) {
        break missingId;
      }
      id = R.id.tv_item_variance_price_before_mnp;
      TextView tvItemVariancePriceBeforeMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceBeforeMnp == null) {
        break missingId;
      }
      id = R.id.tv_arrow_mnp;
      TextView tvArrowMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowMnp == null) {
        break missingId;
      }
      id = R.id.tv_item_variance_price_after_mnp;
      TextView tvItemVariancePriceAfterMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceAfterMnp == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new VarianceItemBinding((ConstraintLayout) rootView, guideline1, guideline2, guideline3, tvItemVarianceDate, tvItemVarianceInfo, tvItemVariancePriceBefore, tvArrow, tvItemVariancePriceAfter, tvItemVariancePriceBeforeMnp, tvArrowMnp, tvItemVariancePriceAfterMnp);
    }
    // id still holds the lookup that failed, for example R.id.tv_arrow when the seventh lookup
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
