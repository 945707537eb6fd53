package app.discount;

import app.coupon.BonusPlan;

import android.view.View;

/**
 * Second list. The picked position becomes the discount index directly.
 */
class ChildCountListener implements android.widget.AdapterView.OnItemClickListener {
    final CountSpinnerListener countListener;

    ChildCountListener(CountSpinnerListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is 대표 and n is 가족n, which matches the labels refreshAll builds from this
        // index.
        YearOptionClickListener.applyOption(countListener.yearListener,
                countListener.isOver15 ? BonusPlan.BonusTier.OVER15 : BonusPlan.BonusTier.OVER30, position);

        this.countListener.yearListener.fragment.refreshAll();
    }
}
