/*
 * Callback that receives the dialog interface when a dialog is cancelled.
 */
package app.util;

import android.content.DialogInterface;

public interface CancelListener {
    void onCancel(DialogInterface dialog);
}
