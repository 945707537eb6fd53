/*
 * Handles the reply to the password check made before the profile editor. On "Y" it starts the
 * profile activity with CLEAR_TOP, reusing an existing instance, and closes the password dialog.
 * Otherwise it toasts the server message and keeps the dialog open for another attempt.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.ToastUtil;

import app.api.response.ApiResponse2;
import app.api.response.MemberRequest;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import core.monkeysphone.ActProfileNew;

class ProfileCheckRequest extends MemberRequest {
    private final MainActivity activity;
    private final DialogFragment dialog;

    ProfileCheckRequest(MainActivity activity, Context context, MemberRequest.MemberRequestType type, DialogFragment dialog) {
        super(context, type);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(final int code, final ApiResponse2 resp) {
        if (resp.getResult().equals("Y")) {
            final Intent intent = new Intent(getContext(), ActProfileNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            dialog.dismiss();
        } else {
            ToastUtil.show(getContext(), resp.getMessage());
        }
    }
}
