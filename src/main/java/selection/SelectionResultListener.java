/*
 * Applies a carrier pair chosen in a ConfirmDialog to a TelecomSelectionSheet. It stores both
 * carriers through the sheet's static access helpers, redraws the reference images, and reloads
 * categories with the sheet's own phone flag. The dialog is dismissed last, and only when one was
 * passed.
 */
package selection;

import confirm.ConfirmDialog;

import androidx.fragment.app.DialogFragment;

import app.telecom.Carrier;

public final class SelectionResultListener implements ConfirmDialog.ResultListener {

    SelectionResultListener(TelecomSelectionSheet sheet) {
        this.sheet = sheet;
    }

    final TelecomSelectionSheet sheet;

    @Override
    public void onResult(DialogFragment dialog, Carrier telecom, Carrier subTelecom) {
        TelecomSelectionSheet.accessSetTelecom(sheet, telecom);
        TelecomSelectionSheet.accessSetSubTelecom(sheet, subTelecom);
        TelecomSelectionSheet.accessUpdateReferenceImages(sheet);
        TelecomSelectionSheet.accessLoadCategories(sheet, TelecomSelectionSheet.accessIsPhone(sheet));
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
