/*
 * Handles a row tap in the count picker opened by InstallmentSelectFragment.showCountPicker and
 * writes the chosen count into the fragment's shared selections. It checks the two-account cap
 * again using the actual choice. When the count drops to 0 it resets the timing, and it then
 * refreshes the totals. For a regular, non-DAEMYEONG option that has no timing yet, it opens the
 * start date dialog.
 */
package app.installment;

import app.util.ToastUtil;

import app.model.CompletionTiming;
import app.model.ServicePlan;

import android.view.View;
import android.widget.AdapterView;

class CountPickerItemListener implements AdapterView.OnItemClickListener {
    final int option;
    /**
     * When true, the picker's first row is 미적用 and the row position equals the count; otherwise
     * the count is the position plus 1.
     */
    final boolean includeUnapplied;
    final InstallmentSelectFragment fragment;
    final ServicePlan plan;

    CountPickerItemListener(InstallmentSelectFragment fragment, int selectedOption, boolean includeUnapplied, ServicePlan plan) {
        this.fragment = fragment;
        this.option = selectedOption;
        this.includeUnapplied = includeUnapplied;
        this.plan = plan;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
        int selectedCount = 0;
        for (int i = 0; i < fragment.selections.length; i++) {
            if (i != option && !fragment.isSpecialOption(i)) {
                selectedCount += fragment.selections[i].getCount();
            }
        }

        // Same cap of 2 regular accounts as showCountPicker, tested against the picked count.
        // Special options skip it.
        if (selectedCount + which + (includeUnapplied ? 0 : 1) > 2 && !fragment.isSpecialOption(option)) {
            ToastUtil.show(fragment.context, "신청가능한 구좌 수는 통합 최대 2구좌입니다.");
        } else {
            // For example, with the 미적용 row, position 2 gives count 2; if other regular options
            // already held 1, the sum would be 3 and the cap above would reject it.
            int count = which + (includeUnapplied ? 0 : 1);
            fragment.selections[option].setCount(count);
            if (count == 0) {
                fragment.selections[option].setTiming(CompletionTiming.NONE);
                fragment.dateText.setText("");
            }
            fragment.countText.setText(String.valueOf(count));

            fragment.updateTotals();
            if (plan != ServicePlan.DAEMYEONG && !fragment.isSpecialOption(option) && which != 0 && fragment.selections[option].getTiming() == CompletionTiming.NONE) {
                fragment.showStartDateDialog(plan.getMonths(), option);
            }
        }
    }
}
