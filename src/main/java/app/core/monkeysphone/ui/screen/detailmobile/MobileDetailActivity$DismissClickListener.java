package app.core.monkeysphone.ui.screen.detailmobile;

import app.util.MessageDialog;

import android.view.View;

/**
 * Closes the dialog it was built with, whichever view was clicked.
 */
class MobileDetailActivity$DismissClickListener implements View.OnClickListener {
    final MobileDetailActivity activity;
    final MessageDialog dialog;

    MobileDetailActivity$DismissClickListener(MobileDetailActivity mobileDetailActivity, MessageDialog messageDialog) {
        this.activity = mobileDetailActivity;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
