/*
 * Reads an address and a password, rejects the form when either is empty, and hands the address
 * and the encrypted password to LoginManager. A successful login opens MainActivity with the code
 * the callback returns and closes this screen. The sign-up screen is started for a result so that
 * the account it creates can fill this form. The find link opens the id and password lookup screen
 * without waiting for any result.
 */
package sjw.core.monkeysphone.ui.screen.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.api.response.LoginResponseParser;
import app.util.LoginManager;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import core.monkeysphone.BaseActivity;
import core.monkeysphone.R;

import security.CryptoUtil;

import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/**
 * The login form: e-mail and password go to the server (LOGIN); success opens the home screen,
 * which asks for a new password when the server says the password was a temporary one.
 */
public class LoginActivity extends BaseActivity {
    private EditText emailEdit;
    private EditText passwordEdit;
    /** Sign-up hands back the new member's address and password, which fill the form. */
    private final ActivityResultLauncher<Intent> joinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only an OK result with data fills the form; a cancelled sign-up leaves the fields as
        // they were.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            emailEdit.setText(result.getData().getStringExtra(JoinActivity.EXTRA_MAIL_KEY));
            passwordEdit.setText(result.getData().getStringExtra(JoinActivity.EXTRA_PASSWORD_KEY));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEdit = findViewById(R.id.et_login_email);
        passwordEdit = findViewById(R.id.et_login_password);
        // The last logged-in address stays after logout.
        emailEdit.setText(PrefUtil.getString(this, "mMail"));
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.btn_login_join).setOnClickListener(v -> joinLauncher.launch(new Intent(this, JoinActivity.class)));
        findViewById(R.id.btn_login_find).setOnClickListener(v -> startActivity(new Intent(this, FindEmailPasswordActivity.class)));
    }

    private void login() {
        String mail = emailEdit.getText().toString().trim();
        // The password is not trimmed, unlike the address, so leading or trailing spaces count as
        // part of it.
        String password = passwordEdit.getText().toString();
        if (StringUtils.isEmpty(mail) || StringUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.login_input_required));
            return;
        }
        // Only the output of CryptoUtil.encrypt reaches LoginManager; the plain password never
        // leaves this method.
        LoginManager.login(LoginResponseParser.LoginMode.LOGIN, false, this, mail, CryptoUtil.encrypt(password), new LoginManager.LoginCallback() {
            @Override
            public void onSuccess(String code) {
                // The success code goes on to MainActivity under the temporary-password key, and
                // finish() keeps the user from returning to this form with the back button.
                startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra(LoginManager.PASSWORD_TEMP_KEY, code));
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure that carries no message shows nothing, and the form stays as it was.
                if (!StringUtils.isEmpty(message)) {
                    new MessageDialog(LoginActivity.this).setMessage(message).setPositiveButton(null).show();
                }
            }
        });
    }
}
