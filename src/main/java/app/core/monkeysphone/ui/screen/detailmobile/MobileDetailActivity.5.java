/*
 * Refreshes a plan-change detail screen for a newly selected plan. It stores the selection and
 * copies the current plan onto the chosen one. It then adjusts subsidy and change-penalty state
 * and writes prices, benefit, deferral, surcharge, discount rows and penalty amounts into the view
 * fields. detailModel holds the customer's current plan, and viewModel receives the derived plan
 * and computes penalty figures. changeStatusText's tag holds the chosen change term as a
 * CalendarTerm, which later drives the term label, the exception-period checks and the penalty
 * months. When no plan data is available, every detail row is blanked and the amounts fall back to
 * zero.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import booking.BookingSummary;
import app.coupon.BaseCoupon;
import app.coupon.MobilePlan;
import app.coupon.SharingMode;
import format.PriceFormatter;
import app.model.CalendarTerm;
import app.model.DeferralPolicy;
import model.DeviceType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PlanKind;
import app.model.PriceType;
import app.product.RentalType;
import app.telecom.Carrier;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.util.Calendar;

/**
 * Screen whose view fields are all populated by refreshDetailView. The fields must already be
 * bound, and detailModel is dereferenced before any null check, so it must be set before a
 * refresh.
 */
public class MobileDetailActivity extends BaseActivity implements PreviewHost {

    /**
     * Static field, handed to ToastUtil.show for the long toasts shown when a premium sharing mode
     * no longer applies after recalculation.
     */
    private static androidx.appcompat.app.c_2 context;
    TextView cardNameText, changeStatusText, amountText;
    private DetailMobileViewModel viewModel;
    TextView installmentContent, balanceText, penaltyText, amountText2;
    RelativeLayout discountLayout;
    TextView basePriceText, contentText, extraText, surchargeText;
    View firstDivider, divider2;
    ConstraintLayout contentLayout;
    ConstraintLayout bottomLayout;
    ConstraintLayout contentLayout2;
    /**
     * Carrier rules hang off these: Hello with LG sub-carrier zeroes discounts,
     * Telink/Hello/MMobile/UMobi change the negative-balance clamp, and KT with a 12-month
     * contract uses 3 penalty months.
     */
    private Carrier telecom;
    private Carrier subTelecom;
    EditText inputField;
    AutoCompleteTextView searchInput;
    ImageView iconImage;
    TextView dateText, ruleNameText, amountLabelText, callText2;
    private PlanDetail backupSubData;
    TextView bonusText2, detailText, bottomText, changeText, benefitText4, actionText;
    View divider3;
    /**
     * Customer's current plan; read throughout the refresh, and its price type and support amount
     * are overwritten when it has no plan name.
     */
    private PhonePlan detailModel;
    /**
     * When true, the balance rows stay hidden and the whole exception-period and discount-row
     * block is skipped.
     */
    private boolean sangdamMode;
    /**
     * When true, the over-price is not subtracted from the contract discount when computing the
     * displayed balance.
     */
    boolean discountEnabled;

    /**
     * Rebuilds every price and discount row for the given plan. Row visibility is first reset by
     * contract state, then shown again only where a value applies. The order of the blocks matters
     * because later visibility checks read views set by earlier ones.
     */
    private void refreshDetailView(PlanDetail selectedPlan) {
        // Must run first: isPlanDataMissing and getSelectedPlan read the stored selection, and
        // mobileDetail is null whenever data is missing.
        setSelectedPlan(selectedPlan);

        boolean isDataMissing = isPlanDataMissing();
        PlanDetail mobileDetail = isDataMissing ? null : getSelectedPlan();
        // Stays null on the empty path and is passed to bindPriceNote that way. The later penalty
        // blocks check it before use.
        PhonePlan detailPresenter = null;
        View noteView = findViewById(2131299231);
        noteView.setVisibility(LinearLayout.GONE);

        searchInput.clearFocus();

        // Balance rows appear only for a contracted, non-terminated customer outside sangdamMode.
        // Otherwise every discount and penalty row is hidden here, so later code only has to
        // re-show the ones that apply.
        if (!sangdamMode && detailModel.isContracted() && !detailModel.isTerminated()) {
            balanceText.setVisibility(TextView.VISIBLE);
            amountText2.setVisibility(TextView.VISIBLE);
            findViewById(2131299254).setVisibility(View.VISIBLE);
        } else {
            balanceText.setVisibility(TextView.GONE);
            amountText2.setVisibility(TextView.GONE);
            findViewById(2131297493).setVisibility(View.GONE);
            findViewById(2131299254).setVisibility(View.GONE);
            findViewById(2131298349).setVisibility(View.GONE);
            findViewById(2131297492).setVisibility(View.GONE);
            findViewById(2131297490).setVisibility(View.GONE);
            findViewById(2131299778).setVisibility(View.GONE);
            findViewById(2131299777).setVisibility(View.GONE);
            findViewById(2131299776).setVisibility(View.GONE);
            penaltyText.setVisibility(TextView.GONE);
        }

        boolean isOptionListEmpty = mobileDetail == null;

        // The cast requires contentLayout to sit in a LinearLayout. With callText2 visible and no
        // plan, height 0 and weight 1 make it fill the leftover space; in every other case it
        // wraps its content.
        ViewGroup.LayoutParams tr = contentLayout.getLayoutParams();
        LinearLayout.LayoutParams paSitGravity = (LinearLayout.LayoutParams) tr;
        if (callText2.getVisibility() == LinearLayout.VISIBLE) {
            paSitGravity.height = isOptionListEmpty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            paSitGravity.weight = isOptionListEmpty ? 1 : 0;
        } else {
            paSitGravity.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            paSitGravity.weight = 0;
        }

        // Empty path: texts are cleared, benefit and balance read "0원", and the plan section is
        // hidden.
        if (isOptionListEmpty) {
            divider2.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
            cardNameText.setText("");
            findViewById(2131299255).setVisibility(View.GONE);
            ((View) basePriceText.getParent()).setVisibility(TextView.GONE);
            findViewById(2131299252).setVisibility(View.GONE);
            extraText.setVisibility(TextView.GONE);
            findViewById(2131299250).setVisibility(View.GONE);
            surchargeText.setVisibility(TextView.GONE);
            bonusText2.setText("");
            detailText.setText("");
            bottomText.setText("");
            installmentContent.setText("");
            benefitText4.setText("0원");
            balanceText.setText("0원");
            amountText2.setText("");
            // Clearing the term tag sends the later term block down its else path, which shows the
            // date-picker hint and computes no penalty because detailPresenter is null.
            changeStatusText.setTag(null);
            contentLayout2.setVisibility(View.GONE);
        } else {
            // basePlan is built from the selected plan at the current model's selected index and
            // handed to viewModel before the subsidy steps below mutate it.
            PhonePlan basePlan = copyDetailWithIndex(mobileDetail, detailModel.getSelectedIndex(true));
            viewModel.setPlan(basePlan);

            // Resets the payment option to its default value for each new selection.
            if (basePlan.getPaymentOption() != null) {
                basePlan.getPaymentOption().setValue(basePlan.getPaymentOption().getDefaultValue());
            }
            firstDivider.setVisibility(View.VISIBLE);
            // The branches are exclusive in this order: empty plan name, "Yo" mandatory plan (left
            // unchanged), no subsidy selection, and a subsidy selection that is recalculated.
            if (StringUtils.isEmpty(detailModel.getPlanName())) { // 단말리스트에 선정된 요금제가 없다면 약정가 보조금 자동조정 안함
                detailModel.setPriceType(PriceType.PRICE);
                detailModel.setSupportAmount(0);
            } else if (detailModel.getPlanName().contains("Yo") && detailModel.isMandatoryPlan()) { // 필수유지조건 대상이면 자동변경 안함
            } else if (detailModel.getSubsidySelection() == null) { // 보조금 선택이 없으면 일단 고가+프리 요금제 선택인지 먼저 확인
                // Example: price 89,900 and base 30,000 give a difference of 59,900, which is ≥
                // 59,900. With a subsidy of 20,000, 89,900 − 20,000 = 69,900, which is < 70,000. A
                // premium single PHONE4G plan with these figures sets checkPrimi.
                boolean checkPrimi = false;
                if (basePlan.getPlanName().contains("프리미엄") && basePlan.getPlanName().contains("싱글")
                        && selectedPlan.getDeviceType() == DeviceType.PHONE4G
                        && ((selectedPlan.getPrice() - selectedPlan.getBasePrice()) >= 59900)
                        && (selectedPlan.getPrice() - selectedPlan.getSubsidy(false, detailModel.getSubsidyType())) < 70000)
                    checkPrimi = true;

                // 요금제군이 다르면 요금제변경위약금을 0원으로 한다.
                if (!mobileDetail.matchesPlan(telecom, basePlan.getPlanName())
                        || (mobileDetail.matchesPlan(telecom, basePlan.getPlanName()) && checkPrimi)) {
                    // Cleared on both the copy and the current presenter so the two agree on a
                    // zero change penalty.
                    basePlan.clearChangePenalty();
                    getCurrentPresenter().clearChangePenalty();
                }
            } else {
                // Stays 0 when the selected plan does not match the current plan name, which
                // resets the copy's support amount to zero.
                int stockSupport = 0;
                // 보조금 별도선택한 경우에는 요금제 선택/변경시 변경된 요금제에 맞춰 재계산
                if (mobileDetail.matchesPlan(telecom, detailModel.getPlanName())) {
                    // Order matters: the plan is applied at the coupon's selected index, the
                    // MobilePlan index is re-selected, and recalculate runs before getAmounts is
                    // read.
                    BaseCoupon c = detailModel.getSubsidySelection().getCoupon();
                    c.applyPlan(c.getSelectedIndex(), mobileDetail);
                    if (c instanceof MobilePlan) {
                        ((MobilePlan) c).selectIndex(c.getSelectedIndex());
                    }
                    c.recalculate();

                    if (c instanceof MobilePlan) {
                        // For each premium sharing mode, the recalculated result mode is compared
                        // with the requested one, and a long toast warns when it differs. The
                        // flat-rate case has its own message.
                        if (detailModel.getSubsidySelection().getSharingMode() == SharingMode.PREMIUM_CONTRIBUTE) {
                            SharingMode resultSharingMode = ((MobilePlan) c).getResultSharingMode(true);
                            if (resultSharingMode != SharingMode.PREMIUM_CONTRIBUTE) {
                                ToastUtil.show(context, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", Toast.LENGTH_LONG);
                            }
                        } else if (detailModel.getSubsidySelection().getSharingMode() == SharingMode.PREMIUM_ALL) {
                            SharingMode resultSharingMode = ((MobilePlan) c).getResultSharingMode(true);
                            if (resultSharingMode != SharingMode.PREMIUM_ALL) {
                                ToastUtil.show(context, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", Toast.LENGTH_LONG);
                            }
                        } else if (detailModel.getSubsidySelection().getSharingMode() == SharingMode.PREMIUM_FLAT_RATE) {
                            SharingMode resultSharingMode = ((MobilePlan) c).getResultSharingMode(true);
                            if (resultSharingMode != SharingMode.PREMIUM_FLAT_RATE) {
                                ToastUtil.show(context, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.", Toast.LENGTH_LONG);
                            }
                        }
                    }

                    // Reads the recalculated amount at the coupon's selected index, so that index
                    // must lie within getAmounts.
                    stockSupport = c.getAmounts()[c.getSelectedIndex()];
                    // 계산 변경된 보조금을 실제 선택 요금제를 기준으로 등록해 주어야 한다.
                    if (c instanceof MobilePlan && detailModel.getSubsidySelection().isLinkedToPlan()) {
                        // Written to both the copy and the current presenter only for a MobilePlan
                        // linked to the plan, keeping both subsidy selections in step.
                        basePlan.getSubsidySelection().setAmount(c.getSelectedIndex(), stockSupport);
                        getCurrentPresenter().getSubsidySelection().setAmount(c.getSelectedIndex(), stockSupport);
                    }
                }
                basePlan.setSupportAmount(stockSupport);
            }
            contentLayout2.setVisibility(View.VISIBLE);

            // Appends the price formatted by formatWon in parentheses only when the plan is
            // flagged to show its price.
            if (mobileDetail.showsPrice()) {
                cardNameText.setText(mobileDetail.getName() + "(" + formatWon(mobileDetail.getPrice(), false) + ")");
            } else {
                cardNameText.setText(mobileDetail.getName());
            }
            bonusText2.setText(basePlan.getSummaryText());
            detailText.setText(basePlan.getDetailText());
            bottomText.setText(basePlan.getFooterText());

            // The display figures below come from this new PhonePlan. The Hello/LG discount
            // zeroing affects only it, not basePlan.
            detailPresenter = new PhonePlan(basePlan);

            // For Hello on LG, with both group names present: if the names do not both contain 알뜰,
            // do not both contain 시니어, and isUnavailableText accepts the new group name, then all
            // five discount parts are zeroed.
            if (telecom == Carrier.Hello && subTelecom == Carrier.LG) {
                if (detailModel != null) {
                    if (detailModel.getPlanGroupName() != null && detailPresenter.getPlanGroupName() != null) {
                        if ((!detailModel.getPlanGroupName().contains("알뜰") || !detailPresenter.getPlanGroupName().contains("알뜰"))
                                && (!detailModel.getPlanGroupName().contains("시니어") || !detailPresenter.getPlanGroupName().contains("시니어"))
                                && isUnavailableText(detailPresenter.getPlanGroupName())) {
                            detailPresenter.getDiscountSet().setBaseDiscount(0);
                            detailPresenter.getDiscountSet().setAddDiscount(0);
                            detailPresenter.getDiscountSet().setCardDiscount(0);
                            detailPresenter.getDiscountSet().setBundleDiscount(0);
                            detailPresenter.getDiscountSet().setExtraDiscount(0);
                        }
                    }
                }
            }

            // Booking is copied from the current plan and priced as device price minus its
            // discount amount. For example, 1,000,000 − 200,000 gives 800,000.
            if (isDiscountEligible(selectedPlan)) {
                detailPresenter.setBooking(new BookingSummary(detailModel.getBooking()));
                int diffAmount = detailPresenter.getBooking().getDiscountAmount();
                detailPresenter.getBooking().setPrice(detailPresenter.getDevicePrice() - diffAmount);
            }
            // 예상 혜택금액
            int pay = detailPresenter.calcExpectedPay(true, true, false);
            // Clamps negatives to 0, then rounds down to a multiple of 10. For example, 12,345
            // becomes 12,340.
            if (pay < 0) pay = 0;
            pay = (int) (Math.floor(pay / 10) * 10);
            boolean isNotLeft = false;
            // A postpone rental flips the size choice, so the benefit text and the bottom price
            // get opposite getMarginSize arguments.
            if (detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_POSTPONE) {
                isNotLeft = true;
            }

            benefitText4.setText(formatWon(pay, false));
            benefitText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMarginSize(!isNotLeft));
            basePriceText.setText(formatWon(detailPresenter.getPlanPrice(true), false));

            // Shows the net price with a tenth added on. For example, 50000 renders as the
            // formatComma forms of 50000 and 5000 inside "(…+…)".
            int tax = detailPresenter.getPlanPrice(false);
            String standard = "(" + StringUtils.formatNumber(tax + "") + "+" + StringUtils.formatNumber((tax / 10) + "") + ")";
            contentText.setText(standard);

            ((View) basePriceText.getParent()).setVisibility(TextView.VISIBLE);
            findViewById(2131299255).setVisibility(View.VISIBLE);

            // The deferral row appears only when the plan has a deferral with a positive amount.
            // Its label comes from DeferralPolicy for the carrier.
            boolean showDeferral = false;
            if (detailPresenter.hasDeferral() && detailPresenter.getDeferralAmount() > 0) {
                showDeferral = true;
            }

            if (showDeferral) {
                ((TextView) findViewById(2131299252)).setText(DeferralPolicy.Companion.getLabel(telecom));
                findViewById(2131299252).setVisibility(View.VISIBLE);
                extraText.setVisibility(TextView.VISIBLE);
                extraText.setText(formatWon(detailPresenter.getDeferralAmount(), false));
            } else {
                findViewById(2131299252).setVisibility(View.GONE);
                extraText.setVisibility(TextView.GONE);
            }

            // Surcharge is plan price plus deferral minus paid amount, floored at 0. For example,
            // 60,000 + 10,000 − 65,000 = 5,000, so the row is shown.
            int extra = Math.max(0, detailPresenter.getPlanPrice(true) + detailPresenter.getDeferralAmount() - detailPresenter.getPaidAmount(true));
            surchargeText.setText(formatWon(extra, true));

            if (extra > 0) {
                findViewById(2131299250).setVisibility(View.VISIBLE);
                surchargeText.setVisibility(TextView.VISIBLE);
            } else {
                findViewById(2131299250).setVisibility(View.GONE);
                surchargeText.setVisibility(TextView.GONE);
            }

            // The divider shows whenever either the deferral row or the surcharge row is visible.
            divider2.setVisibility((!showDeferral && extra <= 0) ? View.GONE : View.VISIBLE);

            // Resell and postpone rentals show the bottom price: the paid amount plus the Integer
            // tag on discountLayout. A missing or non-Integer tag throws and is caught, leaving
            // the paid amount as is.
            boolean isSuspended = false;
            if (detailPresenter.isRental() &&
                    (detailPresenter.getRentalType() == RentalType.TYPE_RESELL || detailPresenter.getRentalType() == RentalType.TYPE_POSTPONE)) {
                isSuspended = true;
            }
            if (isSuspended) {
                int price = detailPresenter.getPaidAmount(true);
                try {
                    price += (Integer) discountLayout.getTag();
                } catch (Exception e) {
                    // the tag may be missing; the price stays without it
                }
                if (price < 0) price = 0;
                ((TextView) bottomLayout.findViewById(2131299234)).setText(formatWon(price, false));
                ((TextView) bottomLayout.findViewById(2131299234)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getMarginSize(isNotLeft));
            }
            (bottomLayout.findViewById(2131299234)).setVisibility(isSuspended ? View.VISIBLE : View.GONE);
            // True when a point discount exists. It is passed to buildDiscountText and
            // isExceptionPeriod and also selects the label form.
            boolean inLabelX = detailModel.getPointDiscount() > 0;

            // Stays 0 for a non-contracted customer. Later, 0 or 18 hides the contract discount
            // row.
            int tx = 0;
            if (detailModel.isContracted()) {
                int availablePoint = detailModel.getContractDiscount(true, false);
                int overPrice = detailPresenter.getOverPrice(true);
                // A value of 18 from either source makes the balance read 확인불가 and sets tx to 18
                // instead of computing a difference.
                if (availablePoint == 18 || overPrice == 18) {
                    balanceText.setText("확인불가");
                    tx = 18;
                } else {
                    // Unless one of the three listed plan kinds applies, a negative balance is
                    // clamped to 0. The exceptions are Telink, Hello, MMobile, and UMobi with a
                    // net price under 44,000. For example, UMobi at 40,000 net with tx −3,000
                    // keeps −3,000, and the balance shows 3,000.
                    tx = availablePoint - (discountEnabled ? 0 : overPrice);
                    if (detailModel.getPlanKind() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanKind() != PlanKind.KT_BASIC_COURSE
                            && detailModel.getPlanKind() != PlanKind.LG_BASIC_PLAN) {
                        if (telecom != Carrier.Telink
                                && telecom != Carrier.Hello
                                && telecom != Carrier.MMobile
                                && (
                                telecom != Carrier.UMobi
                                        || (detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true) >= 44000)
                        ) && tx < 0) tx = 0; // 0 보다 작은 경우에 0 표시
                    }
                    balanceText.setText(formatWon(Math.abs(tx), false));
                }
                String displayText = detailPresenter.buildDiscountText(detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true), tx, inLabelX);
                amountText2.setText(displayText);
            }

            // Also fills the discount text when the model asks for it. The row becomes visible
            // only when there is a point discount.
            if (detailModel.isDiscountTextVisible()) {
                String displayText = detailPresenter.buildDiscountText(detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true), tx, inLabelX);
                if (detailModel.getPointDiscount() > 0) {
                    amountText2.setVisibility(TextView.VISIBLE);
                }
                amountText2.setText(displayText);
            }

            // In an exception period, only the contract row may show, and only when it is
            // displayable and the customer is contracted. The point and combined rows are hidden.
            if (!sangdamMode && !detailModel.isTerminated()) {
                if (detailPresenter.isExceptionPeriod(detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true), tx, inLabelX, createCalendar(), (CalendarTerm) changeStatusText.getTag())) {
                    if (detailPresenter.isContractDisplayable() && detailModel.isContracted()) {
                        findViewById(2131299778).setVisibility(View.VISIBLE);
                        findViewById(2131297493).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(2131299778).setVisibility(View.GONE);
                        findViewById(2131297493).setVisibility(View.GONE);
                    }
                    findViewById(2131297490).setVisibility(View.GONE);
                    findViewById(2131297492).setVisibility(View.GONE);
                    findViewById(2131299777).setVisibility(View.GONE);
                    findViewById(2131299776).setVisibility(View.GONE);
                } else {
                    // Outside an exception period, the contract row shows only for a real amount,
                    // meaning tx is neither 18 nor 0.
                    if (detailModel.isContracted()) { // 약정할인만 표기
                        if (tx != 18 && tx != 0) {
                            findViewById(2131299778).setVisibility(View.VISIBLE);
                            findViewById(2131297493).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(2131299778).setVisibility(View.GONE);
                            findViewById(2131297493).setVisibility(View.GONE);
                        }
                        findViewById(2131297492).setVisibility(View.GONE);
                        findViewById(2131297490).setVisibility(View.GONE);
                        findViewById(2131299777).setVisibility(View.GONE);
                        findViewById(2131299776).setVisibility(View.GONE);
                    } else {
                        findViewById(2131299778).setVisibility(View.GONE);
                        findViewById(2131297493).setVisibility(View.GONE);
                    }
                    if (detailModel.getPointDiscount() > 0) { // 포인트할인만 표기
                        if (!detailModel.isContracted()) {
                            findViewById(2131299778).setVisibility(View.GONE);
                            findViewById(2131297493).setVisibility(View.GONE);
                            findViewById(2131299777).setVisibility(View.GONE);
                            findViewById(2131297490).setVisibility(View.GONE);
                            findViewById(2131299776).setVisibility(View.GONE);
                        }
                        // The point discount row is shown whether or not the customer is
                        // contracted.
                        findViewById(2131297492).setVisibility(View.VISIBLE);
                        findViewById(2131299777).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(2131297492).setVisibility(View.GONE);
                        findViewById(2131298349).setVisibility(View.GONE);
                        penaltyText.setVisibility(TextView.GONE);
                    }

                    // both discounts visible: show the combined row instead
                    if ((findViewById(2131297493).getVisibility() == View.VISIBLE)
                            && (findViewById(2131297492).getVisibility() == View.VISIBLE)) {
                        // Runs after both rows are set individually, so it must stay below them.
                        // Two visible rows collapse into the single combined row.
                        findViewById(2131297493).setVisibility(View.GONE);
                        findViewById(2131297492).setVisibility(View.GONE);
                        findViewById(2131299778).setVisibility(View.GONE);
                        findViewById(2131299777).setVisibility(View.GONE);
                        findViewById(2131297490).setVisibility(View.VISIBLE);
                        findViewById(2131299776).setVisibility(View.VISIBLE);
                    }
                }

                // Penalty row visibility follows the point discount alone, overriding anything set
                // above.
                if (detailModel.getPointDiscount() <= 0) {
                    findViewById(2131298349).setVisibility(View.GONE);
                    penaltyText.setVisibility(TextView.GONE);
                } else {
                    findViewById(2131298349).setVisibility(View.VISIBLE);
                    penaltyText.setVisibility(TextView.VISIBLE);
                }

                // no discount rows when the selected plan costs at least the current plan
                if (mobileDetail.getPrice() >= detailModel.getPlanPrice(false)) {
                    // Compares the selected plan's getPrice with the current getPlanPrice(false).
                    // For example, 69,000 against 55,000 hides all discount rows.
                    findViewById(2131297493).setVisibility(View.GONE);
                    findViewById(2131297492).setVisibility(View.GONE);
                    findViewById(2131297490).setVisibility(View.GONE);
                    findViewById(2131299778).setVisibility(View.GONE);
                    findViewById(2131299777).setVisibility(View.GONE);
                    findViewById(2131299776).setVisibility(View.GONE);
                }

                ((TextView) findViewById(2131298349)).setText(PriceFormatter.formatDifference(viewModel.getSelectedPlanPrice(), detailModel.getReferencePrice()) + "차액");
            }
            installmentContent.setText(StringUtils.formatPrice(detailPresenter.getTotalAmount()));
        }

        // Runs on both paths; detailPresenter may be null here.
        bindPriceNote(detailPresenter, actionText);
        rebuildPriceBlocks();

        // Change status and amount texts show only when plan data exists.
        changeStatusText.setVisibility(mobileDetail == null ? TextView.GONE : TextView.VISIBLE);
        amountText.setVisibility(mobileDetail == null ? TextView.GONE : TextView.VISIBLE);

        // Both texts auto-size uniformly between two dimension resources in 1 px steps.
        int minTextSize = getResources().getDimensionPixelSize(2131166468);
        int maxTextSize = getResources().getDimensionPixelSize(2131165387);
        int stepSize = 1;

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(changeStatusText
                , minTextSize
                , maxTextSize
                , stepSize
                , 0);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(amountText
                , minTextSize
                , maxTextSize
                , stepSize
                , 0);

        // A chosen change term turns into a label, and when both plans exist, into a penalty
        // amount.
        if (changeStatusText.getTag() != null) { // get Change Status(term)
            CalendarTerm tempChangeTerm = (CalendarTerm) changeStatusText.getTag();
            String monthText = "";
            if (tempChangeTerm.getDescription() != null) {
                monthText = tempChangeTerm.getDescription();
            }
            String label = "";
            if (!StringUtils.isEmpty(tempChangeTerm.getStartDate())) {
                String termLabel = StringUtils.getTermLabel(tempChangeTerm, createCalendar());
                // A term label of "-1" reads 유지. Otherwise the label gets " 이후 변경 가능" when the
                // term has no description, or " 이후" when it has one.
                if (termLabel.equals("-1")) {
                    label = "유지";
                } else if (StringUtils.isEmpty(tempChangeTerm.getDescription())) {
                    label = termLabel + " 이후 변경 가능";
                } else {
                    label = termLabel + " 이후";
                }
            }

            changeStatusText.setText(label);

            String amountString = "";
            // The amount text joins label and description with a space, or shows the description
            // alone when there is no label.
            if (!label.isEmpty()) {
                amountString = label + " " + monthText;
            } else {
                amountString = monthText;
            }

            amountText.setText(amountString);

            // The maximum is capped at the current text size but kept at least min + 1, so a long
            // term string can only shrink.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(amountText
                    , minTextSize
                    , Math.max((int) amountText.getTextSize(), minTextSize + stepSize)
                    , stepSize
                    , 0);

            if (detailModel != null && detailPresenter != null) {
                // The penalty becomes zero when the change date falls more than two years away.
                // The change date is now plus months + 1 months and 1 second, moved to day 1 when
                // months is not −1, plus days when days is not −1. For example, months 3 and days
                // −1 give the 1st of the month four months ahead, so the penalty is kept.
                Calendar cal = createCalendar();
                cal.add(Calendar.YEAR, 2);

                Calendar cancel_cal = createCalendar();
                cancel_cal.add(Calendar.MONTH, tempChangeTerm.getMonths() + 1);
                cancel_cal.add(Calendar.SECOND, 1);
                if (tempChangeTerm.getMonths() != -1) {
                    cancel_cal.set(Calendar.DATE, 1);
                }
                if (tempChangeTerm.getDays() != -1) {
                    cancel_cal.add(Calendar.DAY_OF_YEAR, tempChangeTerm.getDays());
                }

                if (detailModel.isContracted()) {
                    int availablePoint = detailModel.getContractDiscount(true, false);
                    int overPrice = detailPresenter.getOverPrice(true);
                    boolean inLabelX = detailModel.getPointDiscount() > 0;
                    int avp = 0;

                    // Recomputes the balance exactly as above so the penalty uses the same figure,
                    // with 18 handled the same way.
                    if (availablePoint == 18 || overPrice == 18) {
                        balanceText.setText("확인불가");
                        avp = 18;
                    } else {
                        avp = availablePoint - (discountEnabled ? 0 : overPrice);
                        if (detailModel.getPlanKind() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanKind() != PlanKind.KT_BASIC_COURSE
                                && detailModel.getPlanKind() != PlanKind.LG_BASIC_PLAN) {
                            if (telecom != Carrier.Telink
                                    && telecom != Carrier.Hello
                                    && telecom != Carrier.MMobile
                                    && (
                                    telecom != Carrier.UMobi
                                            || (detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true) >= 44000)
                            ) && avp < 0) avp = 0;
                        }
                        balanceText.setText(formatWon(Math.abs(avp), false));
                    }

                    int penalty;
                    // Penalty months: with a real label outside an exception period, they are 0
                    // when the new plan costs at least the current one, else
                    // viewModel.getPenaltyMonths(label). Otherwise the default is 6.
                    if (!label.equals("유지") && !label.isEmpty()
                            && !detailPresenter.isExceptionPeriod(detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true), avp, inLabelX, createCalendar(), (CalendarTerm) changeStatusText.getTag())) {
                        penalty = mobileDetail.getPrice() >= detailModel.getPlanPrice(false) ? 0 : viewModel.getPenaltyMonths(label);
                    } else {
                        penalty = 6;
                    }

                    // A contracted customer is charged over 24, while an expired one uses their
                    // own contract months.
                    int tempPay = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), penalty, 24);

                    if (cancel_cal.after(cal)) {
                        tempPay = 0;
                    }

                    penaltyText.setText(formatWon(tempPay, false));
                } else { // 만료된 고객
                    // An expired customer with no real label gets 3 months on a 12-month KT
                    // contract, otherwise 6.
                    boolean inLabelX = detailModel.getPointDiscount() > 0;
                    int penalty;
                    if (!label.equals("유지") && !label.isEmpty()) {
                        if (!detailPresenter.isExceptionPeriod(detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true), 0, inLabelX, createCalendar(), (CalendarTerm) changeStatusText.getTag())) {
                            penalty = mobileDetail.getPrice() >= detailModel.getPlanPrice(false) ? 0 : viewModel.getPenaltyMonths(label);
                        } else {
                            penalty = 6;
                        }
                    } else if (detailModel.getContractMonths() == 12 && telecom == Carrier.KT) {
                        penalty = 3;
                    } else {
                        penalty = 6;
                    }

                    int tempPay = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), penalty, detailModel.getContractMonths());

                    if (cancel_cal.after(cal)) {
                        tempPay = 0;
                    }

                    penaltyText.setText(formatWon(tempPay, false));
                }
            }
        } else {
            // No term chosen: contracted customers get 6 months over 24. Expired ones get 6
            // months, or 3 on KT with a 12-month contract, over their contract months.
            if (detailModel != null && detailPresenter != null) {
                if (detailModel.isContracted()) { // isContracted
                    int p = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), 6, 24);
                    penaltyText.setText(formatWon(p, false));
                } else { // 만료된 고객
                    int penalty = 6;
                    if (telecom == Carrier.KT && detailModel.getContractMonths() == 12) {
                        penalty = 3;
                    }
                    int p = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), penalty, detailModel.getContractMonths());
                    penaltyText.setText(formatWon(p, false));
                }
            }

            // Clears both texts and shows the date-picker hint so the user is prompted to pick a
            // term.
            changeStatusText.setText("");
            amountText.setHint("변경 가능 날짜 선택");
            amountText.setText("");
        }

        View topDiv = findViewById(2131298087);
        View bottomDiv = findViewById(2131297765);

        RelativeLayout.LayoutParams div1 = (RelativeLayout.LayoutParams) topDiv.getLayoutParams();
        RelativeLayout.LayoutParams div2 = (RelativeLayout.LayoutParams) bottomDiv.getLayoutParams();

        // Fallback params are built only when a divider has none. Both dividers are forced to full
        // width in every case.
        if (div1 == null) {
            div1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(2131165369));
            div1.leftMargin = 1;
        }
        if (div2 == null) {
            div2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            div2.addRule(RelativeLayout.BELOW, 2131297765);
        }

        div1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        div2.width = ViewGroup.LayoutParams.MATCH_PARENT;

        topDiv.setLayoutParams(div1);
        bottomDiv.setLayoutParams(div2);
    }

}
