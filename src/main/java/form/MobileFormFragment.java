/*
 * Multi-select form list in mobile mode. It builds a plain form-list request for the carrier and
 * pending session. It forces the mobile flags on after the base setup and lets the caller
 * preselect a code.
 */
package form;

import app.model.Product;

import app.util.BaseRequest;
import app.util.FormListRequest;

import android.os.Bundle;
import android.view.View;

public class MobileFormFragment extends FormListFragment {
    public static String MOBILE_FLAG_KEY = "_P_IS_MOBILE";

    /**
     * Runs after the base setup, so these three mobile flags always end up true whatever super.onCreate
     * set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mobileMode = true;
        this.mobileLayout = true;
        this.mobileFilter = true;
    }

    public void setSelectedCode(String str) {
        // Stores the code on a field the base class owns; this class only writes it.
        this.selectedCode = str;
    }

    @Override // form.FormListFragment
    protected BaseRequest createPresenter() {
        // isMobile() is read here, so the request gets true when "_P_IS_MOBILE" is absent.
        BaseRequest formListRequest = new FormListRequest(getActivity(), this.telecom, isMobile());
        formListRequest.setPendingSession(this.subTelecom);
        return formListRequest;
    }

    @Override // form.FormListFragment
    protected boolean isSingleSelect() {
        return false;
    }

    @Override // form.FormListFragment
    protected boolean isMobile() {
        return getArguments().getBoolean(MOBILE_FLAG_KEY, true);
    }

    @Override // form.FormListFragment
    protected boolean isAvailable(Product product, boolean available) {
        return true;
    }

    @Override // form.FormListFragment
    protected void updateViewState() {
        super.updateViewState();
        // Unlike the argument-driven single-select fragments, rows here can be selected and the
        // guide text is hidden.
        this.formAdapter.setSelectable(true);
        this.guideTextView.setVisibility(View.GONE);
    }
}
