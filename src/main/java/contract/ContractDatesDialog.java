/*
 * Shows the consultation's date notices in an alert: newInstance turns the entries into text lines
 * and keeps them in the fragment arguments, and onCreateDialog reads them back and joins them.
 */
package contract;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Contract dates notice: the consultation's date notices (exchange and keep dates worked out from
 * the chosen day), one a line.
 */
public class ContractDatesDialog extends DialogFragment {
    private static final String KEY_NOTICES = "notices";

    public static ContractDatesDialog newInstance(ArrayList notices) {
        ArrayList<String> lines = new ArrayList<>();
        // The list is raw, so each entry is read as an Object; null entries are dropped and the
        // others are kept through toString.
        for (Object notice : notices) {
            if (notice != null) {
                lines.add(notice.toString());
            }
        }
        ContractDatesDialog dialog = new ContractDatesDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_NOTICES, lines);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> lines = requireArguments().getStringArrayList(KEY_NOTICES);
        // Lines are joined by a blank line, so two notices show with one empty line between them;
        // with none, a fixed message takes their place.
        return new AlertDialog.Builder(requireContext())
                .setTitle("개통 일정 안내")
                .setMessage(lines == null || lines.isEmpty() ? "안내할 일정이 없습니다." : String.join("\n\n", lines))
                .setPositiveButton("확인", null)
                .create();
    }
}
