package sjw.core.monkeysphone.ui.screen.join;

import app.api.response.ApiResponse2;
import app.api.response.MemberRequest;

import app.util.MessageDialog;

import android.content.Context;

/**
 * Request whose reply decides whether JoinActivity leaves the email step.
 */
class JoinActivity$IdCheckRequest extends MemberRequest  {
    final JoinActivity activity;

    JoinActivity$IdCheckRequest(JoinActivity joinActivity, Context context, MemberRequest.MemberRequestType memberRequestType) {
        super(context, memberRequestType);
        this.activity = joinActivity;
    }

    // Moves on to the next step when the id is still free
    @Override
    public void onResponse(int code, ApiResponse2 response) {
        if (response.getResult().equals("Y")) {
            // Reads currentStep when the reply arrives, so it advances from whichever step is
            // showing at that moment.
            JoinActivity.goToStep(activity, activity.currentStep + 1);
        } else {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setMessage("해당 아이디는 이미 사용중입니다.");
            dialog.setPositiveButton(null);
            dialog.show();
            return;
        }
    }
}
