/*
 * Turns the phone-plan detail screen into a quote: it packs the current PhonePlan model and the
 * on-screen inputs into a MobileItem request, switches between normal and consultation modes by
 * backing up and restoring the model, works out how many months must pass before a plan change,
 * applies a newly chosen plan and recalculates its benefits, and records the selected add-on
 * services. detailModel is the shared state that nearly every method reads and changes. The tag on
 * changeStatusText carries the CalendarTerm used for change-date checks. Several steps flip flags
 * on the model to read other values and then restore them, so their order matters. Methods call
 * refreshAll or updateViews after changing the model.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.dialog.PrintFragment;
import app.guidebook.DialogHolder;
import app.guidebook.ServiceType;
import listeners.SpecController;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.MobileItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PlanKind;
import app.model.ServicePlan;
import option.OptionItem;
import app.telecom.Carrier;
import app.util.NotificationHelper;
import app.util.PreviewHost;
import app.util.PrefUtil;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Static activity reference passed as the Context to the PrefUtil, ToastUtil and StringUtils
     * calls below.
     */
    private static AppCompatActivity context;
    TextView headerText;
    TextView subtitleText;
    TextView changeStatusText;
    AppCompatImageView closeButton;
    TextView amountText;
    private MobileDetailViewModel viewModel;
    RelativeLayout defaultOptionLayout;
    TextView balanceText;
    RelativeLayout contractLayout;
    RelativeLayout deferLayout;
    /**
     * maxInstallment through savedSenaryCount, plus pendingState, act as earlier benefit snapshots
     * for applyPlanChange. Each one above zero, with its matching benefit now zero, reports that
     * benefit as released.
     */
    int maxInstallment;
    int optionCount;
    int paymentPeriod;
    int discountRate;
    int cardSlot;
    int savedSenaryCount;
    TextView periodText;
    int pendingState;
    /**
     * applyPlanChange compares this with zero to decide whether to drop the benefit type and reset
     * the period to 24. It also compares it with the current period to flag a period change.
     */
    int dialogContext;
    /**
     * When non-empty, applyPlanChange zeroes the other and cash discounts before it recalculates.
     */
    String presetCode;
    TextView feeText;
    TextView deviceText;
    boolean isLayoutChecked;
    TextView planText;
    TextView supportText;
    private Carrier carrier;
    private Carrier subTelecom;
    LinearLayout extraContainer;
    TextView noticeText;
    LinearLayout extraLayout;
    EditText inputField;
    private SpecController specView;
    EditText gongsiDeviceInput;
    AutoCompleteTextView searchInput;
    ImageView iconImage;
    TextView memoText;
    TextView hintText;
    TextView totalText;
    TextView monthlyText;
    TextView sellerNameText;
    ImageView signImage;
    ImageView arrowIcon3;
    private TextView installmentText;
    /**
     * Backup of detailModel taken when consultation mode starts. Null means there is nothing to
     * restore, and leaving the mode then opens the compare flow instead.
     */
    private PhonePlan alternateProduct;
    TextView summaryText;
    TextView discountText;
    /**
     * Selected plan saved along with alternateProduct. It is restored and then cleared when
     * consultation mode ends.
     */
    private PlanDetail backupSubData;
    ImageView arrowIcon4;
    TextView discountText2;
    /**
     * changeStatusText tag saved on entering consultation mode. It is written back as-is, even
     * when null.
     */
    private CalendarTerm backupSubDate;
    PrintFragment detailSheet;
    TextView footerText;
    TextView captionText;
    View dividerView;
    private PhonePlan detailModel;
    /**
     * Consultation-mode flag. updateSelectionState reads it together with deferLayout's selection
     * to spot a mode transition.
     */
    private boolean sangdamMode;
    /**
     * When true, validatePlanChange compares the threshold against zero instead of subtracting the
     * new plan's monthly fee.
     */
    boolean discountEnabled;
    /**
     * Set by applySelectedItems to TRANSMISSION or BUGASERVICE, depending on whether any chosen
     * service links to another one.
     */
    private DialogHolder bugaServiceResult;

    private MobileItem createRequestData() {
        // Read before the rental flag is cleared below, so it is the period under the current
        // rental state. after_nPeriod is the same value with rental off, and both go into the
        // request.
        int nPeriod = detailModel.getPeriodValue();
        int textBonus;
        boolean isGongsi;
        // The bonus value and the isGongsi flag come from different getters depending on the
        // agreement mode.
        if (detailModel.isGongsiMode()) {
            textBonus = detailModel.getDefaultLimit();
            isGongsi = detailModel.isAutoRenew();
        } else {
            textBonus = detailModel.getTargetValue();
            isGongsi = detailModel.isFlagOn();
        }
        // Uses the current mode. The rental CHOICE case below replaces it with the GONGSI figure.
        int deductibleDiscount = detailModel.getDeductibleDiscount(detailModel.isGongsiMode(), false);
        int granfun = detailModel.getPointDiscount();
        int otherDiscount = detailModel.getOtherDiscount();
        int benefitPrice = detailModel.getCashDiscount();

        // For rentals in CHOICE mode the deductible discount is taken as if GONGSI were selected
        if (detailModel.isRental() && detailModel.getDiscountInfo() != null && detailModel.getDiscountMode() == AgreementType.CHOICE) {
            detailModel.setDiscountMode(AgreementType.GONGSI);
            deductibleDiscount = detailModel.getDeductibleDiscount(detailModel.isGongsiMode(), false);
            // Setting CHOICE back straight after the read leaves the mode unchanged, so
            // before_contract and after_contract below still see CHOICE.
            detailModel.setDiscountMode(AgreementType.CHOICE);
        }

        // The rental flag is cleared while the remaining values are read and restored afterwards
        AgreementType before_contract = detailModel.getDiscountMode();
        boolean before_isRen = detailModel.isRental();
        // Rental stays off for every read from here to the constructor call. The original flag
        // travels as before_isRen and is put back just before returning.
        detailModel.setRental(false);
        int after_nPeriod = detailModel.getPeriodValue();
        AgreementType after_contract = detailModel.getDiscountMode();

        // Four parallel comma-separated strings: names, codes, amounts and amount-choice indexes,
        // one entry per option item, in the same order.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_code = new StringBuilder();
        StringBuilder sb_describe = new StringBuilder();
        StringBuilder optionAmount = new StringBuilder();

        if (detailModel.getPlanItems() != null) {
            for (OptionItem oi : detailModel.getPlanItems()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(oi.getName());

                if (sb_code.length() > 0) sb_code.append(",");
                sb_code.append(oi.getCode());

                if (sb_describe.length() > 0) sb_describe.append(",");
                sb_describe.append(oi.getAmount());

                if (optionAmount.length() > 0) optionAmount.append(",");
                // Appends the index of the first choice equal to the amount, or -1 for a zero or
                // custom amount. For example, amount 3000 with choices ["1000","3000"] gives "1".
                // With no match or an empty choice list, nothing is appended and the slot stays
                // empty. A non-numeric choice makes parseInt throw.
                for (int i = 0; i < oi.getAmountChoices().size(); i++) {
                    if (oi.getAmount() == 0 || oi.isCustomAmount()) {
                        optionAmount.append(-1);
                        break;
                    }
                    if (oi.getAmount() == Integer.parseInt(oi.getAmountChoices().get(i))) {
                        optionAmount.append(i);
                        break;
                    }
                }
            }
        }

        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb2_code = new StringBuilder();
        StringBuilder sb2_describe = new StringBuilder();
        StringBuilder optionAmount2 = new StringBuilder();

        // Same encoding for the presenter's items. All four strings stay empty when there is no
        // presenter or it has no items.
        if (getCurrentPresenter() != null && getCurrentPresenter().getPlanItems() != null) {
            for (OptionItem oi : getCurrentPresenter().getPlanItems()) {
                if (sb2.length() > 0) sb2.append(",");
                sb2.append(oi.getName());

                if (sb2_code.length() > 0) sb2_code.append(",");
                sb2_code.append(oi.getCode());

                if (sb2_describe.length() > 0) sb2_describe.append(",");
                sb2_describe.append(oi.getAmount());

                if (optionAmount2.length() > 0) optionAmount2.append(",");
                for (int i = 0; i < oi.getAmountChoices().size(); i++) {
                    if (oi.getAmount() == 0 || oi.isCustomAmount()) {
                        optionAmount2.append(-1);
                        break;
                    }
                    if (oi.getAmount() == Integer.parseInt(oi.getAmountChoices().get(i))) {
                        optionAmount2.append(i);
                        break;
                    }
                }
            }
        }

        String gongsiDevice = gongsiDeviceInput.getText().toString();
        PlanDetail selectedPlan;
        // With plan data missing, the request gets an empty code, an empty title and false for
        // promotion.
        if (isPlanDataMissing()) {
            selectedPlan = null;
        } else {
            selectedPlan = getSelectedPlan();
        }
        // The change-status term goes in as start date, months and a flag. The flag is true only
        // when the start date is empty and the end date is present.
        String str_bo1 = (changeStatusText.getTag() == null ? "" : ((CalendarTerm) changeStatusText.getTag()).getStartDate());
        int str_bo2 = (changeStatusText.getTag() == null ? 0 : ((CalendarTerm) changeStatusText.getTag()).getMonths());
        CalendarTerm str_cal = (CalendarTerm) changeStatusText.getTag();
        boolean str_bo3 = str_cal != null && StringUtils.isEmpty(str_cal.getStartDate()) && !StringUtils.isEmpty(str_cal.getEndDate());

        // Exactly five service slots are sent. Services past the fifth are ignored, and slots with
        // no service keep the defaults set below.
        String[] appService_title = new String[5];
        String[] appService_bo1 = new String[5];
        int[] appService_bo2 = new int[5];
        boolean[] appService_bo3 = new boolean[5];
        String[] appService_text = new String[5];

        ArrayList<DetailItem> serviceList = detailModel.getServiceList();
        for (int i = 0; i < 5; i++) {
            // get(i) past the end of the list throws. The catch leaves that title null and the
            // text empty, so a short list still fills all five slots.
            try {
                appService_title[i] = serviceList.get(i).getTitle();
            } catch (Exception unused) {
                appService_text[i] = "";
            }

            CalendarTerm appService_cal = null;
            try {
                appService_cal = detailModel.getServiceList().get(i).getCalendarTerm();
            } catch (Exception unused) {}

            // A slot with no calendar term, or with a term that has no end date, sends an empty
            // start, zero months and false. A term without an end date still sends its title.
            if (appService_cal == null) {
                appService_bo1[i] = "";
                appService_bo2[i] = 0;
                appService_bo3[i] = false;
                appService_text[i] = "";
            } else {
                if (StringUtils.isEmpty(appService_cal.getEndDate())) {
                    appService_bo1[i] = "";
                    appService_bo2[i] = 0;
                    appService_bo3[i] = false;
                } else {
                    appService_bo1[i] = appService_cal.getStartDate();
                    appService_bo2[i] = appService_cal.getMonths();
                    appService_bo3[i] = StringUtils.isEmpty(appService_cal.getStartDate());
                }
                appService_text[i] = appService_cal.getTitle();
            }
        }

        int resPosition = specView.getSelectedColorIndex();
        CalendarTerm mainDeviceBo = detailModel.getMainDevice() == null ? null : detailModel.getMainDevice().getCalendarTerm();
        String mainDevice_title = (detailModel.getMainDevice().getCalendarTerm() == null ? "" : detailModel.getMainDevice().getCalendarTerm().getTitle());
        CalendarTerm deviceBo = detailModel.getDevice() == null ? null : detailModel.getDevice().getCalendarTerm();
        String device_title = (detailModel.getDevice().getCalendarTerm() == null ? "" : detailModel.getDevice().getCalendarTerm().getTitle());

        // Positional constructor: the argument order must match MobileItem's parameter list
        // exactly, since many neighbours share a type and a swap would not fail to compile.
        MobileItem mbsd = new MobileItem(PrefUtil.getMemberIndex(context), "", "", "", carrier, subTelecom,
                detailModel.getContractGroup(),
                detailModel.getContractLabel(),
                resPosition,
                nPeriod, after_nPeriod,
                detailModel.getBenefitType(),
                detailModel.getDisplayLimit(),
                textBonus,
                detailModel.getHeadline(),
                detailModel.getPriceNote(),
                detailModel.getConditionText(),
                detailModel.getBenefitNote(),
                detailModel.getSupportText(),
                detailModel.getMainFee(),
                detailModel.getSubFee(),
                detailModel.getAddFee(),
                detailModel.getFeeList(),
                detailModel.getPlanCode(),
                detailModel.buildDiscountLabel(false),
                (getCurrentPresenter() == null ? detailModel : getCurrentPresenter()).getBenefitLabel(),
                detailModel.getDiscountUnit(), detailModel.calcFamilyDiscount(),
                detailModel.getExtraBenefit(), detailModel.getTvLabel(),
                detailModel.getMainBenefit(), detailModel.getTvStatus(),
                detailModel.getCustomerType(), detailModel.getCalcUnit(),
                detailModel.getPercentValue(),
                granfun,
                otherDiscount,
                detailModel.getSharedDiscount(),
                detailModel.getPlanDetailLabel(),
                mainDeviceBo == null ? "" : detailModel.getMainDevice().getCalendarTerm().getStartDate(),
                mainDeviceBo == null ? 0 : mainDeviceBo.getMonths(),
                mainDeviceBo != null && StringUtils.isEmpty(mainDeviceBo.getStartDate()) && !StringUtils.isEmpty(mainDeviceBo.getEndDate()),
                detailModel.getPlanDetailCode(),
                detailModel.hasPlanDetailFlag(),
                benefitPrice,
                detailModel.getContractFee(),
                deductibleDiscount,
                detailModel.getTransferType(),
                detailModel.getPlanType(),
                detailModel.getPlanDescription(),
                detailModel.hasPlanFlag(),
                selectedPlan == null ? "" : selectedPlan.getCode(),
                selectedPlan == null ? "" : selectedPlan.getTitle(),
                selectedPlan != null && selectedPlan.isPromotion(),
               str_bo1, str_bo2, str_bo3, appService_title, appService_bo1, appService_bo2, appService_bo3,
                inputField.getText().toString(),
               gongsiDevice, hintText.getText().toString(), sellerNameText.getText().toString(),
               searchInput.getText().toString(), signImage.getTag() == null ? "" : signImage.getTag().toString(),
                "",
                before_contract == AgreementType.GONGSI,
                before_contract == AgreementType.CHOICE,
                after_contract, this.sangdamMode,
                detailModel.getOptionList(),
                detailModel.getOptionAmount(),
                detailModel.getAddonList(),
                detailModel.getAddonAmount(),
                detailModel.getExtras(),
                before_isRen, detailModel.getDiscountInfo(), amountText.getText().toString(),
               mainDevice_title, appService_text,
                detailModel.getExtraFee(),
               sb.toString(), sb_code.toString(), sb_describe.toString(), optionAmount.toString(),
               sb2.toString(), sb2_code.toString(), sb2_describe.toString(), optionAmount2.toString(),
               isGongsi, detailModel.getDeviceName(), deviceBo == null ? "" : detailModel.getDevice().getCalendarTerm().getStartDate(),
                deviceBo == null ? 0 : deviceBo.getMonths(),
                deviceBo != null && StringUtils.isEmpty(deviceBo.getStartDate()) && !StringUtils.isEmpty(deviceBo.getEndDate()),
               device_title);

        // Restoring rental has to follow the constructor call, because the getters above rely on
        // rental being off.
        mbsd.setMemo(detailModel.getMemo());
        detailModel.setRental(before_isRen);
        return mbsd;
    }

    /**
     * Redraws the detail view with the selected plan, or null when plan data is missing, then
     * refreshes the usage summary.
     */
    private void reloadPlanState() {
        refreshDetailView(isPlanDataMissing() ? null : getSelectedPlan());
        refreshUsageSummary();
    }

    /**
     * Callback handed to submitDetail in applyPlanChange. It redraws the view with the plan detail
     * it receives.
     */
    private void applySubscription(PlanDetail subscription) {
        refreshDetailView(subscription);
    }

    /**
     * Handles a change of mode or layout selection. When the consultation flag differs from
     * deferLayout's selection, it backs up or restores the model. It then reapplies the base
     * discount, recalculates benefits, reports any benefits lost and redraws. isRelease also
     * triggers the plan picker and a full refresh.
     */
    private void updateSelectionState(boolean isRelease) {
        if ((this.sangdamMode && !deferLayout.isSelected()) || (detailModel.isGongsiMode() && !defaultOptionLayout.isSelected() && deferLayout.isSelected() && !this.sangdamMode)) {
            if (this.sangdamMode && !deferLayout.isSelected()) {
                // Back up the current state before switching to consultation mode
                alternateProduct = new PhonePlan(detailModel);
                // The selected plan and the change-status tag are saved only when plan data
                // exists. Otherwise the earlier backups stay as they were.
                if (!isPlanDataMissing()) {
                    backupSubData = new PlanDetail(getSelectedPlan());
                }
                if (!isPlanDataMissing()) {
                    backupSubDate = (CalendarTerm) changeStatusText.getTag();
                }
                resetForm(false, false, false);
                if (isRelease) {
                    // In release mode the form reset is followed by the plan picker and a full
                    // refresh.
                    showDalmelinPicker("", 301);
                    refreshAll();
                }

            } else if (deferLayout.isSelected() && !this.sangdamMode) {
                // Restore the state backed up when consultation mode was entered
                if (alternateProduct == null) {
                    // With no backup to restore, the compare flow opens and detailModel is left as
                    // it is.
                    openCompareFlow(true);
                } else {
                    detailModel = new PhonePlan(alternateProduct);
                    // Clearing the backup means a later exit without a new entry falls back to
                    // openCompareFlow.
                    alternateProduct = null;
                }
                // A backup whose string form is "0" is treated the same as having no saved plan.
                if (backupSubData != null && !backupSubData.toString().equals("0")) {
                    setSelectedPlan(new PlanDetail(backupSubData));
                    backupSubData = null;
                } else {
                    setSelectedPlan(null);
                }

                if(backupSubDate == null) changeStatusText.setTag(null);
                else changeStatusText.setTag(backupSubDate);

                refreshAll();
            }
        }

        // Runs only when the flag and deferLayout's selection disagree, in either direction:
        // entering or leaving consultation mode.
        if ((this.sangdamMode && !deferLayout.isSelected()) || (!this.sangdamMode && deferLayout.isSelected())) {
            updateEmptyState(this.sangdamMode);
            if (this.specView != null) {
                if(this.sangdamMode) this.specView.showConsultMode();
                else this.specView.hideConsultMode();
            }
        }

        // A base discount of 24 is applied whenever the chosen agreement mode's matching layout is
        // selected.
        if ((detailModel.isChoiceMode() && defaultOptionLayout.isSelected()) || (detailModel.isGongsiMode() && contractLayout.isSelected() )) {
            detailModel.setBaseDiscount( 24);
        }

        if (!StringUtils.isEmpty(detailModel.getContractLabel())) {
            // Benefit values are snapshotted before recalculate. Each one that was above zero and
            // is now zero is passed to showReleaseToast as dropped.
            int old_point_benefit = detailModel.getPointDiscount();
            int old_other_benefit = detailModel.getOtherDiscount();
            int old_card_benefit = detailModel.getSharedDiscount();
            int old_option_benefit = detailModel.getOptionAmount();
            int old_addon_benefit = detailModel.getAddonAmount();
            int old_contract_benefit = detailModel.getMainFeeCapped();
            int old_benefitPrice = detailModel.getCashDiscount();

            detailModel.recalculate();
            // Report every benefit that was dropped by the recalculation
            showReleaseToast(false, false,
                    old_point_benefit > 0 && detailModel.getPointDiscount() == 0,
                    old_other_benefit > 0 && detailModel.getOtherDiscount() == 0,
                    old_card_benefit > 0 && detailModel.getSharedDiscount() == 0,
                    old_option_benefit > 0 && detailModel.getOptionAmount() == 0,
                    old_addon_benefit > 0 && detailModel.getAddonAmount() == 0,
                    old_contract_benefit > 0 && detailModel.getMainFeeCapped() == 0,
                    old_benefitPrice > 0 && detailModel.getCashDiscount() == 0,
                    false, false, false
            );

            refreshCheckCardRemoved();

        }

        updatePlanLayouts();

        // Without isRelease only the layouts update. The full refresh and the discount notice wait
        // for a release call.
        if (isRelease) {
            refreshAll();
            showDiscountNotice();
        }

    }

    /**
     * Returns the number of months before the given plan can be taken, and in GONGSI mode also
     * writes the fee difference into balanceText. GONGSI results are never below 6. For example, 4
     * months between dates gives 6, and 9 gives 9. Other modes can return 0, or be raised to 3 or
     * 6 for one carrier.
     */
    private int validatePlanChange(PlanDetail plan) {
        int pointDiscount = detailModel.getPointDiscount();
        int mbsd_downperiod = 0;
        boolean hasPointDiscount = pointDiscount > 0;

        PhonePlan detailTEMP = copyDetailWithIndex(plan, detailModel.getBaseFeeByMode(true));

        // The change-status term must be set here, since its end date is read directly. A change
        // date of "-1" becomes the marker "유지", and any other date becomes the date followed by
        // the change-allowed text.
        CalendarTerm tempCalendar = (CalendarTerm)changeStatusText.getTag();
        String remaining;
        if (!StringUtils.isEmpty(tempCalendar.getEndDate())) {
            String changeDate = StringUtils.formatChangeDate(tempCalendar, createCalendar());
            if(changeDate.equals("-1")) remaining = "유지";
            else remaining = changeDate + " 이후 변경 가능";
        } else {
            remaining = "";
        }

        if (detailModel.isGongsiMode()) {
            int threshold = detailModel.getDeductibleDiscount(true, false);
            int mbsd_bdiscount_fasle = detailTEMP.resolveMonthlyFee(true);
            // 18 marks a value that cannot be determined
            int difference = 18;

            if(threshold != 18 && mbsd_bdiscount_fasle != 18) {
                // Example: threshold 30000 with a new monthly fee 35000 gives -5000. That becomes
                // 0 unless the plan type or carrier is one of those excluded below.
                difference = threshold - (discountEnabled ? 0 : mbsd_bdiscount_fasle);

                // Negative differences are cut to zero except for these plans and carriers
                if(detailModel.getPlanType() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanType() != PlanKind.KT_BASIC_COURSE
                    && detailModel.getPlanType() != PlanKind.LG_BASIC_PLAN) {
                    // One of the carriers checked here is clamped only when raw fee minus discount
                    // base is at least 44000. For example, 40000 keeps a negative difference.
                    if(this.carrier != Carrier.Telink && this.carrier != Carrier.Hello && this.carrier != Carrier.MMobile
                        && (this.carrier != Carrier.UMobi || detailModel.getRawFee(true) - detailModel.calcDiscountBase(true) >= 44000)
                        && difference < 0) {
                        difference = 0;
                    }
                }
                // Shows the absolute value, so a negative difference that was kept still displays
                // as a positive amount.
                balanceText.setText(formatWon(Math.abs(difference), false));
            } else {
                balanceText.setText("확인불가");
            }
            // An ineligible change to a cheaper plan waits the months up to the change date. An
            // ineligible change that is not cheaper leaves 0, which the floor below lifts to 6. An
            // eligible change, or one with no date restriction, gets 6.
            if (!remaining.equals("유지") && !remaining.isEmpty()
                    && !detailTEMP.isEligibleForChange(detailModel.getRawFee(true) - detailModel.calcDiscountBase(true), difference, hasPointDiscount, createCalendar(), ((CalendarTerm) changeStatusText.getTag()))) {
                if(plan.getFee() < detailModel.getRawFee(false)) {
                    mbsd_downperiod = viewModel.calculateMonthsBetween(remaining);
                }
            } else {
                mbsd_downperiod = 6;
            }
            if(mbsd_downperiod < 6) {
                return 6;
            }
        } else {
            if (!remaining.equals("유지") && !remaining.isEmpty()) {
                if (!detailTEMP.isEligibleForChange(detailModel.getRawFee(true) - detailModel.calcDiscountBase(true), 0, hasPointDiscount, createCalendar(), ((CalendarTerm) changeStatusText.getTag()))) {
                    if(plan.getFee() < detailModel.getRawFee(false)) {
                        mbsd_downperiod = viewModel.calculateMonthsBetween(remaining);
                    }
                } else {
                    mbsd_downperiod = 6;
                }
            } else if (detailModel.getBaseLimit() == 12 && this.carrier == Carrier.KT) {
                mbsd_downperiod = 3;
            } else {
                mbsd_downperiod = 6;
            }
            // Floors for that carrier: 3 months at a base limit of 12, otherwise 6. For example,
            // an ineligible cheaper plan with 2 months left becomes 3 or 6.
            if(this.carrier == Carrier.KT) {
                if (detailModel.getBaseLimit() == 12) {
                    mbsd_downperiod = mbsd_downperiod < 3 ? 3 : mbsd_downperiod;
                } else {
                    mbsd_downperiod = mbsd_downperiod < 6 ? 6 : mbsd_downperiod;
                }
            }
        }

        return mbsd_downperiod;
    }

    private void showCarrierPicker(View v) {
        // The view argument is ignored. Tk info is fetched for the main and sub carriers combined
        // into one value.
        viewModel.fetchTkInfo(Carrier.getTelecomIdx(carrier, subTelecom));
    }

    /**
     * Applies a chosen plan. Null requests the plan list instead. Otherwise it sets the plan,
     * submits or redraws it, strips preset discounts, recalculates, clamps the contract period and
     * reports any released benefits.
     */
    private void applyPlanChange(PlanDetail plan) {
        if (plan == null) {
            requestDalmelinList();
        } else {
            detailModel.setPlan(plan);
            if (isPlanDataMissing()) {
                refreshDetailView(null);
            } else {
                PlanDetail mbsd = getSelectedPlan();
                // The selected plan is submitted with the consultation flag. applySubscription
                // redraws the view when the result returns.
                submitDetail(mbsd.getCode(), false, sangdamMode,
                        mbsd.isPromotion(), this::applySubscription);
            }

            if (!StringUtils.isEmpty(presetCode)) {
                detailModel.setOtherDiscount(0);

                // The benefit type is dropped only with no dialog context or for a rental, and the
                // period resets to 24 only in the first case.
                if(detailModel.hasBenefit() && (dialogContext == 0 || detailModel.isRental()))
                {
                    detailModel.setBenefitType(BenefitType.NONE);
                    if(dialogContext == 0) detailModel.setContractPeriod( 24);
                }
                detailModel.setCashDiscount(0);
            }
            detailModel.recalculate();
            // Excluded models keep only periods 24, 12, 6 or 0, and anything else becomes 24.
            // Other contracts lose a 48-month period, which drops to 24 when long terms are
            // unsupported.
            if(StorageDevice.isExcludedModel(detailModel.getContractSeries())) {
                if(detailModel.getPeriodValue() != 24 && detailModel.getPeriodValue() != 12 && detailModel.getPeriodValue() != 6 && detailModel.getPeriodValue() != 0 ) {
                    detailModel.setContractPeriod( 24);
                }
            } else if(!detailModel.getContract().supportsLongTerm() && detailModel.getPeriodValue() == 48) {
                detailModel.setContractPeriod( 24);
            }

            // The premium flag is set when the display name contains either of the two marker
            // words.
            detailModel.getPlan().setPremium(plan.getDisplayName().contains("맞춤형") || plan.getDisplayName().contains("선택형"));

            String bo1 = detailModel.getDiscountTitle();
            String bo3Tel = detailModel.getContractGroup();
            // Each release flag pairs an earlier snapshot above zero with a benefit now at zero.
            // refreshAll runs as the completion callback.
            checkValvoriaAndRelease(bo1, bo3Tel, false,maxInstallment > 0 && detailModel.getPointDiscount() == 0,
                    optionCount > 0 && detailModel.getOtherDiscount() == 0,
                    paymentPeriod > 0 && detailModel.getSharedDiscount() == 0,
                    discountRate > 0 && detailModel.getOptionAmount() == 0,
                    cardSlot > 0 && detailModel.getAddonAmount() == 0,
                    savedSenaryCount > 0 && detailModel.getMainFeeCapped() == 0,
                    pendingState > 0 && detailModel.getCashDiscount() == 0,
                    isLayoutChecked, dialogContext != detailModel.getPeriodValue(), () -> refreshAll()
            );
        }

    }

    private void bindHelpButton() {
        // The help arrow opens the details dialog through a method reference.
        View.OnClickListener confirmListener = this::showDetailsDialog;
        arrowIcon3.setOnClickListener(confirmListener);
    }

    /**
     * Formats the target term's calendar date as month only when it falls in the current year.
     * Otherwise a two-digit year comes first, with Korean locale suffixes, for example "05월"
     * versus "26년 05월".
     */
    private String formatDate(CalendarTerm target) {
        Calendar targetCal = calculateDate(target);
        SimpleDateFormat sdf;
        if(createCalendar().get(Calendar.YEAR) == targetCal.get(Calendar.YEAR)) sdf = new SimpleDateFormat("MM월", Locale.KOREA);
        else sdf = new SimpleDateFormat("yy년 MM월", Locale.KOREA);
        return sdf.format(targetCal.getTime());
    }

    private static int compareByPriority(DetailItem lhs, DetailItem rhs) {
        // Sorts by descending priority. For priorities 5 and 2 the result is -3, so the item with
        // 5 comes first.
        return (lhs.getPriority() - rhs.getPriority()) * -1;
    }

    private void onConsultClick(View v) {
            // Logs the event, then shows a type-2 notification with a fixed title and message and
            // no callback.
            StringUtils.logEvent(context, ServicePlan.BORAM120.toString(), "보람상조 가입하기");

            new NotificationHelper(getSupportFragmentManager())
                    .show(2, "보람상조 가입 안내", "전자청약 비밀번호는 PASSWORD_PLACEHOLDER입니다.", null);
    }

    private void setPriceText(TextView pricef, int price) {
        // Delegates to scaleTextSize with no second view, so the text size scales with the price.
        scaleTextSize(pricef, null, price);
    }

    private void scheduleLayoutReady() {
        // post queues onLayoutReady on that view's message queue, so it runs after the current UI
        // work rather than straight away.
        findViewById(2131296937).post(() -> onLayoutReady());
    }

    /**
     * Stores the chosen add-on services. It first requires a terminal and a device model name, and
     * shows a toast and changes nothing if either is missing. Null input clears the list. The
     * final view update runs only when both checks pass.
     */
    private void applySelectedItems(Object[] selectedItems) {
        if(isTerminalMissing()) ToastUtil.show(context, "단말기를 선택해주세요!");
        else if(StringUtils.isEmpty(detailModel.getDeviceModelName())) ToastUtil.show(context, "요금제를 선택해주세요!");
        else {
            if(selectedItems != null)
            {
                if(detailSheet != null) detailSheet.removeServiceForms(ServiceType.BUGASERVICE);
                DetailItem[] mbsd_bugaserviceObj_temp = new DetailItem[selectedItems.length];
                for(int temp = 0; temp < selectedItems.length; temp++) {
                    // Each selected object is cast to DetailItem, so any other element type throws
                    // here.
                    mbsd_bugaserviceObj_temp[temp] = (DetailItem) selectedItems[temp];
                }

                ArrayList<DetailItem> mbsd_bugaserviceObj = new ArrayList<>(Arrays.asList(mbsd_bugaserviceObj_temp));
                // The stored service list is in descending priority order, the same order that
                // createRequestData later copies into its five slots.
                Collections.sort(mbsd_bugaserviceObj, (o1, o2) -> compareByPriority(o1, o2));
                detailModel.setServiceList(mbsd_bugaserviceObj);
                // Only transmission is needed when no selected service links to another one
                boolean foundTransmission = true;
                for (DetailItem serviceItem : mbsd_bugaserviceObj) {
                    if (serviceItem.getLinkedService() != null) {
                        foundTransmission = false;
                        break;
                    }
                }
                // An empty selection has no linked services, so it also ends up as TRANSMISSION.
                bugaServiceResult = foundTransmission ? DialogHolder.TRANSMISSION : DialogHolder.BUGASERVICE;
            }
            else
            {
                detailModel.setServiceList(null);
                // Clearing the selection also removes the add-on service forms from the sheet,
                // when a sheet exists.
                if(detailSheet != null) detailSheet.removeServiceForms(ServiceType.BUGASERVICE);
                bugaServiceResult = DialogHolder.TRANSMISSION;
            }
            updateViews();
        }
    }
}
