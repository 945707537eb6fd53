package app.contract.form;

import app.coupon.BaseCoupon;

import app.model.AgreementType;
import app.model.BenefitType;
import model.DeviceType;
import app.model.FontSettings;
import app.model.PhonePlan;
import app.model.PlanCondition;
import app.model.SelectedPlan;
import app.model.ServicePlan;

import option.OptionItem;

import payment.GuidebookAppUsageState;
import payment.PaymentMethod;
import payment.PaymentRequest;

import app.telecom.Carrier;
import app.telecom.PlanPriceResult;

import app.util.FeeCalculator;
import app.util.PrefUtil;
import app.util.StringUtils;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a contract form PDF from a PlanCondition. Every printed value is derived once, in
 * loadFields, when the object is built.
 */
public class ContractFormPainter extends PdfStamper {

    private PaymentRequest contract3;

    private PhonePlan subscription;

    private String customerName;

    private int monthlyPrice;

    private int monthCount;

    private int discountLimit;

    private String firstPhone;

    private String dealerPriceText;

    private String lgPriceText;

    private int baseAmount;

    private int dataAmount;

    private int installmentCode;

    private int addedCount;

    private int accessoryFee;

    private int cardDiscount;

    private int insuranceAddon;

    private int extraDiscount;

    private int contractDiscount;

    private int baseFee;

    private int lgBaseFee;

    private int contractTotal;

    private int itemDiscount;

    private int cardDiscount2;

    private int deviceFee;

    private int extraFee;

    private int addOnFee;

    private int installFee;

    private String planName;

    private int basicFee;

    private int discount;

    private int baseFee2;

    private DeviceType deviceType;

    private int adjustedBaseFee;

    private int adjustedLgFee;

    private String planName2;

    private String planDetailId;

    private ArrayList additionalServices;

    private String planType;

    private String extraNote;

    private String lineType;

    private BaseCoupon contract;

    private int basicFee2;

    private int groupFee;

    private int fixedFee;

    private int bonusFee;

    private int cashbackFee;

    private int cardFee;

    private int deposit;

    private int fullPrice;

    private boolean excluded;

    private boolean freeBonus;

    private final boolean useNewFormat = false;

    private final boolean showReceipt = true;

    private PlanCondition contract2;

    /**
     * When signupSummary is null, loadFields is skipped and every field keeps its default.
     * drawDiscountBlock reads contract2 directly, so it needs a non-null summary.
     */
    public ContractFormPainter(Context ctx, File outputFile, PlanCondition signupSummary, FontSettings settings) {
        super(ctx, outputFile, settings);
        this.contract2 = signupSummary;
        if (this.contract2 != null) {
            loadFields();
        }
    }

    /**
     * Enables every note kind. The extra-plan notes are added only for KT and LG.
     */
    private void drawDiscountBlock(PdfContentByte canvas, String text, PhonePlan subscription, int x, int y, int gap, int lineHeight, int lineCount) throws DocumentException, IOException {
        drawDiscountNotes(canvas, text, subscription, x, y, gap, lineHeight, lineCount, true, true, true, true, (this.contract2.getCarrier() == Carrier.KT || this.contract2.getCarrier() == Carrier.LG));
    }

    /**
     * Builds up to six notes in a fixed order: welfare, bundle, item, card, family point, extra
     * plans. The family-point note has no include flag and appears whenever insuranceAddon is
     * positive.
     */
    private void drawDiscountNotes(PdfContentByte canvas, String subjectText, PhonePlan subscription, int x, int y, int gap, int lineHeight, int lineCount, boolean isNewSubscriber, boolean includeIndex, boolean includeAddOn, boolean includeFee, boolean includeExtra) throws DocumentException, IOException {

        String customerDiscount;

        String couponDiscount;

        String contractDiscount;

        String cardDiscount;

        String insuranceDiscount;
        String extraDiscount;
        boolean changeCustomer = false;
        if (isNewSubscriber && !StringUtils.isBlank(subscription.getCustomerType())) {
            changeCustomer = true;
        }
        boolean changeCoupon = false;
        if (includeIndex && !StringUtils.isBlank(this.planName2)) {
            changeCoupon = true;
        }
        boolean changeAddOn = false;
        if (includeAddOn && subscription.sumItemDiscount(false) > 0) {
            changeAddOn = true;
        }
        boolean changeFee = false;
        if (includeFee && this.cardDiscount > 0) {
            changeFee = true;
        }
        boolean changeExtra = false;
        if (this.insuranceAddon > 0) {
            changeExtra = true;
        }
        boolean changeOption = false;
        if (includeExtra && subscription.hasExtraItems() && subscription.getExtrasCount() > 0) {
            changeOption = true;
        }
        // With no note to show, nothing is drawn, not even the blue proof-document line.
        if (!changeCustomer && !changeCoupon && !changeAddOn && !changeFee && !changeExtra && !changeOption) {
            return;
        }
        if (changeCustomer) {
            customerDiscount = "※복지할인(" + subscription.getCustomerType() + ") 적용";
        } else {
            customerDiscount = "";
        }
        if (changeCoupon) {
            couponDiscount = "※결합할인(" + this.planName2 + ") 적용";
        } else {
            couponDiscount = "";
        }

        if (changeAddOn) {
            StringBuilder addOnNames = new StringBuilder();
            for (OptionItem f : (ArrayList<OptionItem>) subscription.getPlanItems()) {
                // Items count when they match the current discount mode or are excluded, and only
                // with a positive amount.
                if ((f.matchesMode(subscription.getDiscountMode().toString()) || f.isExcluded()) &&
                        f.getAmount() > 0) {
                    if (addOnNames.length() > 0) {
                        addOnNames.append(", ");
                    }
                    addOnNames.append(f.getLabel());
                }
            }
            contractDiscount = "※" + addOnNames + " 할인 적용";
        } else {
            contractDiscount = "";
        }

        if (changeFee) {
            StringBuilder feeNotice = new StringBuilder();
            if (this.contract2.getCarrier() == Carrier.SKT) {
                feeNotice.append("※T모아 쿠폰 ");
            } else {
                feeNotice.append("※포인트파크 ");
            }
            feeNotice.append(formatAmount(this.cardDiscount));
            feeNotice.append("원 할인 적용 / ");
            feeNotice.append((this.contract2.getCarrier() == Carrier.SKT) ? "쿠폰 번호" : "할인권");
            feeNotice.append(" : ");
            if (subscription.getOptionList() != null) {
                for (int i = 0; i < subscription.getOptionList().size(); i++) {
                    if (i > 0) {
                        feeNotice.append(", ");
                    }
                    feeNotice.append((String) subscription.getOptionList().get(i));
                }
            }
            cardDiscount = feeNotice.toString();
        } else {
            cardDiscount = "";
        }
        if (changeExtra) {
            StringBuilder insuranceNotice = new StringBuilder();
            insuranceNotice.append("※패밀리포인트 ");
            insuranceNotice.append(formatAmount(this.insuranceAddon));
            insuranceNotice.append("원 할인 적용 / ");
            insuranceNotice.append("할인권");
            insuranceNotice.append(" : ");
            if (subscription.getOptionList() != null) {
                for (int i = 0; i < subscription.getAddonList().size(); i++) {
                    if (i > 0) {
                        insuranceNotice.append(", ");
                    }
                    insuranceNotice.append((String) subscription.getAddonList().get(i));
                }
            }
            insuranceDiscount = insuranceNotice.toString();
        } else {
            insuranceDiscount = "";
        }
        if (changeOption) {
            StringBuilder extraNotice = new StringBuilder();
            extraNotice.append("※");
            if (subscription.getExtras() != null) {
                for (int i = 0; i < subscription.getExtras().length; i++) {
                    SelectedPlan e = subscription.getExtras()[i];
                    if (e.getCount() > 0) {
                        // The builder already holds the one-character marker, so a separator is
                        // added only after the first entry.
                        if (extraNotice.length() > 1) {
                            extraNotice.append(", ");
                        }
                        ServicePlan plan = e.getPlan();
                        extraNotice.append(plan.getFullName());
                        extraNotice.append(" 요금할인 ");
                        // Amount is initial fee times count, e.g. 11,000 x 2 prints 22,000.
                        extraNotice.append(formatAmount(plan.getInitialFee() * e.getCount()));
                        extraNotice.append("원");
                    }
                }
            }
            extraNotice.append(" 할인 적용");
            extraDiscount = extraNotice.toString();
        } else {
            extraDiscount = "";
        }
        String[] blocks = {customerDiscount, couponDiscount, contractDiscount, cardDiscount, insuranceDiscount, extraDiscount};
        List<String> visible = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            String s = blocks[i];
            if (!s.isEmpty()) {
                visible.add(s);
            }
        }
        // with more than two notes, pairs share a line unless a coupon note is involved
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < visible.size(); i++) {
            if (joined.length() > 0) {
                // With two or fewer notes, each note gets its own line. With more, and no card or
                // family-point note, odd-index notes share a line with the note before them: A, B,
                // C prints "A    B" and then "C". If a card or family-point note exists, every
                // note joins the previous line except those two, which each start a new line: A,
                // card, B prints "A" and then "card    B".
                if (visible.size() > 2 && (!cardDiscount.isEmpty() || !insuranceDiscount.isEmpty() || i % 2 != 0) && (cardDiscount.isEmpty() || !((String) visible.get(i)).equals(cardDiscount)) && (insuranceDiscount.isEmpty() || !((String) visible.get(i)).equals(insuranceDiscount))) {
                    joined.append("          ");
                } else {
                    joined.append("\n");
                }
            }
            joined.append(visible.get(i));
        }
        if (joined.length() > 0) {
            // Cell height is lineCount + 6, never below 3. For example, lineCount 4 gives 10, so
            // the width term is lineHeight + 10 plus 2, or plus 5 for the FREE font family.
            int th = Math.max(3, lineCount + 6);
            String text = joined.toString();
            int w = lineHeight + th;
            int mySize = 2;
            if (style.getFontFamily() == FontSettings.FontFamily.FREE) {
                mySize = 5;
            }
            drawCellWithAlign(canvas, text, x, y, gap, w + mySize, th, 0, 6);
            // The blue proof line follows only welfare or bundle notes.
            if (changeCustomer || changeCoupon) {
                drawCellWithColor(canvas, "→ 입증서류 제출 후 할인적용됩니다.(기존가입자 제외)", x, y, w + 5, lineHeight, th, 0, 6, BaseColor.BLUE);
            }
        }
    }

    /**
     * -1 is the sentinel for an unknown amount. Every other value, negatives included, is
     * formatted as a number.
     */
    private String formatAmount(int amount) {
        if (amount == -1) {
            return "확인불가";
        }
        return StringUtils.formatNumber(amount);
    }

    // KT family and UMobi show data in GB, other carriers in MB
    private String formatDataSize(Carrier carretTp, String smallGB) {
        double big = 0.0D;
        if (Carrier.isKtFamily(carretTp) || carretTp == Carrier.UMobi) {
            if (smallGB.contains("MB")) {
                // Converts to GB with two decimals, e.g. 1536 becomes 1.5. The double's string
                // form is returned, so 2048 prints "2.0".
                big = Math.round(StringUtils.parseSize(smallGB) / 1024.0D * 100.0D) / 100.0D;
                String rst = "" + big;
                if (rst.endsWith("0")) {
                    rst.substring(0, rst.lastIndexOf("0"));
                }
                return "" + big;
            }
            if (smallGB.contains("GB")) {
                return smallGB.replace("GB", "");
            }
            return smallGB;
        }
        // Telink keeps the text exactly as given.
        if (carretTp == Carrier.Telink) {
            return smallGB;
        }
        if (smallGB.contains("GB")) {
            // Converts GB to MB and prints it with separators, e.g. 1.5 gives 1,536. Text with
            // neither unit is returned unchanged.
            big = Math.round(StringUtils.parseSize(smallGB) * 1024.0D);
            return formatAmount((int) big);
        }
        if (smallGB.contains("MB")) {
            return smallGB.replace("MB", "");
        }
        return smallGB;
    }

    private String formatPrice(Carrier carretTp, String smallPrice, boolean isTplanCount) {
        if (isTplanCount) {
            // A -1 from parseAmount prints the placeholder after the prefix.
            return "T끼리 " + formatAmount(StringUtils.parseNumber(smallPrice));
        }
        if (smallPrice.equals("무제한")) {
            return smallPrice;
        }
        return formatAmount(StringUtils.parseNumber(smallPrice));
    }

    private void loadFields() {
        this.subscription = new PhonePlan(this.contract2.getProduct());
        boolean isNewSubscriber = this.contract2.isNewSubscriber();
        if (!isNewSubscriber &&
                this.subscription.getMainFeeCapped() > 0 && this.subscription.hasBenefit()) {
            // move the benefit amount back onto its discount after clearing the benefit type
            int benefitPrice = 0;
            BenefitType benefitMode = this.subscription.getBenefitType();
            if (benefitMode == BenefitType.POINT) {
                benefitPrice = this.subscription.getPointDiscount();
            } else if (benefitMode == BenefitType.CASH) {
                benefitPrice = this.subscription.getCashDiscount();
            } else if (benefitMode == BenefitType.OTHER) {
                benefitPrice = this.subscription.getOtherDiscount();
            }
            this.subscription.setBenefitType(BenefitType.NONE);
            if (benefitMode == BenefitType.POINT) {
                this.subscription.setPointDiscount(benefitPrice);
            } else if (benefitMode == BenefitType.CASH) {
                this.subscription.setCashDiscount(benefitPrice);
            } else if (benefitMode == BenefitType.OTHER) {
                this.subscription.setOtherDiscount(benefitPrice);
            }
            // A zero period is replaced by 24 months, but only on this existing-subscriber path.
            if (this.subscription.getPeriodValue() == 0) {
                this.subscription.setContractPeriod(24);
            }
        }
        this.excluded = this.subscription.getContractCode().contains("미구매");

        if (this.excluded && this.monthlyPrice == 0) {
            this.subscription.setContractPeriod(0);
            this.subscription.setBaseAmountA(0);
        }

        this.customerName = this.subscription.getContractSeries();

        this.monthlyPrice = this.subscription.getContractFee();

        this.monthCount = this.subscription.getPeriodValue();

        this.discountLimit = this.subscription.getDisplayLimit();

        this.firstPhone = formatDataSize(this.contract2.getCarrier(), this.subscription.getDataAmountText());

        this.dealerPriceText = formatPrice(this.contract2.getCarrier(), this.subscription.getMinuteText(), false);

        // parseAmount returning -1 prints the unlimited text rather than the placeholder
        // formatAmount would give.
        int countWon = StringUtils.parseNumber(this.subscription.getCountText());
        if (countWon == -1) {
            this.lgPriceText = "무제한";
        } else {
            this.lgPriceText = formatAmount(countWon);
        }

        PhonePlan cloneForDisplay = new PhonePlan(this.subscription);

        // baseAmount is computed under GONGSI mode when the plan is in choice mode, and dataAmount
        // is computed under CHOICE mode when the plan is in gongsi mode.
        if (this.subscription.isChoiceMode()) {
            cloneForDisplay.setDiscountMode(AgreementType.GONGSI);
        }

        this.baseAmount = cloneForDisplay.getDeductibleDiscount(true, false);
        // A result of 18 is stored as -1, so formatAmount prints its placeholder text instead of a
        // number.
        if (this.baseAmount == 18) {
            this.baseAmount = -1;
        }

        PhonePlan cloneBeforeInstallment = new PhonePlan(this.subscription);

        if (this.subscription.isGongsiMode()) {
            cloneBeforeInstallment.setDiscountMode(AgreementType.CHOICE);
        }

        // Only the second instance gets a final price of 24 when the target is 0. calcLineDiscount
        // below reads that instance.
        if (this.subscription.getTargetValue() == 0) {
            cloneBeforeInstallment.setFinalPrice(24);
        }

        this.dataAmount = cloneBeforeInstallment.calcLineDiscount(true);

        this.installmentCode = this.subscription.getDeductibleDiscount(this.subscription.isGongsiMode(), false);
        // Same rule as baseAmount: 18 becomes -1 and prints as the placeholder.
        if (this.installmentCode == 18) {
            this.installmentCode = -1;
        }

        this.addedCount = this.subscription.getPointDiscount();

        this.accessoryFee = this.subscription.getOtherDiscount();

        this.cardDiscount = this.subscription.getOptionAmount();

        this.insuranceAddon = this.subscription.getAddonAmount();

        this.extraFee = this.subscription.getCashDiscount();

        this.addOnFee = this.subscription.getSharedDiscount();

        this.extraDiscount = this.subscription.sumItemDiscount(true);

        this.contractDiscount = this.subscription.calcLineDiscount(true);

        FeeCalculator calculator = new FeeCalculator(this.contract2.getCarrier(), this.subscription.getDiscountMode(), this.subscription, this.contract2.isNewSubscriber(), false);

        if (this.monthCount != 0) {
            this.baseFee = calculator.calcPlanFee();
            // Floors to tens of won, e.g. 45,678 becomes 45,670.
            this.baseFee = (int) (Math.floor((this.baseFee / 10.0F)) * 10.0D);
        } else {
            this.baseFee = 0;
        }

        if (this.subscription.isRental() &&
                this.contract2.getCarrier() == Carrier.LG) {
            this.lgBaseFee = calculator.calcLgPlanFee();
            this.lgBaseFee = (int) (Math.floor((this.lgBaseFee / 10.0F)) * 10.0D);
        }

        // Any exception from the calculator leaves both the total and the monthly share at 0
        // rather than failing the form.
        try {
            if (this.monthCount != 0) {
                this.contractTotal = calculator.calcContractTotal();
                // Integer division truncates, e.g. 720,500 over 24 months gives 30,020.
                this.itemDiscount = this.contractTotal / this.monthCount;
            } else {
                this.contractTotal = 0;
                this.itemDiscount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.contractTotal = 0;
            this.itemDiscount = 0;
        }

        // A zero total, whether computed or set after an exception, also zeroes the month count
        // kept for printing.
        if (this.contractTotal == 0) {
            this.monthCount = 0;
        }

        this.itemDiscount = (int) Math.round(this.itemDiscount / 1.0D);

        // Can go negative when the monthly contract share exceeds the plan fee, e.g. 45,670 -
        // 30,020 = 15,650.
        this.cardDiscount2 = this.baseFee - this.itemDiscount;

        try {
            this.deviceFee = calculator.calcFreeAmount();
        } catch (Exception e) {
            this.deviceFee = 0;
        }

        // Free when a non-excluded plan has no contract total, or when no period is set and any
        // benefit type remains.
        this.freeBonus = ((!this.excluded && this.contractTotal == 0) || (this.subscription.getPeriodValue() == 0 && (this.subscription.getBenefitType() == BenefitType.POINT || this.subscription.getBenefitType() == BenefitType.OTHER || this.subscription.getBenefitType() == BenefitType.CASH)));

        if (this.subscription.hasPlanFlag()) {
            this.planName = this.subscription.getDeviceModelName() + "(" + this.subscription.getMinuteText() + "+" + this.subscription.getCountText() + "+" + this.subscription.getDataAmountText() + ")";
        } else {
            this.planName = this.subscription.getDeviceModelName();
        }

        this.basicFee = this.subscription.getRawFee(true);
        this.discount = this.subscription.calcDiscountBase(true);
        this.baseFee2 = this.subscription.calcTotalAmount(true, true, false, true, true, true, true, true, true);
        this.deviceType = this.subscription.getPlanDeviceType();

        // Both are clamped at 0. lgBaseFee is set only for LG rentals, so otherwise adjustedLgFee
        // is max(0, baseFee2).
        this.adjustedBaseFee = Math.max(0, this.baseFee + this.baseFee2);
        this.adjustedLgFee = Math.max(0, this.lgBaseFee + this.baseFee2);

        this.planName2 = this.subscription.getBenefitLabel();
        // Removes the last parenthesised group, e.g. "A(B)" becomes "A". replace drops every
        // occurrence of that group text, not only the last.
        if (this.planName2.contains("(")) {
            String coupon4 = this.planName2.substring(this.planName2.lastIndexOf("("), this.planName2.lastIndexOf(")") + 1);
            this.planName2 = this.planName2.replace(coupon4, "");
        }
        this.planDetailId = this.subscription.getPlanDetailId();
        this.additionalServices = this.subscription.getServiceList();
        this.planType = this.subscription.getConditionText();
        // Keeps the text before the first "원", e.g. "30000원 지원" gives "30000". The result is "0"
        // when the note has no "원".
        this.extraNote = this.subscription.getBenefitNote().contains("원") ? this.subscription.getBenefitNote().substring(0, this.subscription.getBenefitNote().indexOf("원")) : "0";
        this.lineType = this.subscription.getHeadline();
        this.contract = this.subscription.getBenefitRule();

        // Short choice-mode plans load only fullPrice, and only when the flag is on. All other
        // plans load every PlanPriceResult fee.
        if ((this.subscription.isChoiceMode() &&
                this.subscription.getTargetValue() < 24)) {
            if (this.subscription.isFlagOn()) {
                PlanPriceResult addInfo = new PlanPriceResult(this.contract2.getProduct());
                this.fullPrice = addInfo.computeTotal(this.subscription.isGongsiMode(), 18);
            }
        } else {
            PlanPriceResult addInfo = new PlanPriceResult(this.contract2.getProduct());
            this.basicFee2 = addInfo.getFee12();
            this.groupFee = addInfo.getFee18();
            this.fixedFee = addInfo.getAddonThree();
            this.bonusFee = addInfo.getAddonNine();
            this.cashbackFee = addInfo.getAddon12();
            this.cardFee = addInfo.getAddon18();
            this.deposit = addInfo.computeTotal(this.subscription.isGongsiMode(), 12);
            this.fullPrice = addInfo.computeTotal(this.subscription.isGongsiMode(), 18);
        }
        // Existing subscribers always get 0 here.
        this.installFee = this.contract2.isNewSubscriber() ? this.contract2.getProduct().getOrderValue() : 0;
    }

    // fills the document-specific fields, chosen by the document title
    private void drawDocument(String id, PdfContentByte pCb, int page) throws DocumentException, IOException {
        // The request form is left blank when no payment request is set.
        if (id.contains("수납 요청서")) {
            if (this.contract3 == null) {
                return;
            }
            drawText(pCb, this.contract3.getRequestName(), 110, 701);
            drawText(pCb, this.contract3.getRequestId(), 390, 701);
            drawText(pCb, this.contract3.getRequestDate(), 120, 665);
            // Null amounts count as 0, both for the total and for the billing checks.
            int current = 0;
            if (this.contract3.getCurrentFee() != null) {
                current = this.contract3.getCurrentFee();
            }
            int non = 0;
            if (this.contract3.getUnpaidFee() != null) {
                non = this.contract3.getUnpaidFee();
            }
            int inst = 0;
            if (this.contract3.getInstallmentFee() != null) {
                inst = this.contract3.getInstallmentFee();
            }
            int pen = 0;
            if (this.contract3.getPenaltyFee() != null) {
                pen = this.contract3.getPenaltyFee();
            }
            int pre = 0;
            if (this.contract3.getPrepaidFee() != null) {
                pre = this.contract3.getPrepaidFee();
            }
            int total = current + non + inst + pen + pre;
            String n1 = "- 당월 요금 : " + StringUtils.formatNumber(current) + "원";
            String n2 = "- 미납 요금 : " + StringUtils.formatNumber(non) + "원";
            String n3 = "- 할부금 수납 : " + StringUtils.formatNumber(inst) + "원";
            String n4 = "- 위약금 수납 : " + StringUtils.formatNumber(pen) + "원";
            String n5 = "- 선불 충전 : " + StringUtils.formatNumber(pre) + "원";
            String total2 = "총 " + StringUtils.formatNumber(total) + "원";
            List<String> selectedNames = new ArrayList<>();
            // A billing type is ticked and listed only when its amount is positive, so listed
            // entries follow the order of the billing types.
            for (int i = 0; i < this.contract3.getBillingTypes().size(); i++) {
                GuidebookAppUsageState t = (GuidebookAppUsageState) this.contract3.getBillingTypes().get(i);
                if (t == GuidebookAppUsageState.CURRENT_MONTH && current > 0) {
                    drawMarkV(pCb, 49, 586);
                    selectedNames.add(n1);
                    continue;
                }
                if (t == GuidebookAppUsageState.NON_PAYMENT && non > 0) {
                    drawMarkV(pCb, 146, 586);
                    selectedNames.add(n2);
                    continue;
                }
                if (t == GuidebookAppUsageState.HALBU && inst > 0) {
                    drawMarkV(pCb, 244, 586);
                    selectedNames.add(n3);
                    continue;
                }
                if (t == GuidebookAppUsageState.PENALTY && pen > 0) {
                    drawMarkV(pCb, 356, 586);
                    selectedNames.add(n4);
                    continue;
                }
                if (t == GuidebookAppUsageState.PRE_PAYMENT && pre > 0) {
                    drawMarkV(pCb, 468, 586);
                    selectedNames.add(n5);
                }
            }
            // Up to five slots: three rows in the left column, then two in the right, filled in
            // listing order.
            int[] xp = {35, 35, 35, 230, 230};
            int[] yp = {450, 425, 400, 450, 425};
            for (int j = 0; j < selectedNames.size(); j++) {
                drawTextAt(pCb, selectedNames.get(j), xp[j], yp[j], 13.0F, 0);
            }
            if (total > 0) {
                // The total sits to the right of the second row.
                drawTextAt(pCb, total2, 450, 425, 13.0F, 0);
            }
            // Checkbox positions depend on the carrier group. Carriers outside the SKT group and
            // LG offer only cash and card.
            if (Carrier.isSkGroup(this.contract3.getCarrier())) {
                if (this.contract3.getPaymentMethod() == PaymentMethod.CASH) {
                    drawMarkV(pCb, 167, 350);
                } else if (this.contract3.getPaymentMethod() == PaymentMethod.CARD) {
                    drawMarkV(pCb, 248, 350);
                } else if (this.contract3.getPaymentMethod() == PaymentMethod.SK_GIFT) {
                    drawMarkV(pCb, 326, 350);
                } else if (this.contract3.getPaymentMethod() == PaymentMethod.OK_CASHBACK) {
                    drawMarkV(pCb, 439, 350);
                }
            } else if (this.contract3.getCarrier() == Carrier.LG) {
                if (this.contract3.getPaymentMethod() == PaymentMethod.CASH) {
                    drawMarkV(pCb, 184, 350);
                } else if (this.contract3.getPaymentMethod() == PaymentMethod.CARD) {
                    drawMarkV(pCb, 280, 350);
                } else if (this.contract3.getPaymentMethod() == PaymentMethod.POINT) {
                    drawMarkV(pCb, 370, 350);
                }
            } else if (this.contract3.getPaymentMethod() == PaymentMethod.CASH) {
                drawMarkV(pCb, 254, 350);
            } else if (this.contract3.getPaymentMethod() == PaymentMethod.CARD) {
                drawMarkV(pCb, 370, 350);
            }
            if (this.contract3.getPaymentMethod() == PaymentMethod.CARD ||
                    this.contract3.getPaymentMethod() == PaymentMethod.SK_GIFT ||
                    this.contract3.getPaymentMethod() == PaymentMethod.OK_CASHBACK) {
                // SK_GIFT prints only the first part. Other methods print the dashed number only
                // when some part is non-blank.
                if (this.contract3.getPaymentMethod() == PaymentMethod.SK_GIFT) {
                    drawText(pCb, this.contract3.getCardPart1(), 130, 251);
                } else if (!StringUtils.isBlank(this.contract3.getCardPart1() + this.contract3.getCardPart2() + this.contract3.getCardPart3() + this.contract3.getCardPart4())) {
                    drawText(pCb, this.contract3.getCardPart1() + "-" + this.contract3.getCardPart2() + "-" + this.contract3.getCardPart3() + "-" + this.contract3.getCardPart4(), 130, 251);
                }
                // Non-card methods print their label in the bank field. Card prints the bank code
                // there below.
                if (this.contract3.getPaymentMethod() != PaymentMethod.CARD) {
                    drawText(pCb, this.contract3.getPaymentMethod().getLabel(), 130, 282);
                }
            }
            if (this.contract3.getPaymentMethod() == PaymentMethod.CARD) {
                drawText(pCb, this.contract3.getBankCode(), 130, 282);
                drawTextAt(pCb, this.contract3.getExpiryMonth(), 515, 251, 10.0F, 2);
                drawTextAt(pCb, this.contract3.getExpiryYear(), 544, 251, 10.0F, 2);
                // A value of 1 ticks the first box and writes 0. Larger values tick the second box
                // and write the month count. Zero or less ticks neither.
                if (this.contract3.getInstallmentMonths() > 0) {
                    if (this.contract3.getInstallmentMonths() == 1) {
                        drawMarkV(pCb, 167, 219);
                        drawText(pCb, "0", 310, 219);
                    } else {
                        drawMarkV(pCb, 280, 219);
                        drawText(pCb, this.contract3.getInstallmentMonths() + "", 310, 219);
                    }
                }
                drawText(pCb, this.contract3.getAccountHolder(), 130, 187);
                drawText(pCb, this.contract3.getIdNumber(), 410, 187);
            }
            if (!StringUtils.isBlank(this.contract3.getEmail())) {
                drawMarkV(pCb, 27, 152);
                drawText(pCb, this.contract3.getEmail(), 214, 153);
            }
            // Dealer name and phone come from stored preferences under these keys.
            drawTextAt(pCb, PrefUtil.getString(this.context, "mName"), 75, 72, 7.0F, 0);
            drawTextAt(pCb, PrefUtil.getString(this.context, "mTelephone"), 64, 48, 7.0F, 0);
            drawTextAt(pCb, this.contract3.getDateLabel(), 87, 25, 7.0F, 0);
        } else if (id.contains("중고폰") && id.contains("반납") && id.contains("동의")) {
            // Date, place and amount are printed only on the first page. The mark below is drawn
            // on every page.
            if (page == 0) {
                drawTextAt(pCb, this.contract2.getSignYear() + " . " + this.contract2.getSignMonth() + " . " + this.contract2.getSignDay(), 95, 730, 11.0F, 0);
                drawTextAt(pCb, this.contract2.getSignPlace(), 360, 730, 11.0F, 0);
                drawTextAt(pCb, formatAmount(this.subscription.getSharedDiscount()), 558, 688, 11.0F, 2);
            }
            drawMarkV(pCb, 102, 650);
        } else if (id.contains("삼성")) {
            id.contains("플러스");
        }
    }
}
