/*
 * Signs a user in and out against the server. The login variants send id, password, registration
 * id, device model and phone number through LoginRequest. Its onResponse saves the credentials on
 * success, stays silent on a 408, and otherwise reports failure or asks for a device code. A code
 * typed into that dialog is checked by LoginCodeCheckCallback, which on acceptance repeats the
 * login in LOGIN mode with the same credentials and callback. Every logout path ends in
 * performLogout, which clears stored login and user data and can restart the login screen in a
 * fresh task.
 */
package app.util;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.LoginCodeResponseParser;
import app.api.response.LoginResponseParser;
import app.dialog.InputDialogFragment;
import app.dialog.NoticeDialogFragment;
import app.model.AddOn;

import sjw.core.monkeysphone.ui.screen.login.LoginActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public abstract class LoginManager {


    public static String PASSWORD_TEMP_KEY = "pIsPasswordTemp";
    /**
     * Same value that LoginRequest.onResponse accepts next to "Y" as a successful login result.
     */
    public static String ALT_SUCCESS_CODE = "T";

    /**
     * Local logout with no server call; same effect as logout, reachable within this package and
     * used by logoutFromServer.
     */
    static void forceLogout(Context context, boolean goToLoginActivity, boolean showToast) {
        LoginManager.performLogout(context, goToLoginActivity, showToast);
    }

    private static void finishActivityIf(boolean condition, AppCompatActivity activity) {
        if (condition) {
            activity.finish();
        }
    }

    /**
     * Always runs the request with autoStart true; use loginWithAutoStart to choose it.
     */
    public static void login(
            LoginResponseParser.LoginMode loginMode, boolean finishActivity, AppCompatActivity activity, String id,
            String password, LoginCallback callback) {
        loginWithAutoStart(loginMode, finishActivity, activity, id, password, true, callback);
    }

    public static void loginWithAutoStart(
            LoginResponseParser.LoginMode loginMode, boolean finishActivity, AppCompatActivity activity, String id,
            String password, boolean autoStart, LoginCallback callback) {
        // The activity is passed both as the request's context and as the activity used for
        // preferences, dialogs and finishing.
        ApiRequest apiRequest = new LoginRequest(activity, loginMode, activity, id, password, callback, finishActivity);
        apiRequest.addParam("m_id", id);
        apiRequest.addParam("m_pass", password);
        apiRequest.addParam("m_regi", PrefUtil.getRegistrationId(activity));
        apiRequest.addParam("m_model", Build.MODEL);
        apiRequest.addParam("m_deviceHp", StringUtils.getDevicePhoneNumber(activity));
        // When the server cannot be reached, this message is shown, and its action finishes the
        // activity only when finishActivity is set.
        apiRequest.setFailureMessage("서버에 접속할 수 없습니다.\n잠시 후 다시 시도해주세요.", () -> {
            finishActivityIf(finishActivity, activity);
        });
        apiRequest.execute(true, autoStart);
    }

    /**
     * LoginRequest.onResponse does not branch on the mode, so CHECK results follow the same
     * success, device-code and failure paths as LOGIN.
     */
    public static void checkLogin(boolean finishOnSuccess, AppCompatActivity activity, String id, String password, LoginCallback callback) {
        login(LoginResponseParser.LoginMode.CHECK, finishOnSuccess, activity, id, password, callback);
    }

    public static void checkLoginWithOptions(boolean finishOnSuccess, AppCompatActivity activity, String id, String password, boolean autoStart, LoginCallback callback) {
        loginWithAutoStart(LoginResponseParser.LoginMode.CHECK, finishOnSuccess, activity, id, password, autoStart, callback);
    }

    /**
     * Asks the server to log out; forceClose makes the local logout happen even when the server
     * answers with anything but "Y".
     */
    public static void logoutFromServer(final AppCompatActivity activity, boolean forceClose) {
        new LoginResponseParser(activity, LoginResponseParser.LoginMode.LOGOUT) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                if (response.getResult().equals("Y") || forceClose) {
                    LoginManager.forceLogout(activity, true, true);
                } else {
                    new MessageDialog(this.getContext()).setMessage(response.getMessage()).show();
                }
            }
        }.execute(true, true);
    }

    /**
     * Shared by logout and forceLogout. The toast is shown before stored data is cleared, and both
     * login and user preference data are wiped whether or not the login screen is opened.
     */
    private static void performLogout(Context context, boolean goToLoginActivity, boolean showToast) {
        if (showToast) {
            ToastUtil.show(context, "로그아웃되었습니다.");
        }
        PrefUtil.clearLoginData(context);
        PrefUtil.clearUserData(context);
        if (goToLoginActivity) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets this start from a non-Activity context, and together with CLEAR_TASK
            // it empties the existing task, so Back cannot return to screens of the logged-out
            // session.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // The calling activity is finished explicitly when the context is one; any other
            // context is only used to start the login screen.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * The notice cannot be cancelled, and the logout runs from its dismiss listener, so the user
     * is logged out and sent to the login screen whenever the notice closes.
     */
    public static void showDialogThenLogout(final AppCompatActivity activity, String message) {
        NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
        builder.setMessage(message);
        builder.setPositiveButton("확인", null);
        NoticeDialogFragment dialog = builder.build();
        dialog.setCancelable(false);
        dialog.setDismissListener(new DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LoginManager.logout(activity, true, true);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), NoticeDialogFragment.class.getSimpleName());
    }

    public static void logout(Context context, boolean goToLoginActivity, boolean showToast) {
        LoginManager.performLogout(context, goToLoginActivity, showToast);
    }

    /**
     * Response handler for one login attempt; it keeps the credentials and callback so that a
     * device-code check can later repeat the same login.
     */
    static class LoginRequest extends LoginResponseParser {

        final String mail;
        final String password;
        final LoginCallback callback;
        final boolean finishActivity;
        final AppCompatActivity activity;

        LoginRequest(Context context, LoginResponseParser.LoginMode loginMode, AppCompatActivity activity, String mail, String password, LoginCallback callback, boolean finishActivity) {
            super(context, loginMode);
            this.activity = activity;
            this.mail = mail;
            this.password = password;
            this.callback = callback;
            this.finishActivity = finishActivity;
        }

        /**
         * index is the server's message from the first response and is sent back as m_idx when the
         * code is checked; previousDevice and mail form the warning text.
         */
        private void showDeviceCodeDialog(String index, String mail, String password, String previousDevice) {
            AddOn addOn = new AddOn(12290, true);
            addOn.setDescription("단말기 인증 코드를 입력해주세요");
            InputDialogFragment.Builder builder = new InputDialogFragment.Builder("단말기 이동 코드 입력", addOn);
            builder.setHint("이전에 사용중인 단말기의 코드를 입력해주세요.\n메인화면-단말기 이동 메뉴에서 확인하실 수 있습니다.\n기존기기에서 인증번호를 확인할 수 없는 상태라면 고객센터(070-0000-0000)로 문의주세요.");
            builder.setMainWarning("이전 사용 단말기 : " + previousDevice + "\n" + mail);
            builder.setLink(0, "단말기 인증코드 발급 방법", TextLabels.getSectionTitle(activity));
            builder.setLink2(mail, "인증코드 재발급", 2);
            InputDialogFragment dialog = builder.build();
            // Back presses and outside touches cannot close it; the result listener and the cancel
            // action handle the two ways out.
            dialog.setCancelable(false);
            dialog.setResultListener(new LoginCodeListener(this, dialog, mail, password, index));
            dialog.setCancelAction(new CancelLoginRunnable(this));
            dialog.show(activity.getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
        }

        @Override
        public void onResponse(int statusCode, ApiResponse2 response) {
            String result = response.getResult();

            String message = response.getMessage();
            // Both "Y" and "T" count as success, and this check comes before the status check, so
            // a 408 that carries a success result still logs in.
            if (result.equals("Y") || result.equals("T")) {
                // The server message is handed to saveLoginData as the login payload; the mail is
                // stored trimmed while the password is stored exactly as typed.
                PrefUtil.saveLoginData(this.activity, message);
                PrefUtil.putString(this.activity, "mDeviceId", StringUtils.getDeviceUuid(this.activity));
                PrefUtil.putString(this.activity, "mMail", this.mail.trim());
                PrefUtil.putString(this.activity, "mPass", this.password);
                // onSuccess gets the raw result, "Y" or "T", so callers can tell the two apart.
                LoginCallback loginCallback = this.callback;
                if (loginCallback != null) {
                    loginCallback.onSuccess(result);
                }
            } else if (statusCode == 408) {
                // Request timed out: nothing is shown
            } else if (result.equals("CHECK") || message.contains("로그아웃")) {
                // Reached for a CHECK result or any other message containing 로그아웃; the device-code
                // dialog opens and the callback is not called yet.
                String previousDevice = "";
                // The first list item names the previous device; a null or empty list, or any
                // other exception, leaves it as an empty string.
                try {
                    previousDevice = response.getList().get(0).toString();
                } catch (Exception e) {
                }
                showDeviceCodeDialog(message, this.mail, this.password, previousDevice);
            } else {
                // Without a callback, the failure is shown in a dialog whose OK button only closes
                // it; with one, the caller gets the raw result and message and must show them
                // itself.
                LoginCallback failureCallback = this.callback;
                if (failureCallback == null) {
                    new MessageDialog(this.getContext()).setMessage(message).setPositiveButton(null).show();
                } else {
                    failureCallback.onFailure(result, message);
                }
            }
        }


        /**
         * Cancel action of the device-code dialog: it reports failure with code "N". The message
         * is empty when finishActivity is set and otherwise says that code entry was cancelled.
         */
        static class CancelLoginRunnable implements Runnable {
            final LoginRequest request;

            CancelLoginRunnable(LoginRequest request) {
                this.request = request;
            }

            @Override
            public void run() {
                LoginCallback loginCallback = this.request.callback;
                if (loginCallback != null) {
                    loginCallback.onFailure("N", this.request.finishActivity ? "" : "인증코드 입력을 취소하였습니다.");
                }
            }
        }

        /**
         * Result listener of the device-code dialog: each submitted code becomes a CHECK request,
         * keyed by the member index that the first login response returned.
         */
        static class LoginCodeListener implements ResultListener {
            final LoginRequest request;
            final InputDialogFragment dialog;
            final String mail;
            final String password;
            final String index;

            LoginCodeListener(LoginRequest request, InputDialogFragment dialog, String mail, String password, String index) {
                this.request = request;
                this.dialog = dialog;
                this.mail = mail;
                this.password = password;
                this.index = index;
            }

            @Override
            public void onResult(DialogFragment fragmentManager, String[] values) {
                // Only the first input value is sent; the dialog stays open until
                // LoginCodeCheckCallback sees the code accepted.
                ApiRequest apiRequest = new LoginCodeCheckCallback(this, this.request.activity, LoginCodeResponseParser.LoginCodeMode.CHECK);
                apiRequest.addParam("m_idx", index);
                apiRequest.addParam("m_logincode", values[0]);
                apiRequest.execute(true, true);
            }

            /**
             * On "Y" it closes the dialog and repeats the login from the start in LOGIN mode with
             * the original credentials, finish flag and callback, so success is reported through
             * the normal path. Any other result shows the server message as a toast and leaves the
             * dialog open for another attempt.
             */
            static class LoginCodeCheckCallback extends LoginCodeResponseParser {
               final LoginCodeListener listener;

                LoginCodeCheckCallback(LoginCodeListener listener, Context context, LoginCodeResponseParser.LoginCodeMode mode) {
                    super(context, mode);
                    this.listener = listener;
                }

                @Override
                public void onResponse(int statusCode, ApiResponse2 response) {
                    if (response.getResult().equals("Y")) {
                        this.listener.dialog.dismiss();
                        // Goes through login, so autoStart is true here even if the first attempt
                        // used loginWithAutoStart with false.
                        LoginManager.login(LoginResponseParser.LoginMode.LOGIN, this.listener.request.finishActivity, this.listener.request.activity, this.listener.mail, this.listener.password, this.listener.request.callback);
                        return;
                    }
                    ToastUtil.show(this.listener.request.activity, response.getMessage());
                }
            }
        }
    }


    /**
     * onSuccess receives the server's success result. onFailure receives the server result and
     * message, or "N" with a fixed text when code entry is cancelled.
     */
    public interface LoginCallback {
        void onSuccess(String code);

        void onFailure(String code, String message);
    }
}
