/*
 * Shows a list dialog of rental products for a carrier and reports the pick through
 * OnPlanSelectedListener. Builder packs the device name, carrier and sub-carrier into the fragment
 * arguments, and onCreateDialog reads them back. onCreateDialog then starts a ProductResponse LIST
 * request keyed by tk_idx and shows the list at once, holding only "미적용". Products from the reply
 * are inserted before that entry, so a product's list position equals its index in products and
 * "미적용" stays last.
 */
package app.rental;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.api.response.ApiResponse2;
import app.api.response.ProductResponse;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.product.Product;
import app.telecom.Carrier;
import rental.RentalProduct;

/**
 * Rental plan picker: the installment-support (rental) products the server lists for the
 * consultation's carrier (life/list); "미적용" takes the rental off (null).
 */
public class ProductPlanDialog extends DialogFragment {
    /**
     * These keys are shared by Builder.build, which writes them, and onCreateDialog, which reads
     * them.
     */
    private static final String KEY_DEVICE = "device";
    private static final String KEY_CARRIER = "carrier";
    private static final String KEY_SUB_CARRIER = "subCarrier";

    public interface OnPlanSelectedListener {
        void onPlanSelected(RentalProduct product);
    }

    /**
     * The listener is a plain field and is not in the arguments, so after the fragment is
     * recreated it is null until it is set again.
     */
    private OnPlanSelectedListener listener;
    private final ArrayList<Product> products = new ArrayList<>();

    public void setOnPlanSelectedListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Both carriers are null when Builder had no phone plan, and they are passed to
        // getTelecomIdx and categoryLabel as they are.
        Carrier carrier = (Carrier) args.getSerializable(KEY_CARRIER);
        Carrier subCarrier = (Carrier) args.getSerializable(KEY_SUB_CARRIER);
        ArrayAdapter<String> names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        names.add("미적용");
        ProductResponse request = new ProductResponse(requireContext(), ProductResponse.ProductRequestType.LIST, carrier, subCarrier) {
            @Override
            public void onResponse(int state, ApiResponse2 response) {
                // A reply whose flag is not "Y", or that has no items, leaves "미적용" as the only
                // entry.
                if (!"Y".equals(response.getFlag()) || response.getItems() == null) {
                    return;
                }
                for (Object item : response.getItems()) {
                    products.add((Product) item);
                    // Adding to products first makes products.size() - 1 the new product's own
                    // index, so each name lands just before "미적용". With two products the list
                    // reads first, second, 미적용.
                    names.insert(((Product) item).getFormattedName(false), products.size() - 1);
                }
            }
        };
        // The tk_idx parameter is added after the request object is built but before request sends
        // it.
        request.addParam("tk_idx", Carrier.getTelecomIdx(carrier, subCarrier));
        request.request(true, false);
        String device = args.getString(KEY_DEVICE);
        return new AlertDialog.Builder(requireContext())
                .setTitle(device == null || device.isEmpty() ? Product.categoryLabel(carrier) : device + " " + Product.categoryLabel(carrier))
                .setAdapter(names, (dialog, which) -> {
                    if (listener != null) {
                        // A position at or past products.size() is the "미적용" row and is reported
                        // as null. For example, with two products, a tap at position 2 gives null.
                        listener.onPlanSelected(which < products.size() ? new RentalProduct(products.get(which)) : null);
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

        /** The consultation, whose carrier the products are listed for. */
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
            // A missing product gives a null device, and onCreateDialog then titles the dialog
            // with the category label alone.
            args.putString(KEY_DEVICE, product == null ? null : product.getName());
            args.putSerializable(KEY_CARRIER, phonePlan == null ? null : phonePlan.getCarrier());
            args.putSerializable(KEY_SUB_CARRIER, phonePlan == null ? null : phonePlan.getSubTelecom());
            dialog.setArguments(args);
            return dialog;
        }
    }
}
