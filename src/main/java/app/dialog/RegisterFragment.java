/*
 * Collects an output ID and password and registers them through RegisterCallback. On a "Y" result
 * that callback passes the ID to listener and dismisses this dialog. The dialog cannot be
 * cancelled by the system, so the user leaves it through the cancel button, which asks for
 * confirmation in a MessageDialog, then dismisses and notifies the inherited cancelListener. The
 * guide button requests a guide image that GuideCallback shows in a child popup.
 */
package app.dialog;

import app.api.response.ApiRequest;
import app.api.response.DeviceRequest;
import app.api.response.ImageUrlResponseParser;
import app.ui.binding.RegisterBinding;
import app.util.CancelListener;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.ToastUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RegisterFragment extends BaseDialog {
    RegisterListener listener;
    /**
     * Null makes the cancel confirmation use its built-in default question.
     */
    String cancelMessage = null;
    RegisterBinding binding;

    public RegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = RegisterBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the confirmation text and the inherited cancel listener together; a null message
     * restores the default text.
     */
    public void setCancelMessage(String cancelMessage, CancelListener listener) {
        super.setCancelListener(listener);
        this.cancelMessage = cancelMessage;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Back presses and outside touches do nothing, so only a successful registration or a
        // confirmed cancel closes the dialog.
        setCancelable(false);

        binding.etId.requestFocus();
        // The keyboard request is posted to run 300 ms later instead of now, after etId has taken
        // focus.
        binding.etId.postDelayed(this::showKeyboard, 300);

        // Next on the ID field moves focus to the password field, and Done presses the register
        // button. Returning true consumes every editor action, including any other kind.
        TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.etPassword.requestFocus();
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnRegister.performClick();
                }
                return true;
            }
        };

        binding.etId.setOnEditorActionListener(actionListener);
        binding.etPassword.setOnEditorActionListener(actionListener);

        binding.btnRegister.setOnClickListener(this::onRegisterClick);

        binding.btnCancel.setVisibility(View.VISIBLE);
        binding.btnCancel.setOnClickListener(this::onCancelClick);

        binding.btnGuide.setOnClickListener(this::onGuideClick);
    }

    private void showKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(binding.etId, 0);
    }

    private void onRegisterClick(View v) {
        String num = binding.etId.getText().toString();
        String pw = binding.etPassword.getText().toString();
        // Trimming is used only for the emptiness checks; the values are sent as typed. The ID is
        // checked first, so when both fields are empty only the ID message shows.
        if (num.trim().length() == 0) {
            ToastUtil.show(getContext(), "출력 ID를 입력해주세요.");
        } else if (pw.trim().length() == 0) {
            ToastUtil.show(getContext(), "비밀번호를 입력해주세요.");
        } else {
            // The same ID string goes to the callback, so onRegistered receives exactly what was
            // sent as mngID.
            ApiRequest request = new RegisterCallback(this, getContext(), DeviceRequest.DeviceAction.REGISTER, num);
            request.addParam("mIdx", PrefUtil.getMemberIndex(getContext()));
            request.addParam("mngID", num);
            request.addParam("mngPW", pw);
            request.execute(true, true);
        }
    }

    private void onCancelClick(View v) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setMessage(cancelMessage == null ? "출력 계정 등록을 취소하시겠습니까?" : cancelMessage);
        dialog.setPositiveButton(this::onCancelConfirmed);
        dialog.setNegativeButton(null);
        dialog.show();
    }

    private void onCancelConfirmed(View v) {
        // cancelListener is inherited. It is notified after dismiss, and only when it is set.
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }
    }

    private void onGuideClick(View v) {
        ApiRequest request = new GuideCallback(this, getContext(), ImageUrlResponseParser.ImageMode.GUIDE_VALVORIA_ONLY);
        request.addParam("VI_type", "EXPLANATION");
        request.execute(true, false);
    }

    @Override
    protected int computeWidth() {
        // The dialog sizes itself to its content in both directions.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int computeHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface RegisterListener {
        void onRegistered(String code);
    }
}
