/*
 * Shows one chosen phone plan's details as a single block of scrollable text in a dialog.
 * Factory.create stores the PhonePlan as an argument under KEY_PLAN, and onCreateView reads it
 * back, builds the text with describe and wraps it in a ScrollView. describe always writes the
 * fee, discount and support lines. It leaves out the data, voice and message lines when their text
 * is empty.
 */
package dalmelin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.model.PhonePlan;
import app.model.PlanDetail;
import app.util.StringUtils;

/**
 * Plan detail: the plan (dalmelin) of a consultation copy with its monthly fee, contract discount,
 * allowances and the support it gets.
 */
public class DalmelinDetailDialog extends DialogFragment {
    /**
     * Bundle key written by create and read by onCreateView, so both sides must use this same
     * constant.
     */
    private static final String KEY_PLAN = "dalmelin_plan";

    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * The plan travels in the arguments bundle rather than a field, so the framework can hand
         * it back when it recreates the dialog.
         */
        public DalmelinDetailDialog create(PhonePlan plan) {
            Bundle args = new Bundle();
            args.putParcelable(KEY_PLAN, plan);
            DalmelinDetailDialog dialog = new DalmelinDetailDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the dialog has no arguments at all. A bundle without the
        // key gives null, which describe turns into the no-plan message.
        PhonePlan phone = requireArguments().getParcelable(KEY_PLAN);
        TextView text = new TextView(requireContext());
        // Converts 16dp to pixels; for example, density 2.0 gives 32, and density 1.5 gives 24
        // after the int cast truncates.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(describe(phone));
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(text);
        return scroll;
    }

    static String describe(PhonePlan phone) {
        // A null PhonePlan and a PhonePlan with no plan both end in the no-plan message rather
        // than an exception.
        PlanDetail plan = phone == null ? null : phone.getPlan();
        if (plan == null) {
            return "선택된 요금제가 없습니다.";
        }
        StringBuilder text = new StringBuilder(plan.getDisplayName());
        text.append("\n월 요금 : ").append(plan.getPriceText(true));
        text.append("\n약정 할인 : ").append(StringUtils.formatNumber(phone.getContractDiscount(true))).append("원");
        text.append("\n지원금 : ").append(StringUtils.formatNumber(phone.getAppliedSupport())).append("원");
        line(text, "데이터", plan.getDataText());
        line(text, "음성", plan.getVoiceText());
        line(text, "문자", plan.getMessageText());
        return text.toString();
    }

    /**
     * Appends "label : value" on a new line only when value is not empty, so absent allowances
     * leave no blank label.
     */
    private static void line(StringBuilder text, String label, String value) {
        if (!StringUtils.isEmpty(value)) {
            text.append('\n').append(label).append(" : ").append(value);
        }
    }
}
