package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a QR code image.
 */
public class QrCodeDialog extends DialogFragment {
}
