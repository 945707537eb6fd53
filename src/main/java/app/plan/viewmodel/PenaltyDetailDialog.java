/*
 * Shows the expected early-termination cost of a phone plan at 12 and 18 months, under the public
 * subsidy and under the selective agreement. Companion.create stores the two plans and a height as
 * arguments. onCreateDialog reads the plans back and has PlanPriceResult compute each total. It
 * formats the totals as lines of one message in an alert dialog.
 */
package app.plan.viewmodel;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.model.PhonePlan;
import app.telecom.PlanPriceResult;
import format.PriceFormatter;

/**
 * The month-by-month detail behind the penalty comparison: what leaving after 12 and after 18
 * months costs under the public subsidy and under the selective agreement.
 */
public class PenaltyDetailDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    private static final String KEY_GONGSI = "PENALTY_DETAIL_GONGSI";
    private static final String KEY_CHOICE = "PENALTY_DETAIL_CHOICE";
    private static final String KEY_HEIGHT = "PENALTY_DETAIL_HEIGHT";

    public static final class Companion {
        private Companion() {
        }

        public PenaltyDetailDialog create(PhonePlan gongsi, PhonePlan choice, int height) {
            PenaltyDetailDialog dialog = new PenaltyDetailDialog();
            Bundle args = new Bundle();
            args.putParcelable(KEY_GONGSI, gongsi);
            args.putParcelable(KEY_CHOICE, choice);
            args.putInt(KEY_HEIGHT, height);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PhonePlan gongsi = requireArguments().getParcelable(KEY_GONGSI);
        PhonePlan choice = requireArguments().getParcelable(KEY_CHOICE);
        StringBuilder text = new StringBuilder();
        // Either plan may be absent; its two lines are then left out, and with both absent the
        // message is empty.
        if (gongsi != null) {
            PlanPriceResult result = new PlanPriceResult(gongsi);
            String name = PriceFormatter.getSubsidyName(gongsi.getCarrier(), gongsi.getPreviousCarrier());
            // The subsidy label depends on the current and previous carrier; the true flag asks
            // computeTotal for the public-subsidy total, and %,d groups thousands in the default
            // locale, e.g. 123456 as 123,456원.
            text.append(name).append(" 12개월 해지: ").append(String.format("%,d원", result.computeTotal(true, 12))).append('\n');
            text.append(name).append(" 18개월 해지: ").append(String.format("%,d원", result.computeTotal(true, 18))).append('\n');
        }
        if (choice != null) {
            PlanPriceResult result = new PlanPriceResult(choice);
            // The false flag gives the selective-agreement total for the same cut-off months.
            text.append("선택약정 12개월 해지: ").append(String.format("%,d원", result.computeTotal(false, 12))).append('\n');
            text.append("선택약정 18개월 해지: ").append(String.format("%,d원", result.computeTotal(false, 18)));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("예상 위약금")
                .setMessage(text.toString().trim())
                .setPositiveButton("확인", null)
                .create();
    }
}
