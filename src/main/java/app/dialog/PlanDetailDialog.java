/*
 * Builds a read-only summary dialog from an array of selected plans passed in the fragment
 * arguments. The Builder parcels the array under one key, and onCreateDialog unparcels it and
 * skips selections with no plan or a zero count. For each remaining selection it writes one text
 * block, multiplying the plan's per-account amounts by the selection's count.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.model.SelectedPlan;
import app.model.ServicePlan;
import app.util.StringUtils;

/**
 * Lists plan details: for each life-service plan with accounts, its discount, its payments and
 * what is paid in all.
 */
public class PlanDetailDialog extends DialogFragment {
    private static final String KEY_SELECTIONS = "selections";

    public static class Builder {
        private final SelectedPlan[] selections;

        public Builder(SelectedPlan[] selections) {
            this.selections = selections;
        }

        public PlanDetailDialog build() {
            PlanDetailDialog dialog = new PlanDetailDialog();
            Bundle args = new Bundle();
            // The array is parcelled, so each SelectedPlan must be Parcelable, and the dialog text
            // can be rebuilt from the arguments alone.
            args.putParcelableArray(KEY_SELECTIONS, selections);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        android.os.Parcelable[] selections = requireArguments().getParcelableArray(KEY_SELECTIONS);
        for (android.os.Parcelable item : selections) {
            SelectedPlan selection = (SelectedPlan) item;
            ServicePlan plan = selection.getPlan();
            // A selection with no plan or with zero accounts adds nothing, so an array of only
            // such selections gives an empty message.
            if (plan == null || selection.getCount() == 0) {
                continue;
            }
            // The blank line goes only between blocks, never before the first one.
            if (text.length() > 0) {
                text.append("\n\n");
            }
            // Subsidy and total price are per account: with a subsidy of 5000 and a count of 3,
            // the discount line shows 15000 as formatted by StringUtils.
            text.append(plan.getFullName()).append(' ').append(selection.getCount()).append("구좌\n")
                    .append(plan.getDiscountType()).append(' ').append(StringUtils.formatNumber(plan.getSubsidy() * selection.getCount())).append("원\n")
                    .append(plan.getPaymentSchedule()).append('\n')
                    .append("총 납입금 ").append(StringUtils.formatNumber(plan.getTotalPrice() * selection.getCount())).append("원");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("라이프서비스 상세")
                .setMessage(text.toString())
                .setPositiveButton("확인", null)
                .create();
    }
}
