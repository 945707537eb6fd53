/*
 * Runs when the card-change dialog closes, whatever button closed it: it marks the collector's
 * task validated and then calls invokeFinish on that task.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.content.DialogInterface;

import app.util.DismissListener;

class DismissHandler implements DismissListener {

    final CardChangeCollector collector;

    DismissHandler(CardChangeCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        collector.task.validated = true;
        ProductSyncTask.invokeFinish(collector.task);
    }
}
