/*
 * Drives the mobile product detail screen: it reacts to agreement-option taps, contract and
 * installment choices, plan-list and notice responses, and redraws the price and notice views from
 * the current plan. Almost every path reads or mutates the shared PhonePlan in detailModel, or
 * alternateProduct while sangdamMode is on, and then calls a refresh helper so the views match the
 * model. Network work runs through anonymous ApiRequest subclasses whose onResponse callbacks
 * reach back into the activity through static accessors such as getAdapter. Discount changes are
 * handled the same way each time: amounts are snapshotted, the model is changed or recalculated,
 * and each amount that dropped from positive to zero is reported as a release flag.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import analytics.Analytics;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.NoticeRequest;
import app.api.response.ProductListParser;
import app.dialog.TelecomBenefitFragment;
import listeners.SpecController;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.PhonePlan;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.PriceType;
import navigation.ProductNavigator;
import navigation.ServiceType;
import pricing.PriceFormatter;
import app.product.RentalType;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.R;
import app.state.StandardHalbuYakjungState;
import app.telecom.Carrier;
import app.util.FeeCalculator;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Static context that the requests, dialogs, preferences and analytics calls in this class use
     * instead of the instance itself.
     */
    private static AppCompatActivity dialogContext2;
    TextView actionText;
    TextView cancelText;
    TextView brandText;
    AppCompatImageView closeButton;
    /**
     * View model returned by getAdapter; loadNotice passes the parsed notice messages to it.
     */
    private DetailMobileViewModel viewModel;
    RelativeLayout defaultOptionLayout;
    TextView actionView;
    String pendingTag;
    RelativeLayout contractLayout;
    RelativeLayout discountLayout;
    int optionCount;
    View contactView;
    ConstraintLayout contentLayout;
    TextView consultNoticeText;
    ConstraintLayout constraintRoot;
    TextView bannerTextView;
    TextView hintText;
    TextView noticeText;
    TextView badgeText;
    TextView priceNoteText;
    TextView greetingText;
    TextView subtitleText2;
    TextView categoryText;
    TextView deliveryText;
    ViewGroup itemContainer;
    private Carrier carrier;
    LinearLayout buttonContainer;
    private Carrier subTelecom;
    TextView summaryText;
    TextView originText;
    CarrierInfoHolder dataStore;
    LinearLayout extraLayout;
    TextView subtitleText;
    LinearLayout optionContainer;
    EditText inputField;
    private SpecController specView;
    TextView interestText;
    LinearLayout extraContainer;
    ImageView arrowImage1;
    AutoCompleteTextView searchInput;
    TextView contractText2;
    ImageView arrowIcon2;
    TextView couponText;
    TextView discountText2;
    ImageView arrowIcon4;
    TextView contractDiscountText;
    TextView minuteText;
    private TextView noticeLabel;
    TextView discountText;
    TextView benefitText;
    TextView modelText;
    /**
     * Plan used in place of detailModel by onOptionClick while sangdamMode is on; assigned through
     * setAlternateProduct.
     */
    private PhonePlan alternateProduct;
    TextView discountDescText;
    TextView callText2;
    private PlanDetail backupSubData;
    ImageView arrowImage2;
    TextView balanceText;
    TextView priceText;
    TextView contractText3;
    TextView installmentText;
    TextView amountText4;
    View divider3;
    /**
     * Main plan state whose discounts, contract period and agreement mode the handlers change
     * before the views are redrawn from it.
     */
    private PhonePlan detailModel;
    /**
     * Toggled by the alternative-plan layout; onOptionClick clears it when the resell option is
     * picked, and applyInstallment only forces CHOICE mode while it is set.
     */
    private boolean sangdamMode;
    boolean flagged;
    String pendingPlanName;

    /**
     * Requests the plan list for the current carrier pair and model series, applies the first
     * returned plan, then clears point, other and cash discounts and reports which amounts were
     * released.
     */
    private void requestDalmelinList() {
        // Discount amounts are captured before the request so the response callback can tell which
        // ones dropped from positive to zero.
        int pointDiscount = this.detailModel.getPointDiscount();
        int otherDiscount = this.detailModel.getOtherDiscount();
        int sharedDiscount = this.detailModel.getSharedDiscount();
        int optionAmount = this.detailModel.getOptionAmount();
        int addonAmount = this.detailModel.getAddonAmount();
        int mainFeeCapped = this.detailModel.getMainFeeCapped();
        int cashDiscount = this.detailModel.getCashDiscount();
        boolean hasChargeable = this.detailModel.hasChargeableItem();
        ApiRequest request = new ProductListParser(dialogContext2, ProductListParser.ListType.DALMELIN_LIST, false) {
            private void applyPlanDetail(PlanDetail selected) {
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlan(selected);
                MobileDetailActivity.refreshWithFlag(MobileDetailActivity.this, true);
            }

            private void refreshDetail() {
                MobileDetailActivity.refreshDetail2(MobileDetailActivity.this);
            }

            @Override
            public void onResponse(int requestCode, ApiResponse2 response) {
                // Only a "Y" result applies a plan, and it always takes element 0, so a "Y" with
                // an empty list would throw here.
                if (response.getResultCode().equals("Y")) {
                    PlanBase plan = (PlanBase) response.getList().get(0);
                    MobileDetailActivity mobileDetailActivity = MobileDetailActivity.this;
                    String planCode = plan.getCode();
                    boolean isEditMode = MobileDetailActivity.isEditMode(mobileDetailActivity);
                    // persistDetail hands the chosen PlanDetail to applyPlanDetail, which sets it
                    // on the model and refreshes with the flag set to true.
                    MobileDetailActivity.persistDetail(mobileDetailActivity, planCode, isEditMode, false, selected -> applyPlanDetail(selected));
                }
                // These resets run whatever the result code was, so even a failed request clears
                // point, other and cash discounts.
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPointDiscount(0);
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setOtherDiscount(0);
                // An active benefit is removed along with its contract term, and the term returns
                // to 24 months.
                if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasBenefit()) {
                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setBenefitType(BenefitType.NONE);
                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractPeriod(24);
                }
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setCashDiscount(0);
                MobileDetailActivity mobileDetailActivity2 = MobileDetailActivity.this;
                String discountTitle = MobileDetailActivity.getDetailModel(mobileDetailActivity2).getDiscountTitle();
                String contractGroup = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractGroup();
                // Each flag is true only when the amount was positive before the request and is
                // zero now; for example a point discount of 5000 before and 0 after gives true.
                // Point, other and cash were just set to 0, so their flags are true whenever they
                // started positive.
                boolean pointCleared = pointDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPointDiscount() == 0;
                boolean otherCleared = otherDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOtherDiscount() == 0;
                boolean sharedCleared = sharedDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSharedDiscount() == 0;
                boolean optionCleared = optionAmount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionAmount() == 0;
                boolean addonCleared = addonAmount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getAddonAmount() == 0;
                boolean mainFeeCleared = mainFeeCapped > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMainFeeCapped() == 0;
                boolean cashCleared = cashDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashDiscount() == 0;
                // The release flags and the chargeable state captured earlier go to applyOptions,
                // and refreshDetail runs once it finishes.
                MobileDetailActivity.applyOptions(mobileDetailActivity2, discountTitle, contractGroup, false, pointCleared, otherCleared, sharedCleared, optionCleared, addonCleared, mainFeeCleared, cashCleared, hasChargeable, false, () -> refreshDetail());
            }
        };
        request.addParam("tk_idx", Carrier.getTelecomIdx(this.detailModel.getCarrier(), this.detailModel.getPreviousCarrier()));
        request.addParam("md_model", this.detailModel.getContractSeries());
        // The request is sent only after both parameters are added, because the anonymous parser
        // reads nothing from the activity until onResponse.
        request.execute(true, true);
    }

    /**
     * Stores the saved "mName" preference together with imsi in dataStore and keeps imsi as
     * pendingTag; the name argument does not affect what is stored.
     */
    private void applyName(String name, String imsi) {
        this.dataStore.setInfo(PrefUtil.getString(dialogContext2, "mName"), imsi);
        this.pendingTag = imsi;
    }

    /**
     * Click handler for the agreement options: it toggles consultation mode, checks rental
     * eligibility and first-section amounts, switches between GONGSI and CHOICE, and reports
     * released discounts. Every path that does not return early ends with updateButtons(true).
     */
    private void onOptionClick(View v) {
        if (v.getId() == R.id.mobile_detail_alt_plan_layout) {
            this.sangdamMode = !this.sangdamMode;
            if (this.sangdamMode) {
                Analytics.logEvent(dialogContext2, "상세상담 요금제상담 클릭");
            } else {
                // Leaving consultation mode resets the main plan to GONGSI and shows the notice
                // label again if it has text but is hidden.
                this.detailModel.setDiscountMode(AgreementType.GONGSI);
                if (!StringUtils.isBlank(this.noticeLabel.getText().toString()) && this.noticeLabel.getVisibility() == View.GONE) {
                    this.noticeLabel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // While in consultation mode the checks run against the alternative plan, which may be
            // null; the null check below then skips them.
            PhonePlan plan;
            if (this.sangdamMode) {
                plan = this.alternateProduct;
            } else {
                plan = this.detailModel;
            }
            AgreementType type = null;
            // The eligibility and section checks apply only to rental plans that have discount
            // info, and only for the resell and installment options.
            if (plan != null && plan.getDiscountInfo() != null && plan.isRental() && (v.getId() == R.id.mobile_detail_resell_layout || v.getId() == R.id.mobile_detail_installment_layout)) {
                // Resell requires GONGSI to be allowed and installment requires CHOICE; otherwise
                // the user is asked whether to switch to a general purchase consultation.
                if ((!plan.getDiscountInfo().isGongsiAllowed() && v.getId() == R.id.mobile_detail_resell_layout) || (!plan.getDiscountInfo().isChoiceAllowed() && v.getId() == R.id.mobile_detail_installment_layout)) {
                    String str = plan.getDiscountCode() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?";
                    Runnable runnable;
                    // On confirm, consultation mode continues through resumeAfterClose with the
                    // same plan and view; otherwise the same view is clicked again.
                    if (this.sangdamMode) {
                        runnable = () -> resumeAfterClose(plan, v);
                    } else {
                        runnable = () -> v.performClick();
                    }
                    showConfirmDialog(str, runnable);
                    return;
                }
                // Sectioned installment needs a first-section amount of at least the base amount
                PhonePlan sectionPlan = new PhonePlan(plan);
                sectionPlan.applyPlan(sectionPlan.getPlanCode(), sectionPlan.getPlanName());
                sectionPlan.setDiscountMode(v.getId() == R.id.mobile_detail_resell_layout ? AgreementType.GONGSI : AgreementType.CHOICE);
                FeeCalculator calculator = sectionPlan.getFeeCalculator();
                int baseAmount = calculator.getBaseAmount(false);
                RentalType rentalType = sectionPlan.getDiscountType();
                int firstSectionAmount;
                // Resell measures the guaranteed resale amount, truncated to int; every other
                // rental type uses the calculator's first-section amount.
                if (rentalType == RentalType.TYPE_RESELL) {
                    firstSectionAmount = (int) calculator.getResellGuarantee().getAmount();
                } else {
                    firstSectionAmount = calculator.getFirstSectionAmount();
                }
                // The option is blocked when the base amount exceeds the first-section amount; for
                // example a base of 300000 against a first section of 250000 shows the dialog and
                // returns.
                if (baseAmount > firstSectionAmount) {
                    MessageDialog dialog = new MessageDialog(dialogContext2);
                    if (baseAmount > firstSectionAmount) {
                        dialog.setMessage(PriceFormatter.getDiscountName(this.detailModel.getCarrier(), this.detailModel.getPreviousCarrier())
                                + "금 적용 시, 1구간 금액이 기준금액("
                                + StringUtils.formatNumber(baseAmount)
                                + "원)보다 작아 적용이 불가합니다.\n선택약정 또는 일반할부를 선택해주세요.");
                    } else {
                        dialog.setMessage("구간할부 적용 시 1구간 할부원금이 "
                                + StringUtils.formatNumber(baseAmount)
                                + "원 이상이거나, 0원일 시에만 적용 가능합니다.");
                        dialog.setSubMessage("초과된 할인항목 : 추가지원금\n위 항목을 재설정하시거나 일반 할부를 선택해주세요.");
                    }
                    // Resell adds the notice about the minimum first-section ratio.
                    if (plan.getDiscountType() == RentalType.TYPE_RESELL) {
                        dialog.setNoticeText("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                    }
                    // The dialog has no confirm action, and the early return skips updateButtons,
                    // so the selection stays as it was.
                    dialog.setOnConfirmListener(null);
                    dialog.show();
                    return;
                }
            }
            if (v.getId() == R.id.mobile_detail_resell_layout || v.getId() == R.id.mobile_detail_installment_layout) {
                if (!StringUtils.isBlank(this.noticeLabel.getText().toString()) && this.noticeLabel.getVisibility() == View.GONE && this.sangdamMode && v.getId() != R.id.mobile_detail_installment_layout) {
                    this.noticeLabel.setVisibility(View.VISIBLE);
                }
                // Tapping an option that is already selected only matters for installment: in
                // consultation mode or on an unpurchased plan it falls back to GONGSI.
                if (v.isSelected()) {
                    if (v.getId() == R.id.mobile_detail_installment_layout && (this.sangdamMode || this.detailModel.isUnpurchased())) {
                        this.detailModel.setDiscountMode(AgreementType.GONGSI);
                    }
                } else {
                    // Choosing resell always leaves consultation mode and resets the alternative
                    // plan to GONGSI before GONGSI is applied to the main plan.
                    if (v.getId() == R.id.mobile_detail_resell_layout) {
                        if (this.sangdamMode) {
                            this.sangdamMode = false;
                            if (this.alternateProduct != null) {
                                this.alternateProduct.setDiscountMode(AgreementType.GONGSI);
                            }
                        }
                        type = AgreementType.GONGSI;
                    } else if (v.getId() == R.id.mobile_detail_installment_layout) {
                        type = AgreementType.CHOICE;
                        // With no current limit, CHOICE cannot keep point or other discounts or a
                        // benefit, so they are cleared after a toast that lists them; the benefit
                        // flag passed is true.
                        boolean noLimit = this.detailModel.getCurrentLimit() == 0;
                        boolean hasPoint = this.detailModel.getPointDiscount() > 0;
                        boolean hasOther = this.detailModel.getOtherDiscount() > 0;
                        if (noLimit && (hasPoint || hasOther || this.detailModel.getBenefitType() != BenefitType.NONE)) {
                            showReleaseToast(true, false, hasPoint, hasOther, false, false, false, false, false, false, false, false);
                            this.detailModel.setBenefitType(BenefitType.NONE);
                            this.detailModel.setContractPeriod(24);
                            if (hasPoint) {
                                this.detailModel.setPointDiscount(0);
                            }
                            if (hasOther) {
                                this.detailModel.setOtherDiscount(0);
                            }
                        }
                    }
                    // When neither option matched, type is still null here and is passed on as
                    // null.
                    this.detailModel.setDiscountMode(type);
                    // Amounts are snapshotted before recalculate so the release toast lists only
                    // items the recalculation zeroed.
                    int optionBefore = this.detailModel.getOptionAmount();
                    int addonBefore = this.detailModel.getAddonAmount();
                    int pointBefore = this.detailModel.getPointDiscount();
                    int otherBefore = this.detailModel.getOtherDiscount();
                    int sharedBefore = this.detailModel.getSharedDiscount();
                    int mainFeeBefore = this.detailModel.getMainFeeCapped();
                    int cashBefore = this.detailModel.getCashDiscount();
                    this.detailModel.recalculate();
                    boolean releasePoint = pointBefore > 0 && this.detailModel.getPointDiscount() == 0;
                    boolean releaseOther = otherBefore > 0 && this.detailModel.getOtherDiscount() == 0;
                    boolean releaseShared = sharedBefore > 0 && this.detailModel.getSharedDiscount() == 0;
                    boolean releaseOption = optionBefore > 0 && this.detailModel.getOptionAmount() == 0;
                    boolean releaseAddon = addonBefore > 0 && this.detailModel.getAddonAmount() == 0;
                    boolean releaseMainFee = mainFeeBefore > 0 && this.detailModel.getMainFeeCapped() == 0;
                    // Cash counts as released only when the plan also has a positive period value.
                    boolean releaseCash = cashBefore > 0 && this.detailModel.getPeriodValue() > 0 && this.detailModel.getCashDiscount() == 0;
                    showReleaseToast(false, false, releasePoint, releaseOther, releaseShared, releaseOption, releaseAddon, releaseMainFee, releaseCash, false, false, false);
                }
            }
        }
        updateButtons(true);
    }

    /**
     * Applies an installment and agreement pair: the installment name sets the contract period and
     * the agreement name sets the limit, final price and flags.
     */
    private void applyInstallment(StandardHalbuYakjungState entry) {
        String halbu = entry.getHalbuName();
        // Takes the number before "개월"; "24개월" gives 24. A name without "개월" makes indexOf return
        // -1 and substring throw.
        int contractMonths = Integer.parseInt(halbu.substring(0, halbu.indexOf("개월")));
        this.detailModel.setContractPeriod(contractMonths);
        String yakjung = entry.getYakjungName();
        // "무약정" (no agreement) zeroes the limit and the final price and turns the flag off.
        if (yakjung.equals("무약정")) {
            this.detailModel.setDefaultLimit(0);
            this.detailModel.setFinalPrice(0);
            this.detailModel.setFlagOn(false);
        } else {
            try {
                // A plain term such as "12개월" gives 12, which becomes both the default limit and
                // the final price.
                int monthlyLimit = Integer.parseInt(yakjung.replace("개월", ""));
                this.detailModel.setDefaultLimit(monthlyLimit);
                this.detailModel.setFinalPrice(monthlyLimit);
                this.detailModel.setFlagOn(false);
            } catch (NumberFormatException fallback) {
                // "12+12개월" style contracts
                int monthlyLimit2 = Integer.parseInt(yakjung.replace("12+12개월", "12"));
                this.detailModel.setDefaultLimit(monthlyLimit2);
                this.detailModel.setFinalPrice(monthlyLimit2);
                this.detailModel.setAutoRenew(true);
                this.detailModel.setFlagOn(true);
            }
            // Consultation mode forces CHOICE and redraws the buttons without the flag used by
            // onOptionClick; the no-agreement branch skips this step.
            if (this.sangdamMode) {
                this.detailModel.setDiscountMode(AgreementType.CHOICE);
                updateButtons(false);
            }
        }
    }

    /**
     * Opens the benefit dialog for the current carrier; the chosen monthly price and contract code
     * go to applyPlanSelection together with the caller's plan type, contract name, previous limit
     * and data type.
     */
    private void showPeriodPicker(String contractName, String planType, int previousLimit, PriceType currentDataType) {
        TelecomBenefitFragment dialog = new TelecomBenefitFragment.TelecomBenefitBuilder(this.carrier).build();
        dialog.setOnPlanChangeListener((newMonthlyPrice, contractCode) -> applyPlanSelection(planType, contractName, previousLimit, currentDataType, newMonthlyPrice, contractCode));
        dialog.show(getSupportFragmentManager(), TelecomBenefitFragment.class.getName());
    }

    /**
     * Static accessors like this one let the anonymous request classes reach private members of
     * the activity.
     */
    static DetailMobileViewModel getAdapter(MobileDetailActivity activity) {
        return activity.viewModel;
    }

    static void refreshContent(MobileDetailActivity activity) {
        activity.showSpecialDialog();
    }

    /**
     * Loads the mobile notices, rebuilds extraLayout from them and passes the messages to the view
     * model; refreshMain runs whether or not the request succeeded.
     */
    private void loadNotice() {
        new NoticeRequest(dialogContext2, NoticeRequest.NoticeType.MOBILE_NOTICE) {
            @Override
            public void onResponse(int requestCode, ApiResponse2 response) {
                if (response.getResultCode().equals("Y")) {
                    // The layout is cleared first so a repeated load replaces the notices instead
                    // of appending to them.
                    MobileDetailActivity.this.extraLayout.removeAllViews();
                    LinearLayout layout = new LinearLayout(MobileDetailActivity.getDialogActivity());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // A fixed policy paragraph is added ahead of the server notices.
                    layout.addView(MobileDetailActivity.getSequenceView(MobileDetailActivity.this, "단순 변심에 의한 구매취소는 불가하며, 불량단말일 경우 1년이내 해당 AS센터 방문하여 동일기종/색상으로 수리 또는 교환 가능합니다.\n※ 기가라이브 TV의 경우 유선(1661-8437)으로 A/S접수 후 교환가능 대리점에서만 교환가능"));
                    Calendar calendar = Calendar.getInstance();
                    // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so the exchange deadline
                    // shown is one year from now minus one day.
                    calendar.add(1, 1);
                    calendar.add(6, -1);
                    layout.addView(MobileDetailActivity.getSequenceView(MobileDetailActivity.this, new SimpleDateFormat("고객님의 교환가능일은 yyyy년 MM월 dd일까지입니다.").format(calendar.getTime())));
                    // Value 8 is View.GONE, so the fixed block is added to the layout but stays
                    // hidden.
                    layout.setVisibility(8);
                    MobileDetailActivity.this.extraLayout.addView(layout);
                    ArrayList<String> messages = new ArrayList<>();
                    // Each item is extracted with the current mode three ways: the message list
                    // gets br tags turned into newlines, the view shows the display form, and the
                    // tag keeps the raw extracted text.
                    for (int index = 0; index < response.getList().size(); index++) {
                        String item = response.getList().get(index).toString();
                        messages.add(StringUtils.extractText(MobileDetailActivity.getMode(MobileDetailActivity.this), item).replaceAll("(?i)<br\\s*/?>\\s*", "\n"));
                        View itemView = MobileDetailActivity.getSequenceView(MobileDetailActivity.this, StringUtils.fromHtml(StringUtils.extractText(MobileDetailActivity.getMode(MobileDetailActivity.this), item)));
                        itemView.setTag(StringUtils.extractText(MobileDetailActivity.getMode(MobileDetailActivity.this), item));
                        MobileDetailActivity.this.extraLayout.addView(itemView);
                    }
                    MobileDetailActivity.getAdapter(MobileDetailActivity.this).setNoticeList(messages);
                } else {
                    ToastUtil.show(MobileDetailActivity.getDialogActivity(), response.getMessage());
                }
                // This runs after both branches, so the main view is refreshed even when an error
                // toast was shown.
                MobileDetailActivity.refreshMain(MobileDetailActivity.this);
            }
        }.execute(true, true);
    }

    /**
     * A height under 10 px, such as 0 before layout, gets a match-parent width, the section height
     * from resources and side and top margins.
     */
    private void fixLayoutHeight(LinearLayout target) {
        if (target.getHeight() < 10) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_height));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_margin_side);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_margin_side);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_margin_top);
            target.setLayoutParams(params);
        }
    }

    /**
     * Called when the spec data arrives: it updates the empty state, copies the spec into the plan
     * as its campaign and refreshes before choosing what to show for the contract.
     */
    private void onSpecLoaded(int code, ApiResponse2 response) {
        updateEmptyState(this.sangdamMode);
        this.detailModel.setCampaign(this.specView.getSpecDataOrNull());
        refreshAll();
        // A missing contract code, or one containing "미구매" (not purchased), hides the notice
        // label; any other code opens the card picker.
        if (this.detailModel.getContractCode() == null || this.detailModel.getContractCode().contains("미구매")) {
            this.noticeLabel.setVisibility(View.GONE);
        } else {
            showCardPicker();
        }
    }

    /**
     * Copies the plan's text and prices into the views and runs the optional runnable last, after
     * everything has been bound.
     */
    private void updateViews(Runnable runnable) {
        this.searchInput.clearFocus();
        // The contact view and its arrow are shown only when the device model name is not blank.
        this.contactView.setVisibility(StringUtils.isBlank(this.detailModel.getDeviceModelName()) ? View.GONE : View.VISIBLE);
        this.arrowImage1.setVisibility(!StringUtils.isBlank(this.detailModel.getDeviceModelName()) ? View.VISIBLE : View.GONE);
        this.minuteText.setText(this.detailModel.getMinuteText());
        this.benefitText.setText(this.detailModel.getCountText());
        this.modelText.setText(this.detailModel.getDataAmountText());
        this.callText2.setText(StringUtils.fromHtml(this.detailModel.getPlanMemo()));
        int displayPrice = this.detailModel.calcDisplayPrice(true, true, true);
        // Negative prices show as 0; otherwise integer division by 10 rounds down to tens, so
        // 12345 becomes 1234 and then 12340.
        int displayValue = displayPrice < 0 ? 0 : (int) (Math.floor(displayPrice / 10) * 10.0d);
        // Postponed rental uses the opposite text size flag, so the main price and the charge
        // value swap emphasis.
        boolean failed = this.detailModel.isRental() && this.detailModel.getDiscountType() == RentalType.TYPE_POSTPONE;
        this.priceText.setText(formatWon(displayValue, false));
        this.priceText.setTextSize(0, getMarginSize(!failed));
        // The charge value is shown only for resell, postpone and postpone-subscription rentals.
        if (this.detailModel.isRental() && (this.detailModel.getDiscountType() == RentalType.TYPE_RESELL || this.detailModel.getDiscountType() == RentalType.TYPE_POSTPONE || this.detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT)) {
            int rentalDisplay = this.detailModel.getDiscountTotalFor(true);
            try {
                // An Integer tag on discountLayout is added to the total; a missing or non-Integer
                // tag throws, and the total stays as it was.
                rentalDisplay += ((Integer) this.discountLayout.getTag()).intValue();
            } catch (Exception ignored) {
            }
            // The rental total is clamped to 0 so a discount larger than the charge never shows a
            // negative amount.
            if (rentalDisplay < 0) {
                rentalDisplay = 0;
            }
            ((TextView) this.contentLayout.findViewById(R.id.mobile_detail_charge_value)).setText(formatWon(rentalDisplay, false));
            ((TextView) this.contentLayout.findViewById(R.id.mobile_detail_charge_value)).setTextSize(0, getMarginSize(failed));
        }
        bindPriceNote(this.detailModel, this.contractText3);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The options are passed on as a new ArrayList with the same entries.
     */
    private void showDetailList(List<String> options) {
        ProductNavigator.Companion.openServiceList(getSupportFragmentManager(), ServiceType.MOBILE, new ArrayList<>(options), this.carrier, this.subTelecom);
    }

    static void setAlternateProduct(MobileDetailActivity activity, PhonePlan mSelectedItem) {
        activity.alternateProduct = mSelectedItem;
    }

    static void refreshSummary(MobileDetailActivity activity) {
        activity.reloadDiscountList();
    }

    /**
     * Builds constraints that pin the target spec group beside the basic layout; its width is half
     * of the screen width minus three base gaps, so a 1080 px screen with a 16 px gap gives (1080
     * - 48) × 0.5 = 516.
     */
    private ConstraintSet buildConstraintSet() {
        int value = getResources().getDimensionPixelSize(R.dimen.mobile_detail_base_gap) * 3;
        int width = StringUtils.getScreenWidth(getWindowManager()) - value;
        ConstraintSet constraints = new ConstraintSet();
        // The set is cloned from constraintRoot, so every other view keeps its current
        // constraints.
        constraints.clone(this.constraintRoot);
        constraints.m(R.id.mobile_detail_target_spec_group, (int) (width * 0.5d));
        constraints.k(R.id.mobile_detail_target_spec_group, 0);
        // Sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END: the group aligns its top and bottom
        // with the basic layout, starts at that layout's end and ends at the parent's end (id 0).
        constraints.connect(R.id.mobile_detail_target_spec_group, 3, R.id.mobile_detail_basic_layout, 3);
        constraints.connect(R.id.mobile_detail_target_spec_group, 4, R.id.mobile_detail_basic_layout, 4);
        constraints.connect(R.id.mobile_detail_target_spec_group, 6, R.id.mobile_detail_basic_layout, 7);
        constraints.connect(R.id.mobile_detail_target_spec_group, 7, 0, 7);
        return constraints;
    }

    /**
     * Clears the benefit rule and the plan state and then redraws everything from the reset plan.
     */
    private void resetOptions(View target) {
        this.detailModel.setBenefitRule(null);
        this.detailModel.resetPlanState();
        refreshAll();
    }
}
