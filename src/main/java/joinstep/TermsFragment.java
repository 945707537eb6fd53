/*
 * Sign-up step with two agreement checkboxes. It stores nothing on JoinActivity; isValid only
 * refuses until both are checked.
 */
package joinstep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * Step 1: both the terms of use and the collection of personal data must be agreed to.
 */
public class TermsFragment extends JoinStepFragment {
    CheckBox termsCheck;
    CheckBox privacyCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = column(inflater.getContext());
        label(layout, "서비스 이용을 위해 아래 약관에 동의해주세요.");
        termsCheck = check(layout, "이용약관에 동의합니다. (필수)");
        privacyCheck = check(layout, "개인정보 수집 및 이용에 동의합니다. (필수)");
        return layout;
    }

    @Override
    public boolean isValid() {
        // The terms are checked first, so when both boxes are unchecked only the terms message is
        // shown.
        if (!termsCheck.isChecked()) {
            return refuse("이용약관에 동의해주세요.");
        }
        if (!privacyCheck.isChecked()) {
            return refuse("개인정보 수집 및 이용에 동의해주세요.");
        }
        return true;
    }
}
