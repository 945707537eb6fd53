/*
 * Base for single-select form lists whose form group and print data come from the fragment
 * arguments. Subclasses build their requests from getFormGroup and getPrintData. A missing form
 * group makes the list invalid.
 */
package form;

import app.model.CustomerType;
import app.model.PortRequest;

import app.util.StringUtils;

import android.os.Bundle;
import android.view.View;

public abstract class BaseFormFragment extends FormListFragment {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Forms load on their own only when the caller set "_P_AUTO_LOAD"; otherwise loading waits
        // for an outside call.
        if (getArguments().getBoolean("_P_AUTO_LOAD", false)) {
            loadForms(true, this.telecom, this.subTelecom, false);
        }
    }

    @Override // form.FormListFragment
    protected boolean isSingleSelect() {
        return true;
    }

    @Override // form.FormListFragment
    public boolean isInvalid() {
        // Adds a rule to the parent's check: without a form group there is nothing to load.
        return super.isInvalid() || getFormGroup() == null;
    }

    @Override // form.FormListFragment
    protected void updateViewState() {
        super.updateViewState();
        // Single-select form lists are not selectable and show the guide text.
        this.formAdapter.setSelectable(false);
        this.guideTextView.setText("서식지 유형을 선택해주세요.");
        this.guideTextView.setVisibility(View.VISIBLE);
    }

    public CustomerType getFormGroup() {
        // Reads the arguments again on each call, so a change to the arguments shows on the next
        // call.
        return (CustomerType) StringUtils.getExtra(getArguments(), "_P_FORM_GROUP", CustomerType.class);
    }

    public PortRequest getPrintData() {
        return (PortRequest) StringUtils.getExtra(getArguments(), "_P_PRINT_DATA", PortRequest.class);
    }
}
