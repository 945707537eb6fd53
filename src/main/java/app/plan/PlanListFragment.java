/*
 * Lets the user pick the carrier's add-on services for the consultation. The fragment first shows
 * a loading dialog and requests the add-on list for the carrier pair. When the response arrives,
 * it replaces that dialog with a multi-choice list where services whose codes were passed in start
 * checked. On apply, the checked services go to the selection listener. Builder stores the
 * carriers in the arguments that onCreateDialog reads, and setSelectionListener should be called
 * before the dialog is shown so the listener and pre-checked codes are in place.
 */
package app.plan;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.api.response.ApiResponse2;
import app.api.response.BohumKind;
import app.model.DetailItem;
import app.model.ListMode;
import app.telecom.Carrier;

/**
 * Plan list picker of the consultation's extra services: the carrier's add-on services from the
 * server, those already taken checked; the picked ones go back as an array (null for none).
 */
public class PlanListFragment extends DialogFragment {
    private static final String KEY_TELECOM = "telecom";
    private static final String KEY_SUB_TELECOM = "subTelecom";
    private static final String KEY_MODE = "mode";

    public interface SelectionListener {
        void accept(Object[] items);
    }

    private SelectionListener listener;
    /**
     * Codes of services already taken, compared with each DetailItem's code to pre-check rows;
     * never null.
     */
    private ArrayList<String> selectedCodes = new ArrayList<>();

    /** The listener and the codes of the services already taken. */
    public void setSelectionListener(SelectionListener listener, ArrayList<String> selectedCodes) {
        this.listener = listener;
        // Copies the caller's list so later changes on either side do not leak across; a null list
        // means nothing is pre-checked.
        this.selectedCodes = selectedCodes == null ? new ArrayList<>() : new ArrayList<>(selectedCodes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returned as the fragment's dialog while the request is in flight; its cancel button only
        // closes it.
        AlertDialog loading = new AlertDialog.Builder(requireContext())
                .setTitle("부가서비스 선택")
                .setMessage("불러오는 중...")
                .setNegativeButton("취소", null)
                .create();
        Bundle args = requireArguments();
        BohumKind request = new BohumKind(requireContext(), BohumKind.BohumAction.BUGA_LIST) {
            @Override
            public void onResponse(int code, ApiResponse2 response) {
                // A response that arrives after the fragment is detached is dropped, since
                // showServices calls requireContext, which would throw then.
                if (isAdded()) {
                    loading.dismiss();
                    showServices(response.getItems());
                }
            }
        };
        // The list depends on both the carrier and the sub-carrier, combined into one tk_idx
        // parameter.
        request.addParam("tk_idx", Carrier.getTelecomIdx((Carrier) args.getSerializable(KEY_TELECOM),
                (Carrier) args.getSerializable(KEY_SUB_TELECOM)));
        request.execute(true, false);
        return loading;
    }

    private void showServices(ArrayList<Object> items) {
        ArrayList<DetailItem> services = new ArrayList<>();
        // A null item list or entries that are not DetailItem give fewer rows, possibly none,
        // rather than an error.
        if (items != null) {
            for (Object item : items) {
                if (item instanceof DetailItem) {
                    services.add((DetailItem) item);
                }
            }
        }
        String[] names = new String[services.size()];
        boolean[] checked = new boolean[services.size()];
        for (int i = 0; i < services.size(); i++) {
            names[i] = services.get(i).getName();
            // For example, services A, B and C with only B's code selected give checked [false,
            // true, false].
            checked[i] = selectedCodes.contains(services.get(i).getCode());
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("부가서비스 선택")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("적용", (dialog, which) -> {
                    ArrayList<DetailItem> picked = new ArrayList<>();
                    for (int i = 0; i < services.size(); i++) {
                        if (checked[i]) {
                            picked.add(services.get(i));
                        }
                    }
                    if (listener != null) {
                        // An empty pick is reported as null, not as an empty array, so callers
                        // must handle null.
                        listener.accept(picked.isEmpty() ? null : picked.toArray());
                    }
                })
                .setNegativeButton("취소", null)
                .show();
    }

    public static class Builder {
        private final Carrier telecom;
        private final Carrier subTelecom;
        private final ListMode mode;

        public Builder(Carrier telecom, Carrier subTelecom, ListMode mode) {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
            this.mode = mode;
        }

        public PlanListFragment build() {
            PlanListFragment fragment = new PlanListFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_TELECOM, telecom);
            args.putSerializable(KEY_SUB_TELECOM, subTelecom);
            args.putSerializable(KEY_MODE, mode);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
