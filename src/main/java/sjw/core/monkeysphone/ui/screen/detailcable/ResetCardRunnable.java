/*
 * Clears the saved card installment by storing an empty BookingSummary on the task's cable data;
 * CardChangeCollector uses it as a dialog action.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.booking.BookingSummary;

class ResetCardRunnable implements Runnable {

    final CardChangeCollector collector;

    ResetCardRunnable(CardChangeCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        collector.task.activity.cableData.setInstallment(new BookingSummary());
    }
}
