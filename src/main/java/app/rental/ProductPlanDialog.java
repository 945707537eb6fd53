package app.rental;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.product.RentalType;
import rental.RentalProduct;

/**
 * Rental plan picker: the rental programs (A형 to F형) the consultation's device may be taken
 * under, over the plan's installment months; "미적용" takes the rental off (null).
 */
public class ProductPlanDialog extends DialogFragment {
    private static final String KEY_DEVICE = "device";
    private static final String KEY_MONTHS = "months";

    public interface OnPlanSelectedListener {
        void onPlanSelected(RentalProduct product);
    }

    private OnPlanSelectedListener listener;

    public void setOnPlanSelectedListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ArrayList<RentalType> types = new ArrayList<>();
        for (RentalType type : RentalType.values()) {
            if (type != RentalType.TYPE_NULL) {
                types.add(type);
            }
        }
        String[] names = new String[types.size() + 1];
        for (int i = 0; i < types.size(); i++) {
            names[i] = types.get(i).getLabel();
        }
        names[types.size()] = "미적용";
        String device = args.getString(KEY_DEVICE);
        int months = args.getInt(KEY_MONTHS);
        return new AlertDialog.Builder(requireContext())
                .setTitle(device == null || device.isEmpty() ? "렌탈 선택" : device + " 렌탈 선택")
                .setItems(names, (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    if (which == types.size()) {
                        listener.onPlanSelected(null);
                    } else {
                        RentalType type = types.get(which);
                        listener.onPlanSelected(new RentalProduct(type.getLabel(), type, new int[]{months}, ""));
                    }
                })
                .setNegativeButton("취소", null)
                .create();
    }

    public static class Builder {
        private ProductDetail product;
        private PhonePlan phonePlan;
        private PlanDetail planDetail;

        /** The device product the rental is for. */
        public void setProduct(ProductDetail product) {
            this.product = product;
        }

        /** The consultation, whose installment months the rental runs over. */
        public void setPhonePlan(PhonePlan phonePlan) {
            this.phonePlan = phonePlan;
        }

        /** The plan chosen, null when the plan data is missing. */
        public void setPlanDetail(PlanDetail planDetail) {
            this.planDetail = planDetail;
        }

        public ProductPlanDialog build() {
            ProductPlanDialog dialog = new ProductPlanDialog();
            Bundle args = new Bundle();
            args.putString(KEY_DEVICE, product == null ? null : product.getName());
            args.putInt(KEY_MONTHS, phonePlan == null ? 24 : phonePlan.getInstallmentMonths());
            dialog.setArguments(args);
            return dialog;
        }
    }
}
