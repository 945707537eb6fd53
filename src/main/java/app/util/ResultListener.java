package app.util;

import androidx.fragment.app.DialogFragment;

/**
 * Receives what the user typed into an input dialog, one value per field in field order, with the
 * dialog so the receiver can close it once the values are accepted.
 */
public interface ResultListener {
    void onResult(DialogFragment dialog, String[] values);
}
