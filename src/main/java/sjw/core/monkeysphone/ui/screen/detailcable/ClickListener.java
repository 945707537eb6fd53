/*
 * Routes clicks on the cable-detail screen by view id. The side button slides the bottom bar and
 * itself in or out, while the other buttons open the calculator, the detailed-consultation link
 * flow, the e-subscription confirm for the current carrier, the disclosure-change screen, the Q&A
 * dialog or the contact bottom sheet. Most of these buttons also log an analytics event. The
 * recording button runs a RecordUtil check whose result goes through showRecordingToast to
 * RecordingToastRunnable on the main looper. The fixed header only reveals the header, and ids not
 * listed are ignored.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import analytics.Analytics;
import app.api.response.ConfirmHelper;
import device.RecordUtil;
import app.telecom.Carrier;
import app.util.MobileDetailFlow;

import qna.QnaDialogFragment;

import core.monkeysphone.CalculatorSerivce;
import core.monkeysphone.R;
import faq.contact.ContactTypeBottomSheet;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

class ClickListener extends app.util.ClickListener {

    final CableDetailActivity activity;

    ClickListener(CableDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Posting to the main looper keeps the toast or state refresh on the UI thread, whatever
     * thread the check calls back on.
     */
    private void showRecordingToast(boolean recording) {
        new Handler(Looper.getMainLooper()).post(new RecordingToastRunnable(this, recording));
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.sideButton) {
            // The expanded flag lives in the font-size helper, and the button's selected state
            // mirrors it.
            boolean expanded = !CableDetailActivity.getFontSizeHelper(this.activity).isExpanded();
            view.setSelected(expanded);
            CableDetailActivity.getFontSizeHelper(this.activity).setExpanded(expanded);
            Resources resources = this.activity.getResources();
            // The slide distance covers the pager margin, two bottom-bar buttons and the right
            // margin; for example, 16 + 2 × 48 + 8 gives 120 px.
            float totalWidth = (float) (resources.getDimensionPixelSize(R.dimen.viewpager_margin)
                    + (resources.getDimensionPixelSize(R.dimen.bottomBar_button_wh) * 2)
                    + resources.getDimensionPixelSize(R.dimen.bottomBar_right_margin));
            float startX = 0.0F;
            float translationX;
            float translateIn;
            float translateOut;
            // Expanding shows the bar and slides it from -120 to 0 while the button moves from 0
            // to 112, which is the width less the right margin. Collapsing runs the bar from 0 to
            // -120 and the button from 112 back to 0.
            if (expanded) {
                this.activity.bottomBar.setVisibility(View.VISIBLE);
                translateOut = totalWidth - ((float) resources.getDimensionPixelSize(R.dimen.bottomBar_right_margin));
                startX = -totalWidth;
                translationX = 0.0F;
                translateIn = 0.0F;
            } else {
                translationX = -totalWidth;
                translateIn = totalWidth - ((float) resources.getDimensionPixelSize(R.dimen.bottomBar_right_margin));
                translateOut = 0.0F;
            }
            ObjectAnimator ObjectAnimator = android.animation.ObjectAnimator.ofFloat(
                    this.activity.bottomBar, View.TRANSLATION_X, startX, translationX);
            // Both animations use the same 300 ms, so the bar and the button move together.
            ObjectAnimator.setDuration(300L);
            ObjectAnimator.start();
            android.animation.ObjectAnimator objectAnimator2 = android.animation.ObjectAnimator.ofFloat(
                    view, View.TRANSLATION_X, translateIn, translateOut);
            objectAnimator2.setDuration(300L);
            objectAnimator2.start();
            return;
        }
        if (view.getId() == R.id.cpgButton) {
            Analytics.logEvent(CableDetailActivity.getCompatActivity(), "유선상담 계산기 클릭");
            CalculatorSerivce.start(CableDetailActivity.getCompatActivity());
            return;
        }
        if (view.getId() == R.id.linkButton) {
            MobileDetailFlow MobileDetailFlow = new MobileDetailFlow(CableDetailActivity.getCompatActivity());
            // Phone data comes from the "bPhoneData" intent extra, and cable data comes from the
            // activity's current bundle.
            MobileDetailFlow.setPhoneData(this.activity.getIntent().getBundleExtra("bPhoneData"));
            MobileDetailFlow.setCableData(CableDetailActivity.getBundle2(this.activity));
            MobileDetailFlow.proceed();
            Analytics.logEvent(CableDetailActivity.getCompatActivity(), "유선상담 상세상담연동 클릭");
            return;
        }
        if (view.getId() == R.id.authButton) {
            Analytics.logEvent(CableDetailActivity.getCompatActivity(), "유선상담 전자청약 연결 클릭");
            ConfirmHelper.startConfirm(CableDetailActivity.getCompatActivity(), Carrier.getTelecomIdx(this.activity.carrier));
            return;
        }
        if (view.getId() == R.id.policyButton) {
            Analytics.logEvent(CableDetailActivity.getCompatActivity(), "유선상담 공시변동 클릭");
            this.activity.startActivity(new Intent(CableDetailActivity.getCompatActivity(), MidaNoChangeActivity.class));
            return;
        }
        if (view.getId() == R.id.stateString) {
            // A true result shows a toast and a false one refreshes the activity state. The
            // analytics event is logged at once, before that result arrives.
            RecordUtil.with(this.activity.getActivityContext())
                    .check(recording -> showRecordingToast(recording));
            Analytics.logEvent(
                    CableDetailActivity.getCompatActivity(),
                    "유선상담 녹음기 클릭"
            );
            return;
        }
        if (view.getId() == R.id.aboutButton) {
            QnaDialogFragment.newInstance().show(this.activity.getSupportFragmentManager(), QnaDialogFragment.class.getName());
            Analytics.logEvent(CableDetailActivity.getCompatActivity(), "유선상담 세무회계 클릭");
            return;
        }
        if (view.getId() == R.id.askButton) {
            Analytics.logEvent(CableDetailActivity.getCompatActivity(), "유선상담 문의하기 클릭");
            new ContactTypeBottomSheet().show(this.activity.getSupportFragmentManager(), ContactTypeBottomSheet.class.getSimpleName());
            return;
        }
        if (view.getId() == R.id.fixedHeader) {
            CableDetailActivity.setHeaderVisible(this.activity, true);
        }
    }
}
