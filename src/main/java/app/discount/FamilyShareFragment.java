/*
 * Builds the plan-selection dialog for a family-sharing combination. It creates a CarrierPlan from
 * the plan name and details, shows four item rows and a one-line notice, and hides the tag on each
 * row. An incomplete selection keeps the dialog open and shows a message listing the required line
 * mix. The nested FamilyShareInfo state opens this dialog; its constructors fix the carrier and
 * leave the host carrier null.
 */
package app.discount;

import app.R;

import app.coupon.BaseCoupon;
import app.coupon.CarrierPlan;
import app.model.PlanDetail;
import app.model.Product2;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.View;

public class FamilyShareFragment extends BasePlanFragment {

    @Override
    protected BaseCoupon createSelection(Carrier carrier,
            Carrier hostCarrier, String plan, PlanDetail[] planDetails) {
        // The carrier and hostCarrier arguments are not used, and the last two CarrierPlan
        // arguments are null.
        return new CarrierPlan(plan, planDetails, null, null);
    }

    public static class FamilyShareInfo extends PlanState {

        public FamilyShareInfo(String name, PlanDetail[] detailedPlans, Product2[] internet, Product2[] tv) {
            super(Carrier.LG, null, name, detailedPlans, internet, tv);
        }

        public FamilyShareInfo(String name, int count, PlanDetail detailedPlan) {
            super(Carrier.LG, null, name, count, detailedPlan);
        }

        public FamilyShareInfo(CarrierPlan selection) {
            super(selection);
        }

        @Override
        public PlanSelectDialog createDialog() {
            return new FamilyShareFragment();
        }
    }

    @Override
    protected int getItemCount() {
        // The row count is fixed at 4, whatever the current selection holds.
        return 4;
    }

    @Override
    protected boolean checkConditions() {
        // The message dialog gets a null positive button. Returning false keeps this dialog open
        // until the combination is valid.
        if (!selection.isComplete()) {
            // 결합가능 조건이 충족되지 않았습니다.
            new MessageDialog(getContext())
                    .setMessage("결합 조건이 충족되지 않았습니다." +
                            "\n※ 인터넷 1회선 + 모바일 1회선 또는 모바일 2회선 선택 필수")
                    .setPositiveButton(null)
                    .show();
            return false;
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            descriptionView.setText(
                    "※ 결합한 가족 수 만큼 데이터 추가 제공 (모바일 1회선 당 1,000MB 제공)");
            descriptionView.setMaxLines(1);
            descriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindItemLabels(View itemLayout) {
        super.bindItemLabels(itemLayout);
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }

    @Override
    protected void bindItem(View itemLayout, int productIdx) {
        // This does not call super; it only hides the tag view.
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }

    @Override
    protected String buildPlanLabel(Product2 mobilePlan, Product2 filteredPlan) {
        if (mobilePlan != null && !StringUtils.isEmpty(mobilePlan.getCode()))
            return mobilePlan.getName();

        return "";
    }
}
