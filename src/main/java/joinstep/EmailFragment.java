/*
 * Sign-up step that holds one e-mail field. isValid checks the trimmed text against the platform's
 * e-mail pattern and stores it on JoinActivity only when it matches.
 */
package joinstep;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Step 2: the e-mail address, which is also the login id. JoinActivity checks with the server that
 * it is still free.
 */
public class EmailFragment extends JoinStepFragment {
    EditText mailEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = column(inflater.getContext());
        label(layout, "로그인에 사용할 이메일 주소를 입력해주세요.");
        mailEdit = field(layout, "이메일 주소", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        return layout;
    }

    @Override
    public boolean isValid() {
        String mail = text(mailEdit);
        // The whole trimmed text must match, so an empty field is refused too.
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            return refuse("올바른 이메일 주소를 입력해주세요.");
        }
        join().setMail(mail);
        return true;
    }
}
