package guide;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.guidebook.GuideType;
import app.guidebook.GuidebookFragment;
import app.telecom.Carrier;
import confirm.ConfirmDialog;

/**
 * The guidebook's entry from the home menu: the guidebook shows one carrier's guides, so the
 * carrier picker comes first unless a carrier is given; the guidebook then opens full screen on
 * the activity, under the tag the home screen looks for.
 */
public class GuidebookEntryDialog extends ConfirmDialog {
    private static final String KEY_TELECOM = "telecom";
    private static final String KEY_SUB_TELECOM = "subTelecom";

    public static GuidebookEntryDialog newInstance(boolean wired, Carrier telecom, Carrier subTelecom) {
        GuidebookEntryDialog dialog = new GuidebookEntryDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_MOBILE, !wired);
        args.putSerializable(KEY_TELECOM, telecom);
        args.putSerializable(KEY_SUB_TELECOM, subTelecom);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResultListener(this::openGuidebook);
    }

    @Override
    public void onStart() {
        super.onStart();
        Carrier telecom = (Carrier) requireArguments().getSerializable(KEY_TELECOM);
        if (telecom != null) {
            openGuidebook(this, telecom, (Carrier) requireArguments().getSerializable(KEY_SUB_TELECOM));
        }
    }

    private void openGuidebook(DialogFragment dialog, Carrier telecom, Carrier subTelecom) {
        GuidebookFragment.Companion.newInstance(telecom, subTelecom, GuideType.TRANSMISSION)
                .show(requireActivity().getSupportFragmentManager(), GuidebookFragment.class.getSimpleName());
        dialog.dismiss();
    }
}
