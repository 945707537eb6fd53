/*
 * Listener passed to ConfirmHelper when the user runs the contract app from checkContractRun's
 * prompt. Confirming forwards this listener to CallbackHelper, and cancelling closes the prompt,
 * which does not close itself.
 */
package app.contract.form;

import app.api.response.CallbackHelper;
import app.api.response.ConfirmHelper;

import app.util.MessageDialog;

class ScreenDialogListener implements ConfirmHelper.ConfirmListener {

    final ReceiptPdfGenerator owner;
    final MessageDialog dialog;

    ScreenDialogListener(ReceiptPdfGenerator owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.onConfirmed(this);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
