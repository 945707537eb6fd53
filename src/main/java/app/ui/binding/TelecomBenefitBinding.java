/*
 * Gives typed access to the telecom_benefit layout: a root ConstraintLayout with title, notice and
 * base-date text, three plan LinearLayouts, two benefit texts, internet and phone basis texts, a
 * mobile text and availableVasLayout. inflate builds the tree, and bind resolves all twelve
 * children in a fixed order. The first missing child ends the lookup with a NullPointerException
 * naming its id, so a constructed binding never holds a null field.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/telecom_benefit.xml, written by hand as the Android build would generate it. */
public final class TelecomBenefitBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvTitle;
  public final TextView tvNotice;
  public final TextView tvBaseDate;
  /**
   * Field names differ from the ids: layoutFirstPlan, layoutSecondPlan and layoutThirdPlan are
   * bound in bind from layout_telecom_benefit_plan_1, _2 and _3.
   */
  public final LinearLayout layoutFirstPlan;
  public final TextView tvFirstBenefit;
  public final TextView internetBasisText;
  public final LinearLayout layoutSecondPlan;
  public final TextView mobileTelText;
  public final LinearLayout availableVasLayout;
  public final LinearLayout layoutThirdPlan;
  public final TextView tvSecondBenefit;
  public final TextView phoneBasisText;

  /**
   * Called only from bind with twelve checked views; it stores them without further checks.
   */
  private TelecomBenefitBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvNotice, TextView tvBaseDate, LinearLayout layoutFirstPlan, TextView tvFirstBenefit, TextView internetBasisText, LinearLayout layoutSecondPlan, TextView mobileTelText, LinearLayout availableVasLayout, LinearLayout layoutThirdPlan, TextView tvSecondBenefit, TextView phoneBasisText) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvNotice = tvNotice;
    this.tvBaseDate = tvBaseDate;
    this.layoutFirstPlan = layoutFirstPlan;
    this.tvFirstBenefit = tvFirstBenefit;
    this.internetBasisText = internetBasisText;
    this.layoutSecondPlan = layoutSecondPlan;
    this.mobileTelText = mobileTelText;
    this.availableVasLayout = availableVasLayout;
    this.layoutThirdPlan = layoutThirdPlan;
    this.tvSecondBenefit = tvSecondBenefit;
    this.phoneBasisText = phoneBasisText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TelecomBenefitBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root keeps no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  public static TelecomBenefitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the return value the layout root that bind
    // needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.telecom_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TelecomBenefitBinding bind(View rootView) {
    // Tracks the id being searched so that the throw after the block names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }
      id = R.id.tv_base_date;
      TextView tvBaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseDate == null) {
        break missingId;
      }
      // This lookup follows the three text views, so if tv_base_date is missing the plan layouts
      // are never searched. If this plan layout alone is missing, the message names
      // layout_telecom_benefit_plan_1.
      id = R.id.layout_telecom_benefit_plan_1;
      LinearLayout layoutFirstPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstPlan == null) {
        break missingId;
      }
      id = R.id.tv_first_benefit;
      TextView tvFirstBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBenefit == null) {
        break missingId;
      }
      id = R.id.internet_basis_text;
      TextView internetBasisText = ViewBindings.findChildViewById(rootView, id);
      if (internetBasisText == null) {
        break missingId;
      }
      id = R.id.layout_telecom_benefit_plan_2;
      LinearLayout layoutSecondPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondPlan == null) {
        break missingId;
      }
      id = R.id.mobile_tel_text;
      TextView mobileTelText = ViewBindings.findChildViewById(rootView, id);
      if (mobileTelText == null) {
        break missingId;
      }
      id = R.id.available_vas_layout;
      // availableVasLayout must be a LinearLayout; a view of another class with this id throws
      // ClassCastException at this assignment.
      LinearLayout availableVasLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableVasLayout == null) {
        break missingId;
      }
      id = R.id.layout_telecom_benefit_plan_3;
      LinearLayout layoutThirdPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdPlan == null) {
        break missingId;
      }
      id = R.id.tv_second_benefit;
      TextView tvSecondBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBenefit == null) {
        break missingId;
      }
      id = R.id.phone_basis_text;
      TextView phoneBasisText = ViewBindings.findChildViewById(rootView, id);
      if (phoneBasisText == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root must be a ConstraintLayout.
      return new TelecomBenefitBinding((ConstraintLayout) rootView, tvTitle, tvNotice, tvBaseDate, layoutFirstPlan, tvFirstBenefit, internetBasisText, layoutSecondPlan, mobileTelText, availableVasLayout, layoutThirdPlan, tvSecondBenefit, phoneBasisText);
    }
    // Runs only after a break; getResourceName turns the numeric id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
