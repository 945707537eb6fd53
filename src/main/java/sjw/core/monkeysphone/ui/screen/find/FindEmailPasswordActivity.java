/*
 * Two button actions each check one input field, send it as the single parameter of a
 * MemberRequest, and show the server's answer in a dialog. Neither action shares state with the
 * other. The binding is built by the base class from the inflate reference handed to its
 * constructor.
 */
package sjw.core.monkeysphone.ui.screen.find;

import android.os.Bundle;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MemberRequest;
import app.dialog2.FindEmailsDialog;
import app.util.MessageDialog;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import sjw.core.monkeysphone.databinding.ActivityFindEmailPasswordBinding;

/**
 * Finds the ids (e-mails) registered with a phone number, and has a temporary password issued
 * for an id; logging in with it then asks for a new password.
 */
public class FindEmailPasswordActivity extends FindBaseActivity {

    public FindEmailPasswordActivity() {
        super(ActivityFindEmailPasswordBinding::inflate);
    }

    /**
     * Casts the base class's binding back to this screen's type; it works only while the base
     * holds the binding built from the reference passed above.
     */
    private ActivityFindEmailPasswordBinding views() {
        return (ActivityFindEmailPasswordBinding) getBinding();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        views().findIdButton.setOnClickListener(v -> findIds());
        views().findPasswordButton.setOnClickListener(v -> issuePassword());
    }

    private void findIds() {
        // Dashes go first and blanks after, so "010-1234-5678 " is sent as "01012345678".
        String phone = views().phoneEdit.getText().toString().replace("-", "").trim();
        if (phone.isEmpty()) {
            ToastUtil.show(this, "휴대폰 번호를 입력해주세요.");
            return;
        }
        ApiRequest request = new MemberRequest(this, MemberRequest.MemberRequestType.ID_SEARCH) {
            @Override
            public void onResponse(int code, ApiResponse2 response) {
                List<String> emails = new ArrayList<>();
                // Ids come only from a "Y" result with a list; each list item is turned into text
                // by toString.
                if (response.getResult().equals("Y") && response.getList() != null) {
                    for (Object email : response.getList()) {
                        emails.add(email.toString());
                    }
                }
                // Any other result, or a list with no items, shows the server's message in a plain
                // dialog; otherwise the ids and that message go to the list dialog.
                if (emails.isEmpty()) {
                    new MessageDialog(FindEmailPasswordActivity.this).setMessage(response.getMessage()).show();
                } else {
                    FindEmailsDialog.Companion.newInstance(emails, response.getMessage())
                            .show(getSupportFragmentManager(), FindEmailsDialog.class.getName());
                }
            }
        };
        request.addParam("m_hp2", phone);
        request.execute(true, true);
    }

    private void issuePassword() {
        String mail = views().mailEdit.getText().toString().trim();
        if (mail.isEmpty()) {
            ToastUtil.show(this, "아이디(이메일)를 입력해주세요.");
            return;
        }
        ApiRequest request = new MemberRequest(this, MemberRequest.MemberRequestType.PASSWORD_SEARCH) {
            @Override
            public void onResponse(int code, ApiResponse2 response) {
                // The server's message is shown as it comes, whether or not a password was issued.
                new MessageDialog(FindEmailPasswordActivity.this).setMessage(response.getMessage()).show();
            }
        };
        request.addParam("m_id", mail);
        request.execute(true, true);
    }
}
