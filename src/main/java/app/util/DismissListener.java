/*
 * Callback that receives the dialog interface once a dialog is dismissed.
 */
package app.util;

import android.content.DialogInterface;

public interface DismissListener {
    void onDismiss(DialogInterface dialog);
}
