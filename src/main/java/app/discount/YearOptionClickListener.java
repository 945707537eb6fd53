/*
 * Handles clicks on both tier buttons of OldCustomerFragment. Tapping an already selected button
 * clears the bonus (tier NONE, line -1) and refreshes the fragment. Tapping an unselected button
 * opens a dialog offering an even split or a designated line, and DiscountSplitListener handles
 * that choice and calls applyOption back.
 */
package app.discount;

import app.coupon.BonusPlan;
import app.model.OptionRow;
import app.spinner.OptionDialog;

import android.view.View;

class YearOptionClickListener implements View.OnClickListener {
    final OldCustomerFragment fragment;

    YearOptionClickListener(OldCustomerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static entry point that lets DiscountSplitListener reach the private updateOption.
     */
    static void applyOption(YearOptionClickListener instance, BonusPlan.BonusTier option, int index) {
        instance.updateOption(option, index);
    }

    /**
     * Updates the button states and the BonusPlan together, and the bonus is on exactly when the
     * tier is not NONE. Nothing is redrawn here; callers call refreshAll afterwards.
     */
    private void updateOption(BonusPlan.BonusTier option, int index) {
        this.fragment.over15View.setSelected(option == BonusPlan.BonusTier.OVER15);
        this.fragment.over30View.setSelected(option == BonusPlan.BonusTier.OVER30);
        ((BonusPlan) this.fragment.selection).setBonusEnabled(option != BonusPlan.BonusTier.NONE);

        ((BonusPlan) this.fragment.selection).setBonusTier(option);
        ((BonusPlan) this.fragment.selection).setBonusLine(index);
    }

    @Override
    public void onClick(View v) {
        // Any view that is not over15View is treated as the 30-year button.
        boolean isOver15 = v.equals(this.fragment.over15View);
        if (v.isSelected()) {
            updateOption(BonusPlan.BonusTier.NONE, -1);

            this.fragment.refreshAll();
        }
        else {
            OptionDialog dlgSpinner1 = new OptionDialog.OptionDialogBuilder(new OptionRow[] {
                    new OptionRow("균등할인"),
                    new OptionRow("지정할인")}).build();
            dlgSpinner1.setOnItemClickListener(new DiscountSplitListener(this,
                    isOver15));
            dlgSpinner1.show(this.fragment.getParentFragmentManager(), "dlgSpinner1");
        }
    }

}
