/*
 * Shows carrier benefit plans in a dialog that cannot be cancelled, and reports the tapped plan as
 * a price pair through OnPlanChangeListener. TelecomBenefitBuilder stores the carrier, a basic
 * flag and a SharingMode in the arguments. onViewCreated reads them and fills the binding with one
 * of two setups, each of which attaches its own click handler to the three plan views. Both
 * handlers dismiss the dialog after the tap. When the carrier matches neither setup, the layout
 * keeps its inflated texts and no plan view gets a handler.
 */
package app.dialog;

import app.R;
import app.ui.binding.TelecomBenefitBinding;

import app.util.StringUtils;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.coupon.SharingMode;
import app.telecom.Carrier;

public class TelecomBenefitFragment extends BaseDialog {
    /**
     * Valid only from onCreateView to onDestroyView.
     */
    private TelecomBenefitBinding binding;
    private boolean basicIndex;
    private Carrier telecomType;
    private SharingMode tvPlusMode;
    OnPlanChangeListener listener;

    private void setupKtLayout() {
        binding.tvTitle.setText("프리미엄 가족결합");
        // PREMIUM_ALL and PREMIUM_FLAT_RATE each get their own word; PREMIUM_CONTRIBUTE, null and
        // any other mode all share the third.
        String discount = (tvPlusMode == SharingMode.PREMIUM_ALL ? "동일" : (tvPlusMode == SharingMode.PREMIUM_CONTRIBUTE ? "기여도" : (tvPlusMode == SharingMode.PREMIUM_FLAT_RATE ? "정액" : "기여도")));
        binding.tvNotice.setText("※ 2022.12.01. 이전 프리미엄 가족결합을 결합한 LTE 65.8 이상 회선의 경우 25% 할인이 유지됩니다.\n※ 베이스 회선은 기존 결합자만 회선 유지 가능하며, " + discount + " 할인으로 제공됩니다.");
        binding.tvBaseDate.setText("2022.12.01 기준");
        // The span offsets are character indexes into the text set just above, so changing the
        // wording means changing them too.
        if (basicIndex) {
            binding.tvFirstBenefit.setText("베이스 회선 결합유지");
            binding.tvSecondBenefit.setText("베이스 회선 결합불가");
            applyColorSpans(binding.tvFirstBenefit, 6, 11);
            applyColorSpans(binding.tvSecondBenefit, 6, 11);
        } else {
            binding.tvFirstBenefit.setText("이동전화 25% 할인");
            binding.tvSecondBenefit.setText("이동전화 " + discount + " 할인");
            applyColorSpans(binding.tvFirstBenefit, 4, 9);
            // The end offset is 9 only for PREMIUM_CONTRIBUTE and 8 for every other mode, null
            // included.
            applyColorSpans(binding.tvSecondBenefit, 4, tvPlusMode != SharingMode.PREMIUM_CONTRIBUTE ? 8 : 9);
        }

        binding.tvSecondBenefit.setGravity(Gravity.CENTER);
        // This setup hides the second plan, yet that plan still gets the handler.
        binding.layoutSecondPlan.setVisibility(View.GONE);
        binding.layoutSecondPlan.setOnClickListener(this::onPlanClick);
        binding.layoutFirstPlan.setOnClickListener(this::onPlanClick);
        binding.layoutThirdPlan.setOnClickListener(this::onPlanClick);
    }

    private void setupTvPlusLayout() {
        binding.tvTitle.setText("TV플러스");
        binding.tvNotice.setText("※ 이동전화와 IPTV를 결합하여 총 2,200원을 결합 할인해주는 상품입니다.\n※ 온가족 할인 결합 시 TV플러스에 결합한 TV 및 모바일은 가입년수 미산정됩니다.");
        binding.tvBaseDate.setText("2016.08.05 기준");
        binding.tvFirstBenefit.setText("이동전화 2,200원 할인");
        binding.tvSecondBenefit.setText("이동전화 1,100원 할인\nTV 1,100원 할인");
        binding.layoutSecondPlan.setVisibility(View.VISIBLE);
        applyColorSpans(binding.tvFirstBenefit, 4, 11);
        // Two pairs, so two ranges are colored: 4 to 11 and 18 to 25.
        applyColorSpans(binding.tvSecondBenefit, 4, 11, 18, 25);
        binding.layoutSecondPlan.setOnClickListener(this::onTvPlusClick);
        binding.layoutFirstPlan.setOnClickListener(this::onTvPlusClick);
        binding.layoutThirdPlan.setOnClickListener(this::onTvPlusClick);
    }

    /**
     * listener must be set before any tap because it is called without a check. Only plans 1 and 3
     * report; any other view only reaches dismiss.
     */
    private void onPlanClick(View v) {
        if (v.getId() == R.id.layout_telecom_benefit_plan_1) {
            // Plan 1 reports (-1, -1) and plan 3 reports (1, 1).
            listener.onPlanChanged(-1, -1);

        } else if (v.getId() == R.id.layout_telecom_benefit_plan_3) {
            listener.onPlanChanged(1, 1);
        }
        dismiss();
    }

    /**
     * Every tap reports before dismiss. Plan 1 gives (1000, 1000), plan 3 gives (2000, 0) and anything
     * else gives (-1, -1).
     */
    private void onTvPlusClick(View v) {
        if (v.getId() == R.id.layout_telecom_benefit_plan_1) {
            listener.onPlanChanged(1000, 1000);

        } else if (v.getId() == R.id.layout_telecom_benefit_plan_3) {
            listener.onPlanChanged(2000, 0);

        } else
            listener.onPlanChanged(-1, -1);
        dismiss();
    }

    // spans holds pairs of start/end offsets to color
    private void applyColorSpans(TextView tv, int... spans) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(tv.getText());
        // Offsets are read in pairs, and an odd count drops the last one, so five values still
        // give two spans.
        for (int index = 0; index < spans.length / 2; index++) {
            int idx = index * 2;
            // Flag 0 sets no span flags; the color is resolved from colorPrimary for each range.
            ssb.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null)), spans[idx], spans[idx + 1], 0);
        }
        tv.setText(ssb);
    }

    public void setOnPlanChangeListener(OnPlanChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TelecomBenefitBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The setup methods dereference binding, so they must only run between onCreateView and this point.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and taps outside do not close it; the plan handlers call dismiss
        // themselves.
        setCancelable(false);
        // These keys must match TelecomBenefitBuilder.build exactly, including the spelling
        // "_IS_BAISC_INDEX".
        telecomType = StringUtils.getExtra(getArguments(), "telecom", Carrier.class);
        // getBoolean returns false when the key is missing.
        basicIndex = getArguments().getBoolean("_IS_BAISC_INDEX");
        tvPlusMode = StringUtils.getExtra(getArguments(), "_KEY_TV_PLUS_NEW_GULHAB_MODE_TYPE", SharingMode.class);
        // The TV-plus check runs first, so a carrier that passes it never reaches the other setup.
        if (Carrier.isTvPlusCarrier(telecomType)) {
            setupTvPlusLayout();
        } else if (telecomType == Carrier.KT) {
            setupKtLayout();
        }
    }

    @Override
    protected int computeHeight() {
        // Integer division comes first: a 1000 px width gives 1000 / 3 * 2 = 333 * 2 = 666, not
        // 667.
        return (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) / 3 * 2);
    }

    public interface OnPlanChangeListener {
        /**
         * Values depend on the setup and the plan tapped; (-1, -1) comes from plan 1 in the
         * premium setup and from any unmatched view in the TV-plus setup.
         */
        void onPlanChanged(int basicPrice, int connectedPrice);
    }

    public static class TelecomBenefitBuilder {
        private final Carrier telecomType;
        private boolean basic;
        private SharingMode tvPlusMode;

        public TelecomBenefitBuilder(Carrier carrier) {
            telecomType = carrier;
        }

        public TelecomBenefitFragment build() {
            TelecomBenefitFragment f = new TelecomBenefitFragment();
            Bundle b = new Bundle();
            b.putSerializable("telecom", telecomType);
            b.putBoolean("_IS_BAISC_INDEX", basic);
            b.putSerializable("_KEY_TV_PLUS_NEW_GULHAB_MODE_TYPE", tvPlusMode);
            f.setArguments(b);
            return f;
        }

        /**
         * Aliases for setBasic and setTvPlusMode.
         */
        public void setFirstLine(boolean firstLine) { setBasic(firstLine); }

        public void setSharingMode(SharingMode mode) { setTvPlusMode(mode); }

        public void setBasic(boolean basic) {
            this.basic = basic;
        }

        public void setTvPlusMode(SharingMode tvPlusMode) {
            this.tvPlusMode = tvPlusMode;
        }
    }
}
