/*
 * Sign-up step with two masked password fields. isValid checks the length and then the match, and
 * stores the password on JoinActivity only when both pass.
 */
package joinstep;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Step 3: the password, typed twice. The same rule as the password change on the home screen: at
 * least 4 characters and both fields equal.
 */
public class PasswordFragment extends JoinStepFragment {
    EditText passwordEdit;
    EditText confirmEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = column(inflater.getContext());
        label(layout, "비밀번호를 입력해주세요.");
        int type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordEdit = field(layout, "비밀번호", type);
        confirmEdit = field(layout, "비밀번호 확인", type);
        return layout;
    }

    @Override
    public boolean isValid() {
        // Read without trimming, unlike the other steps, so spaces count toward the four
        // characters, e.g. "ab c" passes the length check.
        String password = passwordEdit.getText().toString();
        if (password.length() < 4) {
            return refuse("비밀번호는 4자리 이상으로 설정해주세요.");
        }
        // The confirmation is also compared untrimmed, so a trailing space in only one field makes
        // them differ.
        if (!password.equals(confirmEdit.getText().toString())) {
            return refuse("입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다.");
        }
        join().setPassword(password);
        return true;
    }
}
