/*
 * Lists bundle plans in a ListView whose first row is "미적용". newInstance stores the carrier pair
 * and a mobile flag in the arguments. onCreateView builds the list, then starts a
 * ProductListResponseParser request whose onResult appends each PlanSummary both to the plans
 * field and to the adapter. A tap maps the row to the plan one position lower, with row 0 giving
 * null.
 */
package app.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse2;
import app.api.response.ProductListResponseParser;
import app.coupon.PlanSummary;
import app.telecom.Carrier;

/**
 * Add-on (bundle discount) plan picker: lists the bundle plans of the carrier pair
 * (ProductListResponseParser's list) under a "미적용" row; a pick goes to the listener, "미적용"
 * as null. The listener closes the dialog when it is done.
 */
public class AddOnDialog extends DialogFragment {
    private static final String KEY_TELECOM = "addon_telecom";
    private static final String KEY_SUB_TELECOM = "addon_sub_telecom";
    private static final String KEY_MOBILE = "addon_mobile";

    /** Told the bundle plan picked, null for "미적용". */
    public interface OnPlanSelectedListener {
        void onPlanSelected(PlanSummary summary);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public AddOnDialog newInstance(Carrier telecom, Carrier subTelecom, boolean mobile) {
            Bundle args = new Bundle();
            args.putSerializable(KEY_TELECOM, telecom);
            args.putSerializable(KEY_SUB_TELECOM, subTelecom);
            args.putBoolean(KEY_MOBILE, mobile);
            AddOnDialog dialog = new AddOnDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private OnPlanSelectedListener listener;
    /**
     * Row n of the list shows the plan at index n - 1 here; this list and the adapter are only
     * ever added to together, which keeps them in step.
     */
    private final List<PlanSummary> plans = new ArrayList<>();

    public void setOnAddonSelectedListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        adapter.add("미적용");
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // Row 2 gives plans.get(1); the dialog stays open here, because closing is left to
                // the listener.
                listener.onPlanSelected(position == 0 ? null : plans.get(position - 1));
            } else {
                // With no listener, a tap only closes the dialog.
                dismiss();
            }
        });
        Bundle args = requireArguments();
        ProductListResponseParser request = new ProductListResponseParser(requireContext(),
                (Carrier) args.getSerializable(KEY_TELECOM), (Carrier) args.getSerializable(KEY_SUB_TELECOM),
                args.getBoolean(KEY_MOBILE, true), ProductListResponseParser.ResponseMode.LIST) {
            @Override
            public void onResult(int code, ApiResponse2 response) {
                // With no items, the list keeps only the "미적용" row.
                if (response.getItems() == null) {
                    return;
                }
                for (Object item : response.getItems()) {
                    // Items of other types are skipped, so row positions count PlanSummary items
                    // only.
                    if (item instanceof PlanSummary) {
                        plans.add((PlanSummary) item);
                        adapter.add(((PlanSummary) item).getDisplayName());
                    }
                }
            }
        };
        request.execute(true, false);
        return list;
    }
}
