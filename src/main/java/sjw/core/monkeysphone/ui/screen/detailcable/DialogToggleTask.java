/*
 * Runnable that shows or hides the shared sync task's loading dialog, according to the flag fixed
 * at construction, and does nothing when that dialog is null.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.util.LoadingDialog;

/**
 * 로딩 다이얼로그 표시를 토글하는 러너블
 */
class DialogToggleTask implements Runnable {
    final ProductSyncTask syncTask;
    final boolean visible;

    DialogToggleTask(ProductSyncTask syncTask, boolean visible) {
        this.syncTask = syncTask;
        this.visible = visible;
    }

    @Override
    public void run() {
        LoadingDialog dialog = syncTask.dialog;
        if (dialog != null) {
            if (visible) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }
}
