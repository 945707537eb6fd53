/*
 * Fragment that shows application forms for a customer type and builds the request that prints the
 * chosen form. It reads its settings from the fragment arguments: the form group and print data
 * through the base class, plus the font settings and the pre-application flag.
 */
package form;

import app.model.FontSettings;
import app.model.Product;

import app.util.CablePrintRequest;
import app.util.BaseRequest;
import app.util.PrefUtil;
import app.util.BaseApplyForm;
import app.util.StringUtils;

import android.os.Bundle;

public class ApplyFormFragment extends BaseFormFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // XOR with true negates the flag, so notForPreApp is true unless "_P_IS_FOR_PREAPP" is set
        // to true.
        this.notForPreApp = true ^ getArguments().getBoolean("_P_IS_FOR_PREAPP", false);
    }

    @Override // form.FormListFragment
    protected boolean isMobile() {
        return false;
    }

    @Override // form.FormListFragment
    protected boolean isAvailable(Product product, boolean available) {
        return true;
    }

    @Override // form.FormListFragment
    protected BaseRequest createPresenter() {
        FontSettings fontSettings = (FontSettings) StringUtils.getExtra(getArguments(), "_P_SETTING", FontSettings.class);
        BaseApplyForm cablePrintRequest = new CablePrintRequest(getActivity(), this.telecom, getFormGroup(), getPrintData(), fontSettings);
        cablePrintRequest.setForPreApp(getArguments().getBoolean("_P_IS_FOR_PREAPP", false));
        // Auto input stays on unless the stored preference is exactly "N"; any other stored value
        // turns it on.
        cablePrintRequest.setAutoInputApply(!PrefUtil.getString(getActivity(), "mAutoInputApply").equals("N"));
        return cablePrintRequest;
    }
}
