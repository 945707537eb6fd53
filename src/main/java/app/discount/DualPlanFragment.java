package app.discount;

import android.view.View;

import app.R;
import app.coupon.BaseCoupon;
import app.coupon.SkyPlan;
import app.model.PlanDetail;
import app.telecom.Carrier;

/**
 * Bundle discount picker of the dual plan: the mobile lines bundled with the cable carrier's
 * service, as the other plan pickers of BasePlanFragment pick them.
 */
public class DualPlanFragment extends BasePlanFragment {

    public static class DualPlanArgs extends PlanState {
        /**
         * telecom: the mobile carrier; subTelecom: its host network, if any; cableTelecom: the
         * carrier whose service the lines are bundled with.
         */
        public DualPlanArgs(Carrier telecom, Carrier subTelecom, Carrier cableTelecom, String name, int count, PlanDetail plan) {
            super(cableTelecom, telecom, name, count, plan);
        }

        public DualPlanArgs(SkyPlan plan) {
            super(plan);
        }

        @Override
        public PlanSelectDialog createDialog() {
            return new DualPlanFragment();
        }
    }

    /** The dual bundle has no per-line tag: each row shows its plan and discounts only. */
    @Override
    protected void bindItem(View itemLayout, int productIdx) {
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }

    @Override
    protected BaseCoupon createSelection(Carrier carrier, Carrier hostCarrier, String plan, PlanDetail[] planDetails) {
        return new SkyPlan(carrier, hostCarrier, plan, planDetails, null, null);
    }
}
