/*
 * Builds a coupon dialog for a long-term-customer bonus on a BonusPlan. The nested state writes
 * the bonus flag and tier into the arguments, and onCreate applies them to the selection that
 * createSelection built. setupItems looks up the two tier buttons and the count container.
 * bindButtons attaches one shared YearOptionClickListener to both buttons, and that listener and
 * DiscountSplitListener change the bonus and then call refreshAll. refreshAll writes the split
 * mode and target line under the selected tier button.
 */
package app.discount;

import app.R;

import app.coupon.BaseCoupon;
import app.coupon.BonusPlan;
import app.model.PlanDetail;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class OldCustomerFragment extends PlanSelectDialog {
    /**
     * These view fields stay null until setupItems assigns them.
     */
    View over15View;
    View over30View;
    FrameLayout countContainer;

    @Override
    protected BaseCoupon createSelection(Carrier carrier,
            Carrier hostCarrier, String plan, PlanDetail[] planDetails) {
        return new BonusPlan(plan, planDetails);
    }

    public static class OldCustomerState extends PlanSelectDialog.Builder {

        /**
         * A new state starts with the bonus off and the tier NONE, from the field initializers.
         */
        public OldCustomerState(String plan, int count, PlanDetail detailedPlan) {
            super(Carrier.LG, null, plan, count, detailedPlan);
        }

        /**
         * The field initializers run right after super(selection), so these assignments override
         * the defaults with the plan's current bonus state.
         */
        public OldCustomerState(BonusPlan selection) {
            super(selection);
            isOldCustomer = selection.isBonusEnabled();
            customerYear = selection.getBonusTier();
        }

        @Override
        public PlanSelectDialog createDialog() {
            return new OldCustomerFragment();
        }

        boolean isOldCustomer = false;
        BonusPlan.BonusTier customerYear = BonusPlan.BonusTier.NONE;

        @Override
        protected Bundle toBundle() {
            // These keys must match the ones onCreate reads, or the bonus settings are lost when
            // the dialog opens.
            Bundle bundle = super.toBundle();
            bundle.putBoolean("_P_IS_OLD_CUSTOMER", isOldCustomer);
            bundle.putSerializable("_P_CUSTOMER_YEAR", customerYear);
            return bundle;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This relies on selection existing once super.onCreate returns. A missing
        // _P_IS_OLD_CUSTOMER key reads as false.
        super.onCreate(bundle);

        ((BonusPlan) selection).setBonusEnabled(getArguments().getBoolean("_P_IS_OLD_CUSTOMER"));
        ((BonusPlan) selection).setBonusTier(
                StringUtils.getExtra(getArguments(), "_P_CUSTOMER_YEAR", BonusPlan.BonusTier.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlgopt_coupon;
    }

    @Override
    protected boolean checkConditions() {
        // An incomplete selection shows the minimum line count (for example, multiplier 3 gives
        // "...3인 이상부터...") and returns false. A complete one still has to pass the base checks.
        if (!selection.isComplete()) {
            ToastUtil.show(getContext(), selection.getPlanName() + "은 " +
                    selection.getMultiplier() + "인 이상부터 결합이 가능합니다.");
            return false;
        }
        return super.checkConditions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons are marked only when the bonus is on; otherwise their selected state is left
        // as it was.
        if (((BonusPlan) selection).isBonusEnabled()) {
            over15View.setSelected(((BonusPlan)selection).getBonusTier() == BonusPlan.BonusTier.OVER15);
            over30View.setSelected(((BonusPlan)selection).getBonusTier() == BonusPlan.BonusTier.OVER30);
        }

        // the count column takes 1/6.6 of the inner dialog width
        int vw = computeHeight() -
                2 * getResources().getDimensionPixelSize(R.dimen.half_tower_margin);
            // For example, an inner width of 660 px gives 100 px, plus the container's left and
            // right padding.
            int w = (int) (vw / 6.6) +
                    countContainer.getPaddingLeft() +
                    countContainer.getPaddingRight();
            // The width is fixed, the height comes from the coupon layout dimension, and the
            // weight is 0, so the table row does not stretch this column.
            countContainer.setLayoutParams(new TableRow.LayoutParams(w,
                    getContext().getResources().getDimensionPixelSize(R.dimen.option_coupon_layout_height),
                    0));

            ((View)countContainer.getParent()).setVisibility(View.VISIBLE);

        TextView planName = getView().findViewById(R.id.txtPlanName);
        planName.setText(this.selection.getPlanName());
        planName.setVisibility(View.VISIBLE);

        countContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupItems() {
        // The fields assigned here are later used in onViewCreated, bindButtons and
        // YearOptionClickListener.
        over15View = getView().findViewById(R.id.button_option1);
        over30View = getView().findViewById(R.id.button_option2);

        countContainer = getView().findViewById(R.id.countContainer);
    }

    @Override
    protected void bindItemLabels(View itemLayout) {
        super.bindItemLabels(itemLayout);

        itemLayout.findViewById(R.id.lteDeductLabel).setVisibility(View.GONE);
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }

    @Override
    protected void bindItem(View itemLayout, int productIdx) {
        itemLayout.findViewById(R.id.lteDeductLabel).setVisibility(View.GONE);
        itemLayout.findViewById(R.id.tag).setVisibility(View.GONE);
    }

    @Override
    protected void bindButtons() {
        super.bindButtons();

        // A single listener serves both buttons and tells them apart by comparing the clicked view
        // with over15View.
        YearOptionClickListener listener = new YearOptionClickListener(this);

        over15View.setOnClickListener(listener);
        over30View.setOnClickListener(listener);
    }

    @Override
    protected void refreshAll() {
        super.refreshAll();

        TextView over15Option = getView().findViewById(R.id.tag1);
        TextView over30Option = getView().findViewById(R.id.tag2);

        // The line index sets the text: -1 gives "균등할인", 0 gives "지정할인 / 대표", and 2 gives "지정할인 /
        // 가족2". Only the selected tier's tag gets the text. If the bonus is on but the tier is
        // NONE, both tags keep their previous text.
        if (((BonusPlan) selection).isBonusEnabled()) {

            StringBuilder sb = new StringBuilder();
            int index = ((BonusPlan) selection).getBonusLine();
            if (index == -1) {
                sb.append("균등할인");
            } else {
                sb.append("지정할인").append(" / ");
                if (index == 0)
                    sb.append("대표");
                else
                    sb.append("가족").append(index);
            }

            if (((BonusPlan) selection).getBonusTier() == BonusPlan.BonusTier.OVER15) {
                over15Option.setText(sb.toString());
                over30Option.setText("");
            }
            else if (((BonusPlan) selection).getBonusTier() == BonusPlan.BonusTier.OVER30){
                over15Option.setText("");
                over30Option.setText(sb.toString());
            }
        }
        else {
            over15Option.setText("");
            over30Option.setText("");
        }
    }
}
