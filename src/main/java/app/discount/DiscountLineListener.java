/*
 * Applies a tapped list row's position as the option of the split listener's bonus tier, OVER15 or
 * OVER30, then redraws the shared fragment.
 */
package app.discount;

import app.coupon.BonusPlan;

import android.view.View;

class DiscountLineListener implements android.widget.AdapterView.OnItemClickListener {
    final DiscountSplitListener splitListener;

    DiscountLineListener(DiscountSplitListener splitListener) {
        this.splitListener = splitListener;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        YearOptionClickListener.applyOption(splitListener.yearListener,
                splitListener.isOver15 ? BonusPlan.BonusTier.OVER15 : BonusPlan.BonusTier.OVER30, position);

        // Runs after applyOption, so the redraw shows the new option.
        this.splitListener.yearListener.fragment.refreshAll();
    }
}
