/*
 * Runs a five-screen sign-up wizard. Every entered value is kept in fields set through public
 * setters, and step fragments are swapped into one container as the user moves between screens.
 * Next validates the current fragment, then checks the email id with the server, advances, or
 * submits the full registration. IdCheckRequest and the submit response move forward only on a "Y"
 * result. After a successful join the login data is saved, and returnResult hands the email and
 * password back to the caller. Back presses before the completion screen ask for confirmation.
 */
package sjw.core.monkeysphone.ui.screen.join;

import app.util.StringUtils;
import app.util.MessageDialog;
import app.util.PrefUtil;

import security.CryptoUtil;

import joinstep.CompleteFragment;
import joinstep.EmailFragment;
import joinstep.InfoFragment;
import joinstep.JoinStepFragment;
import joinstep.PasswordFragment;
import joinstep.TermsFragment;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MemberRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import androidx.activity.OnBackPressedCallback;

import core.monkeysphone.R;

public class JoinActivity extends AppCompatActivity {
    Activity activity;
    TextView titleView;
    View nextButton;
    View prevButton;
    /**
     * Has no initializer, so it is 0, the index of the terms screen in steps.
     */
    public static int FIRST_STEP;
    /**
     * Indices into steps and stepTitles: 1 is the email screen, 3 the info screen whose Next
     * submits, and 4 the completion screen.
     */
    public static int ID_CHECK_STEP = 1;
    public static int SUBMIT_STEP = 3;
    public static int DONE_STEP = 4;
    public static String EXTRA_MAIL_KEY = "ACT_JOIN_MAIL_KEY";
    public static String EXTRA_PASSWORD_KEY = "ACT_JOIN_PASSWORD_KEY";

    private String mail;
    private String password;
    private String name;
    private String phone1;
    /**
     * address and joinCourse start as empty strings, so an empty value is sent if no setter ran;
     * the other text fields stay null until set.
     */
    private String address = "", phone2, city1, city2, city3;
    private String joinCourse = "";
    private boolean storeType, agencyType, onlineType, retailType, visitStoreType, etcType;
    /**
     * Ten empty slots by default; submitRegistration sends one ms_sellerN parameter per slot,
     * whatever length the array has after setSellers.
     */
    private String[] sellers = new String[10];

    // Asks for confirmation before leaving an unfinished registration
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // On the completion screen back simply closes. Elsewhere a confirmation dialog is
            // shown, and nothing happens if the activity is already destroyed.
            if (currentStep != DONE_STEP) {
                if (!activity.isDestroyed()) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage("회원가입중입니다. 취소하시겠습니까?");
                    dialog.setPositiveButton(v -> onPositiveClick(v));
                    dialog.setNegativeButton(null);
                    dialog.show();
                    return;
                }
            } else {
                finish();
            }
        }

        private void onPositiveClick(View v) {
            finish();
        }
    };

    public String getName() {
        return name;
    }

    public void returnResult() {
        // Writes the email and password into the launching intent and returns it with RESULT_OK
        // under EXTRA_MAIL_KEY and EXTRA_PASSWORD_KEY.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_MAIL_KEY, mail);
        intent.putExtra(EXTRA_PASSWORD_KEY, password);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setAgencyType(boolean b) {
        agencyType = b;
    }

    public void setEtcType(boolean b) {
        etcType = b;
    }

    public void setOnlineType(boolean b) {
        onlineType = b;
    }

    public void setRetailType(boolean b) {
        retailType = b;
    }

    public void setStoreType(boolean b) {
        storeType = b;
    }

    public void setVisitStoreType(boolean b) {
        visitStoreType = b;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity1(String city1) {
        this.city1 = city1;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }

    public void setCity3(String city3) {
        this.city3 = city3;
    }

    public void setMail(String id) {
        this.mail = id;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSellers(String[] sellers) {
        this.sellers = sellers;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    private void submitRegistration() {
        ApiRequest request = new MemberRequest(activity, MemberRequest.MemberRequestType.JOIN) {
            @Override
            public void onResponse(int code, ApiResponse2 response) {
                // Success saves the response message as login data and jumps to the completion
                // screen. Any other result shows the server message and leaves the user on the
                // current screen.
                if (response.getResult().equals("Y")) {
                    PrefUtil.saveLoginData(activity, response.getMessage());
                    goToStep(JoinActivity.this, DONE_STEP);
                } else {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage(response.getMessage());
                    dialog.setPositiveButton(null);
                    dialog.show();
                }
                // onNextClick disabled both buttons before sending, so they are re-enabled here
                // whatever the outcome.
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        };
        request.addParam("m_regi", PrefUtil.getRegistrationId(activity));
        request.addParam("m_id", mail);
        request.addParam("m_email", mail);
        // Only the encrypted form is sent; the plain password stays in its field for returnResult.
        request.addParam("m_pass", CryptoUtil.encrypt(password));
        request.addParam("m_name", name);
        request.addParam("m_hp", phone1);
        request.addParam("m_hp2", phone2);
        request.addParam("m_city", city1);
        request.addParam("m_city2", city2);
        request.addParam("m_city3", city3);
        request.addParam("m_address", address);
        request.addParam("m_joincourse", joinCourse);
        request.addParam("m_model", android.os.Build.MODEL);
        request.addParam("m_deviceHp", StringUtils.getDevicePhoneNumber(activity));
        request.addParam("m_type_store", storeType ? "Y" : "N");
        request.addParam("m_type_agency", agencyType ? "Y" : "N");
        request.addParam("m_type_online", onlineType ? "Y" : "N");
        request.addParam("m_type_retail", retailType ? "Y" : "N");
        request.addParam("m_type_visit_store", visitStoreType ? "Y" : "N");
        request.addParam("m_type_etc", etcType ? "Y" : "N");
        request.addParam("m_model", Build.MODEL);
        // Keys are numbered from 1, so the default array yields ms_seller1 through ms_seller10,
        // with a null slot sent as an empty string.
        for (int index = 0; index < sellers.length; index++) {
            request.addParam("ms_seller" + (index + 1), sellers[index] == null ? "" : sellers[index]);
        }
        request.send(true, true);

    }

    private void onNextClick(View v) {
        // Nothing happens unless the current step's fragment reports valid input.
        if (steps[currentStep].isValid()) {
            // At the email step, advancing is left to IdCheckRequest, which moves on only if the
            // server accepts the id.
            if (currentStep == ID_CHECK_STEP) {
                ApiRequest request = new IdCheckRequest(this, activity, MemberRequest.MemberRequestType.ID_CHECK);
                request.addParam("m_id", mail);
                request.send(true, true);
            } else if (currentStep < SUBMIT_STEP) {
                goToStep(this, currentStep + 1);
            } else if (currentStep == SUBMIT_STEP) {
                nextButton.setEnabled(false);
                prevButton.setEnabled(false);
                submitRegistration();
            }
        }
    }

    /**
     * Static entry point so that the nested request and response handlers can switch steps on a
     * given activity.
     */
    static void goToStep(JoinActivity joinActivity, int targetStep) {
        joinActivity.showStep(targetStep);
    }

    private void showStep(int targetStep) {
        // Button layout per target: no buttons on completion, only Next (placed higher) on the
        // first screen, and both buttons otherwise.
        if (targetStep == DONE_STEP) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else if (targetStep == FIRST_STEP) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) nextButton.getLayoutParams()).verticalBias = 0.25f;
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) nextButton.getLayoutParams()).verticalBias = 0.45f;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        JoinStepFragment step = steps[targetStep];
        // Slide direction depends on moving forward or back
        if (currentStep < targetStep) {
            transaction.setCustomAnimations(R.anim.slide_inright, R.anim.slide_outleft);
        } else if (currentStep > targetStep) {
            transaction.setCustomAnimations(R.anim.slide_inleft, R.anim.slide_outright);
        }
        transaction.replace(R.id.container, step);
        transaction.commit();
        setTitle(targetStep);
        // Updated last because the direction check above needs the previous value.
        currentStep = targetStep;
    }

    @Override
    public void setTitle(int step) {
        if (step == DONE_STEP) {
            titleView.setText("회원가입");
        } else {
            titleView.setText("회원가입" + "(" + (step + 1) + "/" + stepTitles.length + ") - " + stepTitles[step]);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the back dialog and returnResult, plays this closing
        // animation.
        overridePendingTransition(R.anim.start_zoom_enter, R.anim.slide_outright);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_inright, R.anim.start_zoom_exit);
        super.onCreate(savedInstanceState);
        // Set early because the dialogs and requests created later use it as their Context.
        activity = this;
        setContentView(R.layout.act_join);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Keeps the screen on while the stored mAlwaysOn preference equals Y.
        if (PrefUtil.getString(activity, "mAlwaysOn").equals("Y"))
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        titleView = (TextView) findViewById(R.id.title);
        // Order must match the step constants and stepTitles, since showStep indexes this array
        // directly.
        steps = new JoinStepFragment[]{new TermsFragment(), new EmailFragment(), new PasswordFragment(), new InfoFragment(), new CompleteFragment()};

        nextButton = findViewById(R.id.nextStep);
        prevButton = findViewById(R.id.prevStep);

        nextButton.setOnClickListener(v -> onNextClick(v));
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back from the first screen closes the activity; any later screen moves one
                // step back with a backward slide.
                if (currentStep == FIRST_STEP) {
                    finish();
                } else {
                    goToStep(JoinActivity.this, currentStep - 1);
                }
            }
        });
        // Shows the terms screen and sets the initial title and button layout.
        showStep(FIRST_STEP);
    }

    JoinStepFragment[] steps;
    String[] stepTitles = {
            "이용약관",
            "이메일 주소 입력",
            "비밀번호 입력",
            "정보 입력",
            "회원가입 완료"
    };
    int currentStep = FIRST_STEP;

    /**
     * Holds the activity explicitly. On a "Y" result it advances from the email step to the
     * password step; otherwise it shows an error dialog and stays put.
     */
    static class IdCheckRequest extends MemberRequest  {
        final JoinActivity activity;

        IdCheckRequest(JoinActivity joinActivity, Context context, MemberRequest.MemberRequestType memberRequestType) {
            super(context, memberRequestType);
            this.activity = joinActivity;
        }

        // Moves on to the next step when the id is still free
        @Override
        public void onResponse(int code, ApiResponse2 response) {
            if (response.getResult().equals("Y")) {
                // Advances only while the email step is still showing when the reply arrives.
                if (activity.currentStep == ID_CHECK_STEP) {
                    JoinActivity.goToStep(activity, ID_CHECK_STEP + 1);
                }
            } else {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setMessage("해당 아이디는 이미 사용중입니다.");
                dialog.setPositiveButton(null);
                dialog.show();
                return;
            }
        }
    }
}
