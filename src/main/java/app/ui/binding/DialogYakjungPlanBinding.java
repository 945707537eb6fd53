/*
 * Binds a dialog with a title and two parallel option blocks, each made of a name text, an info
 * text and a text button, with ids ending in 1 and 2. inflate builds the tree and passes its root
 * to bind. bind resolves the seven ids in block order: title, then block 1, then block 2. A
 * binding is constructed only when all seven are found; otherwise a NullPointerException names the
 * first missing id.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_yakjung_plan.xml, written by hand as the Android build would generate it. */
public final class DialogYakjungPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView tvYakjungPlanTitle;
  /**
   * The two blocks are separate fields rather than a list; callers reach each block by its suffix,
   * and both blocks are always present on a returned binding.
   */
  public final TextView tvYakjungPlanName1;
  public final TextView tvYakjungPlanInfo1;
  public final TextView btnPlan1;
  public final TextView tvYakjungPlanName2;
  public final TextView tvYakjungPlanInfo2;
  public final TextView btnPlan2;

  /**
   * All seven child parameters are TextViews, so the argument order in bind must match this order
   * exactly; a swap compiles and binds the wrong view.
   */
  private DialogYakjungPlanBinding(LinearLayout rootView, TextView tvYakjungPlanTitle, TextView tvYakjungPlanName1, TextView tvYakjungPlanInfo1, TextView btnPlan1, TextView tvYakjungPlanName2, TextView tvYakjungPlanInfo2, TextView btnPlan2) {
    this.rootView = rootView;
    this.tvYakjungPlanTitle = tvYakjungPlanTitle;
    this.tvYakjungPlanName1 = tvYakjungPlanName1;
    this.tvYakjungPlanInfo1 = tvYakjungPlanInfo1;
    this.btnPlan1 = btnPlan1;
    this.tvYakjungPlanName2 = tvYakjungPlanName2;
    this.tvYakjungPlanInfo2 = tvYakjungPlanInfo2;
    this.btnPlan2 = btnPlan2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): detached root, no parent layout params.
   */
  public static DialogYakjungPlanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogYakjungPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the root passed to bind is this layout's
    // own root; addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yakjung_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogYakjungPlanBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress. With btn_plan1 missing, the title and block 1's name and
    // info resolve, id ends at R.id.btn_plan1, and none of block 2 is looked up.
    missingId: {
      id = R.id.tv_yakjung_plan_title;
      TextView tvYakjungPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanTitle == null) {
        break missingId;
      }
      id = R.id.tv_yakjung_plan_name1;
      TextView tvYakjungPlanName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanName1 == null) {
        break missingId;
      }
      id = R.id.tv_yakjung_plan_info1;
      TextView tvYakjungPlanInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanInfo1 == null) {
        break missingId;
      }
      id = R.id.btn_plan1;
      TextView btnPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlan1 == null) {
        break missingId;
      }
      id = R.id.tv_yakjung_plan_name2;
      TextView tvYakjungPlanName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanName2 == null) {
        break missingId;
      }
      id = R.id.tv_yakjung_plan_info2;
      TextView tvYakjungPlanInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanInfo2 == null) {
        break missingId;
      }
      id = R.id.btn_plan2;
      TextView btnPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlan2 == null) {
        break missingId;
      }
      // Reached only when all seven lookups returned a view.
      return new DialogYakjungPlanBinding((LinearLayout) rootView, tvYakjungPlanTitle, tvYakjungPlanName1, tvYakjungPlanInfo1, btnPlan1, tvYakjungPlanName2, tvYakjungPlanInfo2, btnPlan2);
    }
    // getResourceName gives the readable name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
