/*
 * Rebuilds the device detail screen from the PhonePlan in detailModel and the current carrier,
 * rewriting texts, colours and visibility of the views held in the fields. refreshDetailViews
 * fills the header notes, subsidy and discount rows, and the reservation and coupon buttons first.
 * It then asks FeeCalculator for the main and extra SummaryVector amounts and splits them into a
 * first and a second payment segment with monthly figures. Last, it picks one of three row layouts
 * by RentalType, and two of those layouts return early. Colours and toasts are resolved through
 * the static dialogContext2.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiRequest;
import api.ApiResponse2;
import app.api.response.ImageUrlResponseParser;
import binding.DetailBinding;
import app.dialog.BaseTelecomFragment2;
import app.dialog.DualButtonFragment;
import app.dialog.ImagePopupFragment;
import app.dialog.ReceiptFormFragment;
import app.model.MediaKind;
import app.model.PhonePlan;
import app.model.PlanDetail;
import model.SummaryVector;
import app.product.Product;
import app.product.RentalType;
import core.monkeysphone.R;
import app.telecom.Carrier;
import app.util.BaseDetailFlow;
import app.util.FeeCalculator;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * Holds direct references to every row it rewrites, so a refresh changes views in place rather
 * than reinflating them. Running refreshDetailViews again after the model changes brings the whole
 * screen up to date.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Static, so every instance shares the same activity. It must be non-null whenever
     * refreshDetailViews runs, because ContextCompat.getColor and ToastUtil.show are called on it
     * throughout.
     */
    private static AppCompatActivity dialogContext2;
    TextView couponText;
    TextView cardInfoText;
    TextView priceText;
    TextView principalText2;
    AppCompatImageView favoriteIcon;
    TextView rentalFeeText;
    TextView limitText2;
    RelativeLayout headerLayout;
    TextView totalFeeText;
    RelativeLayout footerLayout;
    TextView contractText;
    BaseDetailFlow cableController;
    /**
     * This is the first payment segment block. Its tag receives the rounded monthly total of the
     * main amount whenever the period value is nonzero.
     */
    RelativeLayout firstPeriodLayout;
    /**
     * This is the second payment segment block. Its tag receives the rounded monthly total of the
     * extra amount, and the block is shown only by the postpone, subscription and compensation
     * layouts.
     */
    RelativeLayout discountLayout;
    TextView modelText;
    TextView memoText;
    TextView titleText;
    TextView discountText;
    TextView benefitText;
    TextView planNameText;
    TextView dataText;
    TextView planPriceText;
    TextView installmentText2;
    TextView deliveryText;
    TextView installmentText;
    TextView callText;
    TextView cardDescText;
    TextView amountTitleText3;
    TextView amountText3;
    TextView benefitText3;
    TextView storageText;
    private DetailBinding binding;
    TextView couponText2;
    TextView colorText;
    private Carrier carrier;
    LinearLayout optionContainer;
    private Carrier subTelecom;
    TextView discountLabelText;
    TextView discountDescText;
    TextView countLabelText;
    TextView bonusText;
    TextView countText2;
    RelativeLayout feeRow;
    LinearLayout colorContainer;
    TextView amountText4;
    LinearLayout storageContainer;
    EditText memoInput;
    TextView cancelText;
    LinearLayout benefitContainer;
    TextView labelText;
    AutoCompleteTextView searchInput;
    ImageView productImage;
    TextView cashDiscountText;
    ImageView brandImage;
    TextView countText;
    TextView supportText;
    ImageView carrierImage;
    TextView discountTitleText;
    TextView supportAmountText;
    TextView dateText;
    TextView monthlyRoundText;
    TextView interestText;
    TextView interestNoteView;
    ImageView colorImage;
    TextView subtitleText2;
    TextView additionalText;
    private PlanDetail backupSubData;
    ImageView badgeImage;
    TextView consultNoticeText;
    ImageView shareImage;
    TextView originalAmountText;
    TextView principalText;
    TextView infoText;
    TextView noticeText;
    TextView limitText;
    TextView dateText2;
    TextView summaryText;
    TextView brandText2;
    TextView daysText;
    TextView summaryAmountText;
    private final int requestCode;
    /**
     * Every amount, label and branch in refreshDetailViews is read from this model. The KT reset
     * path also clears its discount info, so the model is changed as a side effect of refreshing.
     */
    private PhonePlan detailModel;
    /**
     * When true, the consultation notice is shown with the fixed plan label instead of the model's
     * type label.
     */
    private boolean sangdamMode;

    /**
     * Works top-down. It writes the sections whose content does not depend on the layout, then
     * computes the two-segment cost split, then chooses row visibility in three exclusive
     * branches. The installment branch and the subscription/compensation branch return before the
     * rental layout at the end. Every branch sets most of the visibilities it relies on, because a
     * previous run may have left any of them hidden.
     */
    private void refreshDetailViews() {
        int spWidth, spHeight;
        // These two dimensions are used only as horizontal padding for discountDescText. The
        // unapplied bubble gets different left and right padding, while the amount form uses
        // spWidth on both sides.
        spWidth = getResources().getDimensionPixelSize(R.dimen.mypage_more_basic);
        spHeight = getResources().getDimensionPixelSize(R.dimen.mypage_more_tab);

        // Focus is dropped from the search field before the views under it are rewritten.
        searchInput.clearFocus();
        // The notice appears in consultation mode or when the product is unpurchased. Consultation
        // mode uses the fixed plan word, and the other case uses the model's type label, so both
        // cases produce the same sentence shape.
        if (sangdamMode || detailModel.isUnpurchased()) {
            String basetext = (sangdamMode ? "요금제" : detailModel.getTypeLabel()) + " 상담 모드에서는 선택할 수 없습니다";
            consultNoticeText.setText(basetext);
            consultNoticeText.setVisibility(View.VISIBLE);
        } else {
            consultNoticeText.setVisibility(View.GONE);
        }
        // The notice is sized to cover the border_bg3 view. getHeight returns 0 until that view
        // has been laid out, so a call before the first layout pass gives the notice zero height.
        consultNoticeText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, findViewById(R.id.border_bg3).getHeight()));

        titleText.setText(int_KRW(detailModel.getContractFee(), false));

        String subtitle = "";

        // The date suffix is built only when the contract size has not been changed. Any
        // exception, such as a null note or one shorter than ten characters, is printed and leaves
        // the subtitle empty.
        if (!detailModel.isContractSizeChanged()) {
            try {
                // Characters 2 to 9 are kept, so a note that starts with a four-digit year and
                // dashes yields a two-digit-year form. The dashes then become slashes.
                String avgDe = detailModel.getContractNote().substring(2, 10);
                avgDe = avgDe.replace("-", "/");
                // The all-zero form marks a missing date, so no "(… 기준)" suffix is produced for
                // it.
                if (!avgDe.equals("00/00/00")) {
                    subtitle = "(" + avgDe + " 기준)";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        discountText.setText(subtitle);

        // Outside public-subsidy mode the subsidy row shows zero, has no suffix, and its parent is
        // disabled and greyed out. The else branch re-enables it, so switching modes back and
        // forth stays consistent.
        if (!detailModel.isGongsiMode()) {
            dataText.setText(int_KRW(0, false));
            installmentText2.setText("");
            ((View) dataText.getParent()).setEnabled(false);
            dataText.setTextColor(0xFFAAAAAA);
        } else {
            ((View) dataText.getParent()).setEnabled(true);
            dataText.setTextColor(0xFF333333);
            // Special plans show a fixed "cannot confirm" text instead of a computed deduction,
            // and clear the date suffix.
            if (detailModel.isSpecialPlan()) {
                installmentText2.setText("");
                dataText.setText("확인불가");
            } else {
                dataText.setText(int_KRW(detailModel.getDeductibleDiscount(detailModel.isGongsiMode(), false), true));
                String supplementText = "";
                // This uses the same two-digit-year date extraction as the contract note, but
                // reads the data note and is gated on the fee not having been changed. Failures
                // here are swallowed silently and leave the suffix empty.
                if (!detailModel.isFeeChanged()) {
                    try {
                        String avgDe = detailModel.getDataNote().substring(2, 10);
                        avgDe = avgDe.replace("-", "/");
                        if (!avgDe.equals("00/00/00")) {
                            supplementText = "(" + avgDe + " 기준)";
                        }
                    } catch (Exception ignored) {
                    }
                }
                installmentText2.setText(supplementText);
            }
        }

        // Both the card description and the plan type label appear only for mobile carriers in
        // public-subsidy mode.
        cardDescText.setVisibility(Carrier.isMobileCarrier(carrier) && detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);
        callText.setVisibility(Carrier.isMobileCarrier(carrier) && detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);
        callText.setText(detailModel.getPlanType().getLabel());

        installmentText.setVisibility(detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);
        deliveryText.setVisibility(detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);

        // A null transfer type leaves deliveryText with whatever text it already had.
        if (detailModel.getTransferType() != null) {
            deliveryText.setText(detailModel.getTransferType().getDiscountUnit());
        }

        // When both the option amount and the add-on amount are zero, a start-aligned "미적용" bubble
        // is shown. Otherwise their sum is shown end-aligned, and scheduleRefresh is triggered
        // only in that nonzero case.
        if (detailModel.getOptionAmount() == 0 && detailModel.getAddonAmount() == 0) {
            discountDescText.setBackgroundResource(R.drawable.bg_text_bubble);
            discountDescText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            discountDescText.setText("미적용");
            discountDescText.setPadding(spWidth, 0, spHeight, 0);
        } else {
            discountDescText.setBackgroundResource(R.drawable.bg_text_disallow);
            discountDescText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            discountDescText.setText(int_KRW(detailModel.getOptionAmount() + detailModel.getAddonAmount(), true));

            discountDescText.setPadding(spWidth, 0, spWidth, 0);

            scheduleRefresh();
        }
        // The reservation button is shown only for a mobile carrier whose model has a contract
        // with a media kind other than NONE. Its click behaviour is chosen from that media kind.
        if (Carrier.isMobileCarrier(carrier) && detailModel.getContract() != null && detailModel.getContract().getMediaKind() != MediaKind.NONE) {
            brandText2.setVisibility(View.VISIBLE);
            brandText2.getBackground().setColorFilter(-857892392, PorterDuff.Mode.SRC_IN);
            brandText2.setOnClickListener(new View.OnClickListener() {
                private void showImageReservation() {
                    // The response handler opens an image popup with the returned data when the
                    // result is "Y". Any other result shows a toast saying the reservation
                    // information is being changed.
                    ApiRequest request = new ImageUrlResponseParser(MobileDetailActivity.getDialogActivity(), ImageUrlResponseParser.ImageMode.RESERVAT) {
                        @Override
                        public void onResponse(int code, ApiResponse2 response) {
                            if (response.getResult().equals("Y")) {
                                new ImagePopupFragment.ImagePopupBuilder("사전 예약", response.getData()).build()
                                        .show(MobileDetailActivity.this.getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
                            } else {
                                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "사전 예약 정보가 변경중입니다.");
                            }
                        }
                    };
                    // The request type is the "IMAGE_RESERV_" prefix plus the code of the current
                    // mode, and it is sent as soon as the request is built.
                    request.addParam("VI_type", "IMAGE_RESERV_" + MobileDetailActivity.getMode(MobileDetailActivity.this).getCode());
                    request.send(true, false);
                }

                private void onImageClicked(View v) {
                    showImageReservation();
                }

                private void onFormClicked(View v) {
                    openPrintForm();
                }

                private void openPrintForm() {
                    // The receipt form is built with both telecom values, then given its listener
                    // before it is shown. The listener is set on the built fragment, not on the
                    // builder.
                    BaseTelecomFragment2.TelecomBuilder telecomBuilder = new ReceiptFormFragment.Factory(true);
                    telecomBuilder.setTelecom(MobileDetailActivity.getMode(MobileDetailActivity.this));
                    telecomBuilder.setSubTelecom(MobileDetailActivity.getPriceTypeSettings(MobileDetailActivity.this));
                    ReceiptFormFragment receiptForm = (ReceiptFormFragment) telecomBuilder.build();
                    receiptForm.setListener(MobileDetailActivity.getPriceSection(MobileDetailActivity.this));
                    receiptForm.show(MobileDetailActivity.this.getSupportFragmentManager(), "printReservat");
                }

                @Override
                public void onClick(View v) {
                    // The media kind is read again on every click through getDetailModel, so a
                    // contract change made after the listener was attached still picks the right
                    // action. A URL kind opens a page keyed by the mode code, FORM opens the
                    // receipt form, and IMAGE requests the image. IMAGE_FORM offers both through a
                    // two-button dialog, and any other kind does nothing.
                    if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.URL) {
                        StringUtils.openWebPage(MobileDetailActivity.getDialogActivity(), "reservat_" + MobileDetailActivity.getMode(MobileDetailActivity.this).getCode(), "사전예약");
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.FORM) {
                        openPrintForm();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.IMAGE) {
                        showImageReservation();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.IMAGE_FORM) {
                        DualButtonFragment dualButtonDialog = new DualButtonFragment();
                        // The first button routes to the image request and the second to the
                        // receipt form, both through this same listener object.
                        dualButtonDialog.setFirstClickListener(this::onImageClicked);
                        dualButtonDialog.setSecondClickListener(this::onFormClicked);
                        dualButtonDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), "reservat");
                    }
                }
            });
        } else {
            brandText2.setVisibility(View.GONE);
        }

        // The coupon button appears only when a contract exists and the cash discount is at least
        // 100000. For example, 99999 hides it and 100000 shows it.
        if (detailModel.getContract() != null && detailModel.getCashDiscount() >= 100000) {
            couponText.setVisibility(View.VISIBLE);
            couponText.getBackground().setColorFilter(-865613092, PorterDuff.Mode.SRC_IN);
            couponText.setOnClickListener(MobileDetailActivity.this::openSearchDialog);
        } else {
            couponText.setVisibility(View.GONE);
        }

        amountText3.setText(int_KRW(detailModel.getPointDiscount(), true));
        benefitText3.setText(int_KRW(detailModel.getOtherDiscount(), true));
        couponText2.setText(int_KRW(detailModel.getSharedDiscount(), true));

        // A zero period shows "미적용"; otherwise the month count gets the month suffix, so 24
        // becomes "24개월".
        labelText.setText(detailModel.getPeriodValue() == 0 ? "미적용" : detailModel.getPeriodValue() + "개월");
        bonusText.setText(int_KRW(detailModel.getMainFeeCapped(), true));
        // With a nonzero capped fee and a rate of 24, this reads "(24개월 할부)". A zero capped fee
        // leaves it empty and sets the label below to "미적용".
        countText2.setText(detailModel.getMainFeeCapped() == 0 ? "" : "(" + detailModel.getMainFeeRate() + "개월 할부)");
        if (detailModel.getMainFeeCapped() == 0) {
            countLabelText.setText("미적용");
        } else {
            countLabelText.setText(StringUtils.isBlank(detailModel.getMainFeeTitle()) ? "" : detailModel.getMainFeeTitle());
        }
        amountText4.setText(StringUtils.isBlank(detailModel.getAddFeeLabel()) ? "" : detailModel.getAddFeeLabel());
        cancelText.setText(int_KRW(detailModel.getAddFeeTotal(), true));
        // The calculator is given the carrier, the discount mode and the model itself. It is
        // queried for segment amounts only later, when the period value is nonzero.
        FeeCalculator calculator = new FeeCalculator(carrier, detailModel.getDiscountMode(), detailModel);

        // A KT rental whose discount code contains all three keywords, on a device model without
        // "체인지", triggers a toast and clears the model's discount info. Every line after this
        // reads the model in its cleared state.
        if (carrier == Carrier.KT && detailModel.isRental() && detailModel.getDiscountCode().contains("체인지") && detailModel.getDiscountCode().contains("AI") && detailModel.getDiscountCode().contains("클럽") && !detailModel.getDeviceModelName().contains("체인지")) {
            ToastUtil.show(dialogContext2, detailModel.getDiscountCode() + "상품이 초기화 되었습니다.");
            detailModel.clearDiscountInfo();
        }

        // The title shrinks uniformly between the two dimension sizes in steps of 2 pixels. The
        // last argument 0 is TypedValue.COMPLEX_UNIT_PX, so both sizes are taken as pixels.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(discountTitleText, getResources().getDimensionPixelSize(R.dimen.title_default), getResources().getDimensionPixelSize(R.dimen.spinner_text), 2, 0);
        discountTitleText.setText(detailModel.getDiscountCode());

        // For rental subscriptions the discount is recomputed from the summary as Y plus Z minus
        // X, then scaled by the integer ratio of the period to the period minus the extra count.
        // For example, a net of 120000 with period 24 and extra count 12 gives a ratio of 2, a raw
        // total of 240000, 10000 a month and a shown total of 240000.
        if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            SummaryVector summarys = detailModel.buildCalcInputSimple().getSummary();
            int rawDiscountTotal = (summarys != null ? (int) (summarys.getY() + summarys.getZ() - summarys.getX()) * (detailModel.getPeriodValue() / (detailModel.getPeriodValue() - detailModel.getDiscountInfo().getExtraCount())) : 0);
            // The monthly figure is rounded first and the total is rebuilt from it. This keeps the
            // shown total an exact multiple of the monthly amount.
            int oneDiscountTotal = Math.round((float) rawDiscountTotal / detailModel.getPeriodValue());
            dateText.setText(int_KRW(detailModel.getPeriodValue() * oneDiscountTotal, true));
            monthlyRoundText.setText("(월 " + int_KRW(oneDiscountTotal, true) + ")");
        } else {
            // Other types show the model's stored discount total and per-month value unchanged.
            dateText.setText(int_KRW(detailModel.getDiscountTotal(), true));
            monthlyRoundText.setText("(월 " + int_KRW(detailModel.getDiscountPeriod(), true) + ")");
        }

        cashDiscountText.setText(int_KRW(detailModel.getCashDiscount(), false));

        // A zero period skips the calculator entirely and writes zero into every segment field.
        // The period layouts' tags are not touched in this case, so they keep the values from the
        // last nonzero run.
        if (detailModel.getPeriodValue() == 0) {
            originalAmountText.setText("0원");
            cardInfoText.setText("0원");
            limitText.setVisibility(View.GONE);
            infoText.setText("0원");
            limitText2.setVisibility(View.GONE);
            rentalFeeText.setText("0원");
            dateText2.setText("0원");
            totalFeeText.setText("0원");

            daysText.setText("0원+0원");
            contractText.setText("0원+0원");

            subtitleText2.setText(int_KRW(0, false));
            interestText.setText(int_KRW(0, false));
        } else {
            // p holds the first segment's amounts and p2 the second's. Y and Z are added together
            // as the segment total, and X is what gets spread over the months.
            SummaryVector p = calculator.getMainAmount();
            SummaryVector p2 = calculator.getExtraAmount();
            int discountBasePeriod;
            // Resell, postpone, postpone-subscription and compensation rentals end the first
            // segment after the discount info's extra count. Every other case treats the whole
            // period as one segment.
            if (detailModel.isRental() && (detailModel.getDiscountType() == RentalType.TYPE_RESELL || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || RentalType.isCompensation(detailModel.getDiscountType()))) {
                discountBasePeriod = detailModel.getDiscountInfo().getExtraCount();
            } else {
                discountBasePeriod = detailModel.getPeriodValue();
            }

            // This is the exact complement of the case above within rentals. The extra amounts are
            // folded into the main vector and p2 is dropped, so the second segment stays at zero.
            if (detailModel.isRental() && detailModel.getDiscountType() != RentalType.TYPE_RESELL && detailModel.getDiscountType() != RentalType.TYPE_POSTPONE && detailModel.getDiscountType() != RentalType.TYPE_POSTPONE_SUBSCRIPT && !RentalType.isCompensation(detailModel.getDiscountType())) {
                p.setY(p.getY() + (p2 == null ? 0.0 : p2.getY()));
                p.setZ(p.getZ() + (p2 == null ? 0.0 : p2.getZ()));
                p.setX(p.getX() + (p2 == null ? 0.0 : p2.getX()));

                p2 = null;
            }

            int mainTotal, mainA, mainB, mainTotalMonth, mainPrincipalMonth, mainExtraMonth;
            if (p != null && discountBasePeriod != 0) {
                mainA = (int) p.getY();
                mainB = (int) p.getZ();
                mainTotal = mainA + mainB;

                // The monthly total is X over the base period, truncated to whole units and then
                // down to a multiple of 10. For example, X of 100000 over 24 months gives 4166,
                // then 4160. With Y of 96000 the principal month is 4000, leaving 160 as the fee
                // part.
                mainTotalMonth = (int) (Math.floor((int) (p.getX() / discountBasePeriod) / 10.0) * 10.0);
                mainPrincipalMonth = mainA / discountBasePeriod;
                // The fee part is clamped at zero, so rounding down the total can never produce a
                // negative fee month.
                mainExtraMonth = Math.max(0, mainTotalMonth - mainPrincipalMonth);
            } else {
                mainTotalMonth = mainPrincipalMonth = mainA = mainB = mainTotal = mainExtraMonth = 0;
            }
            int extraExtraPeriod;
            // Compensation types use the inventory count as the second segment length, or the
            // whole period when that count is 0. Other types get whatever months remain after the
            // base period, which is 0 in the single-segment case.
            if (RentalType.isCompensation(detailModel.getDiscountType())) {
                if (detailModel.getDiscountInfo().getInventoryCount() == 0) {
                    extraExtraPeriod = detailModel.getPeriodValue();
                } else {
                    extraExtraPeriod = detailModel.getDiscountInfo().getInventoryCount();
                }
            } else {
                extraExtraPeriod = detailModel.getPeriodValue() - discountBasePeriod;
            }

            int extraTotal, extraA, extraB, extraTotalMonth, extraPrincipalMonth, extraExtraMonth;
            if (p2 != null && extraExtraPeriod != 0) {
                extraA = (int) p2.getY();
                extraB = (int) p2.getZ();
                extraTotal = extraA + extraB;
                // The second segment is rounded the same way as the first, truncated and then
                // floored to a multiple of 10.
                extraTotalMonth = (int) (Math.floor((int) (p2.getX() / extraExtraPeriod) / 10.0) * 10.0);
                extraPrincipalMonth = extraA / extraExtraPeriod;
                extraExtraMonth = Math.max(0, extraTotalMonth - extraPrincipalMonth);
            } else {
                extraB = extraA = extraTotalMonth = extraPrincipalMonth = extraTotal = extraExtraMonth = 0;
            }
            // Basic rentals add the discount total to the principal shown in the first period
            int displayMainTotal;
            // This step runs after the monthly split has been computed. Adding the discount total
            // therefore changes only the displayed principal and total of basic rentals, not their
            // monthly figures.
            if (RentalType.isBasicRental(detailModel.getDiscountType())) {
                mainA += detailModel.getDiscountTotal();
                displayMainTotal = detailModel.getDiscountTotal() + mainTotal;
            } else {
                displayMainTotal = mainTotal;
            }
            originalAmountText.setText(int_KRW(mainA, false));
            cardInfoText.setText(int_KRW(extraA, false));
            // The fee caption next to each segment appears only when that segment's fee part is
            // positive.
            limitText.setVisibility(mainB > 0 ? View.VISIBLE : View.GONE);
            infoText.setText(int_KRW(mainB, false));
            limitText2.setVisibility(extraB > 0 ? View.VISIBLE : View.GONE);
            rentalFeeText.setText(int_KRW(extraB, false));

            dateText2.setText(int_KRW(displayMainTotal, false));
            totalFeeText.setText(int_KRW(extraTotal, false));

            // Each segment's monthly line shows the principal month and the fee month joined by
            // "+".
            daysText.setText(int_KRW(mainPrincipalMonth, false) + "+" + int_KRW(mainExtraMonth, false));
            contractText.setText(int_KRW(extraPrincipalMonth, false) + "+" + int_KRW(extraExtraMonth, false));

            subtitleText2.setText(int_KRW(mainTotalMonth, false));

            // The tags carry the rounded monthly totals as Integer values for code outside this
            // method that reads these layouts.
            firstPeriodLayout.setTag(mainTotalMonth);
            discountLayout.setTag(extraTotalMonth);

            // Basic rentals and rental exemptions show the segment total, clamped at zero. Rental
            // subscriptions show the period times the rounded monthly total, and every other type
            // shows zero.
            if ((detailModel.isRental() && RentalType.isBasicRental(detailModel.getDiscountType())) || detailModel.getDiscountType() == RentalType.TYPE_RENTAL_EXEMPTION) {
                interestText.setText(int_KRW(Math.max(0, mainTotal), false));
                interestNoteView.setText(int_KRW(mainTotalMonth, false));
            } else if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
                interestText.setText(int_KRW(Math.max(0, detailModel.getPeriodValue() * mainTotalMonth), false));
                interestNoteView.setText(int_KRW(mainTotalMonth, false));
            } else {
                interestText.setText("0원");
                interestNoteView.setText("0원");
            }
        }

        // Both fee captions get the same fixed rate text whichever branch ran above.
        limitText.setText("(원리금균등 연5.9%)");
        limitText2.setText("(원리금균등 연5.9%)");

        // isDiscount marks basic rentals, and isPostpone marks rentals that pay in two segments
        // with a deferred part. These two flags select the labels, colours and segment blocks
        // below.
        boolean isDiscount = detailModel.isRental() && RentalType.isBasicRental(detailModel.getDiscountType());
        boolean isPostpone = detailModel.isRental() && (detailModel.getDiscountType() == RentalType.TYPE_RESELL || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT);
        // The count text turns red when a cash discount exists. The installment branch repeats
        // this after making the view visible.
        countText.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));

        // Installment-style types take this branch: anything except basic rental, rental exemption
        // and rental subscription. Subscription, postpone-subscription and compensation types are
        // then sent past the inner block to the layout that starts below it.
        if (!isDiscount && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_EXEMPTION && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT) {
            // Plain installments and two-segment postpone types are laid out here, and this block
            // always returns at its end.
            if (detailModel.getDiscountType() != RentalType.TYPE_POSTPONE_SUBSCRIPT && detailModel.getDiscountType() != RentalType.TYPE_SUBSCRIPT && !RentalType.isCompensation(detailModel.getDiscountType())) {
                ((View) dataText.getParent()).setVisibility(View.VISIBLE);
                benefitText.setVisibility(View.VISIBLE);
                amountText3.setVisibility(View.VISIBLE);
                amountTitleText3.setVisibility(View.VISIBLE);
                // The subsidy, option and fee rows that concern mobile carriers are shown only
                // when the carrier is a mobile one.
                discountDescText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                discountLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                countLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                bonusText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                feeRow.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                findViewById(R.id.amount6_row).setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                cancelText.setVisibility(View.GONE);
                amountText4.setVisibility(View.GONE);
                findViewById(R.id.amount8_row).setVisibility(View.GONE);
                cashDiscountText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                countText.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));
                labelText.setVisibility(View.VISIBLE);
                findViewById(R.id.amount7_row).setVisibility(View.VISIBLE);
                // Postpone types label both blocks as numbered segments with month ranges. For
                // example, an extra count of 12 and a period of 24 give "1~12개월" and "13~24개월".
                if (isPostpone) {
                    firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
                    firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
                    // A single 70% size span is shared by both builders. It starts where the range
                    // text ends, so only the optional suffix appended after it is shrunk.
                    RelativeSizeSpan span = new RelativeSizeSpan(0.7F);
                    SpannableStringBuilder builder = new SpannableStringBuilder("1~" + detailModel.getDiscountInfo().getExtraCount() + "개월");
                    int length = builder.length();
                    if (detailModel.getDiscountType() == RentalType.TYPE_POSTPONE) {
                        builder.append(" (할부유예)");
                    }
                    builder.setSpan(span, length, builder.length(), 0);
                    ((TextView) firstPeriodLayout.findViewById(R.id.period_val_title)).setText("1구간");
                    ((TextView) firstPeriodLayout.findViewById(R.id.period_val)).setText(builder);
                    discountLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
                    discountLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder1 = new SpannableStringBuilder((detailModel.getDiscountInfo().getExtraCount() + 1) + "~" + detailModel.getPeriodValue() + "개월");
                    int length1 = builder1.length();
                    if (detailModel.getDiscountType() == RentalType.TYPE_RESELL) {
                        builder1.append(" (기기 반납 시 면제)");
                    }
                    builder1.setSpan(span, length1, builder1.length(), 0);
                    ((TextView) discountLayout.findViewById(R.id.period_val_title)).setText("2구간");
                    ((TextView) discountLayout.findViewById(R.id.period_val)).setText(builder1);
                } else {
                    firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
                    firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
                    discountLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
                    discountLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
                }
                // Both principal labels turn red only when there is installment support and the
                // plan is not a postpone type.
                principalText.setTextColor(detailModel.getInstallmentSupport() > 0 && !isPostpone ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));
                principalText2.setTextColor(detailModel.getInstallmentSupport() > 0 && !isPostpone ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));
                // Postpone types hide the combined principal-plus-fee total rows in both blocks
                // and keep only the monthly lines.
                dateText2.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                firstPeriodLayout.findViewById(R.id.dayRow2).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                totalFeeText.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                discountLayout.findViewById(R.id.dayRow2).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                ((TextView) firstPeriodLayout.findViewById(R.id.date_val_title)).setTextColor(isPostpone && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));
                ((TextView) discountLayout.findViewById(R.id.date_val_title)).setTextColor(isPostpone && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));
                if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_EXEMPTION) {
                    ((TextView) findViewById(R.id.amount7_row)).setText("렌탈기간");
                    principalText.setText("분할상환원금");
                    principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165388));
                    ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("상환수수료");
                    ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setVisibility(View.GONE);
                    dateText2.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.standard3)).setText("월 렌탈료");
                    daysText.setVisibility(View.GONE);
                    firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
                    contractText.setVisibility(View.GONE);
                    discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
                    interestText.setVisibility(View.VISIBLE);
                    findViewById(R.id.standard5_row).setVisibility(View.VISIBLE);
                    findViewById(R.id.standard6_row).setVisibility(View.VISIBLE);
                    interestNoteView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.amount7_row)).setText("할부");
                    principalText.setText("할부원금");
                    principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165387));
                    ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("할부수수료");
                    ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setText("할부원금\n+할부수수료");
                    ((TextView) findViewById(R.id.standard3)).setText((isPostpone ? "1구간 " : "") + "월 단말기 할부금");
                    dateText2.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                    ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                    daysText.setVisibility(View.VISIBLE);
                    firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
                    contractText.setVisibility(View.VISIBLE);
                    discountLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
                    interestText.setVisibility(View.GONE);
                    findViewById(R.id.standard5_row).setVisibility(View.GONE);
                    findViewById(R.id.standard6_row).setVisibility(View.GONE);
                    interestNoteView.setVisibility(View.GONE);
                }
                // The date rows are always hidden in this layout, and the second block appears
                // only for postpone types.
                principalText2.setText("할부원금");
                ((View) dateText.getParent()).setVisibility(View.GONE);
                findViewById(R.id.date2_row).setVisibility(View.GONE);
                discountLayout.setVisibility(isPostpone ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.date_row);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);
                discountLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);
                // Returning here keeps the rental layout at the end of the method from overriding
                // this layout.
                return;
            }

            // This layout serves subscription, postpone-subscription and compensation types.
            // Compensation shows the full discount rows, while the others hide them and keep only
            // the carrier-dependent rows.
            boolean isCompensation = RentalType.isCompensation(detailModel.getDiscountType());
            ((View) dataText.getParent()).setVisibility(View.VISIBLE);
            benefitText.setVisibility(View.VISIBLE);
            if (isCompensation) {
                amountText3.setVisibility(View.VISIBLE);
                amountTitleText3.setVisibility(View.VISIBLE);
                discountDescText.setVisibility(View.VISIBLE);
                discountLabelText.setVisibility(View.VISIBLE);
                countLabelText.setVisibility(View.VISIBLE);
                bonusText.setVisibility(View.VISIBLE);
                feeRow.setVisibility(View.VISIBLE);
                findViewById(R.id.amount6_row).setVisibility(View.VISIBLE);

                cashDiscountText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
                findViewById(R.id.amount7_row).setVisibility(View.VISIBLE);
            } else {
                amountText3.setVisibility(View.GONE);
                amountTitleText3.setVisibility(View.GONE);
                discountDescText.setVisibility(View.GONE);
                discountLabelText.setVisibility(View.GONE);
                // For non-mobile carriers these rows stay visible here, the reverse of the
                // installment layout.
                countLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
                bonusText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
                feeRow.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
                findViewById(R.id.amount6_row).setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);

                cashDiscountText.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                findViewById(R.id.amount7_row).setVisibility(View.GONE);
            }
            findViewById(R.id.amount8_row).setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            amountText4.setVisibility(View.GONE);

            principalText.setTextColor(ContextCompat.getColor(dialogContext2, R.color.color333));
            principalText2.setTextColor(ContextCompat.getColor(dialogContext2, R.color.color333));
            dateText2.setVisibility(View.GONE);
            firstPeriodLayout.findViewById(R.id.dayRow2).setVisibility(View.GONE);
            totalFeeText.setVisibility(View.GONE);
            discountLayout.findViewById(R.id.dayRow2).setVisibility(View.GONE);
            ((TextView) firstPeriodLayout.findViewById(R.id.date_val_title)).setTextColor(ContextCompat.getColor(dialogContext2, R.color.red_text_color));

            principalText.setText("할부원금");
            principalText2.setText("할부원금");
            principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165387));
            ((TextView) findViewById(R.id.standard3)).setText("월 단말기 할부금");
            interestText.setVisibility(View.GONE);
            findViewById(R.id.standard5_row).setVisibility(View.GONE);
            findViewById(R.id.standard6_row).setVisibility(View.GONE);
            interestNoteView.setVisibility(View.GONE);

            ((View) dateText.getParent()).setVisibility(View.GONE);
            findViewById(R.id.date2_row).setVisibility(View.GONE);
            discountLayout.setVisibility(View.VISIBLE);

            // Compensation anchors the first block below the period label. Other types anchor it
            // to a fixed view id and show the cash-discount field.
            if (isCompensation) {
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, labelText.getId());
            } else {
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.VISIBLE);
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131299207);
            }

            // fee_2 opens the options dialog only for subscription rentals. Clearing the listener
            // otherwise stops a listener attached by an earlier refresh from staying active.
            if (detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_SUBSCRIPT) {
                firstPeriodLayout.findViewById(R.id.fee_2).setOnClickListener(MobileDetailActivity.this::showOptionsDialog);
            } else {
                firstPeriodLayout.findViewById(R.id.fee_2).setOnClickListener(null);
            }

            if (isCompensation) {
                firstPeriodLayout.findViewById(R.id.fee_4).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.fee_5).setVisibility(View.GONE);
            } else {
                firstPeriodLayout.findViewById(R.id.fee_4).setVisibility(View.VISIBLE);
                firstPeriodLayout.findViewById(R.id.fee_5).setVisibility(View.VISIBLE);
            }

            firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.date_val_notice).setVisibility(View.VISIBLE);
            // The first block's title depends on the type: postpone subscription, subscription, or
            // the generic first segment label for compensation.
            String titleText = detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT ? "유예기간" : detailModel.getDiscountType() == RentalType.TYPE_SUBSCRIPT ? "납부기간" : "1구간";
            ((TextView) firstPeriodLayout.findViewById(R.id.period_val_title)).setText(titleText);
            ((TextView) firstPeriodLayout.findViewById(R.id.period_val)).setText("1~" + detailModel.getDiscountInfo().getExtraCount() + "개월");
            ((TextView) firstPeriodLayout.findViewById(R.id.date_val_notice)).setText(detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT ? "* 개통 시 즉납 필수" : "");
            ((TextView) firstPeriodLayout.findViewById(R.id.fee_2)).setText(int_KRW(detailModel.getCashDiscount(), false));
            ((TextView) firstPeriodLayout.findViewById(R.id.fee_4)).setText(detailModel.getPeriodValue() == 0 ? "미적용" : detailModel.getPeriodValue() + "개월");

            ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("할부수수료");
            ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setText("할부원금\n+할부수수료");

            discountLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.fee_3).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.fee_4).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.fee_5).setVisibility(View.GONE);

            discountLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
            discountLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
            discountLayout.findViewById(R.id.date_val_notice).setVisibility(View.VISIBLE);
            // The second block is titled as the second segment for compensation, and as
            // deferred-amount repayment for the other types.
            String discountTitle = isCompensation ? "2구간" : "유예금 상환";
            ((TextView) discountLayout.findViewById(R.id.period_val_title)).setText(discountTitle);

            // Compensation with a zero inventory count shows "권리실행". With an extra count of 12 and
            // an inventory count of 12 it shows "13~24개월". Non-compensation types show "12개월 이후"
            // for the same extra count.
            String basepriodText = isCompensation ? (detailModel.getDiscountInfo().getInventoryCount() == 0 ? "권리실행" : ((detailModel.getDiscountInfo().getExtraCount() + 1) + "~" + (detailModel.getDiscountInfo().getExtraCount() + detailModel.getDiscountInfo().getInventoryCount()) + "개월")) : detailModel.getDiscountInfo().getExtraCount() + "개월 이후";
            ((TextView) discountLayout.findViewById(R.id.period_val)).setText(basepriodText);
            String notice2, standard2;
            // The second block's notice and principal label depend on the compensation kind. The
            // immediate kind's notice also changes with whether an inventory count exists.
            if (detailModel.getDiscountType() == RentalType.TYPE_ADVANCE_COMPENSATION) {
                standard2 = "미리보상금";
                notice2 = "(미반납 시 할부 청구)";
            } else if (detailModel.getDiscountType() == RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                notice2 = detailModel.getDiscountInfo().getInventoryCount() == 0 ? "(미반납 시 즉시 청구)" : "(미반납 시 할부 청구)";
                standard2 = "즉시보상금";
            } else {
                standard2 = "할부 유예금";
                notice2 = "* 단말기 미반납 시 일시 청구";
            }
            ((TextView) discountLayout.findViewById(R.id.date_val_notice)).setText(notice2);
            principalText2.setText(standard2);

            // With a percent unit, the discount period value is treated as a percentage of the
            // contract fee, truncated. For example, a fee of 1000000 at 30 gives 300000; any other
            // unit uses the value as an amount.
            int mFinalDiscountBasePrice = detailModel.getDiscountInfo().getDiscountUnit() == Product.DiscountUnit.PERCENT ? (int) (detailModel.getContractFee() * (detailModel.getDiscountPeriod() / 100.0F)) : detailModel.getDiscountPeriod();
            // For non-compensation types this replaces the extra principal written earlier in
            // cardInfoText with the deferred base amount.
            if (!isCompensation) {
                cardInfoText.setText(int_KRW(mFinalDiscountBasePrice, false));
            }

            daysText.setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
            discountLayout.findViewById(2131298079).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.standard1_row).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.dayRow2).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
            totalFeeText.setVisibility(View.GONE);

            // Compensation hides the cash-discount fields. The second block's monthly row appears
            // only when an inventory count exists, because a zero count means a lump-sum exercise
            // instead of monthly payments.
            if (isCompensation) {
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.fee_3).setVisibility(View.GONE);
                if (detailModel.getDiscountInfo().getInventoryCount() != 0) {
                    discountLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
                    contractText.setVisibility(View.VISIBLE);
                    return;
                }
                discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                return;
            }
            // Non-compensation types keep the cash-discount fields and colour them red when a cash
            // discount exists. The second block shows no monthly row.
            firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.fee_3).setVisibility(View.VISIBLE);
            ((TextView) firstPeriodLayout.findViewById(R.id.fee_3)).setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(dialogContext2, R.color.red_text_color) : ContextCompat.getColor(dialogContext2, R.color.color333));
            discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
            contractText.setVisibility(View.GONE);
            return;
        }

        ((View) dataText.getParent()).setVisibility(detailModel.getDiscountType() != RentalType.TYPE_RENTAL_NONE && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        benefitText.setVisibility(detailModel.getDiscountType() != RentalType.TYPE_RENTAL_NONE && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        amountText3.setVisibility(View.GONE);
        amountTitleText3.setVisibility(View.GONE);
        discountDescText.setVisibility(View.GONE);
        discountLabelText.setVisibility(View.GONE);
        countLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        bonusText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        feeRow.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        findViewById(R.id.amount6_row).setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        cancelText.setVisibility(View.GONE);
        amountText4.setVisibility(View.GONE);
        findViewById(R.id.amount8_row).setVisibility(View.GONE);

        cashDiscountText.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        labelText.setVisibility(View.VISIBLE);
        findViewById(R.id.amount7_row).setVisibility(View.VISIBLE);

        // Segment titles, ranges and notices are hidden in both blocks because rentals show a
        // single segment.
        firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
        firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
        firstPeriodLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);
        discountLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
        discountLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
        discountLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);

        principalText.setTextColor(ContextCompat.getColor(dialogContext2, R.color.color333));
        principalText2.setTextColor(ContextCompat.getColor(dialogContext2, R.color.color333));
        dateText2.setVisibility(View.VISIBLE);
        firstPeriodLayout.findViewById(R.id.dayRow2).setVisibility(View.VISIBLE);
        totalFeeText.setVisibility(View.VISIBLE);
        discountLayout.findViewById(R.id.dayRow2).setVisibility(View.VISIBLE);
        ((TextView) firstPeriodLayout.findViewById(R.id.date_val_title)).setTextColor(ContextCompat.getColor(dialogContext2, R.color.color333));
        ((TextView) discountLayout.findViewById(R.id.date_val_title)).setTextColor(ContextCompat.getColor(dialogContext2, R.color.color333));
        // The period label switches between subscription period and rental period wording.
        if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(R.id.amount7_row)).setText("구독기간");
        } else {
            ((TextView) findViewById(R.id.amount7_row)).setText("렌탈기간");
        }
        // Rental wording replaces the installment labels, renaming principal and fee to repayment
        // principal and repayment fee.
        principalText.setText("분할상환원금");
        principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165388));
        ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("상환수수료");
        ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setText("상환원금\n+상환수수료");

        ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setVisibility(View.VISIBLE);
        dateText2.setVisibility(View.VISIBLE);
        daysText.setVisibility(View.GONE);
        firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
        contractText.setVisibility(View.GONE);
        discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
        ((View) dateText.getParent()).setVisibility((!isDiscount && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT) ? View.GONE : View.VISIBLE);
        findViewById(R.id.date2_row).setVisibility((!isDiscount && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT) ? View.GONE : View.VISIBLE);
        TextView tview = findViewById(R.id.standard5_row);
        TextView tview2 = findViewById(R.id.standard6_row);
        // The total and monthly rental or subscription rows are always visible in this layout.
        // They show the interest figures computed in the segment split.
        interestText.setVisibility(View.VISIBLE);
        findViewById(R.id.standard5_row).setVisibility(View.VISIBLE);
        tview.setVisibility(View.VISIBLE);
        tview2.setVisibility(View.VISIBLE);
        interestNoteView.setVisibility(View.VISIBLE);
        // Subscription and rental wording is chosen for the discount row and for the total and
        // monthly labels.
        if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(R.id.date2_row)).setText("구독 할인");
            tview.setText("총 구독료");
            tview2.setText("월 구독료");
            ((TextView) findViewById(R.id.standard3)).setText("월 구독료");
        } else {
            ((TextView) findViewById(R.id.date2_row)).setText("렌탈 할인");
            tview.setText("총 렌탈료");
            tview2.setText("월 렌탈료");
            ((TextView) findViewById(R.id.standard3)).setText("월 렌탈료");
        }
        // Only the first block is used here. Its fee fields are hidden and it is anchored below
        // the date row, matching the installment layout.
        discountLayout.setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.date_row);
    }
}
