/*
 * Shows the detail screen for a phone plan. IntentBuilder starts it by packing the chosen
 * carriers, plan and model indexes, discount amounts, and instalment and contract months into
 * Intent extras, with fixed defaults. On resume it mirrors the view model's refreshing state into
 * the close icon and divider offsets, clears the plan model's device and refreshes the promo and
 * insurance rows. showDalmelinPicker opens a plan list dialog for the current carrier and model, and
 * sends the selection and result back to handleResponse and handleDalmelinResult.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.AgreementType;
import app.model.BenefitType;
import app.model.ListMode;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.SubscriptionType;
import app.plan.BaseProductListFragment;
import app.plan.DalmelinFragment;
import app.telecom.Carrier;
import app.util.PreviewHost;
import app.util.StringUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import record.RecordController;
import core.monkeysphone.R;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {

    /**
     * Passed with subTelecom to DalmelinFragmentFactory each time the plan picker opens.
     */
    private Carrier carrier;
    private Carrier subTelecom;
    /**
     * Supplies the contract series and plan category for the picker. Every onResume sets its
     * device to null, so a device set before a pause does not survive it.
     */
    private PhonePlan detailModel;
    private DetailMobileViewModel viewModel;
    private PlanDetail planDetail;
    TextView actionView;
    TextView bonusText;
    TextView cancelText;
    TextView changeText;
    ImageView closeIcon;
    View bottomDivider;
    TextView daysText;
    TextView dateText;
    TextView deviceNameText;
    TextView discountTitleText;
    TextView discountDescText;
    TextView benefitText3;
    TextView amountLabelText;
    TextView countLabelText;
    TextView labelText;
    TextView originalAmountText;
    TextView couponText2;
    TextView interestNoteView;
    TextView interestText;
    TextView limitText2;
    TextView infoText;
    TextView modelText;
    ImageView arrowIcon3;
    ImageView arrowImage2;


    /**
     * Collects launch parameters for this activity. Carriers come only from the constructor.
     * Fields left unset keep their initial values, for example a 24-month instalment and contract
     * term, the GONGSI agreement and signup type "CHANGE".
     */
    public static class IntentBuilder {
        Carrier telecom;
        Carrier subTelecom;
        String phoneModelIdx = "";
        String dalmelinIdx = "";
        AgreementType discountModeType = AgreementType.GONGSI;
        String signupType = "CHANGE";
        boolean isAdditionalMode = false;
        int factoryDiscount = 0;
        int gongsiDiscount = 0;
        int additionalDiscount = 0;
        int pointDiscount = 0;
        int otherDiscount = 0;
        int cashDiscount = 0;
        BenefitType directPayType;
        int halbuMonth = 24;
        String bokji = "";

        boolean isCustomizeDalmelin = false;
        int yakjungMonth = 24;
        int choiceyakjungMonth = 24;
        boolean choiceyakjungMonthAdditional12 = false;
        String freeSms = "";
        int phoneColorIndex = 0;
        String activity;
        ArrayList mobilePromotion;
        SubscriptionType joinType;

        public void setActivity(String str) {
            this.activity = str;
        }

        public void setPhoneModelIdx(String str) {
            this.phoneModelIdx = str;
        }

        public void setPointDiscount(int i) {
            this.pointDiscount = i;
        }

        public void setDalmelinIdx(String str) {
            this.dalmelinIdx = str;
        }

        public void setCashDiscount(int i) {
            this.cashDiscount = i;
        }

        public void setAdditionalDiscount(int i) {
            this.additionalDiscount = i;
        }

        public void setAdditionalMode(boolean z) {
            this.isAdditionalMode = z;
        }

        public void setDirectPayType(BenefitType directPayType2) {
            this.directPayType = directPayType2;
        }

        public void setDiscountModeType(AgreementType gs4AgreementType) {
            this.discountModeType = gs4AgreementType;
        }

        public void setFreeSms(String str) {
            this.freeSms = str;
        }

        public void setHalbuMonth(int halbuMonth2) {
            this.halbuMonth = halbuMonth2;
        }

        public void setJoinType(SubscriptionType joinType2) {
            this.joinType = joinType2;
        }

        public void setPhoneColorIndex(int phoneColorIndex2) {
            this.phoneColorIndex = phoneColorIndex2;
        }

        public void setSignupType(String signupType2) {
            this.signupType = signupType2;
        }

        public void setYakjungMonth(int yakjungMonth2) {
            this.yakjungMonth = yakjungMonth2;
        }

        public void setCustomizeDalmelin(boolean isCustomizeDalmelin2) {
            this.isCustomizeDalmelin = isCustomizeDalmelin2;
        }

        public IntentBuilder(Carrier telecom2, Carrier subTelecom2) {
            this.telecom = telecom2;
            this.subTelecom = subTelecom2;
        }

        /**
         * Builds an explicit Intent for this activity and copies every builder field into an
         * extra. The key strings are what a reader of the Intent looks up, so renaming one
         * silently drops that value. freeSms is stored under "free_sms", not its field name.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MobileDetailActivity.class);
            intent.putExtra("telecom", this.telecom);
            intent.putExtra("subTelecom", this.subTelecom);
            intent.putExtra("phoneModelIdx", this.phoneModelIdx);
            intent.putExtra("dalmelinIdx", this.dalmelinIdx);
            intent.putExtra("discountModeType", this.discountModeType);
            intent.putExtra("signupType", this.signupType);
            intent.putExtra("factoryDiscount", this.factoryDiscount);
            intent.putExtra("gongsiDiscount", this.gongsiDiscount);
            intent.putExtra("isAdditionalMode", this.isAdditionalMode);
            intent.putExtra("additionalDiscount", this.additionalDiscount);
            intent.putExtra("pointDiscount", this.pointDiscount);
            intent.putExtra("otherDiscount", this.otherDiscount);
            intent.putExtra("cashDiscount", this.cashDiscount);
            intent.putExtra("directPayType", this.directPayType);
            intent.putExtra("halbuMonth", this.halbuMonth);
            intent.putExtra("isCustomizeDalmelin", this.isCustomizeDalmelin);
            intent.putExtra("yakjungMonth", this.yakjungMonth);
            intent.putExtra("choiceyakjungMonth", this.choiceyakjungMonth);
            intent.putExtra("choiceyakjungMonthAdditional12", this.choiceyakjungMonthAdditional12);
            intent.putExtra("bokji", this.bokji);
            intent.putExtra("free_sms", this.freeSms);
            intent.putExtra("phoneColorIndex", this.phoneColorIndex);
            intent.putExtra("mobilePromotion", this.mobilePromotion);
            intent.putExtra("activity", this.activity);
            intent.putExtra("joinType", this.joinType);
            return intent;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Acts only when a controller exists and was left running. It clears the running flag,
        // points the controller at pendingKey, unpauses it and starts it again, so recording
        // continues on the pending target after the activity returns from stopped.
        RecordController recordController = this.recordController;
        if (recordController != null && recordController.isRunning()) {
            this.recordController.setRunning(false);
            this.recordController.setTarget(this.pendingKey);
            this.recordController.setPaused(false);
            this.recordController.start();
        }
    }

    @Override
    protected void onResume() {
        float width;
        super.onResume();
        // viewModel, detailModel and the bound views must already be set by this point, or
        // onResume throws a NullPointerException.
        this.closeIcon.setSelected(this.viewModel.isRefreshing());
        // Full slide distance is radius_full plus two padding_mdpi plus one padding_xhdpi. With
        // 24, 8 and 16 px it is 24 + 16 + 16 = 56 px.
        float width2 = (float) (getResources().getDimensionPixelSize(R.dimen.radius_full) + (getResources().getDimensionPixelSize(R.dimen.padding_mdpi) * 2) + getResources().getDimensionPixelSize(R.dimen.padding_xhdpi));
        // Slide the close icon in and the divider out while refreshing, and the other way round otherwise
        boolean refreshing = this.viewModel.isRefreshing();
        // While refreshing, the icon shifts by the distance minus padding_xhdpi (40 px in that
        // example) and the divider sits at 0. Otherwise the icon sits at 0 and the divider moves
        // left by the full 56 px.
        if (refreshing) {
            width = width2 - ((float) getResources().getDimensionPixelSize(R.dimen.padding_xhdpi));
        } else {
            width = 0.0f;
        }
        float f = -width2;
        if (refreshing) {
            f = 0.0f;
        }
        this.closeIcon.setTranslationX(width);
        this.bottomDivider.setTranslationX(f);
        // Runs on every resume, after the offsets are applied, so the screen always resumes with
        // no device on detailModel.
        this.detailModel.setDevice(null);
        hidePromoRows(false);
        updateInsuranceList();
    }

    /**
     * str only chooses the list mode: empty gives LIST_DALMELIN_SANGDAM, anything else gives
     * LIST_DALMELIN, and its text is not passed on. i goes to handleResponse with the emptiness flag,
     * and only i == 555 turns request mode on.
     */
    protected void showDalmelinPicker(String str, int i) {
        ListMode listMode;
        boolean empty = StringUtils.isEmpty(str);
        if (empty) {
            listMode = ListMode.LIST_DALMELIN_SANGDAM;
        } else {
            listMode = ListMode.LIST_DALMELIN;
        }
        ListMode listMode2 = listMode;
        // Captures i and empty so the selection handler knows which request and list mode produced
        // the item.
        BaseProductListFragment.ItemSelectListener listener = item -> handleResponse(i, empty, item);
        boolean z = false;
        if (i == 555) {
            z = true;
        }
        DalmelinFragment.DalmelinFragmentFactory factory = new DalmelinFragment.DalmelinFragmentFactory(this.carrier, this.subTelecom, listMode2);
        factory.setModelName(this.detailModel.getContractSeries());
        factory.setRequestMode(z);
        factory.setPlanCategory(this.detailModel.getPlanCategory());
        // The factory result is cast to DalmelinFragment. The result listener closes over this same
        // instance, so handleDalmelinResult gets the fragment that produced the intent.
        DalmelinFragment fragment = (DalmelinFragment) factory.build();
        fragment.setOnResultListener(intent -> handleDalmelinResult(fragment, intent));
        fragment.setSingleSelect(listener);
        // Tagged with the fragment's class name, so the fragment manager can look it up by
        // DalmelinFragment.class.getName().
        fragment.show(getSupportFragmentManager(), DalmelinFragment.class.getName());
    }

    @Override
    public View getPreviewView() {
        return findViewById(R.id.main_container);
    }
}
