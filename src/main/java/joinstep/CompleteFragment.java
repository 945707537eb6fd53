package joinstep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Step 5: the end of sign-up. Its button hands mail and password back to the screen that opened
 * the sign-up, which logs in with them.
 */
public class CompleteFragment extends JoinStepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = column(inflater.getContext());
        label(layout, join().getName() + "님, 회원가입이 완료되었습니다.");
        Button loginButton = new Button(inflater.getContext());
        loginButton.setId(android.R.id.button1);
        loginButton.setText("로그인");
        loginButton.setOnClickListener(v -> join().returnResult());
        layout.addView(loginButton);
        return layout;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
