/*
 * Runs when the dialog is dismissed: it sets the shared ProductSyncTask's reconfirmed flag first,
 * so invokeFinish sees it as true.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.util.DismissListener;

import android.content.DialogInterface;

class DialogDismissListener implements DismissListener {
    final ProductSyncTask productSync;

    DialogDismissListener(ProductSyncTask productSync) {
        this.productSync = productSync;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        productSync.reconfirmed = true;
        ProductSyncTask.invokeFinish(productSync);
    }
}
