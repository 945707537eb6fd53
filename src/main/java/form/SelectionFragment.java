/*
 * Single-select form list for a fixed set of codes under a title, built with a print-check
 * request. The codes, title and print data are written to the arguments and read back in onCreate.
 * The forms load as soon as the view is created.
 */
package form;

import app.model.PortRequest;
import app.model.Product;

import app.util.PrintCheckRequest;
import app.util.BaseRequest;
import app.util.StringUtils;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import app.telecom.Carrier;

import android.content.Context;
import android.os.Bundle;
import androidx.core.os.BundleKt;
import android.view.View;

/**
 * Lists forms for the given codes under the given title. Codes and print data go to the request as
 * passed in; they are kept in the arguments.
 */
public final class SelectionFragment extends FormListFragment {
    /**
     * These three fields are filled again from the arguments in onCreate, so they hold the
     * argument values from then on.
     */
    private int[] codes;
    private PortRequest printData;
    private String title;

    /** For the system, which recreates the fragment from its arguments. */
    public SelectionFragment() {
    }

    public SelectionFragment(int[] codes, String title, PortRequest portRequest) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.codes = codes;
        this.title = title;
        this.printData = portRequest;
        // Keeping the values in the arguments lets the no-argument constructor restore them when
        // the system recreates the fragment.
        setArguments(BundleKt.bundleOf(TuplesKt.to("_P_CODES", codes), TuplesKt.to("_P_TITLE", title), TuplesKt.to("_P_PRINT_DATA", portRequest)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws if no arguments were set, so the no-argument constructor works
        // only after setArguments.
        this.codes = requireArguments().getIntArray("_P_CODES");
        this.title = requireArguments().getString("_P_TITLE");
        this.printData = StringUtils.getExtra(getArguments(), "_P_PRINT_DATA", PortRequest.class);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.titleTextView.setText(this.title);
        // The list loads without conditions, unlike BaseFormFragment, which waits for
        // "_P_AUTO_LOAD".
        loadForms(true, this.telecom, this.subTelecom, false);
    }

    @Override // form.FormListFragment
    protected BaseRequest createPresenter() {
        Context context = getContext();
        Carrier carrier = this.telecom;
        // Throws if telecom is still null when the request is built.
        Intrinsics.checkNotNullExpressionValue(carrier, "telecom");
        PrintCheckRequest printCheckRequest = new PrintCheckRequest(context, carrier, this.subTelecom, this.codes);
        printCheckRequest.setPrintData(this.printData);
        return printCheckRequest;
    }

    @Override // form.FormListFragment
    protected boolean isSingleSelect() {
        return true;
    }

    @Override // form.FormListFragment
    protected boolean isMobile() {
        return true;
    }

    @Override // form.FormListFragment
    protected boolean isAvailable(Product product, boolean available) {
        // A null product is never shown; otherwise the caller's value stands.
        return product != null ? available : false;
    }
}
