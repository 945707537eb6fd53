/*
 * Handles the choice made in the split dialog that YearOptionClickListener opens. Position 0
 * applies the tier to every line (line index -1) and refreshes the fragment. Any other position
 * opens a second dialog with one row per valid line, which DiscountLineListener handles.
 */
package app.discount;

import app.coupon.BonusPlan;
import app.model.OptionRow;
import app.spinner.OptionDialog;

import android.view.View;

class DiscountSplitListener implements android.widget.AdapterView.OnItemClickListener {
    final YearOptionClickListener yearListener;
    /**
     * true selects OVER15 and false selects OVER30 when position 0 is picked.
     */
    final boolean isOver15;

    DiscountSplitListener(YearOptionClickListener yearListener, boolean isOver15) {
        this.yearListener = yearListener;
        this.isOver15 = isOver15;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            YearOptionClickListener.applyOption(yearListener, isOver15 ? BonusPlan.BonusTier.OVER15 : BonusPlan.BonusTier.OVER30, -1);

            this.yearListener.fragment.refreshAll();
        }
        else {
            // The array length is countValid(). For example, 3 valid lines give the rows "대표",
            // "가족1", "가족2", and row i corresponds to line index i.
            OptionRow[] decisionNames = new OptionRow[this.yearListener.fragment.selection.countValid()];
            for (int i = 0; i < this.yearListener.fragment.selection.countValid(); i++) {
                if (i == 0)
                    decisionNames[i] = new OptionRow("대표");
                else
                    decisionNames[i] = new OptionRow("가족" + i);
            }
            OptionDialog dlgSpinner2 = new OptionDialog.OptionDialogBuilder(decisionNames).build();
            dlgSpinner2.setOnItemClickListener(new DiscountLineListener(this));

            dlgSpinner2.show(this.yearListener.fragment.getParentFragmentManager(), "dlgSpinner2");
        }
    }
}
