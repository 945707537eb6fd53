/*
 * Builds its layout in code: a guide line, a large code text and three buttons. As soon as the
 * view exists, loadCode fills the code text from a VIEW request. The issue button sends a REISSUE
 * request and, once it answers, shows the new code through loadCode. The move and cancel buttons
 * both go through finish, which reports to the listener set by setListener and then dismisses.
 * Builder only constructs the fragment, so the caller must set the listener separately.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.api.response.ApiResponse2;
import app.api.response.LoginCodeResponseParser;

import core.monkeysphone.R;

/**
 * Moving the account to another device: shows this member's device-move code (issuing a new one on
 * request), which the other device enters at login. Moving on reports true to the listener,
 * closing reports false.
 */
public class ChoiceDialogFragment extends DialogFragment {

    public interface Listener {
        void onResult(boolean choice);
    }

    public static class Builder {
        public ChoiceDialogFragment build() {
            return new ChoiceDialogFragment();
        }
    }

    /**
     * Stays null unless setListener is called, in which case finish only dismisses.
     */
    private Listener listener;
    private TextView codeText;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_default);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView guide = new TextView(inflater.getContext());
        guide.setText("새 단말기의 로그인 화면에서 아래 인증코드를 입력하면 이 단말기는 로그아웃됩니다.");
        layout.addView(guide);
        codeText = new TextView(inflater.getContext());
        codeText.setId(R.id.tv_move_code);
        codeText.setTextSize(24);
        layout.addView(codeText);
        addButton(inflater, layout, R.id.btn_move_code_issue, "인증코드 발급", v -> issueCode());
        addButton(inflater, layout, R.id.btn_move_confirm, "단말기 이동", v -> finish(true));
        addButton(inflater, layout, R.id.btn_move_cancel, "취소", v -> finish(false));
        // codeText is already assigned above, so the reply has a view to write into.
        loadCode();
        return layout;
    }

    private void addButton(LayoutInflater inflater, LinearLayout layout, int id, String text, View.OnClickListener listener) {
        // Inflated with attachToRoot false so that it takes the layout's params but is added only
        // after its id, text and click handler are set.
        TextView button = (TextView) inflater.inflate(R.layout.item_button, layout, false);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    private void loadCode() {
        new LoginCodeResponseParser(requireContext(), LoginCodeResponseParser.LoginCodeMode.VIEW) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                if (codeText != null) {
                    codeText.setText(response.getMessage());
                }
            }
        }.execute(true, false);
    }

    private void issueCode() {
        new LoginCodeResponseParser(requireContext(), LoginCodeResponseParser.LoginCodeMode.REISSUE) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // loadCode calls requireContext, which throws once the fragment is detached, so
                // the reload runs only while the fragment is still added.
                if (isAdded()) {
                    loadCode();
                }
            }
        }.execute(true, true);
    }

    private void finish(boolean choice) {
        if (listener != null) {
            listener.onResult(choice);
        }
        // The listener runs before dismissing, while the dialog is still showing.
        dismiss();
    }
}
