/*
 * Drives the mobile plan detail screen: it fills a PhonePlan (detailModel) from the state that
 * cableController caches, or else has the view model load it, and then may link a plan taken from
 * the phone bundle. The link applies promo and bundle discounts that depend on the carrier, and it
 * is either applied locally or first checked with a server request. Whenever the plan is replaced,
 * several discount amounts are saved before the change and compared afterwards, so one toast can
 * report every discount that fell from positive to zero. When a rental amount fails its base
 * check, the agreement falls back to CHOICE. The last step of every restore posts onDetailReady to
 * the main thread.
 */
package app.core.monkeysphone.ui.screen.detailmobile;


import app.api.response.ApiRequest;
import app.api.response.ApiResponse;
import app.api.response.ServerRequest;
import app.booking.BookingSummary;
import app.coupon.BaseCoupon;
import app.coupon.PlanSummary;
import app.dialog.PlanDialog;
import app.discount.EventData;
import app.format.PriceFormatter;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.Cart;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.DeviceType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PriceType;
import app.product.RentalType;
import app.telecom.Carrier;
import app.util.BaseDetailFlow;
import app.util.FeeCalculator;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;
import listeners.SpecController;

/**
 * Detail activity that keeps the carrier pair, the edited plan and many views in fields. Its
 * static forwarders let other classes call private members through an instance argument.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {

    private final int activityMode;

    /**
     * Read from the "telecom" intent extra. The cached cable bundle is reused only when this and
     * subTelecom both match the carriers stored in that bundle.
     */
    private Carrier carrier;
    /**
     * Read from the "subTelecom" intent extra. If it is null while carrier is Carrier.LG, the
     * CHOICE fallback picks the 12 branch instead of 24.
     */
    private Carrier subTelecom;
    /**
     * Restored from "dpSangdamMode" in the cable bundle, false when the key is absent.
     */
    private boolean sangdamMode;
    /**
     * Restored from "dpSubDataDateBackup", paired with backupSubData.
     */
    private CalendarTerm backupSubDate;
    /**
     * Its fold state, detail width, detail height and header height are restored from the cable
     * bundle, with false or 0 as defaults.
     */
    private SpecController specView;

    DateConsultFormHelper calendarHelper;
    String pendingNote;
    /**
     * Plan under edit. Every discount read and write in this screen goes through it, and
     * refreshAll or the refresh forwarders redraw from it.
     */
    private PhonePlan detailModel;
    /**
     * Restored from "dpSubDataBackup" in the cable bundle.
     */
    private PlanDetail backupSubData;
    /**
     * Restored from "dpMainDataBackup" in the cable bundle.
     */
    private PhonePlan alternateProduct;
    /**
     * Supplies the cached cable bundle, the phone bundle and the selected position. onBeforeLaunch
     * is called on it before any of these are read.
     */
    BaseDetailFlow cableController;
    /**
     * Static activity reference that the toasts and color lookups use as their Context.
     */
    private static AppCompatActivity context;
    private DetailMobileViewModel viewModel;
    boolean flagged;
    int dialogContext;
    boolean isCustomized;

    private final int ACTION_DEFAULT;
    private final int requestCode;

    int maxInstallment;
    int optionCount;

    ImageView checkImage;
    SeekBar colorSeekBar;
    LinearLayout optionContainer;
    LinearLayout extraContainer;

    TextView modelNameText;
    TextView cardNameText;
    TextView modelCodeText;
    TextView changeStatusText;
    AppCompatImageView favoriteIcon;
    TextView storageText;
    TextView colorText;
    RelativeLayout tabTwoLayout;
    TextView releaseDateText;
    RelativeLayout contractLayout;
    TextView factoryPriceText;
    TextView supportAmountText;
    TextView extraSupportText;
    View supportDivider;
    TextView installmentText;
    TextView tabTwoText;
    TextView monthlyFeeText;
    TextView monthlyInstallmentText;
    TextView totalPriceText;
    TextView planNameText;
    TextView planFeeText;
    TextView discountText;
    TextView cardDiscountText;
    ViewGroup benefitContainer;
    TextView optionNameText;
    View optionDivider;
    TextView contractMonthsText;
    TextView insuranceText;
    ImageView arrowImage;
    TextView interestText;
    TextView deviceNameText;
    LinearLayout memoContainer;
    EditText memoEdit;
    TextView sellerText;
    ImageView deviceImage;
    AutoCompleteTextView searchInput;
    ImageView carrierLogo;
    TextView stockText;
    TextView pointText;
    TextView noticeText;
    TextView joinTypeText;
    TextView cashDiscountText;
    TextView memoCountText;
    ImageView shareButton;
    TextView otherDiscountText;
    TextView sharedDiscountText;
    ImageView captureButton;
    ImageView settingButton;
    TextView finalPriceText;
    ImageView closeButton;
    TextView addonText;
    TextView subscriptionText;
    TextView penaltyText;
    TextView vatText;
    TextView dateText;
    TextView titleText;
    TextView subTitleText;
    TextView consultText;
    View bottomBar;

    /**
     * Static forwarder so code outside this class can reach handleResultValue with an explicit
     * instance.
     */
    public static void dispatchResultValue(MobileDetailActivity activity, Integer value) {
        activity.handleResultValue(value);
    }

    /**
     * Static forwarder to isTerminalMissing for callers that hold only an instance.
     */
    static boolean checkTerminalMissing(MobileDetailActivity activity) {
        return activity.isTerminalMissing();
    }

    /**
     * Colors the left tab label from contractLayout's selected state, looking up txt_tab_left by
     * id on every call.
     */
    private void updateTabOneColor() {

        if (contractLayout.isSelected()) {
            ((TextView)findViewById(R.id.txt_tab_left)).setTextColor(ContextCompat.getColor(context, R.color.W_FF000000));
        } else {
            ((TextView)findViewById(R.id.txt_tab_left)).setTextColor(ContextCompat.getColor(context, R.color.M_000000));
        }
    }

    /** Show plan selection dialog (보험/케어/배상보험) */
    private void showPlanDialog(DetailItem plan, String dialogTag, View view) {

        // The factory gets the carrier pair, a fresh calendar and the item's detail id.
        // DetailResultCallback is given both this activity and the plan, so the dialog result
        // applies to that item. dialogTag becomes the fragment tag.
        final PlanDialog newDialog = PlanDialog.FACTORY.create(carrier, subTelecom, createCalendar(), plan.getDetailId());
        newDialog.setListener(new DetailResultCallback(this, plan));
        newDialog.show(getSupportFragmentManager(), dialogTag);

        return;
    }

    /** Reset discount and benefit state */
    private void resetOptionsOnToggle(boolean cancelRental, boolean resetDiscount, boolean resetRefund,
                                       boolean resetBenefit, View view) {

        // Each flag clears one value on its own, and refreshAll runs once at the end so any mix of
        // flags costs a single redraw. Example: cancelRental and resetDiscount true gives
        // BenefitType.NONE and a point discount of 0, while the other and cash discounts are kept.
        if (cancelRental) {
            detailModel.setBenefitType(BenefitType.NONE);
        }

        if (resetDiscount) {
            detailModel.setPointDiscount(0);
        }

        if (resetRefund) {
            detailModel.setOtherDiscount(0);
        }

        if (resetBenefit) {
            detailModel.setCashDiscount(0);
        }

        refreshAll();

        return;
    }

    /** Apply dalmelin product change */
    private void applyDalmelinChange(final PlanDetail dalmelinProduct) {

        // Seven amounts are saved before the plan changes so each can be compared after
        // recalculation. Example: oldPoint 5000 that becomes 0 sets bPoint. An oldPoint of 0 never
        // sets it, even if it stays 0.
        int oldPoint = detailModel.getPointDiscount();
        int oldRefund = detailModel.getOtherDiscount();
        int oldBenefit = detailModel.getSharedDiscount();
        int oldInmak = detailModel.getOptionAmount();
        int oldOtherProd = detailModel.getAddonAmount();
        int oldPrice = detailModel.getMainFeeCapped();
        int oldDcInfo = detailModel.getCashDiscount();

        // Read before the plan changes and passed through as is, so the toast reflects the
        // chargeable state of the old plan.
        boolean bCancelCash = detailModel.hasChargeableItem();

        boolean bRental = detailModel.isRental();
        // True only for a rental whose discount info covered the old raw fee. It feeds the later
        // check of whether the new rounded fee is still covered.
        boolean bDc_info = bRental && detailModel.getDiscountInfo().contains(detailModel.getRawFee(true));

        // recalculate must follow setPlan, otherwise the getters read below would still return
        // values from the old plan.
        detailModel.setPlan(dalmelinProduct);
        detailModel.recalculate();

        boolean bPoint = (oldPoint > 0 && detailModel.getPointDiscount() == 0) ? true : false;
        boolean bRefund = (oldRefund > 0 && detailModel.getOtherDiscount() == 0) ? true : false;
        boolean bBenefit = (oldBenefit > 0 && detailModel.getSharedDiscount() == 0) ? true : false;
        boolean bInmak = (oldInmak > 0 && detailModel.getOptionAmount() == 0) ? true : false;
        boolean bOtherProd = (oldOtherProd > 0 && detailModel.getAddonAmount() == 0) ? true : false;
        boolean bPriceCap = (oldPrice > 0 && detailModel.getMainFeeCapped() == 0) ? true : false;
        boolean bDcInfo = (oldDcInfo > 0 && detailModel.getCashDiscount() == 0) ? true : false;

        boolean bDiscInfo = false;
        // Only rental plans whose discount type is not TYPE_POSTPONE go through the base amount
        // check.
        if (detailModel.isRental()) {
            if (detailModel.getDiscountType() != RentalType.TYPE_POSTPONE) {
                FeeCalculator input = detailModel.createCalcInput();

                // The base value is truncated to an int before it is compared with the computed
                // amount.
                int rate = (int)input.getBase().getValue();

                // Example: base 30000 and computed 32000 exceeds it. Valid discount info then
                // switches the agreement to CHOICE, while invalid info marks it for clearing. When
                // the amount does not exceed the base, info is cleared only if it covered the old
                // fee but not the new rounded fee.
                if (input.computeAmount(false) > rate) {
                    if (detailModel.getDiscountInfo().isValid()) {
                        detailModel.setDiscountMode(AgreementType.CHOICE);
                        // A target of 0 gets a default: 12 with the flag on only for Carrier.LG
                        // without a sub carrier, otherwise 24 with the flag off.
                        if (detailModel.getTargetValue() == 0) {

                            if (carrier == Carrier.LG && subTelecom == null) {
                                detailModel.setFinalPrice(12);
                                detailModel.setFlagOn(true);
                            } else {
                                detailModel.setFinalPrice(24);
                                detailModel.setFlagOn(false);
                            }
                        }
                    } else {
                        bDiscInfo = true;
                    }
                } else if (bDc_info && !detailModel.getDiscountInfo().contains(dalmelinProduct.getRoundedFee(true))) {
                    bDiscInfo = true;
                }

                // One flag both clears the discount info and is reported as its own released item
                // in the toast.
                if (bDiscInfo) {
                    detailModel.clearDiscountInfo();
                }
            }
        }

        // Argument order matters: the nine flags follow two fixed leading values, and a fixed
        // false sits before bDiscInfo.
        showReleaseToast(true, false, bPoint, bRefund, bBenefit, bInmak, bOtherProd, bPriceCap, bDcInfo, bCancelCash, false, bDiscInfo);
        // The screen is redrawn before the plan change toast appears.
        refreshAll();

        ToastUtil.show(context, "요금제가 변경되었습니다.", Gravity.CENTER, 1);

        return;
    }

    private void restoreDetailState() {

        // Must run first, since the cable bundle, phone bundle and position are read from
        // cableController afterwards.
        cableController.onBeforeLaunch();

        carrier = (Carrier) StringUtils.getExtra(getIntent(), "telecom", Carrier.class);
        subTelecom = (Carrier) StringUtils.getExtra(getIntent(), "subTelecom", Carrier.class);

        // The carrier pair is applied before any cached or loaded data is put into detailModel.
        applyCarrier(carrier, subTelecom);

        // Defaults to false. When false, the whole plan linking block below is skipped and only
        // the restore and the delayed onDetailReady run.
        boolean bConnect = getIntent().getBooleanExtra("bConnect", false);

        Bundle bundle3 = cableController.getCableBundle();

        // The carriers are compared with ==, which matches enum constants, so a cache saved under
        // another carrier pair is ignored and the data is reloaded instead.
        if (bundle3 != null && carrier == StringUtils.getExtra(bundle3, "telecom", Carrier.class) && subTelecom == StringUtils.getExtra(bundle3, "subTelecom", Carrier.class)) {
            PhonePlan dpMainData = (PhonePlan) StringUtils.getExtra(bundle3, "dpMainData", PhonePlan.class);
            if (dpMainData == null) {
                // An absent "dpMainData" falls back to a new PhonePlan so the constructor below
                // always has a source.
                dpMainData = new PhonePlan();
            }
            detailModel = new PhonePlan(dpMainData);
            // The carrier pair, contract fee and base amount are set explicitly on the new model
            // from the current carriers and the cached plan.
            detailModel.setCarrier(carrier);
            detailModel.setPreviousCarrier(subTelecom);
            detailModel.setContractFee(dpMainData.getContractFee());
            detailModel.setBaseAmountByType(dpMainData.getBaseFeeByMode(true), detailModel.isEligiblePlanType());

            alternateProduct = (PhonePlan) StringUtils.getExtra(bundle3, "dpMainDataBackup", PhonePlan.class);
            // The sub plan and its date are kept as view tags on cardNameText and changeStatusText
            // rather than in fields.
            cardNameText.setTag(StringUtils.getExtra(bundle3, "dpSubData", PhonePlan.class));
            changeStatusText.setTag(StringUtils.getExtra(bundle3, "dpSubDataDate", CalendarTerm.class));
            backupSubData = (PlanDetail)StringUtils.getExtra(bundle3, "dpSubDataBackup", PlanDetail.class);
            backupSubDate = (CalendarTerm)StringUtils.getExtra(bundle3, "dpSubDataDateBackup", CalendarTerm.class);
            sangdamMode = bundle3.getBoolean("dpSangdamMode", false);

            specView.setIsFolded(bundle3.getBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", false));
            specView.setValvoriaSpecDetailWidth(bundle3.getInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", 0));
            specView.setValvoriaSpecDetailHeight(bundle3.getInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", 0));
            specView.setSangdamModeHeaderHeight(bundle3.getInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", 0));

            // The four fold flags fall back to false when their keys are missing.
            viewModel.setInsuranceChecked(bundle3.getBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", false));
            viewModel.setEnabled(bundle3.getBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", false));
            viewModel.setFirstVisit(bundle3.getBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", false));
            viewModel.setShowing(bundle3.getBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", false));

            // The saved memo goes into searchInput.
            searchInput.setText(bundle3.getString("dpMemo"));

            // Seller state is restored from the nested "bSeller" bundle.
            restoreFromBundle(bundle3.getBundle("bSeller"));
        } else {
            // No usable cache, so the model is loaded from stored preferences for the current
            // carrier pair.
            viewModel.loadMobileInfo(PrefUtil.getMemberIndex(getApplicationContext()), carrier, subTelecom);
        }

        if (bConnect) {

            boolean bDirect, bLgTV, bLgDaepyo, bLgGiga;

            // The position picks which plan in the phone bundle's "dcDalmelinList" array is linked.
            Bundle bundle = cableController.getPhoneBundle();

            int iPos = cableController.getPosition();
            PlanDetail yGum = null;

            if (bundle != null) {

                Parcelable[] pArrayDalmelin = (Parcelable[]) StringUtils.getParcelableArray(bundle, "dcDalmelinList", PlanDetail.class);
                // yGum stays null when the phone bundle is absent.
                yGum = (PlanDetail) pArrayDalmelin[iPos];
            }

            Cart mainData = null;
            PlanSummary summary = null;
            BaseCoupon rule = null;

            // a failure at any step leaves the remaining values null
            try {
                // The rule comes from a second lookup of "dcMainData". A failure inside the try
                // leaves summary or rule null, and both are checked before use.
                mainData = bundle != null ? (Cart) StringUtils.getExtra(bundle, "dcMainData", Cart.class) : null;
                summary = mainData != null ? mainData.getPromo() : null;
                rule = bundle != null ? ((Cart) StringUtils.getExtra(bundle, "dcMainData", Cart.class)).getRule() : null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-null summary implies that both the bundle and mainData were non-null, which
            // the later reads of mainData and bundle inside this block rely on.
            if (summary != null) {

                // yGum is adopted here only when the model has neither a device id nor a phone
                // code and yGum has a non-blank plan id.
                if (yGum != null && StringUtils.isBlank(detailModel.getDeviceId()) && StringUtils.isBlank(detailModel.getPhoneCode())) {
                    if (!StringUtils.isBlank(yGum.getPlanId())) {
                        detailModel.setPlan(yGum);
                    }
                }

                if (yGum != null) {

                    // A plan that is ineligible for this carrier and promo name shows a notice and
                    // resets the plan state, which skips all promo discount setup.
                    if (!yGum.isEligibleFor(this.carrier, summary.getDisplayName())) {
                        showPlanNotice(true, summary.getDisplayName());
                        detailModel.resetPlanState();
                    } else {

                        detailModel.setPlanCode(summary.getTitle());

                        // The rule is limited to the position, hidden and reset before a copy of
                        // it is stored together with its plan name.
                        if (rule != null) {
                            rule.setLimit(iPos);
                            rule.setHidden(true);
                            rule.reset();

                            detailModel.setBenefitRule(rule.copy());
                            detailModel.setPlanName(rule.getPlanName());
                        } else {

                            // With no rule, the discount comes from the summary, and its fields
                            // depend on the carrier.
                            detailModel.setBenefitRule(null);

                            if (this.carrier == Carrier.SKT || this.carrier == Carrier.KT) {

                                detailModel.setPlanCode(summary.getTitle());
                                detailModel.setPlanName(summary.getDisplayName());
                                detailModel.setDiscountUnit(summary.getConfig());
                                detailModel.setFixedDiscount(summary.getRank());

                                // For Carrier.SKT and Carrier.KT, a matching promo name replaces
                                // the plan name with the fixed label "TV플러스".
                                if (detailModel.isPromoNamed(summary.getDisplayName())) {
                                    detailModel.setPlanName("TV플러스");
                                }

                            } else if (this.carrier == Carrier.LG) {

                                String title = summary.getDisplayName();

                                // Only Carrier.LG promos whose name contains "YO" when uppercased
                                // get a computed PRICE discount. The bundle is non-null here
                                // because summary is non-null.
                                if (title.toUpperCase().contains("YO")) {

                                    // Internet defaults to true. The other three flags can be true
                                    // only at position 0. Example: at iPos 1, TV, Daepyo and Giga
                                    // are false whatever the bundle holds, so only the internet
                                    // flag shapes the label and the fee.
                                    bDirect = bundle.getBoolean("dcLGYoInternet", true);
                                    bLgTV = iPos == 0 && bundle.getBoolean("dcLGYoTV", false);
                                    bLgDaepyo = iPos == 0 && bundle.getBoolean("dcLGYoDaepyo", false);
                                    bLgGiga = iPos == 0 && bundle.getBoolean("dcLGYoGiga", false);

                                    title = EventData.buildLabel(bDirect, bLgTV, bLgDaepyo, bLgGiga);

                                    // Besides the four flags, calcFee gets whether the plan is
                                    // empty or flagged and the raw fee. Its result becomes a fixed
                                    // PRICE discount.
                                    int val = EventData.calcFee(bDirect, bLgTV, bLgDaepyo, bLgGiga, detailModel.isPlanEmpty() || detailModel.hasPlanFlag(), detailModel.getRawFee(false));

                                    detailModel.setPlanName(title);
                                    detailModel.setDiscountUnit(PriceType.PRICE);
                                    detailModel.setFixedDiscount(val);
                                }
                            }
                        }

                        // Bundle and main benefit discounts are applied only when the cart has a
                        // bundle. The TV label and status below are set either way.
                        if (mainData.hasBundle()) {

                            detailModel.setBundleDiscount(mainData.getDiscount());
                            detailModel.setMainBenefit(mainData.getExtraDiscount());
                        }

                        detailModel.setTvLabel(mainData.getDiscountLabel());
                        detailModel.setTvStatus(mainData.getSummary());
                    }
                }
            }

            // Server path: a linked plan exists, and the model already has a device id and a phone
            // code that differ from the linked plan id.
            if (yGum != null && !StringUtils.isBlank(detailModel.getDeviceId()) && !StringUtils.isBlank(detailModel.getPhoneCode()) && !detailModel.getPhoneCode().equals(yGum.getPlanId())) {

                // Saved now, before the request, so the callback reports the chargeable state as
                // it was before the change.
                boolean bCancelCash = detailModel.hasChargeableItem();
                PlanDetail selectedDalmelin = yGum;

                // checks on the server whether the linked plan fits the current device
                ApiRequest request = new ServerRequest(context, ServerRequest.Type.DALMELIN_VIEW, false) {

                    // Swaps in the server-approved plan. Unlike applyDalmelinChange it does not
                    // recalculate, clears discount info only when the new raw fee is not covered,
                    // and counts the cash discount as released only while the cash limit is above
                    // 0.
                    private void applyPlanChange(boolean cancelCash, PlanDetail plan) {

                        int oldPoint = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPointDiscount();
                        int oldRefund = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOtherDiscount();
                        int oldBenefit = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSharedDiscount();
                        int oldInmak = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionAmount();
                        int oldOtherProd = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getAddonAmount();
                        int oldPrice = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMainFeeCapped();
                        int oldDcInfo = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashDiscount();

                        // bHadDcInfo and bHasDcInfo together report the discount info as released
                        // only when it covered the fee before the swap and no longer does after
                        // it.
                        boolean bHadDcInfo = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()
                                && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountInfo()
                                .contains(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getRawFee(true));

                        MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlan(plan);

                        boolean bHasDcInfo = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()
                                && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountInfo()
                                .contains(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getRawFee(true));

                        if (!bHasDcInfo) {
                            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearDiscountInfo();
                        }

                        MobileDetailActivity activity = MobileDetailActivity.this;
                        MobileDetailActivity.showReleaseToastFor(activity, false, false,
                                oldPoint > 0 && MobileDetailActivity.getDetailModel(activity).getPointDiscount() == 0,
                                oldRefund > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOtherDiscount() == 0,
                                oldBenefit > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSharedDiscount() == 0,
                                oldInmak > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionAmount() == 0,
                                oldOtherProd > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getAddonAmount() == 0,
                                oldPrice > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMainFeeCapped() == 0,
                                oldDcInfo > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashLimit() > 0
                                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashDiscount() == 0,
                                cancelCash, false,
                                bHadDcInfo && !bHasDcInfo);

                        // A rental with section pricing whose agreement is no longer applicable
                        // gets a toast with the computed section amount. It is then forced to
                        // CHOICE, with the same 12 or 24 default as applyDalmelinChange.
                        if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()
                                && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasSectionPricing()
                                && !AgreementType.isApplicable(MobileDetailActivity.getDetailModel(MobileDetailActivity.this),
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractType(),
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountInfo())) {

                            String msg = PriceFormatter.formatSupportName(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSupportCode(),
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSupportLabel())
                                    + "금 적용 시, 1구간 금액이 기준금액("
                                    + StringUtils.formatNumber(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).createSectionCalcInput().computeAmount(false))
                                    + "원)보다 작아 적용이 불가합니다.\n선택약정으로 변경됩니다.";

                            ToastUtil.show(MobileDetailActivity.getDialogActivity(), msg, Gravity.CENTER, 1);

                            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setDiscountMode(AgreementType.CHOICE);
                            if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getTargetValue() == 0) {
                                if (MobileDetailActivity.getMode(MobileDetailActivity.this) == Carrier.LG
                                        && MobileDetailActivity.getPriceTypeSettings(MobileDetailActivity.this) == null) {
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFinalPrice(12);
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFlagOn(true);
                                } else {
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFinalPrice(24);
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFlagOn(false);
                                }
                            }
                            MobileDetailActivity.updateWithFlag(MobileDetailActivity.this, false);
                        }

                        // The saved state goes into the intent as "bPhoneData" before both
                        // refreshes run.
                        MobileDetailActivity.this.getIntent()
                                .putExtra("bPhoneData", MobileDetailActivity.getBundle3(MobileDetailActivity.this));
                        MobileDetailActivity.refreshDetail(MobileDetailActivity.this);
                        MobileDetailActivity.refreshDetail2(MobileDetailActivity.this);
                    }

                    @Override
                    public void onResponse(int responseCode, ApiResponse response) {
                        // "Y" approves the plan: persistDetail stores it and then calls back into
                        // applyPlanChange with the resulting plan. Any other result shows a
                        // not-applicable toast, restores the rule selection at iPos, saves state
                        // and runs only refreshDetail2.
                        if (response.getResult().equals("Y")) {
                            MobileDetailActivity.persistDetail(MobileDetailActivity.this, selectedDalmelin.getPlanId(),
                                    MobileDetailActivity.isEditMode(MobileDetailActivity.this), selectedDalmelin.isLinkedPlan(),
                                    plan -> applyPlanChange(bCancelCash, plan));
                        } else {
                            ToastUtil.show(MobileDetailActivity.getDialogActivity(),
                                    "연동하신 요금제는 현재 단말기에 적용할 수 없는 요금제입니다.");
                            if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitRule() != null) {
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitRule()
                                        .restoreSelection(iPos, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitDetails());
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitRule().reset();
                            }
                            MobileDetailActivity.this.getIntent()
                                    .putExtra("bPhoneData", MobileDetailActivity.getBundle3(MobileDetailActivity.this));
                            MobileDetailActivity.refreshDetail2(MobileDetailActivity.this);
                        }
                    }
                };
                // The server is sent the telecom index for the carrier pair, the model name and
                // the linked plan id.
                request.addParam("tk_idx", Carrier.getTelecomIdx(this.carrier, subTelecom));
                request.addParam("md_model", detailModel.getModelName());
                request.addParam("p_idx", yGum.getPlanId());
                request.execute(true, false);
            } else {
                // Local path: the plan is linked directly when the phone code is blank or differs
                // from the linked plan id.
                if (StringUtils.isBlank(detailModel.getPhoneCode()) || !detailModel.getPhoneCode().equals(yGum.getPlanId())) {

                    // For Carrier.KT, a device type other than PHONE5G shows the LTE notice before
                    // the swap, but only if plan data is present.
                    if (this.carrier == Carrier.KT && yGum != null && detailModel.getPlanDeviceType() != null && !detailModel.getPlanDeviceType().equals(DeviceType.PHONE5G)) {
                        if (!isPlanDataMissing()) {
                            showLteNotice(yGum, getSelectedPlan(), true);
                        }
                    }

                    detailModel.setPlan(yGum);

                    showPlanResetNotice(yGum);

                }

                // Here "bPhoneData" is updated at once. In the server path it is updated only
                // inside the response callback.
                getIntent().putExtra("bPhoneData", buildSaveState());
            }

            boolean bPremiumSingle = false;
            // Example: price 100000 and fee24 30000 give 70000, which is at least 59900. A taxed
            // fee of 35000 then gives 65000, which is under 70000, so bPremiumSingle becomes true.
            if (detailModel.isPlanAvailable() && detailModel.getBenefitLabel().contains("프리미엄") && detailModel.getBenefitLabel().contains("싱글결합") && !isPlanDataMissing() && getSelectedPlan().getDeviceType() == DeviceType.PHONE4G && getSelectedPlan().getPrice() - getSelectedPlan().getFee24() >= 59900) {
                if (getSelectedPlan().getPrice() - getSelectedPlan().getFeeWithTax(false, detailModel.getDisplayLimit()) < 70000) {
                    bPremiumSingle = true;
                }
            }
            // The notice shows when plan data is present and the plan is available, and either the
            // selected plan is ineligible for this carrier and benefit label or the premium single
            // case matched.
            if (!isPlanDataMissing() && detailModel.isPlanAvailable() && (!getSelectedPlan().isEligibleFor(this.carrier, getCurrentPresenter().getBenefitLabel()) || bPremiumSingle)) {
                showPlanNotice(false, detailModel.getBenefitLabel());
            }

            // Seller state can be restored a second time, this time from the phone bundle's
            // "bSeller", after the cable bundle restore.
            if (bundle != null) {
                restoreFromBundle(bundle.getBundle("bSeller"));
            }
        }

        // onDetailReady runs on the main looper 500 ms after every restore, whichever branch was
        // taken.
        new Handler(Looper.getMainLooper()).postDelayed(this::onDetailReady, 500L);

        return;
    }

    /**
     * Static forwarder to isEligible for callers that hold only an instance.
     */
    static boolean isPlanAvailable(MobileDetailActivity activity, BookingSummary summary) {
        return activity.isEligible(summary);
    }

    /**
     * Does the same as updateTabOneColor for the second tab, but keys off tabTwoLayout and colors
     * the tabTwoText field.
     */
    private void updateTabTwoColor() {

        if (tabTwoLayout.isSelected()) {
            tabTwoText.setTextColor(ContextCompat.getColor(context, R.color.W_FF000000));
        } else {
            tabTwoText.setTextColor(ContextCompat.getColor(context, R.color.M_000000));
        }
    }
}
