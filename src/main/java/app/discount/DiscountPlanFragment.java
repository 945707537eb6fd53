package app.discount;

import app.coupon.BaseCoupon;
import app.coupon.DiscountPlan;
import app.coupon.ExtendedCoupon;
import app.model.AgreementType;
import app.model.PlanDetail;
import app.model.Product2;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;

public class DiscountPlanFragment extends BasePlanFragment {

    /**
     * The carrier is always Carrier.Hello, hosted on Carrier.KT. netDiscount defaults to 0 and
     * discountMode to GONGSI until changed.
     */
    public static class DiscountPlanState extends PlanState {
        int netDiscount = 0;

        public DiscountPlanState(String name, int count, PlanDetail detailedPlan) {
            super(Carrier.Hello, Carrier.KT, name, count, detailedPlan);
        }

        public DiscountPlanState(String name, PlanDetail[] detailedPlans, Product2 internet, Product2 tv) {
            // The single internet and tv products are wrapped as one-element arrays.
            super(Carrier.Hello, Carrier.KT, name, detailedPlans, new Product2[] {internet}, new Product2[] {tv});
        }

        public DiscountPlanState(DiscountPlan selection) {
            super(selection);
        }

        @Override
        protected Bundle toBundle() {
            Bundle bundle = super.toBundle();
            // These keys must match the ones createSelection reads back.
            bundle.putInt("_P_NET_DISCOUNT", netDiscount);
            bundle.putSerializable("_P_DISCOUNT_MODE", discountMode);
            return bundle;
        }

        @Override
        public PlanSelectDialog createDialog() {
            return new DiscountPlanFragment();
        }

        AgreementType discountMode = AgreementType.GONGSI;

        public void setNetDiscount(int netDiscount) {
            this.netDiscount = netDiscount;
        }
    }

    @Override
    protected BaseCoupon createSelection(Carrier carrier,
            Carrier hostCarrier, String plan, PlanDetail[] planDetails) {
        AgreementType discountMode = StringUtils.getExtra(y(),
                "_P_DISCOUNT_MODE", AgreementType.class);
        // The plan name argument is unused; the selection is built from the stored discount mode
        // and the details.
        DiscountPlan selection = new DiscountPlan(discountMode, planDetails, null, null);

        // Falls back to a deduction of 0 when the key is absent.
        selection.setDeduction(y().getInt("_P_NET_DISCOUNT", 0));

        return selection;
    }

    /**
     * Does nothing until a selection exists.
     */
    public void setNetDiscount(int deduction) {
        if (this.selection != null)
            ((DiscountPlan) this.selection).setDeduction(deduction);
    }

    @Override
    protected void openPlanPicker(int productIdx) {
        // Plans cannot be picked until at least one valid option exists; the toast asks for an
        // internet product first.
        if (((ExtendedCoupon) selection).countValidOptions() == 0) {
            ToastUtil.show(A(), "인터넷 상품을 선택해주세요.");
        }
        else {
            super.openPlanPicker(productIdx);
        }
    }

    @Override
    protected boolean checkConditions() {
        if (!selection.isComplete()) {
            // The missing internet product is reported first. The minimum-count message appears
            // only when no line is valid. Any other incomplete state is rejected with no message.
            if (((ExtendedCoupon) selection).getOptions()[0] == null ||
                    StringUtils.isEmpty(((ExtendedCoupon) selection).getOptions()[0].getCode())
            ) {
                ToastUtil.show(A(), "인터넷 상품을 선택해주세요.");
             }
            else if (selection.countValid() == 0) {
                ToastUtil.show(A(), selection.getPlanName() + " 결합은 " +
                        selection.getMultiplier() + "인 이상부터 결합이 가능합니다.");
            }

            return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            descriptionText.setText(
                    "※ 헬로 모바일 KT망과 결합가능 (주의-인터넷 명의자의 모바일 회선을 대표로 지정해주세요.)\n" +
                            "※ 대표 요금제가 LTE인 경우 인터넷 50% 할인, 모바일 10% 할인 / 3G인 경우 인터넷 30% 할인, 모바일 1,100원 할인");
            descriptionText.setMaxLines(2);
            descriptionText.setVisibility(View.VISIBLE);

            ((View)timeView.getParent()).setVisibility(View.GONE);
    }

    @Override
    protected void bindItemLabels(View itemLayout) {
        super.bindItemLabels(itemLayout);

        // The discount and deduction labels are hidden both here and in each item row in bindItem.
        itemLayout.findViewById(R.id.basDiscLabel).setVisibility(View.GONE);
        itemLayout.findViewById(R.id.selfDiscLabel).setVisibility(View.GONE);

        itemLayout.findViewById(R.id.lteDeductLabel).setVisibility(View.GONE);
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }

    @Override
    protected void bindItem(View itemLayout, int productIdx) {
        itemLayout.findViewById(R.id.basDiscLabel).setVisibility(View.GONE);
        itemLayout.findViewById(R.id.selfDiscLabel).setVisibility(View.GONE);

        itemLayout.findViewById(R.id.lteDeductLabel).setVisibility(View.GONE);
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }
}
