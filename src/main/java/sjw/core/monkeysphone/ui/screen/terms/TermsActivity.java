/*
 * Picks its title from the _TERM_MODE extra (default true) and fills the body with one text from
 * the server's terms reply. The close button only finishes the screen.
 */
package sjw.core.monkeysphone.ui.screen.terms;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.response.ApiResponse2;
import app.api.response.TermsAgreementResponse;
import core.monkeysphone.R;

/**
 * The service terms (extra _TERM_MODE true) or the privacy policy (false), in the server's words;
 * opened from the home drawer.
 */
public class TermsActivity extends AppCompatActivity {
    public static final String EXTRA_TERM_MODE = "_TERM_MODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        boolean termMode = getIntent().getBooleanExtra(EXTRA_TERM_MODE, true);
        ((TextView) findViewById(R.id.terms_title)).setText(termMode ? "이용약관" : "개인정보처리방침");
        findViewById(R.id.terms_close).setOnClickListener(v -> finish());
        TextView body = findViewById(R.id.terms_body);
        new TermsAgreementResponse(this) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                if (response.getResult().equals("Y")) {
                    // The reply's list holds both texts: item 0 is shown for the terms and item 1
                    // for the privacy policy, each turned into a string with String.valueOf.
                    body.setText(String.valueOf(response.getList().get(termMode ? 0 : 1)));
                } else {
                    // Any result other than "Y" shows the server's message in place of the text.
                    body.setText(response.getMessage());
                }
            }
        }.execute(true, false);
    }
}
