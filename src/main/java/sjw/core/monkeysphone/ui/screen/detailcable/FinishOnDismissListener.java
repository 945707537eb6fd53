/*
 * When the dialog is dismissed, it marks the shared sync task as validated before asking that task
 * to finish.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.content.DialogInterface;

import app.util.DismissListener;

class FinishOnDismissListener implements DismissListener {

    final ProductSyncTask syncTask;

    FinishOnDismissListener(ProductSyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        syncTask.validated = true;
        ProductSyncTask.invokeFinish(syncTask);
    }

}
