package sjw.core.monkeysphone.ui.screen.main;

import app.util.PrefUtil;
import app.util.ToastUtil;

import app.api.response.ApiResponse2;
import app.api.response.MemberRequest;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

class PasswordUpdateRequest extends MemberRequest {
    private final MainActivity activity;
    private final String newPassword;
    private final DialogFragment dialog;

    PasswordUpdateRequest(MainActivity activity, Context context, MemberRequest.MemberRequestType type, String newPassword, DialogFragment dialog) {
        super(context, type);
        this.activity = activity;
        this.newPassword = newPassword;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(final int requestCode, final ApiResponse2 response) {
        // Success shows the toast, stores the already encrypted password under "mPass" and
        // closes the dialog. Failure toasts the server message and keeps the dialog open.
        if (response.getResult().equals("Y")) {
            ToastUtil.show(getContext(), "변경되었습니다.");
            PrefUtil.putString(getContext(), "mPass", newPassword);
            dialog.dismiss();
        } else {
            ToastUtil.show(getContext(), response.getMessage());
        }
    }
}
