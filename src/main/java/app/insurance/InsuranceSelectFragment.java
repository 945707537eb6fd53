/*
 * Builds an insurance picker that works through an inner InsuranceListFragment rather than its own
 * dialog. newInstance puts every argument, including the discount code, into the inner list's
 * bundle. show displays that list. setListener converts the list's picked Product into a
 * ServiceSelection before it reaches the caller.
 */
package app.insurance;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.product.OsType;
import app.product.Product;
import app.selection.ServiceSelection;
import app.telecom.Carrier;

/**
 * Insurance picker: the insurance list for the device, opened with its arguments in order, whose
 * pick comes back as the consultation's insurance selection (null when cleared). Showing it shows
 * that list.
 */
public class InsuranceSelectFragment extends DialogFragment {
    /**
     * Created together with this wrapper and holds all of the picker's arguments; the wrapper's
     * own arguments are never set.
     */
    private final InsuranceListFragment list = new InsuranceListFragment();

    /**
     * Put into the inner list's bundle next to the builder's keys, so only the list can read it.
     */
    private static final String P_DISCOUNT_CODE = "_P_DISCOUNT_CODE";

    public interface OnSelectionListener {
        void onSelected(ServiceSelection selection);
    }

    public static InsuranceSelectFragment newInstance(Carrier telecom, Carrier subTelecom, OsType osType, String categoryKeyword,
                                                      boolean rentalMode, String basicCategory, String phoneName, String phoneMaker,
                                                      String phoneMdIdx, int chulgoPrice, String discountCode) {
        InsuranceListFragment.ListArgsBuilder builder = new InsuranceListFragment.ListArgsBuilder(telecom, subTelecom, osType);
        builder.setEnableCategoryKeyword(categoryKeyword);
        builder.setRentalMode(rentalMode);
        builder.setBasicCategory(basicCategory);
        builder.setPhoneName(phoneName);
        builder.setPhoneMaker(phoneMaker);
        builder.setPhoneMdIdx(phoneMdIdx);
        builder.setChulgoPrice(chulgoPrice);
        // The builder yields a list fragment only so its arguments bundle can be taken; the
        // discount code is added to that same bundle before it is attached to this wrapper's list.
        Bundle args = builder.build().getArguments();
        args.putString(P_DISCOUNT_CODE, discountCode);
        InsuranceSelectFragment fragment = new InsuranceSelectFragment();
        fragment.list.setArguments(args);
        return fragment;
    }

    public void setListener(OnSelectionListener listener) {
        // A cleared pick (null product) reaches the caller as a null selection through
        // toSelection.
        list.setListener(product -> listener.onSelected(toSelection(product)));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Only the inner list is handed to the manager; super.show is not called, so this fragment
        // itself is not added here.
        list.show(manager, tag);
    }

    /** The picked insurance as the consultation keeps it: its code, name, summary and monthly price. */
    public static ServiceSelection toSelection(Product product) {
        if (product == null) {
            return null;
        }
        ServiceSelection selection = new ServiceSelection();
        selection.setId(product.getCode());
        selection.setName(product.getName());
        selection.setText(product.getSummary());
        selection.setPrice(product.getMonthlyFee());
        return selection;
    }
}
