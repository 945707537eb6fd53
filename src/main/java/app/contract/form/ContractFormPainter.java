package app.contract.form;

import app.coupon.BaseCoupon;

import app.model.AgreementType;
import app.model.BenefitType;
import app.model.DeviceType;
import app.model.FontSettings;
import app.model.PhonePlan;
import app.model.PlanCondition;
import app.model.SelectedPlan;
import app.model.ServicePlan;

import app.option.OptionItem;

import data.MonthType;
import data.PaymentType;
import data.ImageSet;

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

import charge.ChargeLookup;
import billing.ChargeRecord;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.model.ChangeType;
import app.model.DeferralPolicy;
import app.model.DetailItem;
import app.model.PlanKind;
import app.model.Product2;
import app.model.Vector3D;
import app.product.Product;
import app.product.RentalType;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import app.coupon.BonusPlan;
import app.coupon.MultiLinePlan;
import java.util.Iterator;
import app.model.PlanDetail;
import app.model.OrderBuilder;
import app.product.OsType;
import java.text.DateFormat;
import app.model.FontSettings.FontFamily;
import app.model.FontSettings.TextSize;

/**
 * Fills a contract form PDF from a PlanCondition. Every printed value is derived once, in
 * loadFields, when the object is built.
 */
public class ContractFormPainter extends PdfStamper {

    private ImageSet paymentRequest;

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

    // The names the form pages give the same values: subscription, planDetailId, itemDiscount,
    // insuranceAddon and the style, set with them.
    private PhonePlan plan;
    private String deviceName;
    private String planOption;
    private String optionText;
    private String modelName;
    private int unusedDiscount;
    private int additionalFee;
    private int monthlyPayment;
    private FontSettings fontSettings;

    /**
     * When signupSummary is null, loadFields is skipped and every field keeps its default.
     * drawDiscountBlock reads contract2 directly, so it needs a non-null summary.
     */
    public ContractFormPainter(Context ctx, File outputFile, PlanCondition signupSummary, FontSettings settings) {
        super(ctx, outputFile, settings);
        this.fontSettings = settings;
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
            if (subscription.getAddonList() != null) {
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
            return "T끼리 " + formatAmount(StringUtils.parseAmount(smallPrice));
        }
        if (smallPrice.equals("무제한")) {
            return smallPrice;
        }
        return formatAmount(StringUtils.parseAmount(smallPrice));
    }

    private void loadFields() {
        this.contract2.setAgency(PrefUtil.getString(context, "mName"), PrefUtil.getMemberIndex(context));
        this.subscription = new PhonePlan(this.contract2.getProduct());
        this.plan = this.subscription;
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

        if (this.excluded && this.subscription.getContractFee() == 0) {
            this.subscription.setContractPeriod(0);
            this.subscription.setBaseAmountA(0);
        }

        this.customerName = this.subscription.getContractSeries();

        this.monthlyPrice = this.subscription.getContractFee();

        this.monthCount = this.subscription.getPeriodValue();

        this.discountLimit = this.subscription.getCurrentLimit();

        this.firstPhone = formatDataSize(this.contract2.getCarrier(), this.subscription.getDataAmountText());

        this.dealerPriceText = formatPrice(this.contract2.getCarrier(), this.subscription.getMinuteText(), false);

        // parseAmount returning -1 prints the unlimited text rather than the placeholder
        // formatAmount would give.
        int countWon = StringUtils.parseAmount(this.subscription.getCountText());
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
        if (this.subscription.getContractPeriod() == 0) {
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
        this.additionalFee = this.insuranceAddon;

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
        this.unusedDiscount = this.itemDiscount;
        this.monthlyPayment = this.itemDiscount;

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
        this.discount = this.subscription.getDiscountTotalFor(true);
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
        this.modelName = this.planDetailId;
        this.deviceName = this.planDetailId;
        this.planOption = this.planDetailId;
        this.optionText = this.planDetailId;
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
                this.subscription.getContractPeriod() < 24)) {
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
            if (this.paymentRequest == null) {
                return;
            }
            drawText(pCb, this.paymentRequest.getRequestName(), 110, 701);
            drawText(pCb, this.paymentRequest.getRequestId(), 390, 701);
            drawText(pCb, this.paymentRequest.getRequestDate(), 120, 665);
            // Null amounts count as 0, both for the total and for the billing checks.
            int current = 0;
            if (this.paymentRequest.getCurrentFee() != null) {
                current = this.paymentRequest.getCurrentFee();
            }
            int non = 0;
            if (this.paymentRequest.getUnpaidFee() != null) {
                non = this.paymentRequest.getUnpaidFee();
            }
            int inst = 0;
            if (this.paymentRequest.getInstallmentFee() != null) {
                inst = this.paymentRequest.getInstallmentFee();
            }
            int pen = 0;
            if (this.paymentRequest.getPenaltyFee() != null) {
                pen = this.paymentRequest.getPenaltyFee();
            }
            int pre = 0;
            if (this.paymentRequest.getPrepaidFee() != null) {
                pre = this.paymentRequest.getPrepaidFee();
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
            for (int i = 0; i < this.paymentRequest.getBillingTypes().size(); i++) {
                MonthType t = (MonthType) this.paymentRequest.getBillingTypes().get(i);
                if (t == MonthType.CURRENT_MONTH && current > 0) {
                    drawMarkV(pCb, 49, 586);
                    selectedNames.add(n1);
                    continue;
                }
                if (t == MonthType.NON_PAYMENT && non > 0) {
                    drawMarkV(pCb, 146, 586);
                    selectedNames.add(n2);
                    continue;
                }
                if (t == MonthType.HALBU && inst > 0) {
                    drawMarkV(pCb, 244, 586);
                    selectedNames.add(n3);
                    continue;
                }
                if (t == MonthType.PENALTY && pen > 0) {
                    drawMarkV(pCb, 356, 586);
                    selectedNames.add(n4);
                    continue;
                }
                if (t == MonthType.PRE_PAYMENT && pre > 0) {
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
            if (Carrier.isSktGroup(this.paymentRequest.getCarrier())) {
                if (this.paymentRequest.getPaymentMethod() == PaymentType.CASH) {
                    drawMarkV(pCb, 167, 350);
                } else if (this.paymentRequest.getPaymentMethod() == PaymentType.CARD) {
                    drawMarkV(pCb, 248, 350);
                } else if (this.paymentRequest.getPaymentMethod() == PaymentType.SK_GIFT) {
                    drawMarkV(pCb, 326, 350);
                } else if (this.paymentRequest.getPaymentMethod() == PaymentType.OK_CASHBACK) {
                    drawMarkV(pCb, 439, 350);
                }
            } else if (this.paymentRequest.getCarrier() == Carrier.LG) {
                if (this.paymentRequest.getPaymentMethod() == PaymentType.CASH) {
                    drawMarkV(pCb, 184, 350);
                } else if (this.paymentRequest.getPaymentMethod() == PaymentType.CARD) {
                    drawMarkV(pCb, 280, 350);
                } else if (this.paymentRequest.getPaymentMethod() == PaymentType.POINT) {
                    drawMarkV(pCb, 370, 350);
                }
            } else if (this.paymentRequest.getPaymentMethod() == PaymentType.CASH) {
                drawMarkV(pCb, 254, 350);
            } else if (this.paymentRequest.getPaymentMethod() == PaymentType.CARD) {
                drawMarkV(pCb, 370, 350);
            }
            if (this.paymentRequest.getPaymentMethod() == PaymentType.CARD ||
                    this.paymentRequest.getPaymentMethod() == PaymentType.SK_GIFT ||
                    this.paymentRequest.getPaymentMethod() == PaymentType.OK_CASHBACK) {
                // SK_GIFT prints only the first part. Other methods print the dashed number only
                // when some part is non-blank.
                if (this.paymentRequest.getPaymentMethod() == PaymentType.SK_GIFT) {
                    drawText(pCb, this.paymentRequest.getCardPart1(), 130, 251);
                } else if (!StringUtils.isBlank(this.paymentRequest.getCardPart1() + this.paymentRequest.getCardPart2() + this.paymentRequest.getCardPart3() + this.paymentRequest.getCardPart4())) {
                    drawText(pCb, this.paymentRequest.getCardPart1() + "-" + this.paymentRequest.getCardPart2() + "-" + this.paymentRequest.getCardPart3() + "-" + this.paymentRequest.getCardPart4(), 130, 251);
                }
                // Non-card methods print their label in the bank field. Card prints the bank code
                // there below.
                if (this.paymentRequest.getPaymentMethod() != PaymentType.CARD) {
                    drawText(pCb, this.paymentRequest.getPaymentMethod().getLabel(), 130, 282);
                }
            }
            if (this.paymentRequest.getPaymentMethod() == PaymentType.CARD) {
                drawText(pCb, this.paymentRequest.getBankCode(), 130, 282);
                drawTextAt(pCb, this.paymentRequest.getExpiryMonth(), 515, 251, 10.0F, 2);
                drawTextAt(pCb, this.paymentRequest.getExpiryYear(), 544, 251, 10.0F, 2);
                // A value of 1 ticks the first box and writes 0. Larger values tick the second box
                // and write the month count. Zero or less ticks neither.
                if (this.paymentRequest.getInstallmentMonths() > 0) {
                    if (this.paymentRequest.getInstallmentMonths() == 1) {
                        drawMarkV(pCb, 167, 219);
                        drawText(pCb, "0", 310, 219);
                    } else {
                        drawMarkV(pCb, 280, 219);
                        drawText(pCb, this.paymentRequest.getInstallmentMonths() + "", 310, 219);
                    }
                }
                drawText(pCb, this.paymentRequest.getAccountHolder(), 130, 187);
                drawText(pCb, this.paymentRequest.getIdNumber(), 410, 187);
            }
            if (!StringUtils.isBlank(this.paymentRequest.getEmail())) {
                drawMarkV(pCb, 27, 152);
                drawText(pCb, this.paymentRequest.getEmail(), 214, 153);
            }
            // Dealer name and phone come from stored preferences under these keys.
            drawTextAt(pCb, PrefUtil.getString(this.context, "mName"), 75, 72, 7.0F, 0);
            drawTextAt(pCb, PrefUtil.getString(this.context, "mTelephone"), 64, 48, 7.0F, 0);
            drawTextAt(pCb, this.paymentRequest.getDateLabel(), 87, 25, 7.0F, 0);
        } else if (id.contains("중고폰") && id.contains("반납") && id.contains("동의")) {
            // Date, place and amount are printed only on the first page. The mark below is drawn
            // on every page.
            if (page == 0) {
                drawTextAt(pCb, this.contract2.getSignYear() + " . " + this.contract2.getSignMonth() + " . " + this.contract2.getSignDay(), 95, 730, 11.0F, 0);
                drawTextAt(pCb, PrefUtil.getString(context, "mAddress"), 360, 730, 11.0F, 0);
                drawTextAt(pCb, formatAmount(this.subscription.getSharedDiscount()), 558, 688, 11.0F, 2);
            }
            drawMarkV(pCb, 102, 650);
        } else if (id.contains("삼성")) {
            id.contains("플러스");
        }
    }


    // Draws the fields of the form page named by targetName; n is the page index within that form.
    private void drawKtForm(String targetName, PdfContentByte canvas, int n) throws DocumentException, IOException
    {

        // Branches are tested top to bottom by substring, so the first match wins. A name that
        // fits an earlier test never reaches a later one. A new form's test must sit before any
        // broader test its name would also satisfy. The "구독" checks here and in the
        // standard-notice branches keep subscription forms apart from the others.
        if(targetName.contains("서비스") && targetName.contains("신청") && !targetName.contains("구독"))
        {
            // Only page index 0 is filled. Later pages of this form are left as printed.
            if(n== 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 397, 790, 7, 0);
                if(targetName.contains("성인"))
                {
                    drawMarkV(canvas, 503, 774);
                }
                else if(targetName.contains("청소년"))
                {
                    drawMarkV(canvas, 503, 768);
                }


                // NEW and MNP share one checkbox. Other change types draw none.
                if(contract2.getChangeType() == ChangeType.NEW || contract2.getChangeType() == ChangeType.MNP)
                {
                    drawMarkV(canvas, 364, 772);
                }
                else if(contract2.getChangeType() == ChangeType.CHANGE)
                {
                    drawMarkV(canvas, 364, 764);
                }

                // A null or empty planName2 skips both the plan checkboxes and the member rows
                // below.
                if (!StringUtils.isNullOrEmpty(planName2))
                {
                    if(planName2.contains("총액") || PlanType.isFixedDiscount(planName2)
                            || PlanType.isPremiumFamily(planName2) || PlanType.isLiveTogether(planName2))
                    {
                        if (planName2.contains("케이블"))
                        {
                            drawMarkV(canvas, 129, 711);
                            drawTextAt(canvas, planName2, 157, 711, 7, 0);

                            if (contract != null && contract instanceof ExtendedCoupon)
                            {
                                // getOptions() must return a non-empty array, or the [0] access
                                // throws ArrayIndexOutOfBoundsException. A null first element just
                                // skips the name.
                                Product2 item = ((ExtendedCoupon)contract).getOptions()[0];
                                if (item != null)
                                {
                                    drawTextAt(canvas, item.getName(), 276, 710, 8, 0);
                                }
                            }
                        }
                        else
                        {

                            drawMarkV(canvas, 155, 730);
                            // The cast requires contract to be a MobilePlan whenever planName2
                            // passes the group test without "케이블". Any other coupon type throws
                            // ClassCastException, and null throws NullPointerException.
                            SharingMode type = ((MobilePlan)contract).getEffectiveType(true);

                            // The mark at 229 covers total-discount coupons and the live-together
                            // case for ALL, CHOICE and CONTRIBUTE. The mark for the specific
                            // sharing mode is added below.
                            if (PlanType.isTotalDiscount(contract.getPlanName()) || (PlanType.isLiveTogether(planName2) && (( type == SharingMode.ALL  || (type == SharingMode.CHOICE) || (type == SharingMode.CONTRIBUTE)))))
                                drawMarkV(canvas, 229, 730);

                            if (type == SharingMode.ALL)
                                drawMarkV(canvas, 258, 730);
                            else if (type == SharingMode.CONTRIBUTE)
                                drawMarkV(canvas, 284, 730);
                            else if (type == SharingMode.CHOICE)
                                drawMarkV(canvas, 304, 730);
                            else if (type == SharingMode.FLAT_RATE)
                                drawMarkV(canvas, 203, 730);
                            else if (type == SharingMode.PREMIUM_ALL || type == SharingMode.PREMIUM_CONTRIBUTE || type == SharingMode.PREMIUM_FLAT_RATE)
                            {
                                // Premium modes draw the shared premium mark plus one mark per
                                // variant. PREMIUM_FLAT_RATE takes the final else.
                                drawMarkV(canvas, 329, 730);
                                if (type == SharingMode.PREMIUM_ALL)
                                    drawMarkV(canvas, 395, 730);
                                else if (type == SharingMode.PREMIUM_CONTRIBUTE)
                                    drawMarkV(canvas, 432, 730);
                                else
                                    drawMarkV(canvas, 371, 730);

                                drawMarkV(canvas, 129, 711);
                                // isContributing() selects "모바일"; otherwise the text is "인터넷".
                                String mobileDesc = ((MobilePlan)contract).isContributing() ? "모바일" : "인터넷";
                                drawTextAt(canvas, mobileDesc, 157, 711, 7, 0);

                                if (((MobilePlan)contract).getPrimarySlots().size() > 0)
                                {
                                    drawMarkV(canvas, 465, 730);
                                }
                            }

                        }

                        // Every plan that passes the group test gets this mark, after whichever
                        // branch ran above.
                        drawMarkV(canvas, 129, 688);
                    }

                    else
                    {
                        // Tested in order, so a name with both "프리미엄" and "싱글" never reaches the
                        // "무선" test.
                        if (planName2.contains("프리미엄") && planName2.contains("싱글"))
                        {
                            drawMarkV(canvas, 498, 730);
                            drawMarkV(canvas, 129, 688);
                        }
                        else if (planName2.contains("무선"))
                        {
                            drawMarkV(canvas, 129, 720);
                            if (planName2.contains("가족"))
                                drawMarkV(canvas, 157, 720);
                            else if (planName2.contains("Y끼리"))
                                drawMarkV(canvas, 179, 720);
                            else if (planName2.contains("친구"))
                                drawMarkV(canvas, 196, 720);
                        }
                        else
                        {
                            drawMarkV(canvas, 129, 711);
                            drawTextAt(canvas, planName2, 157, 711, 7, 0);
                        }
                    }
                }



                if (!StringUtils.isNullOrEmpty(planName2))
                {
                    // Names containing "묶치면" skip the member rows but still get the mark below.
                    if (!planName2.contains("묶치면"))
                    {
                        int[] yPos;

                        // The total-discount layout without "케이블" has ten member rows; the others
                        // have five. contract.getItem(i) is called for every row index, so it must
                        // accept indexes past its last item.
                        if ((planName2.contains("총액") && !planName2.contains("케이블")))
                            yPos = new int[]{704, 697, 689, 682, 675, 668, 661, 653, 646, 639};
                        else
                            yPos = new int[]{704, 697, 689, 682, 675};

                        for (int i = 0; i < yPos.length; i++)
                        {
                            // Normal plans never read the coupon items. Only the "프리미엄" "싱글결합"
                            // combination marks the first row.
                            if (PlanType.fromName(planName2) == PlanType.TYPE_NORMAL)
                            {
                                if (planName2.contains("프리미엄") && planName2.contains("싱글결합"))
                                {
                                    if (i == 0)
                                        drawMarkV(canvas, 363, yPos[i]);
                                }
                            }
                            else
                            {
                                if (contract != null && contract.getItem(i) != null && !StringUtils.isNullOrEmpty(contract.getItem(i).getTitle()))
                                {
                                    SharingMode type;
                                    if (contract instanceof MobilePlan)
                                        type = ((MobilePlan) contract).getEffectiveType(true);
                                    else
                                        type = contract.getDiscountType();

                                    if (type == SharingMode.CHOICE)
                                    {
                                        // Under CHOICE, only the row at the selected index is
                                        // marked. A selected index outside the row range marks
                                        // nothing.
                                        boolean e = contract.getSelectedIndex() == i;

                                        if (e)
                                        {
                                            drawMarkV(canvas, 363, yPos[i]);
                                        }
                                    }
                                    else
                                    {
                                        // Premium all and premium contribute mark only the first
                                        // row. Other sharing modes leave the rows blank.
                                        if(type == SharingMode.PREMIUM_ALL || type == SharingMode.PREMIUM_CONTRIBUTE)
                                        {
                                            if (i == 0)
                                                drawMarkV(canvas, 363, yPos[i]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Drawn for every non-empty planName2, including "묶치면" names.
                    if (planName2.contains("무선"))
                        drawMarkV(canvas, 168, 629);
                    else
                        drawMarkV(canvas, 129, 629);
                }

                // Within this chain the first match wins, so a type containing several keywords
                // gets only one mark. "단체" types skip the first two marks but can still match a
                // later one.
                if (!targetName.contains("결합"))
                {
                    // subscription must be non-null here. getCustomerType() may be null or empty,
                    // and then no mark is drawn.
                    String e = subscription.getCustomerType();
                    if (!StringUtils.isNullOrEmpty(e))
                    {
                        if (e.contains("장애") && !e.contains("단체"))
                            drawMarkV(canvas, 145, 517);
                        else if (e.contains("유공자") && !e.contains("단체"))
                            drawMarkV(canvas, 192, 517);
                        else if (e.contains("생계") || e.contains("의료"))
                            drawMarkV(canvas, 243, 517);
                        else if (e.contains("주거") || e.contains("교육"))
                            drawMarkV(canvas, 294, 517);
                        else if (e.contains("차상위"))
                            drawMarkV(canvas, 345, 517);
                        else if (e.contains("기초") && e.contains("연금"))
                            drawMarkV(canvas, 396, 517);
                    }
                }

                drawTextAt(canvas , contract2.getYear(), 96, 74, 7, 2);
                drawTextAt(canvas , contract2.getMonth(), 123, 74, 7, 2);
                drawTextAt(canvas , contract2.getDay(), 154, 74, 7, 2);

                drawTextAt(canvas , contract2.getSignerName(), 67, 62, 7, 0);

            }
        }
        else if(targetName.contains("성인") && targetName.contains("무선") && targetName.contains("신청"))
        {
            if(n == 0)
            {


                drawDiscountBlock(canvas, targetName, subscription, 41, 500, 849, 808, 0);
                StringBuilder cb = new StringBuilder();
                // A "미구매" code prints the contract series. " 개통" is added only when the activation
                // text does not already contain "개통", so the word is not repeated.
                if (subscription.getContractCode().contains("미구매"))
                {
                    cb.append(subscription.getContractSeries());
                    if (!subscription.getActivationText().contains("개통"))
                        cb.append(" 개통");
                }
                else
                {
                    if (subscription.isRental() && subscription.getDiscountInfo() != null)
                    {
                        cb.append(subscription.getDiscountCode());
                        cb.append(" 적용");
                    }
                }
                // The membership part is joined with ", " only when the note already has text.
                if (subscription.getAddFeeAmount() > 0)
                {
                    if (cb.length() > 0) cb.append(", ");
                    cb.append(DeferralPolicy.label(contract2.getFromCarrier()));
                    cb.append("(멤버십) 가입");
                }
                // The note is drawn only when at least one part applies. The "※ " prefix is added
                // at draw time.
                if (cb.length() > 0)
                {
                    drawTextAt(canvas, "※ " + cb.toString(), 235, 792, 10, 0);
                }
                drawTextAt(canvas , contract2.getApplicantName(), 273, 757, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 347, 757, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 405, 757, 8, 1);

                if(ChangeType.NEW == contract2.getChangeType())
                {
                   drawMarkV(canvas, 437, 762);
                }
                else if(ChangeType.MNP == contract2.getChangeType())
                {
                    drawMarkV(canvas, 461, 761);
                }

                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                {
                    drawMarkV(canvas, 514, 755);
                }

                // customerName must be non-null, because the StringBuilder constructor throws
                // NullPointerException on null. A plan code, when present, follows in parentheses.
                StringBuilder phoneBuff = new StringBuilder(customerName);
                if (!StringUtils.isNullOrEmpty(contract2.getPlanCode()))
                {
                    phoneBuff.append("(");
                    phoneBuff.append(contract2.getPlanCode());
                    phoneBuff.append(")");
                }
                drawCellWithAlign(canvas, phoneBuff.toString(), 134, 206, 752, 722, 6, 1, 5);

                drawTextAt(canvas , contract2.getSerialNumber(), 278, 734, 8, 1);

                // Monthly contract discount over 24 months: 5000 gives 120000.
                drawTextAt(canvas , formatAmount(contractDiscount * 24), 196, 699, 8, 2);

                drawTextAt(canvas , formatAmount(installmentCode), 307, 707, 5, 2);
                drawTextAt(canvas , formatAmount(addedCount), 307, 696, 5, 2);
                // This cell is the sum of the two above it: 300000 and 50000 give 350000.
                drawTextAt(canvas , formatAmount(installmentCode+addedCount), 307, 688, 5, 2);

                drawTextAt(canvas, firstPhone, 455, 735, 5, 2);
                drawTextAt(canvas, dealerPriceText, 494, 735, 5, 2);
                drawTextAt(canvas, lgPriceText, 535, 735, 5, 2);

                drawTextAt(canvas, planName, 482, 719, 5, 1);
                drawTextAt(canvas, formatAmount(basicFee), 533, 709, 5, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 533, 698, 5, 2);
                // Monthly fee after both discounts: 69000 − 17250 − 0 gives 51750. The same
                // expression is added to the installment payment in the totals below.
                drawTextAt(canvas, formatAmount(basicFee-contractDiscount-discount), 533, 688, 5, 2);

                // In public-subsidy mode, one pair of marks is drawn unless excluded. In other
                // modes, the other pair is drawn only when a commitment term is set.
                // AgreementType.NONE marks neither.
                if(subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if(subscription.isGongsiMode())
                    {
                        if(!excluded)
                        {
                            drawMarkV(canvas, 235, 720);
                            drawMarkV(canvas, 339, 673);

                        }
                    }else if (subscription.getContractPeriod() > 0 ){

                        drawMarkV(canvas, 128, 720);
                        drawMarkV(canvas, 266, 673);
                    }
                }

                // Only one mark is drawn, in priority order: rental with "미리보상", then freeBonus,
                // then any extra fee or added amount, then the plain case. Nothing is marked when
                // freeBonus is false and contractTotal is 0 or less.
                if (freeBonus || (contractTotal > 0))
                {
                    if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                        drawMarkV(canvas, 315, 662);
                    else if (freeBonus)
                        drawMarkV(canvas, 217, 662);
                    else if (addOnFee > 0 || extraFee > 0 || accessoryFee > 0 || addedCount > 0 || installFee > 0)
                        drawMarkV(canvas, 277, 662);
                    else
                        drawMarkV(canvas, 246, 662);
                }

                drawTextAt(canvas, formatAmount(monthlyPrice), 112, 623, 8, 1);
                drawTextAt(canvas, formatAmount(installmentCode+addedCount), 170, 623 , 8, 1);
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee + installFee), 307, 636, 5, 2);
                drawTextAt(canvas, formatAmount(cardDiscount2 + insuranceAddon), 307, 628, 5, 2);

                // For a percentage discount, the rate applies to the contract fee: 500000 with
                // discountPeriod 10 gives (int)(500000 × 0.10) = 50000. Otherwise discountPeriod
                // is taken as the amount itself. When rental is true, getDiscountInfo() is
                // dereferenced without a null check, so it must be set.
                int discountValue = subscription.isRental() && subscription.getDiscountInfo().getUnit() == Product.DiscountUnit.PERCENT
                        ? (int)(subscription.getContractFee() * (subscription.getDiscountPeriod() / 100.0f))
                        : subscription.getDiscountPeriod();
                int subsidy = 0;
                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                    subsidy = discountValue;

                // Non-zero only for the two subscription rental types; otherwise the cell shows 0.
                drawTextAt(canvas, formatAmount(subsidy), 307, 620, 5, 2);
                // Sum of the fee, discount and subsidy cells above, so it matches the rows at y
                // 636, 628 and 620.
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + cardDiscount2 + insuranceAddon + subsidy + addOnFee + installFee), 307, 613, 5, 2);

                // The "미리보상" rental shows the paid count and the third component of the before
                // info, instead of monthCount and deviceFee. getBeforeInfo() is not checked here,
                // so it must be non-null.
                if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                {
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 129, 600, 6, 1);
                    drawTextAt(canvas, formatAmount((int)subscription.buildCalcInputSimple().getBeforeInfo().getZ()), 225, 600, 6, 1);
                }
                else
                {
                    drawTextAt(canvas, ""+monthCount, 129, 600, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 225, 600, 6, 1);
                }

                // Both before and after info must be non-null before FeeCalculator is built.
                // Otherwise the fixed single-period layout in the else branch is drawn.
                if (subscription.buildCalcInputSimple().getBeforeInfo() != null && subscription.buildCalcInputSimple().getAfterInfo() != null) {
                    FeeCalculator calc = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode() , subscription);
                    Vector3D beforeInfo = calc.getBeforeInfo();
                    Vector3D afterInfo = calc.getAfterInfo();

                    // Rounds the amount down to a multiple of 10, so 12345 gives 12340.
                    int paybackFee = (int) (Math.floor(calc.getBeforeAmount() / 10.0f) * 10);
                    // The table splits installments at paidCount. The first period runs from 1 (or
                    // 0 when nothing is paid) to paidCount. The second runs from paidCount+1 to
                    // totalCount, and the remaining count is totalCount - paidCount. With 6 paid
                    // of 24, the cells read 1, 6, 6 and 7, 24, 18.
                    drawTextAt(canvas, subscription.getDiscountInfo().getPaidCount() == 0 ? "0" : "1", 435, 648, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 454, 648, 6, 1);

                    drawTextAt(canvas, formatAmount((int)beforeInfo.getY()), 450, 638, 4, 2);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 466, 637, 6, 1);
                    drawTextAt(canvas, formatAmount((int)beforeInfo.getZ()), 474, 626, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 474, 615, 8, 2);
                    // Total monthly payment: installment payback plus the fee after discounts.
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 474, 604, 8, 2);

                    paybackFee = (int) (Math.floor(calc.getAfterAmount() / 10.0f) * 10);
                    drawTextAt(canvas, "" + (subscription.getDiscountInfo().getPaidCount() + 1), 497, 648, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getTotalCount(), 515, 648, 6, 1);

                    drawTextAt(canvas, formatAmount((int)afterInfo.getY()), 509, 638, 4, 2);
                    drawTextAt(canvas, ""+(subscription.getDiscountInfo().getTotalCount() - subscription.getDiscountInfo().getPaidCount()), 525, 637, 6, 1);
                    drawTextAt(canvas, formatAmount((int)afterInfo.getZ()), 532, 626, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 532, 615, 8, 2);
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 532, 604, 8, 2);
                } else {

                    drawTextAt(canvas, "1", 435, 648, 6, 1);
                    drawTextAt(canvas, ""+monthCount, 454, 648, 6, 1);
                    drawTextAt(canvas, formatAmount(contractTotal), 450, 638, 4, 2);
                    drawTextAt(canvas, ""+monthCount, 466, 637, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 474, 626, 6, 2);
                    drawTextAt(canvas, formatAmount(baseFee), 474, 615, 8, 2);

                    drawTextAt(canvas, formatAmount(baseFee + (basicFee - contractDiscount - discount)), 474, 604, 8, 2);
                }

                // "(무약정)" is appended only in choice mode with a target value of 0.
                boolean c2 = subscription.isChoiceMode() && (subscription.getContractPeriod() == 0);
                drawTextAt(canvas, planName + (c2?"(무약정)" : ""), 162, 475, 7, 0);
                drawTextAt(canvas, modelName, 162, 456, 7, 0);

                String summary = contract2.getSummary();
                String s;

                if (subscription.hasServiceNamed("Y군인"))
                {
                    // getSummary() must be non-null, since its length is read. An empty summary
                    // leaves just the service label.
                    s = "Y군인 요금할인" + (summary.length() > 0 ? (", " + summary) : "");
                }
                else {
                    s = summary;
                }
                // Text longer than 20 characters drops from size 7 to 6 to fit the cell.
                drawCell(canvas, s, 405, 545, 503, 453, s.length() > 20 ? 6 : 7, 0);
                if (!StringUtils.isNullOrEmpty(contract2.getSummary()))
                {
                    int price = 0;
                    // The first matching charge record for the plan replaces the item's own
                    // monthly fee. An empty list totals 0.
                    for(DetailItem item:(ArrayList<DetailItem>)additionalServices)
                    {
                        int n3 = item.getMonthlyFee();
                        List<ChargeRecord> recordsByPlanNameAndItem = ChargeLookup.findCharges(subscription.getPlanDescription(), item.getName());
                        if (!recordsByPlanNameAndItem.isEmpty()) n3 = recordsByPlanNameAndItem.get(0).getFee();
                        price += n3;
                    }
                    drawTextAt(canvas, formatAmount(price), 476, 462, 7, 2);
                }
                // Compares the raw fee minus its discount base. 99000 − 11000 = 88000 draws no
                // mark; 100000 − 11000 = 89000 does.
                if (subscription.getRawFee(true) - subscription.getDiscountTotalFor(true) >= 89000)
                {
                    drawMarkV(canvas, 406, 438);
                }

                int benefitY;

                // SMALL text starts at 427 for FREE and 429 otherwise. Other sizes start at 430,
                // except FREE with BIG, which uses 427.
                if (fontSettings.getTextSize() == FontSettings.TextSize.SMALL)
                    benefitY = fontSettings.getFontFamily() == FontSettings.FontFamily.FREE ? 427 : 429;
                else
                    benefitY = fontSettings.getFontFamily() == FontSettings.FontFamily.FREE ? (fontSettings.getTextSize() == FontSettings.TextSize.BIG ? 427 : 430) : 430;

                drawCellWithAlign(canvas, contract2.getAdditionalNote(), 227, 305, benefitY, 403 , 7, 0, 4);

                // toUpperCase() lets the Latin tags match in any case; Korean keywords match only
                // as written. planType must be non-null.
                if(planType.toUpperCase().contains("ESIM"))
                {
                    drawMarkV(canvas, 307, 422);
                    // 2750 is the default. Only NANO together with "후납" changes it to 10450.
                    int price = 2750;

                    if (planType.toUpperCase().contains("NANO") || planType.contains("기존"))
                    {
                        drawMarkV(canvas, 162, 422);
                        if (planType.toUpperCase().contains("NANO") && planType.contains("선납"))
                        {
                            drawMarkV(canvas, 406, 427);
                            price = 2750;
                        }
                        else if (planType.toUpperCase().contains("NANO") && planType.contains("후납"))
                        {
                            drawMarkV(canvas, 431, 427);
                            price = 10450;
                        }
                        else
                        {
                            price = 2750;
                        }
                    }

                    drawMarkV(canvas, 431, 427);
                    drawTextAt(canvas, formatAmount(price), 529, 417, 7, 2);
                }
                else if(planType.contains("기존") || (planType.contains("선납") || planType.contains("후납")) && planType.toUpperCase().contains("NANO"))
                {
                    drawMarkV(canvas, 162, 422);
                    if(planType.contains("선납")) {
                        drawMarkV(canvas, 406, 427);
                    } else if (planType.contains("후납")) {
                        drawMarkV(canvas, 431, 427);
                        drawTextAt(canvas, extraNote, 529, 417, 7, 2);
                    }
                }

                // getPreviousCarrier() must be non-null, because equals is called on it. An empty
                // code draws nothing. A code matching neither known carrier gets the third mark,
                // with the code printed beside it.
                if (contract2.getAccountNo().equals( Carrier.SKT.getName())){
                    drawMarkV(canvas, 401, 301);
                }
                else if (contract2.getAccountNo().equals(Carrier.LG.getName())){
                    drawMarkV(canvas, 425, 301);
                }
                else if (!StringUtils.isNullOrEmpty(contract2.getPreviousCarrier()))
                {
                    drawMarkV(canvas, 458, 301);
                    drawTextAt(canvas, contract2.getPreviousCarrier(), 492, 300, 8, 0);
                }

                drawTextAt(canvas , contract2.getYear(), 80, 52, 9, 0);
                drawTextAt(canvas , contract2.getMonth(), 116, 52, 9, 0);
                drawTextAt(canvas , contract2.getDay(), 140, 52, 9, 0);

            }
        }
        else if(targetName.contains("청소년") && (targetName.contains("신규") || targetName.contains("무선") || targetName.contains("가입")) && targetName.contains("신청"))
        {
            if(n==0)
            {
                drawDiscountBlock(canvas, targetName, subscription, 41, 560, 840, 807, 0);
                StringBuilder cb = new StringBuilder();
                if (subscription.getContractCode().contains("미구매"))
                {
                    cb.append(subscription.getContractSeries());
                }
                else
                {
                    if (subscription.isRental() && subscription.getDiscountInfo() != null)
                    {
                        cb.append(subscription.getDiscountCode());
                        cb.append(" 적용");
                    }
                }
                if (subscription.getAddFeeAmount() > 0)
                {
                    if (cb.length() > 0) cb.append(", ");
                    cb.append(DeferralPolicy.label(contract2.getFromCarrier()));
                    cb.append("(멤버십) 가입");
                }

                // Font size is 10 by default and drops to 7 when the longer "우리아이" text is added.
                int fs = 10;

                if (subscription.getPlanItems() != null)
                {
                    for (int i = 0; i < subscription.getPlanItems().size(); i++)
                    {
                        OptionItem item = (OptionItem) subscription.getPlanItems().get(i);

                        // Only the first item named "우리아이" with a positive amount that applies to
                        // the current discount mode is added. The break stops it from repeating.
                        if (item.getName().contains("우리아이") && item.getAmount() > 0)
                        {
                            boolean isValid = item.isApplicable(subscription.getDiscountMode().toString());
                            if (isValid)
                            {
                                if (cb.length() > 0)
                                    cb.append(", ");
                                cb.append("우리아이 할인혜택 ");
                                cb.append(StringUtils.formatPrice(subscription.calcItemDiscount(i, true), false));
                                // The blank run after "가족회선 :" leaves room for handwriting on the
                                // printed form.
                                cb.append(" 할인 적용 (가족회선 :                       )");
                                fs = 7;
                                break;
                            }
                        }
                    }
                }

                if (cb.length() > 0)
                {
                    drawTextAt(canvas, "※ " + cb.toString(), 150, 795, fs, 0);
                }

                drawTextAt(canvas , contract2.getApplicantName(), 285, 749, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 353, 749, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 410, 749, 8, 1);

                if(ChangeType.NEW == contract2.getChangeType())
                {
                    drawMarkV(canvas, 439, 753);
                }
                else if(ChangeType.MNP == contract2.getChangeType())
                {
                    drawMarkV(canvas, 463, 753);
                }

                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                {
                    drawMarkV(canvas, 514, 747);
                }

                StringBuilder phoneBuff = new StringBuilder(customerName);
                if (!StringUtils.isNullOrEmpty(contract2.getPlanCode()))
                {
                    phoneBuff.append("(");
                    phoneBuff.append(contract2.getPlanCode());
                    phoneBuff.append(")");
                }
                drawCellWithAlign(canvas, phoneBuff.toString(), 140, 210, 744, 713, 6, 1, 5);

                drawTextAt(canvas , contract2.getSerialNumber(), 254, 724, 8, 0);

                drawTextAt(canvas , formatAmount(contractDiscount * 24), 201, 687, 8, 2);

                drawTextAt(canvas , formatAmount(installmentCode), 312, 696, 5, 2);
                drawTextAt(canvas , formatAmount(addedCount), 312, 685, 5, 2);
                drawTextAt(canvas , formatAmount(installmentCode+addedCount), 312, 676, 5, 2);

                drawTextAt(canvas, firstPhone, 457, 725, 5, 2);
                drawTextAt(canvas, dealerPriceText, 496, 725, 5, 2);
                drawTextAt(canvas, lgPriceText, 536, 725, 5, 2);

                drawTextAt(canvas, planName, 482, 708, 5, 1);
                drawTextAt(canvas, formatAmount(basicFee), 533, 697, 5, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 533, 687, 5, 2);
                drawTextAt(canvas, formatAmount(basicFee-contractDiscount-discount), 532, 677, 5, 2);


                if(subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if(subscription.isGongsiMode())
                    {
                        if(!excluded)
                        {
                            drawMarkV(canvas, 240, 710);
                            drawMarkV(canvas, 330, 660);
                        }
                    }else if (subscription.getContractPeriod() > 0 ){
                        drawMarkV(canvas, 135, 710);
                        drawMarkV(canvas, 259, 660);
                    }
                }

                if (freeBonus || (contractTotal > 0))
                {
                    if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                        drawMarkV(canvas, 313, 648);
                    else if (freeBonus)
                        drawMarkV(canvas, 220, 648);
                    else if (addOnFee > 0 || extraFee > 0 || accessoryFee > 0 || addedCount > 0 || installFee > 0)
                        drawMarkV(canvas, 273, 648);
                    else
                        drawMarkV(canvas, 246, 648);
                }
                drawTextAt(canvas, formatAmount(monthlyPrice), 121, 608, 8, 1);
                drawTextAt(canvas, formatAmount(installmentCode+addedCount), 176, 608 , 8, 1);
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee + installFee), 312, 622, 5, 2);
                drawTextAt(canvas, formatAmount(cardDiscount2 + insuranceAddon), 312, 614, 5, 2);

                // Same rule as the adult form: percentage units take that share of the contract
                // fee, other units use discountPeriod as the amount. Rental requires
                // getDiscountInfo() to be non-null.
                int discountValue = subscription.isRental() && subscription.getDiscountInfo().getUnit() == Product.DiscountUnit.PERCENT
                        ? (int)(subscription.getContractFee() * (subscription.getDiscountPeriod() / 100.0f))
                        : subscription.getDiscountPeriod();
                int subsidy = 0;
                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                    subsidy = discountValue;

                drawTextAt(canvas, formatAmount(subsidy), 312, 605, 5, 2);
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee + cardDiscount2 + insuranceAddon + subsidy + installFee), 312, 596, 5, 2);

                if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                {
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 139, 582, 6, 1);
                    drawTextAt(canvas, formatAmount((int)subscription.buildCalcInputSimple().getBeforeInfo().getZ()), 230, 582, 6, 1);
                }
                else
                {
                    drawTextAt(canvas, ""+monthCount, 139, 582, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 230, 582, 6, 1);
                }

                // Unlike the adult form, the split before/after table here is used only for rental
                // with "미리보상". Any other case falls back to the single-period layout, even when
                // both calc inputs exist.
                if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상") && subscription.buildCalcInputSimple().getBeforeInfo() != null && subscription.buildCalcInputSimple().getAfterInfo() != null)
                {
                    FeeCalculator calc = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode() , subscription);
                    Vector3D beforeInfo = calc.getBeforeInfo();
                    Vector3D afterInfo = calc.getAfterInfo();

                    int paybackFee = (int) (Math.floor(calc.getBeforeAmount() / 10.0f) * 10);
                    drawTextAt(canvas, subscription.getDiscountInfo().getPaidCount() == 0 ? "0" : "1", 431, 634, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 446, 634, 6, 1);

                    drawTextAt(canvas, formatAmount((int)beforeInfo.getY()), 448, 622, 4, 2);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 463, 621, 6, 1);
                    drawTextAt(canvas, formatAmount((int)beforeInfo.getZ()), 475, 610, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 475, 597, 8, 2);
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 475, 585, 8, 2);

                    paybackFee = (int) (Math.floor(calc.getAfterAmount() / 10.0f) * 10);
                    drawTextAt(canvas, ""+(subscription.getDiscountInfo().getPaidCount()+1), 492, 634, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getTotalCount(), 508, 634, 6, 1);

                    drawTextAt(canvas, formatAmount((int)afterInfo.getY()), 509, 622, 4, 2);
                    drawTextAt(canvas, ""+(subscription.getDiscountInfo().getTotalCount() - subscription.getDiscountInfo().getPaidCount()), 524, 621, 6, 1);
                    drawTextAt(canvas, formatAmount((int)afterInfo.getZ()), 536, 610, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 536, 597, 8, 2);
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 536, 585, 8, 2);
                }
                else
                {
                    drawTextAt(canvas, "1", 431, 634, 6, 1);
                    drawTextAt(canvas, ""+monthCount, 446, 634, 6, 1);
                    drawTextAt(canvas, formatAmount(contractTotal), 448, 622, 4, 2);
                    drawTextAt(canvas, ""+monthCount, 463, 621, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 475, 610, 6, 2);
                    drawTextAt(canvas, formatAmount(baseFee), 475, 597, 8, 2);
                    drawTextAt(canvas, formatAmount(baseFee + (basicFee - contractDiscount - discount)), 475, 585, 8, 2);
                }

                boolean c2 = subscription.isChoiceMode() && (subscription.getContractPeriod() == 0);
                drawTextAt(canvas, planName + (c2?"(무약정)" : ""), 245, 502, 9, 1);

                contract2.getSummary().length();

                {
                    // Unlike the adult form, the label is added whenever any service named "우리아이"
                    // exists. The total is drawn whenever the combined text is non-empty.
                    String summary = contract2.getSummary();
                    String alignedSummary;
                    if (subscription.hasServiceNamed("우리아이"))
                    {
                        alignedSummary = "우리아이 할인혜택" + (!summary.isEmpty() ? (", " + summary) : "");
                    }
                    else
                    {
                        alignedSummary =  summary;
                    }

                    drawCellWithAlign(canvas, alignedSummary, 409, 545, 531, 475, 7 , 0, 4);
                    if (!StringUtils.isNullOrEmpty(alignedSummary))
                    {
                        int price = 0;
                        for(DetailItem item:(ArrayList<DetailItem>)additionalServices)
                        {
                            int n3 = item.getMonthlyFee();
                            List<ChargeRecord> recordsByPlanNameAndItem = ChargeLookup.findCharges(subscription.getPlanDescription(), item.getName());
                            if (!recordsByPlanNameAndItem.isEmpty()) n3 = recordsByPlanNameAndItem.get(0).getFee();
                            price += n3;
                        }
                        drawTextAt(canvas, formatAmount(price), 460, 480, 6, 2);
                    }
                }


                drawText(canvas, modelName, 170, 408);

                // With the FREE font family the cell starts two points lower.
                int splunqPosY = fontSettings.getFontFamily() == FontSettings.FontFamily.FREE ? 406 : 408;
                drawCellWithAlign(canvas, contract2.getAdditionalNote(), 235, 310, splunqPosY, 377, 7 , 0, 5);

                if(planType.toUpperCase().contains("ESIM"))
                {
                    drawMarkV(canvas, 313, 389);
                    int price = 2750;

                    if (planType.toUpperCase().contains("NANO") || planType.contains("기존"))
                    {
                        drawMarkV(canvas, 170, 389);
                        if (planType.toUpperCase().contains("NANO") && planType.contains("선납"))
                        {
                            drawMarkV(canvas, 410, 395);
                            price = 2750;
                        }
                        else if (planType.toUpperCase().contains("NANO") && planType.contains("후납"))
                        {
                            price = 10450;
                        }
                        else
                        {
                            price = 2750;
                        }
                    }

                    drawMarkV(canvas, 439, 395);
                    drawTextAt(canvas, formatAmount(price), 528, 382, 7, 2);
                }
                else if(planType.contains("기존") || (planType.contains("선납") || planType.contains("후납")) && planType.toUpperCase().contains("NANO"))
                {
                    drawMarkV(canvas, 170, 389);
                    if(planType.contains("선납")) {
                        drawMarkV(canvas, 410, 395);
                    } else if (planType.contains("후납")) {
                        drawTextAt(canvas, extraNote, 528, 382, 7, 2);
                        drawMarkV(canvas, 439, 395);
                    }
                }

                if (contract2.getAccountNo().equals( Carrier.SKT.getName()))
                {
                    drawMarkV(canvas, 404, 271);
                }
                else if (contract2.getAccountNo().equals( Carrier.LG.getName()))
                {
                    drawMarkV(canvas, 428, 271);
                }
                else if (!StringUtils.isNullOrEmpty(contract2.getPreviousCarrier()))
                {
                    drawMarkV(canvas, 459, 271);
                    drawTextAt(canvas, contract2.getPreviousCarrier(), 493, 270, 8, 0);
                }

                drawTextAt(canvas , contract2.getYear(), 103, 55, 9, 0);
                drawTextAt(canvas , contract2.getMonth(), 136, 55, 9, 0);
                drawTextAt(canvas , contract2.getDay(), 160, 55, 9, 0);

            }
        }
        else if((targetName.contains("사전") && targetName.contains("양식")))
        {
            if(n== 0)
            {
                drawTextAt(canvas , contract2.getApplicantName(), 130, 757, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 310, 757, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 503, 757, 8, 1);

                StringBuilder buff = new StringBuilder(customerName);
                if (!StringUtils.isNullOrEmpty(contract2.getPlanCode()))
                {
                    buff.append("(");
                    buff.append(contract2.getPlanCode());
                    buff.append(")");
                }

                // The label has nothing after it, leaving the serial number to be written by hand.
                buff.append("\n일련번호 : ");

                String target = buff.toString();
                drawCellWithAlign(canvas, target, 125, 290, 408, 360, 10, 0, 5);

                drawText(canvas, formatAmount(monthlyPrice), 125, 347);

                // A minus sign is added only for positive amounts, so zero prints without a sign.
                drawText(canvas, (installmentCode > 0 ? "-" : "") + formatAmount(installmentCode), 125, 323);

                drawText(canvas, (subscription.getPointDiscount() > 0 ? "-" : "") + formatAmount(subscription.getPointDiscount()), 154, 301);

                drawText(canvas, (subscription.getOtherDiscount() > 0 ? "-" : "") + formatAmount(subscription.getOtherDiscount()), 238, 301);

                drawText(canvas, (subscription.getSharedDiscount() > 0 ? "-" : "") + formatAmount(subscription.getSharedDiscount()), 125, 279);

                drawText(canvas, (cardDiscount2 + insuranceAddon > 0 ? "-" : "") + formatAmount(cardDiscount2 + insuranceAddon), 125, 257);

                StringBuilder device = new StringBuilder();

                // A zero installment fee prints "0". Otherwise the cell reads the title, then "-"
                // with the fee and the term, e.g. " / 24개월" for a rate of 24.
                if(installFee == 0)
                {
                    device.append("0");
                }
                else
                {
                    device.append(subscription.getMainFeeTitle());
                    device.append("\n-");
                    device.append(formatAmount(installFee));
                    device.append(" / ");
                    device.append(subscription.getMainFeeRate());
                    device.append("개월");
                }

                drawCellWithAlign(canvas, device.toString(), 125, 290, 255, 201, 10, 0, 5);

                StringBuilder uim = new StringBuilder();

                if(subscription.isRental() && subscription.getDiscountInfo() != null)
                {
                    uim.append(subscription.getDiscountInfo().getDisplayName(false));
                    uim.append(" (이용료 : ");
                    uim.append(formatAmount(subscription.getDiscountInfo().getUsageFee()));
                    uim.append("원)");
                }
                else
                {
                    uim.append("0");
                }

                drawCellWithAlign(canvas, uim.toString(), 125, 290, 210, 179, 9, 0, 5);
                drawText(canvas, (extraFee > 0 ? "-" : "") + formatAmount(extraFee), 125, 166);
                // " / N개월" is appended only when monthCount is non-zero.
                drawText(canvas, formatAmount(contractTotal) + (monthCount == 0? "":(" / "+monthCount+"개월")), 125, 144);

                // Both suffixes appear only when getExtraFee() is positive. The plan name gets the
                // membership name, and the basic fee gets the formatted extra fee.
                String freePlus = subscription.getAddFeeAmount() > 0 ? " + " + DeferralPolicy.label(contract2.getFromCarrier()) : "";
                String p_discount = subscription.getAddFeeAmount() > 0 ? " + " + StringUtils.formatNumber(subscription.getAddFeeAmount()) : "";
                drawText(canvas, planName + freePlus, 381, 391);

                drawText(canvas, formatAmount(basicFee) + p_discount, 381, 368);

                drawText(canvas, discount == 0 ? "0" : ("-" + formatAmount(discount)), 381, 347);

                // With the flag set, a target of 24 reads "(24개월+12개월)"; without it, "(24개월)".
                String freePlus2 = subscription.isFlagOn() ?  "개월+12개월)" : "개월)";

                drawText(canvas, contractDiscount == 0?"0" : (("-" + formatAmount(contractDiscount) + "(" + (subscription.getContractPeriod() + freePlus2))), 381, 323);

                StringBuilder etc = new StringBuilder();
                // Zero prints "0". A positive value lists, comma-separated, the names of plan
                // items with a positive amount. A negative value leaves the cell empty.
                // getPlanItems() must be non-null when extraDiscount is positive.
                if (extraDiscount == 0)
                {
                    etc.append("0");
                }
                else if (extraDiscount > 0)
                {
                    etc.append("-");
                    etc.append(formatAmount(extraDiscount));
                    etc.append(" (");

                    int c = 0;
                    for (int i = 0; i < subscription.getPlanItems().size(); i++)
                    {
                        OptionItem d = (OptionItem) subscription.getPlanItems().get(i);
                        if (d.getAmount() > 0)
                        {
                            if (c > 0)
                                etc.append(", ");
                            etc.append(subscription.getItemName(i));
                            c++;
                        }
                    }

                    etc.append(")");
                }
                drawCellWithAlign(canvas, etc.toString(), 381, 550, 313, 290, 10, 0, 4);

                // The zero test uses calcDiscountedPrice(false), while the shown amount uses
                // calcDiscountedPrice(true).
                drawText(canvas, subscription.calcDiscountedPrice(false) == 0? "0" : ("-" + formatAmount(subscription.calcDiscountedPrice(true)) + " (" + subscription.getCustomerType() +")"), 381, 279);

                String value;
                StringBuilder c = new StringBuilder();
                // A null extras array prints "0". A non-null array with no positive counts leaves
                // the cell empty instead.
                if(subscription.getExtras() == null)
                {
                    value = "0";
                    c.append(value);
                }
                else
                {
                    for(int i = 0; i < subscription.getExtras().length; i++)
                    {
                        SelectedPlan d = subscription.getExtras()[i];
                        if(d.getCount() > 0)
                        {
                            ServicePlan t = d.getPlan();
                            if(c.length() > 0)
                            {
                                c.append("\n");
                            }

                            c.append(t.getFullName());
                            c.append(" ");
                            c.append(" -");
                            // Initial fee times units: 3000 with 2 units gives 6000, followed by
                            // "(2구좌)".
                            c.append(formatAmount(t.getInitialFee()* d.getCount()));
                            c.append(" (");
                            c.append(d.getCount() + "구좌)");
                        }
                    }
                }

                value = c.toString();
                // Several entries go on separate lines, and the size drops to 8.
                drawCellWithAlign(canvas, value, 381, 550, 276, 222, value.contains("\n") ? 8 : 10, 0, 5);

                // c is reused for the next two cells; setLength(0) clears the previous text first.
                c.setLength(0);
                // "0" is printed only when the amount is zero and the label is empty. The minus
                // sign depends on calcDiscountAmount(false), while the shown amount uses
                // calcDiscountAmount(true).
                if ( (subscription.calcDiscountAmount(false) == 0) && StringUtils.isNullOrEmpty(subscription.getBenefitLabel()))
                    c.append("0");
                else
                {
                    c.append(subscription.getBenefitLabel());
                    c.append("\n");
                    if (subscription.calcDiscountAmount(false) != 0)
                        c.append("-");
                    c.append(formatAmount(subscription.calcDiscountAmount(true)));
                }
                drawCellWithAlign(canvas, c.toString(), 381, 550, 228, 181, 10, 0, 5);

                c.setLength(0);
                // A zero sub-fee count prints "0". Otherwise the cell shows the detail text and
                // the amount with a minus sign.
                if (subscription.getSubFeePrice() == 0)
                    c.append("0");
                else
                {
                    c.append(subscription.getSubFeeName());
                    c.append("\n");
                    c.append("-");
                    c.append(formatAmount(subscription.getSubFeePrice()));
                }

                drawCellWithAlign(canvas, c.toString(), 381, 550, 185, 136, 10, 0, 5);

                // At most one mark is drawn. "선납" wins. "후납" then requires either no ESIM tag or
                // ESIM together with NANO, and no "기존". "기존" comes last.
                if (planType.contains("선납"))
                {
                    drawMarkV(canvas, 159, 119);
                }
                else if(planType.contains("후납") && (!planType.toUpperCase().contains("ESIM") || planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO")) && !planType.contains("기존") && !planType.contains("선납"))
                {
                    drawMarkV(canvas, 200, 119);
                }
                else if (planType.contains("기존"))
                {
                    drawMarkV(canvas, 240, 119);
                }

                if (planType.toUpperCase().contains("ESIM"))
                {
                    // "eSIM 개통" is shown only when neither NANO nor "기존" appears. Uppercasing does
                    // not change the Korean keyword.
                    drawText(canvas, (!planType.toUpperCase().contains("NANO") && !planType.toUpperCase().contains("기존")) ? "eSIM 개통" : "eSIM 추가", 300, 117);
                }

                {
                    String value3 = modelName;
                    StringBuilder builder3 = new StringBuilder(value3);

                    // The detail kind is appended only after a non-empty model name. An empty
                    // model name prints "미적용". modelName must be non-null.
                    if (builder3.length() > 0 && !StringUtils.isNullOrEmpty(subscription.getPlanDetailKind()))
                    {
                        builder3.append(", ");
                        builder3.append(subscription.getPlanDetailKind());
                    }

                    if (builder3.length() == 0)
                        value3 = "미적용";
                    else
                        value3 = builder3.toString();
                    drawText(canvas, value3, 152, 93);

                    value3 = StringUtils.isNullOrEmpty(contract2.getSummary()) ? "미적용" : contract2.getSummary();
                    drawCellWithAlign(canvas, value3, 152, 550, 83, 47, 10, 0, 4);
                }

                // Stamped with the current system time in the default time zone, so each render of
                // the same contract differs.
                String printDate = "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                drawTextAt(canvas , printDate, 25, 18, 7, 0);
            }
        }
        else if (targetName.contains("요금") && targetName.contains("수납") && targetName.contains("요청"))
        {
            if (n == 0)
            {
                drawMarkV(canvas, 246, 581);

                String s = formatAmount(subscription.getAddFeeTotal())+"원";
                drawTextAt(canvas, s, 295, 430, 12, 1);

                drawMarkV(canvas, 387, 353);

                // A count of 1 marks the single option. Any other count marks the other option and
                // prints the count.
                if (subscription.getAddFeeCount() == 1)
                    drawMarkV(canvas, 172, 225);
                else
                {
                    drawMarkV(canvas, 280, 225);
                    drawTextAt(canvas, subscription.getAddFeeCount()+"", 331, 225, 12, 2);
                }

                drawTextAt(canvas , contract2.getApplicantName(), 82, 85, 9, 0);
                drawTextAt(canvas , contract2.getPhoneNumber(), 72, 61, 9, 0);
            }
        }
        else if (targetName.contains("표준") && targetName.contains("안내") && !targetName.contains("구독"))
        {
            if (n == 0)
            {
                String content = formatAmount(monthlyPrice);
                drawTextAt(canvas, content, 99, 654, content.length() > 7 ? 9 : 11, 2);

                content = formatAmount(installmentCode + addedCount);
                // These cells take their size from the monthly price text, so the first three
                // columns change size together.
                drawTextAt(canvas, content, 159, 654, formatAmount(monthlyPrice).length() > 7 ? 9 : 11, 2);

                content = formatAmount(extraFee + accessoryFee + addOnFee + installFee);
                drawTextAt(canvas, content, 219, 654, formatAmount(monthlyPrice).length() > 7 ? 9 : 11, 2);

                content = formatAmount(contractTotal);
                drawTextAt(canvas, content, 347, 654, formatAmount(contractTotal).length() > 7 ? 9 : 11, 2);

                drawTextAt(canvas, "" + monthCount, 371, 681, 7, 1);
                drawTextAt(canvas, "5.9", 415, 681, 7, 1);
                drawTextAt(canvas, formatAmount(deviceFee), 412, 654, 11, 2);
                drawTextAt(canvas, formatAmount(baseFee), 527, 654, 11, 2);

                content = formatAmount(cardDiscount2 + insuranceAddon);
                drawTextAt(canvas, content , 283, 654, content.length() > 7 ? 9 : 11, 2);
                drawCell(canvas, planName, 55, 132, 594, 560, 9, 1);

                drawTextAt(canvas, formatAmount(basicFee), 198, 582, 11, 2);
                drawTextAt(canvas, formatAmount(discount), 290, 582, 11, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 402, 582, 11, 2);
                drawTextAt(canvas, formatAmount(baseFee2), 528, 583, 11, 2);
                drawTextAt(canvas, formatAmount(adjustedBaseFee), 527, 541, 11, 2);

                if (subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if (subscription.isGongsiMode())
                    {
                        if (!excluded)
                            drawMarkV(canvas, 407, 475);
                    }
                    else if (subscription.getContractPeriod() > 0)
                    {
                        drawMarkV(canvas, 472, 475);
                    }
                }

                content = formatAmount(deposit);
                drawTextAt(canvas, content, 530, 450, 11, 2);

                // Choice mode with the flag set prints 0 instead of fullPrice.
                content = formatAmount(subscription.isChoiceMode() && subscription.isFlagOn() ? 0 : fullPrice);
                drawTextAt(canvas, content, 530, 416, 11, 2);
                drawTextAt(canvas, contract2.getSignerName(), 156, 105, 11, 1);
                drawTextAt(canvas, contract2.getYear() + "." + contract2.getMonth() + "." + contract2.getDay(), 512, 110, 11, 2);
            }
        }
        else if (targetName.contains("표준") && targetName.contains("안내") && targetName.contains("구독"))
        {
            if (n == 0)
            {
                String content = formatAmount(monthlyPrice);
                drawTextAt(canvas, content, 99, 652, content.length() > 7 ? 9 : 10, 2);

                content = formatAmount(installmentCode + addedCount);
                drawTextAt(canvas, content, 160, 652, 10, 2);

                content = formatAmount(extraFee + accessoryFee + addOnFee + installFee);
                drawTextAt(canvas, content, 224, 652, 10, 2);

                // Same percentage-or-amount rule as the application forms. This cell shows it for
                // every rental type, with no check on the subscription types.
                content = formatAmount((subscription.isRental() && subscription.getDiscountInfo().getUnit() == Product.DiscountUnit.PERCENT)
                        ? (int)(subscription.getContractFee() *(subscription.getDiscountPeriod()/100.0f)) :
                        subscription.getDiscountPeriod());
                drawTextAt(canvas, content, 285, 652, 10, 2);

                content = formatAmount(contractTotal);
                drawTextAt(canvas, content, 351, 652, content.length() > 7 ? 9 : 10, 2);

                drawTextAt(canvas, "" + monthCount, 372, 679, 7, 1);
                drawTextAt(canvas, "5.9", 413, 679, 7, 1);
                drawTextAt(canvas, formatAmount(deviceFee), 418, 652, 10, 2);
                drawTextAt(canvas, formatAmount(baseFee), 530, 652, 10, 2);

                drawCellWithAlign(canvas, planName, 50, 140, 595, 570, 9, 1, 5);

                drawTextAt(canvas, formatAmount(basicFee), 202, 578, 10, 2);
                drawTextAt(canvas, formatAmount(discount), 304, 578, 10, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 405, 578, 10, 2);
                drawTextAt(canvas, formatAmount(baseFee2), 530, 578, 10, 2);
                drawTextAt(canvas, formatAmount(adjustedBaseFee), 530, 537, 10, 2);

                if (subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if (subscription.isGongsiMode())
                    {
                        if (!excluded)
                            drawMarkV(canvas, 409, 472);
                    }
                    else if (subscription.getContractPeriod() > 0)
                    {
                        drawMarkV(canvas, 474, 472);
                    }
                }

                content = formatAmount(deposit);
                drawTextAt(canvas, content, 538, 445, 11, 2);

                content = formatAmount(subscription.isChoiceMode() && subscription.isFlagOn() ? 0 : fullPrice);
                drawTextAt(canvas, content, 538, 412, 11, 2);
                drawTextAt(canvas, contract2.getSignerName(), 157, 105, 10, 1);
                drawTextAt(canvas, contract2.getYear() + ".", 463, 110, 10, 2);
                drawTextAt(canvas, contract2.getMonth() + ".", 498, 110, 10, 2);
                drawTextAt(canvas, contract2.getDay(), 537, 110, 10, 2);
            }
        }
        else if (targetName.contains("스폰서") && targetName.contains("단말") && targetName.contains("지원금"))
        {
            if (n == 0)
            {

                drawTextAt(canvas, contract2.getApplicantName(), 398, 762, 8, 1);

                drawTextAt(canvas , contract2.getSignerName(), 472, 762, 8, 1);

                drawTextAt(canvas , contract2.getPhoneNumber(), 518, 762, 8, 1);

                // Course marks and the installment amount appear only in public-subsidy mode when
                // not excluded. Plan kinds other than the two courses get the amount without a
                // mark.
                if (subscription.isGongsiMode() && !excluded)
                {
                    if (subscription.getPlanType() == PlanKind.KT_SIMPLE_COURSE)
                        drawMarkV(canvas, 140, 738);
                    else if (subscription.getPlanType() == PlanKind.KT_BASIC_COURSE)
                        drawMarkV(canvas, 204, 738);

                    drawTextAt(canvas, formatAmount(installmentCode), 300, 714, 10, 2);
                }

                if (addedCount > 0)
                {
                    drawMarkV(canvas, 140, 504);
                    drawTextAt(canvas, formatAmount(addedCount), 300, 480, 8, 2);
                }

                if (!subscription.getPlan().isStandalone())
                {
                    drawMarkV(canvas, 146, 264);
                    // Only limits of 12 or 24 get a mark. The base amount is still printed for any
                    // other value.
                    if (subscription.getCurrentLimit() == 12)
                        drawMarkV(canvas, 353, 264);
                    else if (subscription.getCurrentLimit() == 24)
                        drawMarkV(canvas, 315, 264);

                    drawTextAt(canvas, formatAmount(subscription.getDiscountTotalFor(true)), 530, 263, 10, 2);
                }

                drawTextAt(canvas, contract2.getYear() + ".  " + contract2.getMonth() + ".  " + contract2.getDay(), 82, 84, 8, 0);
            }
        }
        else if (targetName.contains("스폰서") && targetName.contains("약정") )
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 403, 762, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 472, 762, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 522, 762, 8, 1);

                if (subscription.isChoiceMode() && subscription.getContractPeriod() > 0)
                {
                    drawMarkV(canvas, 142, 740);

                    // A target of 12 picks its mark by the flag. Any other positive target uses
                    // the mark at 341.
                    if (subscription.getContractPeriod() == 12)
                    {
                        if (subscription.isFlagOn())
                            drawMarkV(canvas, 435, 740);
                        else
                            drawMarkV(canvas, 390, 740);
                    }
                    else
                        drawMarkV(canvas, 341, 740);
                }

                if (!subscription.getPlan().isStandalone())
                {
                    drawMarkV(canvas, 146, 264);
                    if (subscription.getCurrentLimit() == 12)
                        drawMarkV(canvas, 353, 264);
                    else if (subscription.getCurrentLimit() == 24)
                        drawMarkV(canvas, 315, 264);

                    drawTextAt(canvas, formatAmount(subscription.getDiscountTotalFor(true)), 530, 263, 10, 2);
                }

                if (addedCount > 0)
                {
                    drawMarkV(canvas, 141, 502);
                    drawTextAt(canvas, formatAmount(addedCount), 300, 478, 8, 2);
                }

                if (subscription.getContractPeriod() == 12)
                {
                    if (subscription.isFlagOn())
                        drawMarkV(canvas, 435, 502);
                    else
                        drawMarkV(canvas, 390, 502);
                }
                else
                    drawMarkV(canvas, 341, 502);

                drawTextAt(canvas, contract2.getYear() + ".  " + contract2.getMonth() + ".  " + contract2.getDay(), 82, 79, 8, 0);
            }
        }
        else if(targetName.contains("개인") && targetName.contains("정보") && targetName.contains("동의") && !targetName.contains("활용"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 351, 771, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 436, 771, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 510, 771, 8, 1);
            }
        }
        else if (targetName.contains("선택약정") && targetName.contains("재약정"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 405, 759, 8, 1);

                drawTextAt(canvas , contract2.getSignerName(), 463, 759, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 521, 759, 8, 1);
                drawTextAt(canvas, planName, 330, 670, 12, 1);

                drawTextAt(canvas, ""+subscription.getContractPeriod(), 398, 642, 12, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 400, 615, 12, 2);

                // substring(2) keeps the last two digits of a four-digit year.
                drawTextAt(canvas, contract2.getYear().substring(2), 96, 116, 7, 2);
                drawTextAt(canvas, contract2.getMonth(), 123, 116, 7, 2);
                drawTextAt(canvas, contract2.getDay(), 154, 116, 7, 2);
            }
        }
        else if(targetName.contains("폰케어"))
        {
            if(targetName.contains("아이폰17"))
            {
                if (n == 0)
                {
                    drawTextAt(canvas, customerName, 298, 738, 8, 0);
                    drawTextAt(canvas, contract2.getSerialNumber(), 463, 738, 8, 0);

                    if (modelName.contains("플러스"))
                        drawMarkV(canvas, 242, 672);
                    else if (modelName.toUpperCase().contains("파손"))
                        drawMarkV(canvas, 440, 672);
                }
                else if (n == 2)
                {
                    drawTextAt(canvas, contract2.getYear(), 245, 588, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 588, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 588, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 245, 473, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 473, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 473, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 247, 228, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 228, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 228, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 249, 152, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 152, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 152, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 248, 62, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 62, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 62, 8, 2);
                }
            }
            // This is a separate if, not else-if, so a "폰케어" name containing "아이폰17" runs both
            // blocks. "아이폰" is listed here but no inner branch handles it, so such names draw
            // nothing more and stay out of the generic layout in the final else.
            if(targetName.contains("심플") || targetName.contains("웨어러블") || targetName.contains("중고") || targetName.contains("폴더블") || targetName.contains("아이폰"))
            {
                // n is not checked here, so the dates are drawn at the same place on every page of
                // the form.
                if(targetName.contains("폴더블"))
                {

                    drawTextAt(canvas, contract2.getYear(), 262, 108, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 295, 108, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 335, 108, 8, 2);

                }
                else if(targetName.contains("심플"))
                {
                    if (n == 0)
                    {
                        drawTextAt(canvas, customerName, 302, 717, 8, 0);
                        drawTextAt(canvas, contract2.getSerialNumber(), 470, 717, 8, 0);

                        if (modelName.contains("폴드"))
                            drawMarkV(canvas, 174, 635);
                        else if (modelName.contains("고급"))
                            drawMarkV(canvas, 280, 635);
                        else if (modelName.contains("일반"))
                            drawMarkV(canvas, 386, 635);
                        else if (modelName.contains("파손"))
                            drawMarkV(canvas, 491, 635);
                    }
                    else if (n == 1)
                    {
                        drawTextAt(canvas , contract2.getYear(), 247, 331, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 283, 331, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 324, 331, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 249, 178, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 283, 178, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 324, 178, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 248, 98, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 283, 98, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 324, 98, 8, 2);
                    }
                }
                else if(targetName.contains("웨어러블"))
                {
                    if (n == 0)
                    {

                        drawTextAt(canvas, customerName, 302, 718, 8, 0);
                        drawTextAt(canvas, contract2.getSerialNumber(), 470, 718, 8, 0);

                        if (modelName.contains("패드"))
                            drawMarkV(canvas, 213, 634);
                        else if (modelName.contains("웨어러블"))
                            drawMarkV(canvas, 434, 634);

                    }
                    else if (n == 1)
                    {
                        drawTextAt(canvas, contract2.getYear(), 247, 475, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 283, 475, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 324, 475, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 247, 288, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 283, 288, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 324, 288, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 249, 206, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 283, 206, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 324, 206, 8, 2);

                    }
                }

                else if (targetName.contains("중고"))
                {

                    if (n == 0)
                    {
                        drawTextAt(canvas, customerName, 302, 719, 8, 0);
                        drawTextAt(canvas, contract2.getSerialNumber(), 470, 719, 8, 0);

                        // Models containing "i-" use the right-hand set of marks, the rest the
                        // left-hand set. "고급" is tested before "파손".
                        if (modelName.contains("i-"))
                        {
                            if (modelName.contains("고급"))
                                drawMarkV(canvas, 404, 644);
                            else if (modelName.contains("파손"))
                            {
                                // toUpperCase() makes any a or A anywhere in the model name count.
                                if (modelName.toUpperCase().contains("A"))
                                    drawMarkV(canvas, 510, 644);
                                else
                                    drawMarkV(canvas, 457, 644);
                            }
                        }
                        else
                        {
                            if (modelName.contains("고급"))
                                drawMarkV(canvas, 135, 644);
                            else if (modelName.contains("파손"))
                            {
                                if (modelName.contains("폴더블"))
                                {
                                    if (modelName.toUpperCase().contains("A"))
                                        drawMarkV(canvas, 349, 644);
                                    else
                                        drawMarkV(canvas, 296, 644);
                                }
                                else
                                {
                                    if (modelName.toUpperCase().contains("A"))
                                        drawMarkV(canvas, 241, 644);
                                    else
                                        drawMarkV(canvas, 188, 644);
                                }

                            }
                        }
                    }
                    else if (n == 1)
                    {
                        drawTextAt(canvas, contract2.getYear(), 245, 329, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 281, 329, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 322, 329, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 247, 174, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 281, 174, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 322, 174, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 246, 93, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 281, 93, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 322, 93, 8, 2);

                    }

                }
            }
            else
            {
                if (n == 0)
                {
                    drawTextAt(canvas, customerName, 298, 739, 8, 0);
                    drawTextAt(canvas, contract2.getSerialNumber(), 462, 739, 8, 0);

                    if (modelName.contains("폴드"))
                        drawMarkV(canvas, 167, 660);
                    else if (modelName.toUpperCase().contains("VVIP"))
                        drawMarkV(canvas, 212, 660);
                    else if (modelName.contains("고급"))
                        drawMarkV(canvas, 258, 660);
                    else if (modelName.contains("일반"))
                        drawMarkV(canvas, 302, 660);
                    else if (modelName.contains("파손"))
                        drawMarkV(canvas, 346, 660);
                }
                else if (n == 2)
                {
                    drawTextAt(canvas, contract2.getYear(), 245, 579, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 579, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 579, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 245, 468, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 468, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 468, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 247, 228, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 228, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 228, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 249, 154, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 154, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 154, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 248, 67, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 67, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 67, 8, 2);
                }
            }

        }
        else if (targetName.contains("카드") && targetName.contains("등록"))
        {
            // n is not checked, so this form is filled on every page. substring(3) keeps only the
            // last digit of a four-digit year and throws if the year is shorter than four
            // characters.
            drawTextAt(canvas, contract2.getYear().substring(3), 228, 722, 8, 0);
            drawTextAt(canvas, contract2.getMonth(), 250, 722, 8, 0);
            drawTextAt(canvas, contract2.getDay(), 275, 722, 8, 0);

            {
                String b = subscription.getMainFeeTitle();

                String v = "";
                // The first match wins. A title containing none of the names prints an empty
                // string. getMainFeeTitle() must be non-null.
                if (b.contains("롯데카드"))
                    v = "롯데카드";
                else if (b.contains("국민카드"))
                    v = "국민카드";
                else if (b.contains("신한카드"))
                    v = "신한카드";
                else if (b.contains("우리카드"))
                    v = "우리카드";
                else if (b.contains("현대카드"))
                    v = "현대카드";
                else if (b.contains("삼성카드"))
                    v = "삼성카드";
                else if (b.contains("하나카드"))
                    v = "하나카드";
                else if (b.contains("BC카드"))
                    v = "BC카드";

                drawTextAt(canvas, v, 213, 699, 7, 1);

                drawTextAt(canvas, formatAmount(subscription.getMainFeeCapped()), 221, 684, 8, 2);
                // Only terms of 24 and 36 are marked.
                if (subscription.getMainFeeRate() == 24)
                {
                    drawMarkV(canvas, 423, 685);
                }
                else if (subscription.getMainFeeRate() == 36)
                {
                    drawMarkV(canvas, 466, 685);
                }
            }
        }
        else if (targetName.contains("5G") && targetName.contains("커버리지"))
        {
            if(n==0)
            {
                // substring(2) keeps the last two digits of a four-digit year.
                drawTextAt(canvas, contract2.getYear().substring(2), 482, 506, 6, 2);
                drawTextAt(canvas, contract2.getMonth(), 510, 506, 6, 2);
                drawTextAt(canvas, contract2.getDay(), 532, 506, 6, 2);
            }
        }
        else if (targetName.contains("디바이스") && targetName.contains("단독"))
        {
            if(n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 402, 766, 7, 1);
                drawTextAt(canvas, contract2.getSignerName(), 464, 766, 7, 1);
                drawTextAt(canvas, contract2.getPhoneNumber(), 522, 766, 7, 1);
                {
                    // Names containing "(" leave everything below the header blank.
                    if (!targetName.contains("("))
                    {
                        drawCellWithAlign(canvas, "모델명 : " + customerName, 139, 380, 713, 685, 9, 0, 4);

                        drawCellWithAlign(canvas, "일련번호 : " + (contract2.getSerialNumber() == null ? "" : contract2.getSerialNumber()), 384, 550, 713, 685, 9, 0, 4);
                        // A zero month count marks the first option; any other count marks the
                        // second.
                        if (monthCount == 0)
                            drawMarkV(canvas, 439, 684);
                        else
                            drawMarkV(canvas, 480, 684);

                        drawTextAt(canvas, formatAmount(monthlyPrice), 164, 650, 11, 2);

                        drawTextAt(canvas, formatAmount(installmentCode + addedCount), 262, 650, 11, 2);

                        drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee) + " / " + formatAmount(installFee), 164, 621, 11, 2);
                        drawTextAt(canvas, formatAmount(contractTotal), 262, 621, 11, 2);

                        drawTextAt(canvas, formatAmount(cardDiscount2 + insuranceAddon), 355, 621, 11, 2);

                        drawTextAt(canvas, "" + monthCount, 412, 662, 7, 1);
                        // This cell adds deviceFee to contractTotal, while the standard notice
                        // forms show the two separately.
                        drawTextAt(canvas, formatAmount(contractTotal + deviceFee), 454, 622, 11, 2);
                        drawTextAt(canvas, formatAmount(baseFee), 550, 622, 11, 2);

                        drawTextAt(canvas, "" + monthCount, 132, 608, 6, 1);
                        drawTextAt(canvas, formatAmount(deviceFee), 237, 608, 6, 2);

                    }
                }
            }

        }
        else if(targetName.contains("안심 폰교체"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, customerName, 300, 705, 8, 0);
                drawTextAt(canvas, contract2.getSerialNumber(), 464, 705, 8, 0);

                // Checked in order with a case-sensitive contains, so a code containing several of
                // the letters gets only the first mark.
                if (subscription.getDiscountCode().contains("L"))
                {
                    drawMarkV(canvas, 220, 500);
                }
                else if (subscription.getDiscountCode().contains("M"))
                {
                    drawMarkV(canvas, 345, 500);
                }
                else if (subscription.getDiscountCode().contains("S"))
                {
                    drawMarkV(canvas, 465, 500);
                }


                drawTextAt(canvas, contract2.getYear(), 85, 98, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 160, 98, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 230, 98, 6, 2);
            }
            else if (n == 1)
            {
                drawTextAt(canvas , contract2.getYear(), 246, 536, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 536, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 536, 6, 2);

                drawTextAt(canvas , contract2.getYear(), 246, 389, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 389, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 389, 6, 2);

                drawTextAt(canvas , contract2.getYear(), 246, 222, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 222, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 222, 6, 2);

                drawTextAt(canvas , contract2.getYear(), 91, 88, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 145, 88, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 203, 88, 6, 2);
            }
        }
        else if(targetName.contains("체인지") )
        {
            // Names with "가이드" get nothing drawn.
            if(targetName.contains("안심") && !targetName.contains("가이드"))  {
                if( targetName.contains("미리보상")) {
                   if (n == 0)
                   {
                       // Public-subsidy mode always prints "24개월"; otherwise the target value is
                       // used.
                       drawTextAt(canvas, subscription.isGongsiMode() ? "24개월" : subscription.getContractPeriod() + "개월", 170, 673, 7, 1);
                       drawTextAt(canvas, customerName, 301, 673, 7, 0);
                       drawTextAt(canvas, contract2.getSerialNumber(), 465, 673, 7, 0);

                       drawTextAt(canvas, contract2.getYear(), 218, 107, 8, 2);
                       drawTextAt(canvas , contract2.getMonth(), 254, 107, 8, 2);
                       drawTextAt(canvas , contract2.getDay(), 292, 107, 8, 2);
                   }
                } else {
                    if (n == 0)
                    {
                        drawTextAt(canvas, contract2.getYear(), 81, 47, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 159, 47, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 227, 47, 8, 2);
                    }
                    else if (n==1)
                    {
                        drawTextAt(canvas , contract2.getYear(), 74, 568, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 149, 568, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 220, 568, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 420, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 420, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 420, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 335, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 335, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 335, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 193, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 193, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 193, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 130, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 130, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 130, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 85, 44, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 137, 44, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 200, 44, 8, 2);
                    }
                }
            }
        }
        else if(targetName.contains("슈퍼") && targetName.contains("찬스"))
        {
            // The "플러스" variant draws nothing. For the others, pages 0, 2 and 3 are filled and
            // page 1 is left blank.
            if(targetName.contains("iPhone") && !targetName.contains("플러스")) {
                if(n == 0) {
                    drawTextAt(canvas, customerName, 286, 633, 8, 0);
                    drawTextAt(canvas , contract2.getSerialNumber(), 460, 633, 8, 0);
                }
                else if(n == 2) {
                    int[] yPos = new int[]{326, 108};
                    int[] xPos = new int[]{175, 196, 221};

                    for(int i = 0; i < 2; i++) {
                        // Only the last year digit fits here. The three xPos columns hold year,
                        // month and day, repeated for each row in yPos.
                        drawTextAt(canvas , contract2.getYear().substring(3), xPos[0], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), xPos[1], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getDay(), xPos[2], yPos[i], 8, 2);
                    }
                }
                else if(n == 3) {
                    int[] yPos = new int[]{503, 265, 184};
                    int[] xPos = new int[]{185, 206, 229};

                    for(int i = 0; i < 3; i++) {
                        drawTextAt(canvas , contract2.getYear().substring(3), xPos[0], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), xPos[1], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getDay(), xPos[2], yPos[i], 8, 2);
                    }
                }
            }
        }
        else if(targetName.contains("렌탈"))
        {
            // Rental amounts and dates are computed here but nothing is drawn on the page.
            FeeCalculator calc = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode() , subscription);
            // The cast applies to the sum before the integer division, so the remainder is
            // dropped. 600000 + 120000 over 24 months gives 30000, and 720010 also gives 30000.
            int normalMonthly = monthCount == 0 ? 0 : (int)(calc.getBeforeInfo().getY() + calc.getBeforeInfo().getZ()) / monthCount;

            if (subscription.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT)
            {
                double deviceOnly = calc.getBeforeInfo().getX();
                Math.floor((double)(int)(deviceOnly / monthCount) * (int)((double) monthCount / (monthCount - subscription.getDiscountInfo().getPaidCount())) / 10.0);
            }

            contract2.getYear();
            contract2.getMonth();
            contract2.getDay();

            Calendar c = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();

            // parseInt throws NumberFormatException if any date part is empty or not numeric.
            c.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
            // Calendar months are zero-based, hence the -1. Hour and minute keep the current time
            // of day from getInstance().
            c.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) -1 );
            c.set(Calendar.DATE, Integer.parseInt(contract2.getDay()));

            // c becomes 12 months after the contract date.
            c.add(Calendar.MONTH, 12);

            c2.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
            c2.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) -1 );
            // One day earlier than c. On the 1st, DATE 0 rolls back to the last day of the
            // previous month under the default lenient Calendar.
            c2.set(Calendar.DATE, Integer.parseInt(contract2.getDay()) -1);

            // c2 becomes 24 months after the day before the contract date.
            c2.add(Calendar.MONTH, 24);

            new SimpleDateFormat("yyyy.MM.dd");
        }
        else if(targetName.contains("구독") && targetName.contains("가입") && !targetName.contains("Y에디션"))
        {
            if(n == 0) {
                drawTextAt(canvas, customerName, 301, 743, 8, 0);
                drawTextAt(canvas, contract2.getSerialNumber(), 468, 743, 8, 0);
            }
        }
        else if(targetName.contains("구독") && targetName.contains("가입") && targetName.contains("Y에디션"))
        {
            if(n == 0) {
                // The term is fixed text here and does not depend on the subscription.
                drawTextAt(canvas, "24개월", 135, 702, 8, 0);
                drawTextAt(canvas, customerName, 301, 702, 8, 0);
                drawTextAt(canvas, contract2.getSerialNumber(), 468, 702, 8, 0);

                drawTextAt(canvas, contract2.getYear(), 80, 70, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 160, 70, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 230, 70, 8, 2);
            }
            else if(n==1) {
                drawTextAt(canvas , contract2.getYear(), 65, 632, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 148, 632, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 220, 632, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 243, 450, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 280, 450, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 450, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 243,  353, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 280, 353, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 353, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 243, 192, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 280, 192, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 192, 8, 2);
            }
        }
        else if(targetName.contains("S24") && targetName.contains("사전예약") && targetName.contains("동의"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getMonth(), 452, 537, 10, 2);
                drawTextAt(canvas , contract2.getDay(), 500, 537, 10, 2);
            }
        }
        else if((!targetName.contains("전환지원금") || !targetName.contains("확인"))
                && targetName.contains("갤럭시") && targetName.contains("AI") && targetName.contains("클럽"))
        {
            if(n == 0)
            {
                drawTextAt(canvas, customerName, 305, 725, 8, 0);
                drawTextAt(canvas , contract2.getSerialNumber(), 465, 725, 8, 0);

                drawTextAt(canvas , contract2.getYear(), 90, 55, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 166, 55, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 234, 55, 8, 2);
            }
            else if(n == 1)
            {
                drawTextAt(canvas , contract2.getYear(), 72, 470, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 151, 470, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 222, 470, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 247, 294, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 283, 294, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 324, 294, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 247, 196, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 196, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 323, 196, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 249, 69, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 285, 69, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 326, 69, 8, 2);
            }
        }
    }


	/**
	 * Draws the field values for one page of the form named by title. Titles are matched by
	 * keywords in order and the first matching branch wins, so a new form must come before any
	 * branch whose keywords its title also holds. currTotalPage is the page index, and each branch
	 * draws only on the indexes it lists. plan and contract2 must be non-null. Coordinates are PDF
	 * points, with y growing upward from the bottom of the page.
	 */
	private void drawLgForm(String title, PdfContentByte cb, int currTotalPage) throws DocumentException, IOException
	{
		if ((title.contains("성인") && title.contains("가입"))) 
		{
			if (currTotalPage == 0) 
			{
				drawDiscountNotes(cb, title, this.plan, 40, 500, 852, 803, 0, true, true, true, true, true);
				
				StringBuilder dlgBuyInfo = new StringBuilder();
				
				// A 미구매 contract shows the series, adding 개통 unless the activation type already
				// holds it. Otherwise only a rental with discount info shows its discount code.
				if (this.plan.getContractCode().contains("미구매"))
				{
					dlgBuyInfo.append("※ ").append(this.plan.getContractSeries());
					
					if (!this.plan.getActivationType().contains("개통"))
						dlgBuyInfo.append(" 개통");
				}
				else
				{
					if( this.plan.isRental() == true )
					{
						if (this.plan.getDiscountInfo() != null)
						{
							dlgBuyInfo.append("※ ").append(this.plan.getDiscountCode()).append(" 적용");
						}
					}
				}
				
				// In the adult form the deferral line goes on a new line. The youth form joins it
				// with ", " instead.
				if (this.plan.getAddFeeAmount() > 0)
				{
					if (dlgBuyInfo.length() > 0) 
						dlgBuyInfo.append("\n");
					
					dlgBuyInfo.append("※ ").append(DeferralPolicy.label(contract2.getFromCarrier())).append(" 가입");
				}
				
				if (dlgBuyInfo.length() > 0) 
				{
					drawCellWithAlign(cb, dlgBuyInfo.toString(), 218, 498, 805, 750, 10, 0, 4);
				}
				
				drawTextAt(cb, contract2.getApplicantName(), 80, 755, 7.0f, 0);
				
				// 가입서비스 구분
				if (ChangeType.NEW == contract2.getChangeType()) 
				{
					// 신규
					drawMarkV(cb, 309, 740);
				} 
				else if (ChangeType.MNP == contract2.getChangeType()) 
				{
					// 번호이동
					drawMarkV(cb, 338, 740);
				} 
				else if (ChangeType.CHANGE == contract2.getChangeType()) 
				{
					// 기기변경
					drawMarkV(cb, 401, 740);
				}

				// The Y군인 service marks the box even when the plan name lacks 병사. Only that
				// service adds the service-date lines.
				if (planName.contains("병사") || this.plan.hasServiceNamed("Y군인"))
				{
					drawMarkV(cb, 458, 755);

					if (this.plan.hasServiceNamed("Y군인"))
					{
						drawCellWithAlign(cb, "입대일(소집일) :\n복무제도명 :\n전역예정일 또는 군 종 :", 220, 380, 790, 770, 6.0f, 0, 4);
					}
				}

				// The plan code, when present, goes on a second line in parentheses under the
				// customer name.
				String userContact = customerName;

				// 요금제 코드가 있으면
				if (!StringUtils.isEmpty(contract2.getPlanCode()) ) 
				{
					userContact += "\n(" + contract2.getPlanCode() + ")";
				}

				drawCellWithAlign(cb, userContact.toString(), 80, 184, 722, 696, 6.0f, 0, 4);

				drawTextAt(cb, formatAmount(this.monthlyPrice), 270, 715, 8.0f, 2);

				drawTextAt(cb, this.firstPhone, 158, 698, 7.0f, 2);
				drawTextAt(cb, this.dealerPriceText, 216, 698, 7.0f, 2);
				drawTextAt(cb, this.lgPriceText, 271, 698, 7.0f, 2);
				drawCellWithAlign(cb, planName, 113, 188, 697, 675, 6.0f, 1, 5);

				drawTextAt(cb, formatAmount(basicFee), 238, 683, 7.0f, 2);

				// No agreement marks are drawn for AgreementType.NONE. Gongsi marks are skipped
				// when excluded, and a choice plan with a term of 0 gets only the single mark at
				// 304, 673.
				if (this.plan.getDiscountMode() != AgreementType.NONE)
				{
					// 공시약정
					if (this.plan.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(cb, 460, 716);
							drawMarkV(cb, 271, 673);
						}
					} 
					// 선택약정
					else {
						if (this.plan.getContractPeriod() == 0) {
							drawMarkV(cb, 304, 673);
						} 
						else {
							drawMarkV(cb, 330, 716);
							drawMarkV(cb, 246, 673);
						}
					}
				}

				// 약정기간이 0개월이면 24개월로 계산
				drawTextAt(cb, formatAmount((this.dataAmount * (this.plan.getContractPeriod() == 0 ? 24 : this.plan.getContractPeriod()))), 422, 695, 9.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount), 538, 700, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.addedCount), 538, 692, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount + this.addedCount), 538, 685, 6.0f, 2);
				drawTextAt(cb, formatAmount(unusedDiscount), 191, 659, 7.0f, 2);
				drawTextAt(cb, formatAmount(basicFee), 191, 644, 7.0f, 2);
				
				// The base figure is discount plus contractDiscount, and a found premier item adds
				// its fee. For example, 3000 + 7000 = 10000, and with a premier fee of 5500 the
				// printed value is 15500.
				int extraDiscountNew = this.discount + this.contractDiscount;
				String strLTEDesc = "";
				boolean isExtraDiscountAdded = false;
				int premierFee = 0;
				
				// 프리미어 항목 중 마지막으로 선택된 것을 사용
				for (OptionItem bitem : (ArrayList<OptionItem>) this.plan.getPlanItems())
				{
					if (bitem.getName().contains("프리미어") && bitem.getQuantity() > 0)
					{
						strLTEDesc = bitem.getName(); 
						premierFee = bitem.getFee(true);
						isExtraDiscountAdded = true;
					}
				}
				
				drawTextAt(cb, formatAmount(isExtraDiscountAdded ? extraDiscountNew + premierFee : extraDiscountNew), 191, 631, 7.0f, 2);
				
				StringBuilder extraDcInfo = new StringBuilder();
				
				// The LTE label appears only when no premier item with a positive fee was found
				// and the device is neither 5G type. The result can read "(LTE플러스할인, 선택약정할인)".
				if (isExtraDiscountAdded && premierFee > 0) 
				{
					extraDcInfo.append("(").append(strLTEDesc);
				} 
				// 5G 단말이 아닌 경우에만 LTE 플러스 할인 표시
				else if( deviceType != DeviceType.PHONE5G && deviceType != DeviceType.TABLET_5G) 
				{
					if (this.plan.isGongsiMode() || (discount > 0)) {
						extraDcInfo.append("(LTE플러스할인");
					}
				}

				// 선택약정
				if (this.plan.isChoiceMode()) {
					if (extraDcInfo.length() == 0) {
						extraDcInfo.append("(");
					} else {
						extraDcInfo.append(", ");
					}
					extraDcInfo.append("선택약정할인");
				}

				// The closing ")" is added only when something was written, so no bare parentheses
				// reach the page.
				if (extraDcInfo.length() > 0) 
				{
					extraDcInfo.append(")");
				}

				drawTextAt(cb, extraDcInfo.toString(), 191, 625, 5.0f, 2);

				String temp11 = formatAmount(baseFee);

				// Resale and postponed rentals show two amounts, as "baseFee / lgBaseFee".
				if (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE)) {
					temp11 += " / " + formatAmount(lgBaseFee);
				}
				drawTextAt(cb, temp11, 376, 660, 6.0f, 2);

				int value0 = monthlyPrice;  
				// An installmentCode of -1 skips the subtraction and prints monthlyPrice
				// unchanged. Otherwise installmentCode and addedCount are subtracted and the
				// result is floored at 0. For example, 50000 - 20000 - 5000 = 25000, while 10000 -
				// 20000 - 0 prints 0.
				temp11 = formatAmount((installmentCode == -1) ? value0 : (Math.max(0, value0 - this.installmentCode - this.addedCount)));
				drawTextAt(cb, temp11, 376, 647, 6.0f, 2);

				drawTextAt(cb, "" + monthCount, 258, 637, 6.0f, 1);
				drawTextAt(cb, formatAmount(contractTotal), 376, 636, 6.0f, 2);
				drawTextAt(cb, "" + monthCount, 263, 626, 6.0f, 1);
				drawTextAt(cb, formatAmount(deviceFee), 376, 626, 6.0f, 2);

				temp11 = formatAmount(this.adjustedBaseFee);

				int fontSize11 = 9;

				if (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE)) {
					temp11 += " / " + formatAmount(this.adjustedLgFee);
					// The second amount makes the text longer, so the font shrinks from 9 to 7, or
					// to 5 for BIG text.
					fontSize11 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 5 : 7;
				}
				drawTextAt(cb, temp11, 538, 659, fontSize11, 2);
				drawTextAt(cb, contract2.getFirstPart(), 63, 600, 6.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 147, 600, 6.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 209, 600, 6.0f, 0);

				boolean valchk = false;
				
				// getNote must be non-null, since its length sets the font size below.
				String strLabel = contract2.getNote();
				if (strLabel.length() > 35) {
					valchk = true;
				}

				if (valchk || strLabel.contains("\n")) {

				}
				
				// The top edge moves up 2 for GOTHIC. The font is 4 for BIG text or 6 otherwise,
				// one point smaller for notes longer than 30 characters: a 40-character note in
				// normal size prints at 5.
				drawCellWithAlign(cb, strLabel, 318, 457, 619 + ((style.getFontFamily() == FontSettings.FontFamily.GOTHIC) ? 2 : 0), 585, (style.getTextSize() == FontSettings.TextSize.BIG ? 4 : 6) - ((strLabel.length() > 30) ? 1 : 0), 0,
						5);

				int fontSize1 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 4 : 5;
				// A plan name longer than 8 characters prints one point smaller, so 5 becomes 4.
				if (planName.length() > 8) fontSize1 = fontSize1 - 1;

				// Nothing is marked when the plan ref is not available.
				if (this.contract2.hasPlan() && this.subscription.isSixPlan()) {
					drawMarkV(cb, 36, 588);
					drawCellWithAlign(cb, planName, 71, 152, 605, 575, fontSize1, 1, 5);
				} else if (this.contract2.hasPlan() && !this.subscription.isSixPlan()) {
					drawMarkV(cb, 36, 576);
					drawCellWithAlign(cb, planName, 76, 152, 592, 559, fontSize1, 1, 5);
				}

				// The adult form marks the extra plan only when the plan ref price is nonzero. The
				// youth form below needs only hasExtraPlan.
				if (this.contract2.hasPlan() && this.contract2.getProduct().getPlanDetail().getPrice(true) != 0) {
					drawMarkV(cb, 356, 587);

					drawTextAt(cb, "" + this.plan.getMainFeeRate(), 403, 577, 6.0f, 1);
					drawTextAt(cb, formatAmount(installFee), 468, 577, 6.0f, 2);
				}

				// 고객유형
				String rtype = this.plan.getCustomerType();

				// The first match wins, so a type holding two of these words gets only the earlier
				// mark.
				if (rtype.contains("장애")) {
					drawMarkV(cb, 353, 474);
				} else if (rtype.contains("유공자")) {
					drawMarkV(cb, 384, 474);
				} else if (rtype.contains("생계") || rtype.contains("의료")) {
					drawMarkV(cb, 421, 474);
				} else if (rtype.contains("주거") || rtype.contains("교육")) {
					drawMarkV(cb, 464, 474);
				} else if (rtype.contains("차상위")) {
					drawMarkV(cb, 502, 474);
				} else if (rtype.contains("연금")) {
					drawMarkV(cb, 353, 467);
				}
				drawTextAt(cb, planName, 195, 365, 9.0f, 1);

				// Each of the three cases draws exactly two marks in the column at x 378.
				boolean rVcheck = StringUtils.isEmpty(this.deviceName);
				if (rVcheck) {
					drawMarkV(cb, 378, 381);
					drawMarkV(cb, 378, 364);
				} else if (this.deviceName.contains("폰교체")) {
					drawMarkV(cb, 378, 381);
					drawMarkV(cb, 378, 372);
				} else {
					drawMarkV(cb, 378, 389);
					drawMarkV(cb, 378, 364);
				}

				drawTextAt(cb, contract2.getUsimInfo(), 153, 344, 6.0f, 0);

				// 선납/후납 체크
				int cPrice = 0;
				// An eSIM type alone starts the charge at 2750.
				if (planType.toUpperCase().contains("ESIM")) {
					cPrice = 2750;
				}

				if (planType.contains("선납")) {
					drawMarkV(cb, 127, 336);
				}

				// 7700 is added for 후납 unless the type is eSIM without NANO, or also holds 선납 or
				// 기존. Examples: "ESIM 후납" prints 2750; "ESIM NANO 후납" prints 2750 + 7700 = 10450;
				// plain "후납" prints 7700; "선납" prints nothing but its mark. Upper-casing affects
				// only Latin letters, so the Korean words match as written.
				if (planType.contains("후납") && ((!planType.toUpperCase().contains("ESIM")) || ((planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO"))))
						&& !planType.toUpperCase().contains("선납") && !planType.toUpperCase().contains("기존")) {
					cPrice = cPrice + 7700;
				}

				if (cPrice > 0) {
					drawMarkV(cb, 127, 328);
					drawTextAt(cb, formatAmount(cPrice), 247, 326, 8.0f, 2);
				}

				StringBuilder desc28 = new StringBuilder(contract2.getPlanDetailText());

				if (planName.contains("수능")) {
					if (desc28.length() > 0) desc28.append(", ");
					desc28.append("수능프로모션");
				}
				
				// fontsize28 goes in the slot the other calls use for the cell's upper y, not the
				// font size. BIG text with GOTHIC puts it at 325, otherwise at 324.
				int fontsize28 = style.getTextSize() == FontSettings.TextSize.BIG ? ((style.getFontFamily() == FontSettings.FontFamily.GOTHIC) ? 325 : 324) : 324;
				drawCellWithAlign(cb, desc28.toString(), 104, 309, fontsize28, 294, 7.0f, 0, 4);

				// 이전 이동통신사
				if (contract2.getAccountNo().equals(Carrier.SKT.getName())) {
					drawMarkV(cb, 381, 288);
				} else if (contract2.getAccountNo().equals(Carrier.KT.getName())) {
					drawMarkV(cb, 411, 288);
				} else if (!StringUtils.isEmpty(contract2.getCarrierCode())) {
					drawMarkV(cb, 437, 288);
					drawTextAt(cb, contract2.getCarrierCode(), 460, 286, 7.0f, 0);
				}

				drawTextAt(cb, contract2.getModelPrefix(), 71, 70, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 99, 70, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 127, 70, 7.0f, 2);

				drawTextAt(cb, contract2.getFirstPart(), 165, 79, 6.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 158, 65, 6.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 256, 65, 6.0f, 0);
			}
		} 
		else if (title.contains("청소년") && title.contains("가입")) {

			if (currTotalPage == 0) {

				drawDiscountNotes(cb, title, this.plan, 33, 500, 840, 802, 0, true, true, true, true, true);

				StringBuilder strBuyInfo = new StringBuilder();
				
				if (this.plan.getContractCode().contains("미구매"))
				{
					strBuyInfo.append(this.plan.getContractSeries());

					if (!this.plan.getActivationType().contains("개통"))
					{
						strBuyInfo.append(" 개통");
					}

				} 
				else
				{
					if( this.plan.isRental() == true )
					{
						if (this.plan.getDiscountInfo() != null)
						{
							strBuyInfo.append(this.plan.getDiscountCode()).append(" 적용");
						}
					}
				}

				if( this.plan.getAddFeeAmount() > 0)
				{
					if (strBuyInfo.length() > 0) 
					{
						strBuyInfo.append(", ");
					}
					strBuyInfo.append(DeferralPolicy.label(contract2.getFromCarrier())).append(" 가입");
				}

				int fontSize11 = 10;
				// The font drops from 10 to 7 only when the signature text follows earlier text.
				if (this.plan.hasServiceNamed("시그니처"))
				{
					if( strBuyInfo.length() > 0) 
					{
						strBuyInfo.append(", ");
						fontSize11 = 7;
					}
					
					strBuyInfo.append("시그니처 가족할인");
				}

				if( strBuyInfo.length() > 0 ) 
				{
					drawTextAt(cb, "※ " +  strBuyInfo, 205, 800, fontSize11, 0);
				}

				drawTextAt(cb, contract2.getApplicantName(), 81, 752, 7.0f, 0);
				
				// 가입서비스 구분
				if (ChangeType.NEW == contract2.getChangeType()) 
				{
					// 신규
					drawMarkV(cb, 427, 745);
				} 
				else if (ChangeType.MNP == contract2.getChangeType()) 
				{
					// 번호이동
					drawMarkV(cb, 460, 745);
				} 
				else if (ChangeType.CHANGE == contract2.getChangeType()) 
				{
					// 기기변경
					drawMarkV(cb, 494, 745);
				}

				String userContact = customerName;
				// 요금제 코드가 있으면
				if (!StringUtils.isEmpty(contract2.getPlanCode()) ) 
				{
					userContact += "\n(" + contract2.getPlanCode() + ")";
				}

				drawCell(cb, userContact.toString(), 82, 175, 727, 705, 6.0f, 0);

				drawTextAt(cb, formatAmount(this.monthlyPrice), 272, 718, 8.0f, 2);

				drawTextAt(cb, this.firstPhone, 160, 706, 7.0f, 2);
				drawTextAt(cb, this.dealerPriceText, 219, 706, 7.0f, 2);
				drawTextAt(cb, this.lgPriceText, 274, 706, 7.0f, 2);
				drawCellWithAlign(cb, planName, 115, 195, 709, 680, 6.0f, 1, 5);

				drawTextAt(cb, formatAmount(basicFee), 241, 692, 7.0f, 2);
				if (this.plan.getDiscountMode() != AgreementType.NONE)
				{
					// 공시약정
					if (this.plan.isGongsiMode())
					{
						if (!excluded) 
						{
							drawMarkV(cb, 463, 719);
							drawMarkV(cb, 273, 682);
						}
					} 
					// 선택약정
					else
					{
						if (this.plan.getContractPeriod() == 0)
						{
							drawMarkV(cb, 306, 682);
						} 
						else 
						{
							drawMarkV(cb, 346, 719);
							drawMarkV(cb, 249, 682);
						}
					}
				}

				// As in the adult form, a term of 0 counts as 24 months: a dataAmount of 5000
				// prints 5000 × 24 = 120000.
				drawTextAt(cb, formatAmount((this.dataAmount * (this.plan.getContractPeriod() == 0 ? 24 : this.plan.getContractPeriod()))), 417, 702, 9.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount), 541, 706, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.addedCount), 541, 699, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount + this.addedCount), 541, 692, 6.0f, 2);
				drawTextAt(cb, formatAmount(unusedDiscount), 194, 669, 7.0f, 2);
				drawTextAt(cb, formatAmount(basicFee), 194, 652, 7.0f, 2);

				String strLTEDesc = "";
				int exdc = this.discount + this.contractDiscount;
				int flagAddExtra = 0;
				int plusLTe = 0;

				// 첫 번째로 선택된 프리미어 항목을 사용
				for (OptionItem bitem : (ArrayList<OptionItem>) this.plan.getPlanItems())
				{
					if (bitem.getName().contains("프리미어") ) 
					{
						if (bitem.getQuantity() > 0)
						{
							plusLTe = bitem.getFee(true);
							strLTEDesc = bitem.getName();
							flagAddExtra = 1;
							break;
						}
					}
				}

				drawTextAt(cb, formatAmount(flagAddExtra != 0 ? exdc + plusLTe : exdc), 194, 640, 7.0f, 2);

				StringBuilder notexdc = new StringBuilder();
				if (flagAddExtra != 0) 
				{
					notexdc.append("(").append(strLTEDesc).append(")");
				} 
				else if (!this.plan.isChoiceMode() || this.plan.getContractPeriod() != 0)
				{
					notexdc.append("(");

					// 5G 단말은 LTE 플러스 할인을 표시하지 않는다.
					if (deviceType != DeviceType.PHONE5G && deviceType != DeviceType.TABLET_5G) 
					{
						if (this.plan.isGongsiMode() || (this.discount > 0))
						{
							notexdc.append("LTE플러스할인");
						}
					}

					if (this.plan.isChoiceMode())
					{
						// A length above 1 means something already follows the opening "(".
						if (notexdc.length() > 1) 
						{
							notexdc.append(", ");
						}
						notexdc.append("선택약정할인");
					}

					notexdc.append(")");
				}

				// An empty pair of parentheses is not drawn.
				if (!notexdc.toString().equals("()")) {
					drawTextAt(cb, notexdc.toString(), 194, 635, 5.0f, 2);
				}

				String temp11 = formatAmount(this.baseFee);

				if ( this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE))
				{
					temp11 += " / " + formatAmount(this.lgBaseFee);
				}
				
				drawTextAt(cb, temp11, 380, 668, 6.0f, 2);

				int value0 = this.monthlyPrice;

				// Same rule as the adult form: -1 prints monthlyPrice unchanged, and any other
				// value is subtracted along with addedCount, floored at 0.
				temp11 = formatAmount((this.installmentCode == -1) ? value0 : (Math.max(0, value0 - this.installmentCode - this.addedCount)));
				
				drawTextAt(cb, temp11, 380, 656, 6.0f, 2);
				drawTextAt(cb, "" + monthCount, 261, 647, 6.0f, 1);
				drawTextAt(cb, formatAmount(contractTotal), 380, 646, 6.0f, 2);
				drawTextAt(cb, "" + monthCount, 266, 636, 6.0f, 1);
				drawTextAt(cb, formatAmount(deviceFee), 380, 636, 6.0f, 2);

				temp11 = formatAmount(this.adjustedBaseFee);
				int fontSize20 = 9;

				if (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE))
				{
					temp11 += " / " + formatAmount(this.adjustedLgFee);
					fontSize20 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 5 : 7;
				}
				
				drawTextAt(cb, temp11, 542, 668, fontSize20, 2);

				drawTextAt(cb, contract2.getFirstPart(), 63, 610, 6.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 148, 610, 6.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 211, 610, 6.0f, 0);

				boolean valchk = false;
				String strLabel = contract2.getNote();
				if (strLabel.length() > 15) {
					valchk = true;
				}

				if (valchk || strLabel.contains("\n")) {

				}

				drawCellWithAlign(cb, strLabel, 320, 451, 630 + ((style.getFontFamily() == FontSettings.FontFamily.GOTHIC) ? 2 : 0), 596, (style.getTextSize() == FontSettings.TextSize.BIG ? 4 : 6) - ((strLabel.length() > 30) ? 1 : 0),
						0, 5);

				int fontSize1 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 4 : 5;

				if (planName.length() > 8) fontSize1 = fontSize1 - 1;

				// Only the LG_SIX_PLAN and LG_BASIC_PLAN kinds get a row, and only when not
				// excluded.
				if (this.contract2.hasPlan() && !excluded && (this.subscription.getPlanType() == PlanKind.LG_SIX_PLAN) ) {
					drawMarkV(cb, 39, 599);
					drawCellWithAlign(cb, planName, 73, 157, 612, 591, fontSize1, 1, 5);
				} else if (this.contract2.hasPlan() && !excluded && (this.subscription.getPlanType() == PlanKind.LG_BASIC_PLAN)) {
					drawMarkV(cb, 39, 587);
					drawCellWithAlign(cb, planName, 80, 155, 598, 578, fontSize1, 1, 5);
				}

				if (this.contract2.hasExtraPlan())
				{
					drawMarkV(cb, 358, 598);
					drawTextAt(cb, "" + this.plan.getMainFeeRate(), 404, 588, 6.0f, 1);
					drawTextAt(cb, formatAmount(installFee), 470, 588, 6.0f, 2);
				}

				// 고객유형
				String rtype = this.plan.getCustomerType();

				if (rtype.contains("장애")) {
					drawMarkV(cb, 125, 482);
				} else if (rtype.contains("유공자")) {
					drawMarkV(cb, 204, 482);
				} else if (rtype.contains("생계") || rtype.contains("의료")) {
					drawMarkV(cb, 293, 482);
				} else if (rtype.contains("주거") || rtype.contains("교육")) {
					drawMarkV(cb, 379, 482);
				} else if (rtype.contains("차상위")) {
					drawMarkV(cb, 465, 482);
				} else if (rtype.contains("연금")) {
					drawMarkV(cb, 125, 475);
				}

				drawTextAt(cb, planName, 120, 367, 8.0f, 0);
				drawTextAt(cb, contract2.getUsimInfo(), 244, 353, 6.0f, 0);

				// 선납/후납 체크
				int cPrice = 0;
				if (planType.toUpperCase().contains("ESIM")) {
					cPrice = 2750;
				}

				if (planType.contains("선납")) {
					drawMarkV(cb, 125, 343);
				}

				// Same charge rules as the adult form: eSIM adds 2750, and 후납 adds 7700 under the
				// same exclusions.
				if (planType.contains("후납") && ((!planType.toUpperCase().contains("ESIM")) || ((planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO"))))
						&& !planType.toUpperCase().contains("선납") && !planType.toUpperCase().contains("기존")) {
					cPrice = cPrice + 7700;
				}

				if (cPrice > 0) {
					drawMarkV(cb, 125, 335);
					drawTextAt(cb, formatAmount(cPrice), 270, 334, 8.0f, 2);
				}

				boolean rVcheck = StringUtils.isEmpty(this.deviceName);
				if (rVcheck) {
					drawMarkV(cb, 125, 295);
					drawMarkV(cb, 379, 383);
				} else if (this.deviceName.contains("폰교체")) {
					drawMarkV(cb, 379, 390);
					drawMarkV(cb, 125, 295);
				} else {
					drawMarkV(cb, 125, 303);
					drawMarkV(cb, 379, 383);
				}

				// These two marks are drawn on every youth form regardless of plan.
				drawMarkV(cb, 379, 344);
				drawMarkV(cb, 433, 344);

				StringBuilder desc28 = new StringBuilder();

				if (this.plan.hasServiceNamed("시그니처")) {
					desc28.append("시그니처 가족할인");
				}

				// ", " goes in only between the signature text and non-empty service names.
				if (desc28.length() > 0 && !StringUtils.isEmpty(this.plan.getServiceNames())) {
					desc28.append(", ");
				}
				desc28.append(this.plan.getServiceNames());
				if (planName.contains("수능")) {
					if (desc28.length() > 0) desc28.append(", ");
					desc28.append("수능프로모션");
				}

				// Same slot as in the adult form, the upper y of the cell: 309 for BIG text and
				// 311 otherwise.
				int fontsize28 = style.getTextSize() == FontSettings.TextSize.BIG ? (309) : (311);

				drawCellWithAlign(cb, desc28.toString(), 345, 550, fontsize28, 262, 6.0f, 0, 4);
				// 이전 이동통신사
				if (contract2.getAccountNo().equals(Carrier.SKT.getName())) {
					drawMarkV(cb, 379, 275);
				} else if (contract2.getAccountNo().equals(Carrier.KT.getName())) {
					drawMarkV(cb, 398, 275);
				} else if (!StringUtils.isEmpty(contract2.getCarrierCode())) {
					drawMarkV(cb, 413, 275);
					drawTextAt(cb, contract2.getCarrierCode(), 440, 273, 7.0f, 0);
				}

				drawTextAt(cb, contract2.getModelPrefix(), 72, 77, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 100, 77, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 128, 77, 7.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 167, 85, 5.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 161, 72, 5.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 260, 72, 5.0f, 0);
			}
		} else if ((title.contains("사전") && title.contains("양식"))) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getFirstPart(), 130, 757, 8.0f, 1);
				drawTextAt(cb, contract2.getSecondPart(), 310, 757, 8.0f, 1);
				drawTextAt(cb, contract2.getThirdPart(), 503, 757, 8.0f, 1);

				StringBuilder desc = new StringBuilder().append(customerName);

				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					desc.append("(").append(contract2.getPlanCode()).append(")");
				}
				desc.append("\n일련번호 : ");

				drawCellWithAlign(cb, desc.toString(), 125, 290, 424, 375, 10.0f, 0, 5);

				drawText(cb, formatAmount(this.monthlyPrice), 125, 363);

				String temp1 = formatAmount(this.installmentCode);
				// A positive amount gets a leading "-", while zero prints as formatted. The three
				// discount rows below follow the same rule.
				String temp2 = this.installmentCode > 0 ? ("-" + temp1) : temp1;

				drawText(cb, temp2, 125, 339);

				temp1 = formatAmount(this.plan.getCustomerDiscount());
				temp2 = (this.plan.getCustomerDiscount() > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 160, 318);

				temp1 = formatAmount(this.plan.getOtherDiscount());
				temp2 = (this.plan.getOtherDiscount() > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 239, 318);

				drawText(cb, this.plan.getPlanType().getTitle(), 125, 297);

				temp1 = formatAmount(this.plan.getSharedDiscount());
				temp2 = (this.plan.getSharedDiscount() > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 125, 276);

				temp1 = formatAmount(accessoryFee);
				temp2 = (accessoryFee > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 125, 254);

				temp1 = "";

				if (installFee == 0) {
					temp1 += "0";
				} else {
					temp1 += this.plan.getMainFeeTitle() + "\n-" + formatAmount(installFee) + " / " + this.plan.getMainFeeRate() + "개월";
				}

				drawCellWithAlign(cb, temp1, 125, 290, 255, 201, 10.0f, 0, 5);

				temp1 = "";
				if (this.plan.isRental() && !(this.plan.getDiscountInfo() == null)) {
					temp1 += this.plan.getDiscountInfo().getDiscountedPrice(false) + " (이용료 : " + formatAmount(this.plan.getDiscountInfo().getUsageFee()) + "원)";
				} else {
					temp1 += "0";
				}
				drawCellWithAlign(cb, temp1, 125, 290, 214, 179, 9.0f, 0, 5);

				temp2 = (extraFee > 0) ? ("-" + formatAmount(extraFee)) : formatAmount(extraFee);
				drawText(cb, temp2, 125, 167);

				// The month suffix is left off when monthCount is 0. A count of 24 appends " /
				// 24개월".
				temp1 = formatAmount(this.contractTotal) + ((this.monthCount == 0) ? "" : (" / " + this.monthCount + "개월"));
				drawText(cb, temp1, 125, 145);

				String temp3 = (this.subscription.getAddFeeAmount() > 0) ? (" + " + DeferralPolicy.label(contract2.getFromCarrier())) : "";
				String temp4 = (this.subscription.getAddFeeAmount() > 0) ? (" + " + StringUtils.formatNumber(this.subscription.getAddFeeAmount())) : "";
				
				drawText(cb, planName + temp3, 381, 408);

				drawText(cb, formatAmount(basicFee) + temp4, 381, 385);

				temp2 = (discount == 0) ? "0" : ("-" + formatAmount(discount));
				drawText(cb, temp2, 381, 362);

				// With isFlagOn the term reads as the target plus 12 months, e.g. "(12개월+12개월)".
				String temp5 = (this.plan.isFlagOn()) ? "개월+12개월)" : "개월)";
				String temp6 = (contractDiscount == 0) ? "0" : ("-" + formatAmount(contractDiscount) + "(" + this.plan.getContractPeriod() + temp5 );
			
				drawText(cb, temp6, 381, 341);

				// 부가서비스 할인 : 금액과 선택된 항목 이름
				StringBuilder extraSvcsb = new StringBuilder();

				// A negative extraDiscount matches neither branch and leaves the cell empty.
				if (this.extraDiscount == 0) {
					extraSvcsb.append("0");
				} else if (this.extraDiscount > 0) {
					extraSvcsb.append("-").append(formatAmount(this.extraDiscount)).append(" (");

					int nCount = 0;

					// Item names come from getItemName using the same index as getPlanItems. They
					// are listed in plan order and joined by ", ".
					for (int pi = 0; pi < this.plan.getPlanItems().size(); pi++)
					{
						if (((OptionItem) this.plan.getPlanItems().get(pi)).getQuantity() > 0)
						{
							if (nCount > 0) {
								extraSvcsb.append(", ");
							}
							extraSvcsb.append(this.plan.getItemName(pi));
							nCount++;
						}
					}
					extraSvcsb.append(")");
				}
				
				drawCellWithAlign(cb, extraSvcsb.toString(), 381, 550, 330, 307, 10, 0, 4);

				// The zero test uses calcDiscountedPrice(false), while the printed figure uses
				// calcDiscountedPrice(true).
				String extradcsb = (this.plan.calcDiscountedPrice(false) == 0) ? "0" : ("-" + formatAmount(this.plan.calcDiscountedPrice(true)) + " (" + this.plan.getCustomerType() + ")");
				drawText(cb, extradcsb, 381, 295);

				int extraPrice = this.plan.sumLineFee(true);
				extradcsb = (extraPrice == 0) ? "0" : ("-" + formatAmount(extraPrice) + " (" + this.plan.getExtrasCount() + "구좌)");
				drawCellWithAlign(cb, extradcsb, 381, 550, 292, 244, 10.0f, 0, 5);

				temp6 = "";

				// "0" prints only when the amount is 0 and the label is empty. Otherwise the label
				// line comes first, and "-" is added only for a nonzero amount.
				if (this.plan.calcDiscountAmount(false) == 0 && StringUtils.isEmpty(this.plan.getBenefitLabel())) {
					temp6 += "0";
				} else {
					temp6 += this.plan.getBenefitLabel() + "\n";

					if (this.plan.calcDiscountAmount(false) != 0) {
						temp6 += "-";
					}
					temp6 += formatAmount(this.plan.calcDiscountAmount(true));
				}

				drawCellWithAlign(cb, temp6, 381, 550, 246, 181, 10.0f, 0, 5);

				StringBuilder subFeePrograms = new StringBuilder();
				if (this.plan.getSubFeePrice() == 0) {
					subFeePrograms.append("0");
				} else {
					subFeePrograms.append(this.plan.getSubFeeName()).append("\n").append("-").append(formatAmount(this.plan.getSubFeePrice()));
				}

				drawCellWithAlign(cb, subFeePrograms.toString(), 381, 550, 185, 136, 10.0f, 0, 5);

				// 선납/후납/기존 체크
				if (planType.contains("선납")) {
					// 선납 is tested first, so a type holding both 선납 and 후납 marks only 선납. 기존 is
					// marked only when neither of the others applies.
					drawMarkV(cb, 159, 119);
				} else if (planType.contains("후납") && ((!planType.toUpperCase().contains("ESIM")) || ((planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO"))))
						&& !planType.contains("기존") && !planType.contains("선납")) {
					drawMarkV(cb, 200, 119);
				} else if (planType.contains("기존")) {
					drawMarkV(cb, 240, 119);
				}

				// eSIM
				if (planType.toUpperCase().contains("ESIM")) {
					String temp81;
					// NANO or 기존 alongside eSIM prints the 추가 wording; a bare eSIM prints the 개통
					// wording.
					if (planType.toUpperCase().contains("NANO") || planType.toUpperCase().contains("기존")) {
						temp81 = "eSIM 추가";
					} else {
						temp81 = "eSIM 개통";
					}
					drawText(cb, temp81, 300, 117);
				}

				StringBuilder deviceInfo = new StringBuilder(deviceName);

				if (deviceInfo.length() > 0 && !StringUtils.isEmpty(this.plan.getPlanDetailKind()))
				{
					deviceInfo.append(", ");
					deviceInfo.append(this.plan.getPlanDetailKind());
				}

				// An empty device name prints 미적용. The detail kind is appended only after a
				// non-empty name.
				drawText(cb, deviceInfo.length() == 0 ? "미적용" : deviceInfo.toString(), 152, 93);

				drawCellWithAlign(cb, StringUtils.isEmpty(contract2.getPlanDetailText()) ? "미적용" : contract2.getPlanDetailText(), 152, 550, 83, 47, 10.0f, 0, 4);

				// The stamp uses the default time zone at the moment of drawing.
				String title1 = "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
				drawTextAt(cb, title1, 25, 18, 7.0f, 0);
			}
		} 
		else if (title.contains("표준") && title.contains("안내")) {
			if (currTotalPage == 0) {

				String cateType = "0";

				// 공시약정이 아니면 25
				if (!this.plan.isGongsiMode()) {
					cateType = "25";
				}

				drawCellWithAlign(cb, this.plan.getActivationType(), 108, 190, 712, 687, 7.0f, 1, 5);

				drawTextAt(cb, formatAmount(monthlyPrice), 173, 672, 8.0f, 2);
				drawTextAt(cb, formatAmount((this.installmentCode + this.addedCount)), 173, 647, 8.0f, 2);
				drawTextAt(cb, formatAmount((this.accessoryFee + this.extraFee + this.additionalFee + this.installFee + this.addOnFee)), 173, 622, 8.0f, 2);
				drawTextAt(cb, formatAmount(contractTotal), 173, 597, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.deviceFee), 173, 566, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.baseFee), 173, 540, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.lgBaseFee), 173, 519, 8.0f, 2);

				// BIG text prints the month count at 3 points, otherwise at 5.
				int point = (style.getTextSize() == FontSettings.TextSize.BIG) ? 3 : 5;
				drawTextAt(cb, "" + this.monthCount, 77, 564, point, 1);
				drawTextAt(cb, "" + this.monthCount, 68, 523, 7.0f, 1);

				int lgBaseTc = this.discount;

				String value6 = this.planName;
				int fontSize6 = 8;
				// Names longer than 8 characters print at 6 instead of 8. BIG text takes 2 more
				// off, giving 4 or 6.
				if (planName.length() > 8) fontSize6 = 6;

				fontSize6 = (style.getTextSize() == FontSettings.TextSize.BIG) ? fontSize6 - 2 : fontSize6;
				drawCellWithAlign(cb, value6, 308, 390, 712, 687, fontSize6, 1, 5);
				drawTextAt(cb, formatAmount(this.basicFee), 373, 674, 8.0f, 2);

				drawTextAt(cb, "" + discountLimit, 265, 653, 5.0f, 1);
				drawTextAt(cb, formatAmount(lgBaseTc), 373, 652, 8.0f, 2);
				drawTextAt(cb, cateType, 235, 630, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.contractDiscount), 373, 630, 8.0f, 2);

				// 부가서비스
				boolean isEmpty30Svc = this.additionalServices.isEmpty();

				int sumSvc = 0;

				// Each service uses the amount of the first ChargeLookup record for the plan
				// description and code when one exists, and its base price otherwise. For example,
				// a base of 3300 with a record of 2200 adds 2200.
				for (Object obj : this.additionalServices) 
				{
					DetailItem detail = (DetailItem) obj;

					int price = detail.getPrice();
					List isValidItem = ChargeLookup.find(this.plan.getPlanDescription(), detail.getCode());

					if (!isValidItem.isEmpty()) 
					{
						price = ((ChargeRecord) isValidItem.get(0)).getFee();
					}

					sumSvc += price;
				}

				// With a device name, the first row holds the device fee and the second the
				// service total. The third row always prints "0".
				if (!StringUtils.isEmpty(deviceName))
				{
					drawTextAt(cb, deviceName, 263, 607, 7.0f, 1);
					drawTextAt(cb, formatAmount(this.plan.calcProductFee(true)), 373, 607, 8.0f, 2);

					if (!isEmpty30Svc) 
					{
						drawTextAt(cb, "부가서비스", 263, 585, 7.0f, 1);
						drawTextAt(cb, formatAmount(sumSvc), 373, 585, 8.0f, 2);
					}

					drawTextAt(cb, "0", 373, 562, 8.0f, 2);
				}
				else
				{
					if (!isEmpty30Svc) 
					{
						// 부가서비스가 4개 이상이면 합계만 표시
						if (this.additionalServices.size() > 3) 
						{
							drawTextAt(cb, "부가서비스", 263, 607, 7.0f, 1);
							drawTextAt(cb, formatAmount(sumSvc), 373, 607, 8.0f, 2);
							drawTextAt(cb, "0", 373, 585, 8.0f, 2);
							drawTextAt(cb, "0", 373, 562, 8.0f, 2);
						} 
						// 1 ~ 3개인 경우 항목별 표시
						else 
						{
							// posY has three rows. This branch runs only with 1 to 3 services, so
							// cy never goes past index 2.
							int[] posY = { 607, 585, 562 };
							int cy = 0;

							for (Object obj : this.additionalServices) 
							{
								DetailItem detail2 = (DetailItem) obj;
								int basePrice = detail2.getPrice();

								List isValidItem = ChargeLookup.find(this.plan.getPlanDescription(), detail2.getCode());

								if (!isValidItem.isEmpty()) 
								{
									basePrice = ((ChargeRecord) isValidItem.get(0)).getFee();
								}

								drawTextAt(cb, detail2.getName(), 263, posY[cy], 7.0f, 1);
								drawTextAt(cb, formatAmount(basePrice), 373, posY[cy], 8.0f, 2);
								cy++;
							}

							// Unused rows print "0": one service fills rows 2 and 3 with "0", and
							// two services fill row 3.
							if (cy < 2) {
								drawTextAt(cb, "0", 373, 585, 8.0f, 2);
							}

							if (cy < 3) {
								drawTextAt(cb, "0", 373, 562, 8.0f, 2);
							}
						}
					} 
					else
					{
						drawTextAt(cb, "0", 373, 607, 8.0f, 2);
						drawTextAt(cb, "0", 373, 585, 8.0f, 2);
						drawTextAt(cb, "0", 373, 562, 8.0f, 2);
					}
				}

				int sumExtra = sumSvc + this.plan.calcProductFee(true);
				// This is basicFee minus discount and contractDiscount, plus services and the
				// product fee, for example 69000 - 5000 - 17250 + 3300 + 0 = 50050.
				int monthlyTotal = this.basicFee - lgBaseTc - this.contractDiscount + sumExtra;

				drawTextAt(cb, formatAmount(monthlyTotal), 373, 529, 8.0f, 2);

				// substring(2) drops the first two characters of the model prefix. The prefix
				// needs at least two characters, or the call throws
				// StringIndexOutOfBoundsException.
				drawTextAt(cb, contract2.getModelPrefix().substring(2), 480, 727, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 510, 727, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 541, 727, 8.0f, 2);

				// Gongsi mode is tested first, so a positive term marks its boxes only outside
				// gongsi mode.
				if (this.plan.isGongsiMode())
				{
					if (!excluded) 
					{
						drawMarkV(cb, 436, 707);
						drawMarkV(cb, 407, 470);
					}
				} 
				else if (this.subscription.getContractPeriod() > 0) 
				{
					drawMarkV(cb, 499, 707);
					drawMarkV(cb, 464, 470);
				}

				if (installFee != 0) 
				{
					drawTextAt(cb, formatAmount(installFee), 485, 679, 4.0f, 2);
					drawTextAt(cb, "" + this.plan.getMainFeeRate(), 438, 670, 5.0f, 2);
				}

				drawTextAt(cb, formatAmount((this.baseFee + monthlyTotal)), 535, 536, 8.0f, 2);

				boolean isResel = this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE);
				// Non-rental plans and other rental types print 0 on this row.
				drawTextAt(cb, formatAmount(isResel ? this.lgBaseFee + monthlyTotal : 0), 535, 517, 8.0f, 2);

				drawTextAt(cb, cateType, 109, 428, 9.0f, 1);
				drawTextAt(cb, cateType, 109, 405, 9.0f, 1);

				drawTextAt(cb, formatAmount(this.deposit), 533, 435, 10.0f, 2);
				// The full price prints as 0 for choice mode with isFlagOn.
				drawTextAt(cb, formatAmount((this.plan.isChoiceMode() && this.plan.isFlagOn()) ? 0 : this.fullPrice), 533, 409, 10.0f, 2);
				drawTextAt(cb, "?", 216, 369, 9.0f, 1);
				drawTextAt(cb, "?", 134, 356, 9.0f, 1);
				drawCellWithAlign(cb, contract2.getSecondPart(), 82, 115, 87, 40, 7.0f, 1, 4);
				drawTextAt(cb, contract2.getModelPrefix().substring(2), 430, 84, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 470, 84, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 510, 84, 8.0f, 2);
			}
		}
		else if ((title.contains("약정") && title.contains("할인") && !title.contains("VR")) && !(title.toUpperCase().contains("PICO")) && !(title.contains("액세서리"))) {
			if (currTotalPage == 0) {
				drawTextAt(cb, "" + discountLimit, 225, 275, 6.0f, 1);

				drawTextAt(cb, formatAmount(discount), 310, 275, 6.0f, 1);

				// substring(3) drops the first three characters, so the prefix needs at least
				// three.
				drawTextAt(cb, contract2.getModelPrefix().substring(3), 182, 86, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialMiddle(), 250, 86, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialLast(), 295, 86, 7.0f, 0);
			}
		} 
		else if (title.contains("삼성") && title.contains("단말기")) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix().substring(3), 273, 77, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialMiddle(), 302, 77, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialLast(), 328, 77, 7.0f, 0);
			}
		} 
		else if (title.contains("폰") && title.contains("안심패스")) {
			if (title.contains("슬림")) 
			{
				if( currTotalPage == 0 ) 
				{
					drawMarkV(cb, 108, 705);
					// 기기구분
					if (deviceName.toUpperCase().contains("I")) {
						// In the slim form 고급 is tested before 파손, so a name holding both marks
						// the 고급 box. The standard form below tests 파손 first.
						if (deviceName.contains("고급")) {
							drawMarkV(cb, 390, 629);
						} else if (deviceName.contains("일반")) {
							drawMarkV(cb, 436, 629);
						} else if (deviceName.contains("파손")) {
							drawMarkV(cb, 482, 629);
						}
					} else {
						if (deviceName.contains("파손")) {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 299, 629);
							} else if (deviceName.contains("A")) {
								drawMarkV(cb, 344, 629);
							} else if (deviceName.contains("워치/패드")) {
								drawMarkV(cb, 525, 629);
							}
						} else {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 166, 629);
							} else if (deviceName.contains("고급")) {
								drawMarkV(cb, 210, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 254, 629);
							}
						}
					}

					drawTextAt(cb, contract2.getModelPrefix(), 110, 97, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 180, 97, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 250, 97, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 83, 81, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 225, 81, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 365, 81, 8.0f, 0);
				}
			} else {
				if (currTotalPage == 0) {
					drawMarkV(cb, 108, 705);
					// 기기구분
					if (deviceName.toUpperCase().contains("I")) {
						// 파손 is tested first here, so a name with 고급 or 일반 together with 파손 marks
						// the 파손 boxes.
						if (deviceName.contains("파손")) {
							if (deviceName.contains("고급")) {
								drawMarkV(cb, 467, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 498, 629);
							}
						} else {
							if (deviceName.contains("고급")) {
								drawMarkV(cb, 374, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 405, 629);
							} else if (deviceName.contains("라이트")) {
								drawMarkV(cb, 436, 629);
							}
						}
					} else {
						if (deviceName.contains("파손")) {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 282, 629);
							} else if (deviceName.contains("고급")) {
								drawMarkV(cb, 313, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 344, 629);
							} else if (deviceName.contains("워치/패드")) {
								drawMarkV(cb, 529, 629);
							}
						} else {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 158, 629);
							} else if (deviceName.contains("고급")) {
								drawMarkV(cb, 189, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 220, 629);
							} else if (deviceName.contains("라이트")) {
								drawMarkV(cb, 251, 629);
							}
						}
					}
				} else if (currTotalPage == 1) {
					drawTextAt(cb, contract2.getModelPrefix(), 110, 152, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 180, 152, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 250, 152, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 83, 137, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 225, 137, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 365, 137, 8.0f, 0);
				}
			}
		} 
		else if ((title.contains("클럽") && title.contains("갤럭시 AI")))
		{
			if (currTotalPage == 0) {
				drawMarkV(cb, 109, 640);
			} 		
			else if (currTotalPage == 1) {
				drawTextAt(cb, contract2.getModelPrefix(), 107, 109, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 109, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 109, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 70, 94, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 264, 94, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 454, 94, 8.0f, 0);
			} else if (currTotalPage == 2) {
				drawTextAt(cb, contract2.getModelPrefix(), 107, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 90, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 70, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 264, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 454, 75, 8.0f, 0);
			} else if (currTotalPage == 3) {
				drawTextAt(cb, contract2.getModelPrefix(), 107, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 90, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 70, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 264, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 454, 75, 8.0f, 0);
			}
		} 
		else if (title.contains("폰교체") && !(title.contains("클럽"))) {
			if (currTotalPage == 0) {
				String strQuery3 = this.plan.getPlanDetailId();
				// The 패스 row is checked before the 슬림 row, so an id holding both words gets the 패스
				// row.
				if (strQuery3.contains("패스")) {
					// Amounts are tested from the largest down because "150" and "250" also
					// contain "50". Testing "50" first would mark the wrong box.
					if (strQuery3.contains("300")) {
						drawMarkV(cb, 188, 672);
					} else if (strQuery3.contains("250")) {
						drawMarkV(cb, 247, 672);
					} else if (strQuery3.contains("200")) {
						drawMarkV(cb, 315, 672);
					} else if (strQuery3.contains("150")) {
						drawMarkV(cb, 378, 672);
					} else if (strQuery3.contains("100")) {
						drawMarkV(cb, 440, 672);
					} else if (strQuery3.contains("50")) {
						drawMarkV(cb, 487, 672);
					} else if (strQuery3.contains("폴드")) {
						drawMarkV(cb, 542, 672);
					}
				} else if (strQuery3.contains("슬림")) {
					if (strQuery3.contains("300")) {
						drawMarkV(cb, 188, 485);
					} else if (strQuery3.contains("250")) {
						drawMarkV(cb, 247, 485);
					} else if (strQuery3.contains("200")) {
						drawMarkV(cb, 315, 485);
					} else if (strQuery3.contains("150")) {
						drawMarkV(cb, 378, 485);
					} else if (strQuery3.contains("100")) {
						drawMarkV(cb, 440, 485);
					} else if (strQuery3.contains("50")) {
						drawMarkV(cb, 487, 485);
					} else if (strQuery3.contains("폴드")) {
						drawMarkV(cb, 542, 485);
					}
				}
			} else if (currTotalPage == 1) {
				drawTextAt(cb, contract2.getModelPrefix(), 112, 114, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 114, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 114, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 75, 99, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 265, 99, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 99, 8.0f, 0);
			} else if (currTotalPage == 3) {
				drawTextAt(cb, contract2.getModelPrefix(), 112, 96, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 96, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 96, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 75, 81, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 265, 81, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 81, 8.0f, 0);
			}
		} 
		else if ((title.contains("카카오") && title.contains("프렌즈") && title.contains("3"))) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix().substring(2), 100, 103, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 125, 103, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 150, 103, 7.0f, 2);
			}
		} 
		else if (title.contains("S23") && title.contains("FE") && title.contains("퍼펙트")) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix(), 112, 123, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 123, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 123, 7.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 78, 107, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 268, 107, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 458, 107, 8.0f, 0);
			}
		} 
		else if (title.contains("키즈폰") && title.contains("춘식이")) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix(), 90, 73, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 115, 73, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 138, 73, 7.0f, 2);
			}
		} 
		else {
			if (!title.contains("홈") && !title.contains("부가") && !title.contains("유독")
					&& title.contains("서비스") && title.contains("신청")) {
				// Only 24- and 12-month choice terms get a term mark, and the 12-month term splits
				// by isFlagOn. Any positive choice term still gets the mark at 498, 590.
				if (this.plan.isChoiceMode() && this.plan.getContractPeriod() > 0) {
					if (this.plan.getContractPeriod() == 24) {
						drawMarkV(cb, 183, 662);
					} else if (this.plan.getContractPeriod() == 12) {
						if (this.plan.isFlagOn()) {
							drawMarkV(cb, 183, 637);
						} else {
							drawMarkV(cb, 183, 650);
						}
					}
					drawMarkV(cb, 498, 590);
				}

				// 첫 번째 프리미어 항목의 요금(부가세 포함)
				int premierFee = 0;
				boolean hasPremier = false;
				Iterator iterator = this.plan.getPlanItems().iterator();
				while (iterator.hasNext()) {
					OptionItem bitem = (OptionItem) iterator.next();
					if (bitem.getName().contains("프리미어")) {
						// Adds 10% using integer division, so the tenth is truncated: a fee of
						// 12345 gives 12345 + 1234 = 13579.
						premierFee = bitem.getFee(false) + bitem.getFee(false) / 10;
						hasPremier = true;
						break;
					}
				}

				// && binds tighter than ||, so this reads as (not PHONE5G and an LTE discount
				// above 0) or (a premier item with a fee above 0). Only PHONE5G is excluded here,
				// not TABLET_5G.
				boolean showDiscount = deviceType != DeviceType.PHONE5G && this.plan.calcLteDiscount(true) > 0 || hasPremier && premierFee > 0;

				// The discount row needs a positive discountLimit as well as showDiscount.
				if (showDiscount && discountLimit > 0) {
					drawMarkV(cb, 498, 506);
					int totalDiscount = discount;
					if (!StringUtils.isEmpty(this.plan.getPlanDescription())) {
						if (deviceType == DeviceType.PHONE4G && this.plan.calcLteDiscount(true) > 0) {
							drawMarkV(cb, 396, 549);
						}
						if (hasPremier && premierFee > 0) {
							drawMarkV(cb, 199, 549);
							// The taxed premier fee is rounded to the nearest 10 before it is
							// added: 13579 / 10.0 = 1357.9, which rounds to 1358, times 10 gives
							// 13580. It is added only when the plan description is non-empty.
							totalDiscount += Math.round(premierFee / 10.0f) * 10;
						}
					}
					if (showDiscount) {
						drawTextAt(cb, "" + discountLimit, 248, 536, 7.0f, 2);
						drawTextAt(cb, formatAmount(totalDiscount), 407, 536, 7.0f, 2);
					}
				}
				drawTextAt(cb, contract2.getModelPrefix(), 113, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 230, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 73, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 261, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 448, 75, 8.0f, 0);
				// Returning here keeps a service application title from also reaching the bundle
				// forms below.
				return;
			}
			if (title.contains("가족무한사랑(무무선)")) {
				// contract must be non-null here.
				if (this.contract.getDiscountType() == SharingMode.ALL) {
					drawMarkV(cb, 449, 594);
				} else {
					drawMarkV(cb, 223, 594);
				}
				// 다른 결합 유형이면 이 항목은 건너뛴다.
				try {
					// The cast throws ClassCastException when contract is not a BonusPlan. The
					// empty catch then skips only the option marks, and the marks and text after
					// the try are still drawn.
					if (((BonusPlan) this.contract).isBonusEnabled()) {
						if (((BonusPlan) this.contract).isAutoSelect()) {
							drawMarkV(cb, 449, 498);
						} else {
							drawMarkV(cb, 223, 498);
						}
					}
				} catch (Exception e) {}
				drawMarkV(cb, 533, 333);
				drawMarkV(cb, 533, 283);
				drawTextAt(cb, contract2.getModelPrefix(), 110, 87, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 87, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 230, 87, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 73, 72, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 262, 72, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 72, 8.0f, 0);
			} else if (title.contains("가족무한사랑(유무선)")) {
				if (this.contract.getDiscountType() == SharingMode.CHOICE) {
					drawMarkV(cb, 152, 561);
				} else {
					drawMarkV(cb, 152, 542);
				}
				drawTextAt(cb, contract2.getModelPrefix(), 110, 102, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 102, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 230, 102, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 73, 87, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 262, 87, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 87, 8.0f, 0);
			} else if (title.contains("결합") && title.contains("신청") && !title.contains("쉬운") && !title.contains("투게더")) {
				// A planName2 holding YO or 요 marks only the box at 97, 637. Otherwise only HOME
				// or 홈 names get marks, and the sharing mode mark also needs a non-null contract.
				if (!this.planName2.toUpperCase().contains("YO") && !this.planName2.contains("요"))
				{
					if (this.planName2.toUpperCase().contains("HOME") || this.planName2.contains("홈"))
					{
						drawMarkV(cb, 100, 548);

						if (this.contract != null) {
							if (this.contract.getDiscountType() == SharingMode.ALL)
							{
								drawMarkV(cb, 200, 502);
							} else {
								drawMarkV(cb, 200, 515);
							}
						}
					}
				}
				else
				{
					drawMarkV(cb, 97, 637);
				}

				drawTextAt(cb, contract2.getModelPrefix(), 105, 86, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 86, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 225, 86, 7.0f, 2);
				
				drawTextAt(cb, contract2.getFirstPart(), 67, 70, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 263, 70, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 457, 70, 8.0f, 0);
			}
			else if ((title.contains("케이블") && title.contains("가족") && title.contains("결합"))) {
				if (currTotalPage == 0) {
					if (this.contract != null && this.contract instanceof ExtendedCoupon) {
						// Only the first option is printed, so the options array needs at least
						// one element. A null first entry prints nothing.
						Product2 prod = ((ExtendedCoupon) this.contract).getOptions()[0];

						if (prod != null) {
							drawTextAt(cb, prod.getName(), 513, 474, 8.0f, 1);
						}
					}
					// 배분방식
					if (this.contract.getDiscountType() == SharingMode.ALL) {
						drawMarkV(cb, 101, 449);
					} else if (this.contract.getDiscountType() == SharingMode.CHOICE) {
						drawMarkV(cb, 101, 436);
					}

					drawTextAt(cb, contract2.getModelPrefix(), 110, 90, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 170, 90, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 90, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 73, 75, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 262, 75, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 453, 75, 8.0f, 0);
				}
			}
			else if ((title.contains("참") && title.contains("쉬운") && title.contains("가족") && title.contains("결합"))) {
				if (currTotalPage == 0) {
					// 배분방식
					if (this.contract.getDiscountType() == SharingMode.ALL) {
						drawMarkV(cb, 149, 459);
					} else if (this.contract.getDiscountType() == SharingMode.CHOICE) {
						drawMarkV(cb, 149, 446);
					}

					drawTextAt(cb, contract2.getModelPrefix(), 110, 75, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 170, 75, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 75, 8.0f, 2);
					
					drawTextAt(cb, contract2.getFirstPart(), 73, 60, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 262, 60, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 453, 60, 8.0f, 0);
				}
			}
			else if ((title.contains("투게더") && title.contains("결합"))) {
				if (currTotalPage == 0) {
					// 배분방식
					if (this.contract.getDiscountType() == SharingMode.ALL) {
						drawMarkV(cb, 151, 444);
					} else if (this.contract.getDiscountType() == SharingMode.SHARE) {
						drawMarkV(cb, 151, 662);
						drawMarkV(cb, 151, 444);

						// 회선별 금액: 부가세 포함 후 5원 단위로 맞춘 뒤 10원 단위 반올림
						for (int i = 0; i < ((MultiLinePlan) this.contract).getShareCountsArray().length; i++) {
							// Each line slot sits 13 points below the previous one: slot 0 is at y
							// 610, slot 2 at y 584.
							int addition2 = i * 13;

							int temp1 = ((MultiLinePlan) this.contract).getShareCountsArray()[i];

							// Adds 10% using integer division: 10003 gives 10003 + 1000 = 11003.
							int tempVal =  temp1 + (temp1 / 10);

							// A remainder of 3 or 4 rounds up to the next multiple of 5, and 0 to
							// 2 rounds down. The result is then rounded to 10 with halves going
							// up. For example, 11003 becomes 11005, then 1100.5 rounds to 1101,
							// giving 11010. 11002 becomes 11000.
							int Tmp11 = tempVal % 5;
							int rounded = (int) (Math.round(((Tmp11 > 2) ? (tempVal + (5 - Tmp11)) : (tempVal - Tmp11)) / 10.0f) * 10.0f);

							if (!contract.isSlotFree(i) && rounded != -1) 
							{
								drawTextAt(cb, StringUtils.formatMoney(rounded, false), 543, (610 - addition2), 7.0f, 2);
							}
						}
					} 
					else if (this.contract.getDiscountType() == SharingMode.CHOICE) {
						drawMarkV(cb, 151, 432);
					}

					drawTextAt(cb, contract2.getModelPrefix(), 113, 102, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 170, 102, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 102, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 76, 90, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 262, 90, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 448, 90, 8.0f, 0);
				}
			} 
			else if ((title.contains("카드") && title.contains("등록"))) {
				drawTextAt(cb, contract2.getModelPrefix() + "." + contract2.getSerialMiddle() + "." + contract2.getSerialLast(), 390, 639, 11.0f, 0);

				// 카드사
				String rrcCardType = this.plan.getMainFeeTitle();
				// The first match wins, in the order listed.
				if (rrcCardType.contains("신한")) {
					drawMarkV(cb, 217, 613);
				} else if (rrcCardType.contains("국민")) {
					drawMarkV(cb, 256, 613);
				} else if (rrcCardType.contains("현대")) {
					drawMarkV(cb, 295, 613);
				} else if (rrcCardType.contains("하나")) {
					drawMarkV(cb, 334, 613);
				} else if (rrcCardType.contains("우리")) {
					drawMarkV(cb, 376, 613);
				} else if (rrcCardType.contains("롯데")) {
					drawMarkV(cb, 421, 613);
				} else if (rrcCardType.contains("삼성")) {
					drawMarkV(cb, 461, 613);
				} else if (rrcCardType.contains("NH")||rrcCardType.contains("농협")) {
					drawMarkV(cb, 505, 613);
				}

				drawTextAt(cb, formatAmount(this.subscription.getMainFeeCapped()), 317, 562, 11.0f, 2);

				// Only 18-, 24- and 36-month rates have a box; any other rate leaves it blank.
				if (this.plan.getMainFeeRate() == 18) {
					drawMarkV(cb, 416, 564);
				} else if (this.plan.getMainFeeRate() == 24) {
					drawMarkV(cb, 461, 564);
				} else if (this.plan.getMainFeeRate() == 36) {
					drawMarkV(cb, 508, 564);
				}

				boolean bType1 = (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL));
				if (bType1) 
				{
					drawMarkV(cb, 204, 517);
				}
				
				FeeCalculator calc = new FeeCalculator(contract2.getDeferralAmount(), this.plan.getDiscountMode(), this.plan, true, false);
				int monthCalcPrice = calc.calculate();

				// The monthly amount and month count print only when monthCount is positive.
				if (this.monthCount > 0) 
				{
					drawMarkV(cb, 110, 484);
					drawTextAt(cb, formatAmount(monthCalcPrice), 406, 481, 11.0f, 2);
					drawTextAt(cb, "" + this.monthCount, 530, 481, 11.0f, 2);
				}

				// This is the sum of extraFee, additionalFee and addOnFee, and its row is marked
				// only when the sum is above 0.
				int sumit = this.extraFee + this.additionalFee + this.addOnFee;

				if (sumit > 0) {
					drawMarkV(cb, 110, 376);
					drawTextAt(cb, formatAmount(sumit), 423, 388, 12.0f, 2);
				}

				drawTextAt(cb, contract2.getFirstPart(), 167, 164, 8.0f, 1);
				drawTextAt(cb, contract2.getThirdPart(), 167, 142, 8.0f, 1);
				
				drawTextAt(cb, contract2.getModelPrefix(), 285, 141, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 323, 141, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 360, 141, 8.0f, 2);
			}
			else if ((title.contains("애플뮤직"))) {
				if (currTotalPage == 0) {
					drawTextAt(cb, contract2.getModelPrefix().substring(3), 288, 82, 7.0f, 0);
					drawTextAt(cb, contract2.getSerialMiddle(), 313, 82, 7.0f, 0);
					drawTextAt(cb, contract2.getSerialLast(), 340, 82, 7.0f, 0);
				}
			} 
			else if (title.contains("애플") && title.contains("워치") && title.contains("동의")) {
				if (currTotalPage == 0) {
					drawTextAt(cb, contract2.getModelPrefix().substring(3), 123, 83, 10.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 178, 83, 10.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 83, 10.0f, 2);
				}
			} 
			else if (title.contains("복지") && title.contains("감면") && title.contains("신청")) {
				if (currTotalPage == 0) {
					String typeStrsave = this.plan.getCustomerType();

					// 고객유형 체크
					if (typeStrsave.contains("생계") && typeStrsave.contains("의료"))
					{
						drawMarkV(cb, 467, 647);
					} else if ((typeStrsave.contains("주거") && typeStrsave.contains("교육")) || typeStrsave.contains("차상위"))
					{
						drawMarkV(cb, 467, 611);
					} else if (typeStrsave.contains("장애") || typeStrsave.contains("유공자"))
					{
						drawMarkV(cb, 467, 582);
					} else if (typeStrsave.contains("연금"))
					{
						drawMarkV(cb, 467, 548);
					}
					
					drawTextAt(cb, contract2.getModelPrefix(), 85, 98, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 109, 98, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 132, 98, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 75, 84, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 264, 84, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 455, 84, 8.0f, 0);
				}
			} 
			else if (!title.contains("복지") || !title.contains("동의")) 
			{
				if (title.contains("0클럽")) {
					if (currTotalPage == 1) {
						drawMarkV(cb, 48, 364);
						drawMarkV(cb, 267, 400);
						drawMarkV(cb, 520, 306);
					}
				} else if ((title.contains("슈퍼찬스"))) {
					if (currTotalPage == 0) {
						// The S10 prefix appears only when the title holds S10.
						drawTextAt(cb, (title.contains("S10") ? "S10" : "") + " The 슈퍼찬스", 104, 681, 8.0f, 0);
						drawTextAt(cb, contract2.getApplicantName(), 349, 681, 8.0f, 0);
						
						drawTextAt(cb, contract2.getModelPrefix().substring(3), 295, 90, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialMiddle(), 325, 90, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialLast(), 352, 90, 8.0f, 2);
					} 
					else if (currTotalPage == 1) {
						drawTextAt(cb, contract2.getModelPrefix().substring(3), 295, 84, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialMiddle(), 325, 84, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialLast(), 352, 84, 8.0f, 2);
					}
				} else if ((title.contains("액세서리") && title.contains("약정할인"))) {
					if (currTotalPage == 0) {
						if (this.deviceType == DeviceType.PHONE5G) {
							drawTextAt(cb, planName, 148, 698, 8.0f, 0);
						}
						drawTextAt(cb, contract2.getModelPrefix(), 105, 93, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialMiddle(), 165, 93, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialLast(), 226, 93, 8.0f, 2);
						drawTextAt(cb, contract2.getFirstPart(), 67, 77, 8.0f, 0);
						drawTextAt(cb, contract2.getThirdPart(), 261, 77, 8.0f, 0);
						drawTextAt(cb, contract2.getSecondPart(), 455, 77, 8.0f, 0);
					}
				} else if (!title.contains("VR") && !title.toUpperCase().contains("PICO") || !title.contains("약정할인")) {
					if (title.contains("브라보") && title.contains("라이프")) {
						if (currTotalPage == 0) {
							drawTextAt(cb, contract2.getModelPrefix().substring(2), 70, 87, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 99, 87, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 128, 87, 8.0f, 2);
						}
					} else if (title.toUpperCase().contains("NONSINGLE") && title.contains("확인서")) {
						if (currTotalPage == 0) {
							drawMarkV(cb, 506, 645);
							drawMarkV(cb, 506, 588);
							drawMarkV(cb, 307, 616);
							drawTextAt(cb, contract2.getModelPrefix(), 183, 556, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 216, 556, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 252, 556, 10.0f, 2);
							drawTextAt(cb, contract2.getModelPrefix(), 183, 384, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 216, 384, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 252, 384, 10.0f, 2);
						}
					} else if (title.contains("Z플랜") && title.contains("동의서")) {
						if (currTotalPage == 0) {
							drawTextAt(cb, contract2.getModelPrefix(), 129, 106, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 165, 106, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 204, 106, 8.0f, 2);
						}
					} else if ((!title.contains("중고") || !title.contains("가격") || !title.contains("보장"))
							&& (!title.contains("제로") && !title.contains("매니아") || !title.contains("클럽"))) {
						if (title.toUpperCase().contains("사전") && title.contains("지정")
								&& title.toUpperCase().contains("대리인")) {
							if (currTotalPage == 0) {
								drawTextAt(cb, contract2.getModelPrefix(), 70, 213, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 93, 213, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 117, 213, 8.0f, 2);
								drawTextAt(cb, contract2.getModelPrefix(), 255, 72, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 278, 72, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 302, 72, 8.0f, 2);
							}
						} else if (title.contains("폴더블6") && title.contains("사전") && title.contains("프로모션")) {
							if (currTotalPage == 0) {
								drawTextAt(cb, contract2.getModelPrefix(), 113, 88, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 172, 88, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 232, 88, 8.0f, 2);
							}
						} else if (title.contains("디즈니")) {
							if (currTotalPage == 0) {
								drawMarkV(cb, 358, 649);
								drawTextAt(cb, contract2.getModelPrefix(), 103, 90, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 162, 90, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 222, 90, 8.0f, 2);
								drawTextAt(cb, contract2.getFirstPart(), 64, 74, 8.0f, 0);
								drawTextAt(cb, contract2.getThirdPart(), 260, 74, 8.0f, 0);
								drawTextAt(cb, contract2.getSecondPart(), 455, 74, 8.0f, 0);
							}
						} else if (title.contains("모두의할인")) {
							if (currTotalPage == 0) {
								drawMarkV(cb, 103, 722);
								drawMarkV(cb, 285, 640);
								drawMarkV(cb, 147, 614);
								drawTextAt(cb, contract2.getModelPrefix(), 107, 95, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 166, 95, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 225, 95, 8.0f, 2);
								drawTextAt(cb, contract2.getFirstPart(), 69, 80, 8.0f, 0);
								drawTextAt(cb, contract2.getThirdPart(), 258, 80, 8.0f, 0);
								drawTextAt(cb, contract2.getSecondPart(), 448, 80, 8.0f, 0);
							}
						} else if (title.contains("유독") && title.contains("신청")) {
							if (currTotalPage == 0) {
								drawTextAt(cb, contract2.getModelPrefix(), 105, 70, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 165, 70, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 227, 70, 8.0f, 2);
							}
						} else if (title.contains("보상패스") && title.contains("70%")
								&& title.contains("iPhone17") && currTotalPage == 0) {
							drawTextAt(cb, customerName, 135, 714, 7.0f, 0);
							drawTextAt(cb, contract2.getApplicantName(), 362, 714, 7.0f, 0);
							drawCell(cb, contract2.getFirstPart(), 70, 238, 74, 20, 7.0f, 0);
							drawTextAt(cb, contract2.getThirdPart(), 262, 67, 8.0f, 0);
							drawTextAt(cb, contract2.getSecondPart(), 457, 67, 6.0f, 0);
						}
					}
				} else if (currTotalPage == 0) {
					boolean isGear = title.contains("기어");
					boolean isReal = title.toUpperCase().contains("REAL");
					boolean isPico = title.toUpperCase().contains("PICO");

					// VR 기기별 모델명, 월 금액, 기기 가격, 개월 수
					String modelName;
					int monthPrice;
					int devicePrice;
					int tmonth;
					// Each monthPrice is devicePrice divided by tmonth, rounded: 149000 / 12 ≈
					// 12417, 250000 / 12 ≈ 20833, 40000 / 3 ≈ 13333. Change these figures
					// together. The -1 values in the last branch mark a title that matches none of
					// the three models, and they are printed as they are.
					if (isGear) {
						modelName = "VR기어(SM-R3250)";
						monthPrice = 12417;
						devicePrice = 149000;
						tmonth = 12;
					} else if (isReal) {
						modelName = "Pico REAL Plus (A3770)";
						monthPrice = 20833;
						devicePrice = 250000;
						tmonth = 12;
					} else if (isPico) {
						modelName = "(MG)PICO-U";
						monthPrice = 13333;
						devicePrice = 40000;
						tmonth = 3;
					} else {
						modelName = "";
						monthPrice = -1;
						devicePrice = -1;
						tmonth = -1;
					}

					// 요금제 등급과 VR 기기 종류에 따른 금액
					int premierCnt;
					int deviceCount2;
					// Tiers are tested in this order, so a plan name holding two tier words takes
					// the first one. -1 marks a plan name that matches no tier.
					if (this.planName.contains("플래티넘")) {
						if (this.planName.contains("슈퍼")) {
							drawMarkV(cb, 62, 680);
						} else {
							drawMarkV(cb, 166, 680);
						}

						if (isGear) {
							premierCnt = 149000;
							deviceCount2 = 0;
						} else if (isReal) {
							premierCnt = 12500;
							deviceCount2 = 8333;
						} else if (isPico) {
							premierCnt = 40000;
							deviceCount2 = 0;
						} else {
							premierCnt = -1;
							deviceCount2 = -1;
						}
					}
					else if (this.planName.contains("프리미엄")) 
					{
						drawMarkV(cb, 256, 680);

						if (isGear) 
						{
							premierCnt = 119200;
							deviceCount2 = 2484;
						} 
						else if (isReal) 
						{
							premierCnt = 8333;
							deviceCount2 = 12500;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					} 
					else if (this.planName.contains("스페셜")) 
					{
						drawMarkV(cb, 345, 680);

						if (isGear) 
						{
							premierCnt = 75000;
							deviceCount2 = 6167;
						} 
						else if (isReal) 
						{
							premierCnt = 8333;
							deviceCount2 = 12500;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					} 
					else if (this.planName.contains("스탠다드"))
					{
						drawMarkV(cb, 429, 680);

						if (isGear) 
						{
							premierCnt = 75000;
							deviceCount2 = 6167;
						} 
						else if (isReal)
						{
							premierCnt = 4167;
							deviceCount2 = 16666;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					}
					else if (this.planName.contains("라이트") && !this.planName.contains("청소년") && !this.planName.contains("시니어"))
					{
						drawMarkV(cb, 344, 633);
						drawTextAt(cb, "(5G 라이트)", 369, 632, 8.0f, 0);

						if (isGear) 
						{
							premierCnt = 44700;
							deviceCount2 = 8692;
						} 
						else if (isReal) 
						{
							premierCnt = 4167;
							deviceCount2 = 16666;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					} 
					else 
					{
						premierCnt = -1;
						deviceCount2 = -1;
					}
					drawTextAt(cb, modelName, 130, 599, 9.0f, 0);
					drawTextAt(cb, formatAmount(devicePrice), 430, 599, 9.0f, 2);
					drawTextAt(cb, formatAmount(monthPrice), 532, 599, 8.0f, 2);
					drawTextAt(cb, "" + tmonth, 154, 561, 8.0f, 1);
					drawTextAt(cb, formatAmount(premierCnt), 390, 561, 8.0f, 1);
					drawTextAt(cb, formatAmount(deviceCount2), 233, 537, 8.0f, 2);

					drawTextAt(cb, contract2.getModelPrefix().substring(3), 419, 95, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 460, 95, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 490, 95, 8.0f, 2);
				}
			}
		}
	}



	/**
	 * Fills one page of a fixed PDF template by drawing text and check marks at absolute
	 * coordinates. The carrier from getMvno() is checked first, then substrings of the template
	 * path. Each chain is else-if, so the first matching keyword set wins. Any path, carrier or
	 * page index not matched draws nothing.
	 */
	private void drawOtherCarrierForm(String path, PdfContentByte canvas, int pageIdx) throws DocumentException, IOException
	{
		// The condition under the name this page's code gives it.
		PlanCondition contract = contract2;
		if (contract.getMvno() == Carrier.Telink) {
			// Prepaid paths are excluded here so that a prepaid sign-up path reaches the later
			// branch that tests for both prepaid and sign-up.
			if (path.contains("신규") && path.contains("가입") && path.contains("신청") && !path.contains("선불")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 250, 840, 795, 0);
					// A contract code containing the not-purchased text adds a large notice with
					// the contract series at the top of the page.
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 250, 840, 15, PdfContentByte.ALIGN_CENTER);
					}
					// Only NEW and MNP join types have boxes here. Any other type leaves both
					// empty.
					if (ChangeType.NEW==contract.getJoinType())
					{
						drawMarkV(canvas, 80, 755);
					}
					else if (ChangeType.MNP==contract.getJoinType())
					{
						drawMarkV(canvas, 134, 755);
					}
					// Discount marks are drawn only when the discount mode is not NONE. Gongsi
					// mode marks unless the item is excluded. Otherwise both marks need a positive
					// target value.
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 222, 713);
								drawMarkV(canvas, 311, 700);
							}
						}
						else if (subscription.getContractPeriod() > 0)
						{
							drawMarkV(canvas, 122, 713);
							drawMarkV(canvas, 54, 700);
						}
					}
					// The printed value is dataAmount times 24. For example, 1500 becomes 36000.
					drawTextAt(canvas, formatAmount(dataAmount*24), 284, 698, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseAmount + addedCount), 532, 698, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(monthlyPrice), 197, 664, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 197, 655, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 197, 645, 7, PdfContentByte.ALIGN_RIGHT);
					StringBuilder sbJeong = new StringBuilder();
					// The regular-fee box combines the sum of extra, accessory and add-on fees
					// with contractTotal. Sums of 5000 and 10000 give formatAmount(5000) + " / " +
					// formatAmount(10000). A single positive value prints alone, and two values ≤
					// 0 print an empty string.
					int jungGi = extraFee + accessoryFee + addOnFee;
					if (jungGi>0) {
						sbJeong.append(formatAmount(jungGi));
					}
					if (contractTotal>0) {
						if (sbJeong.length()>0) {
							sbJeong.append(" / ");
						}
						sbJeong.append(formatAmount(contractTotal));
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 632, 7, PdfContentByte.ALIGN_RIGHT);
					// freeBonus takes priority over the instalment box. The month count is written
					// only when it is positive and freeBonus is false.
					if (freeBonus) {
						drawMarkV(canvas, 172, 589);
					}
					else {
						if (monthCount>0) {
							drawMarkV(canvas, 107, 589);
							drawTextAt(canvas, "" + monthCount, 150, 588, 7, PdfContentByte.ALIGN_RIGHT);
						}
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 575, 7, PdfContentByte.ALIGN_RIGHT);
					// With monthCount 0 both the device fee and the base fee print "0", whatever
					// values the fields hold.
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(deviceFee), 197, 562, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(baseFee), 196, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 330, 664, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 364, 655, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 302, 646, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 336, 646, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 362, 646, 6, PdfContentByte.ALIGN_RIGHT);
					// Any non-zero target value, negative ones included, takes the check before
					// gongsi mode is considered. Only one of the two positions is marked.
					if (subscription.getContractPeriod()!=0) {
						drawTextAt(canvas, "v", 310, 637, 10, PdfContentByte.ALIGN_CENTER);
					}
					else if (subscription.isGongsiMode())
					{
						drawTextAt(canvas, "v", 286, 637, 10, PdfContentByte.ALIGN_CENTER);
					}
					// The third check needs both a non-zero limit and a positive discount.
					if (discountLimit !=0 && discount>0) {
						drawTextAt(canvas, "v", 334, 637, 10, PdfContentByte.ALIGN_CENTER);
					}
					// The target value is printed unless it is 0, in which case discountLimit is
					// printed instead.
					drawTextAt(canvas, (subscription.getContractPeriod()==0? discountLimit: subscription.getContractPeriod())+"", 360, 626, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 364, 617, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount), 364, 607, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 364, 598, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 364, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lineType, 493, 665, 7, PdfContentByte.ALIGN_CENTER);
					// extraNote is printed only for postpaid plan types. Every other plan type
					// gets a literal "0" in 4-point type.
					if (planType.contains("후납")) {
						drawTextAt(canvas, extraNote, 530, 655, 7, PdfContentByte.ALIGN_RIGHT);
					}
					else {
						drawTextAt(canvas, "0", 530, 655, 4, PdfContentByte.ALIGN_RIGHT);
					}
					drawTextAt(canvas, formatAmount(baseFee), 530, 575, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 530, 563, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 530, 548, 7, PdfContentByte.ALIGN_RIGHT);
					// 기본정보 입력
					int jungBunSize = style.getTextSize() == FontSettings.TextSize.BIG ? 4 : 6;
					// A name suffix goes on a second line in parentheses, giving "name\n(suffix)".
					// An empty suffix leaves the name alone. customerName must not be null,
					// because the StringBuilder(String) constructor throws NullPointerException on
					// null.
					StringBuilder szName = new StringBuilder(customerName);
					if (!StringUtils.isEmpty(contract.getNameSuffix())) {
						szName.append("\n");
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawCell(canvas, szName.toString(), 211, 265, 328, 300, jungBunSize, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getContactNumber(), 291, 321, 7, PdfContentByte.ALIGN_LEFT);
					// 주소
					drawCell(canvas, contract.getAddress(), 284, 335, 315, 280, 6, PdfContentByte.ALIGN_LEFT);
					// The plan-type keywords are tested in order, and only the first match is
					// marked. A plan type holding several keywords ticks one box.
					if (planType.contains("판매가"))
					{
						drawMarkV(canvas, 321, 310);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 377, 310);
					}
					else if (planType.contains("선납"))
					{
						drawMarkV(canvas, 453, 310);
					}
					String benefit = contract.getBenefitNote();
					// getBenefitNote() must not be null, because its length is read. Notes over 10
					// characters use 6 points instead of 7.
					drawCell(canvas, benefit, 150, 385, 290, 270, benefit.length() > 10 ? 6 : 7, PdfContentByte.ALIGN_LEFT);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 147, 228);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 177, 228);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 202, 228);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 238, 228);
						drawTextAt(canvas, contract.getPreviousCarrier(), 270, 226, 7, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getPaymentDigits(0), 152, 210, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getPaymentDigits(1), 171, 210, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getPaymentDigits(2), 190, 210, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getPaymentDigits(3), 210, 210, 8, PdfContentByte.ALIGN_LEFT);
					// 결제정보
					if (OrderBuilder.PaymentNumberType.DANMALNUM == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 226, 212);
					}
					else if (OrderBuilder.PaymentNumberType.CARDNUM == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 304, 212);
					}
					else if (OrderBuilder.PaymentNumberType.ACCOUNTNUM == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 376, 212);
					}
					else if (OrderBuilder.PaymentNumberType.GIRO == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 457, 212);
					}
					// 날짜
					drawTextAt(canvas, contract.getYear(), 146, 100, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 193, 100, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 239, 100, 8, PdfContentByte.ALIGN_RIGHT);
					// 대리점
					drawTextAt(canvas, contract.getAgencyName(), 63, 78, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 173, 78, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 280, 78, 7, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("기기") && path.contains("변경") && path.contains("신청") && !path.contains("선불")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 805, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 817, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.CHANGE==contract.getJoinType())
					{
						drawMarkV(canvas, 177, 753);
					}
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 230, 705);
								drawMarkV(canvas, 312, 693);
							}
						}
						else if (subscription.getContractPeriod() > 0)
						{
							drawMarkV(canvas, 127, 705);
							drawMarkV(canvas, 56, 693);
						}
					}
					drawTextAt(canvas, formatAmount(dataAmount*24), 287, 693, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseAmount + addedCount), 535, 693, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(monthlyPrice), 197, 659, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 197, 648, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 197, 638, 7, PdfContentByte.ALIGN_RIGHT);
					StringBuilder sbJeong = new StringBuilder();
					int jungGi = extraFee + accessoryFee + addOnFee;
					if (jungGi>0) {
						sbJeong.append(formatAmount(jungGi));
					}
					if (contractTotal>0) {
						if (sbJeong.length()>0) {
							sbJeong.append(" / ");
						}
						sbJeong.append(formatAmount(contractTotal));
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 628, 7, PdfContentByte.ALIGN_RIGHT);
					if (freeBonus) {
						drawMarkV(canvas, 174, 586);
					}
					else if (contractTotal>0) {
						drawMarkV(canvas, 109, 586);
						drawTextAt(canvas, "" + monthCount, 152, 585, 7, PdfContentByte.ALIGN_RIGHT);
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 573, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(deviceFee), 197, 560, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(baseFee), 197, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 330, 659, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 364, 649, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 303, 638, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 337, 638, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 363, 638, 6, PdfContentByte.ALIGN_RIGHT);
					if (subscription.isGongsiMode()) {
						drawTextAt(canvas, "v", 287, 630, 9, PdfContentByte.ALIGN_CENTER);
					}
					if (subscription.isChoiceMode()) {
						drawTextAt(canvas, "v", 312, 630, 9, PdfContentByte.ALIGN_CENTER);
					}
					if (discountLimit > 0 && discount > 0) {
						drawTextAt(canvas, "v", 335, 630, 9, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, "" + discountLimit, 360, 617, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 364, 606, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount), 364, 596, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 364, 585, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 364, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 530, 660, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 530, 649, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 530, 639, 7, PdfContentByte.ALIGN_RIGHT);
					if (planType.contains("후납")) {
						drawTextAt(canvas, extraNote, 530, 548, 7, PdfContentByte.ALIGN_RIGHT);
					}
					else {
						drawTextAt(canvas, "0", 530, 548, 7, PdfContentByte.ALIGN_RIGHT);
					}
					// On this form the suffix stays on the same line as "name(suffix)", because
					// the field is a single text line.
					StringBuilder szName = new StringBuilder(customerName);
					if (!StringUtils.isEmpty(contract.getNameSuffix())) {
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawTextAt(canvas, szName.toString(), 237, 204, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getContactNumber(), 424, 204, 7, PdfContentByte.ALIGN_LEFT);
					// 주소
					drawTextAt(canvas, contract.getAddress(), 424, 191, 7, PdfContentByte.ALIGN_LEFT);
					// This form tests reuse, prepaid, postpaid and retail in an order different
					// from the sign-up form's. A plan type containing more than one keyword can
					// therefore tick a different box.
					if (planType.contains("재사용"))
					{
						drawMarkV(canvas, 204, 179);
					}
					else if (planType.contains("선납"))
					{
						drawMarkV(canvas, 255, 179);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 299, 179);
					}
					else if (planType.contains("판매가"))
					{
						drawMarkV(canvas, 388, 179);
					}
					drawCell(canvas, contract.getBenefitNote(), 425, 550, 173, 153, 6, PdfContentByte.ALIGN_LEFT);
					// 날짜
					drawTextAt(canvas, contract.getYear(), 198, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 256, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 314, 103, 8, PdfContentByte.ALIGN_RIGHT);
					// 대리점
					drawTextAt(canvas, contract.getAgencyName(), 152, 82, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 222, 82, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 300, 82, 6, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("약정")) {
				if (pageIdx == 0) {
					// Only limits of exactly 24 or 12 are marked, and the first row also needs a
					// positive discount. Other lengths leave both boxes empty.
					if (discount > 0) {
						if (discountLimit == 24) {
							drawMarkV(canvas, 220, 675);
						} else if (discountLimit == 12) {
							drawMarkV(canvas, 279, 675);
						}
					}
					// The second row follows the target value, again only for exactly 24 or 12.
					if (subscription.getContractPeriod() == 24) {
						drawMarkV(canvas, 220, 501);
					} else if (subscription.getContractPeriod() == 12) {
						drawMarkV(canvas, 279, 501);
					}
					// 날짜
					drawTextAt(canvas, contract.getYear(), 117, 120, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 167, 120, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 216, 120, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 70, 99, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 175, 99, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 280, 99, 8, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("유심") && path.contains("가입신청")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 250, 840, 795, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 250, 817, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.NEW==contract.getJoinType())
					{
						drawMarkV(canvas, 86, 734);
					}
					else if (ChangeType.MNP==contract.getJoinType())
					{
						drawMarkV(canvas, 140, 734);
					}
					drawTextAt(canvas, planName, 175, 654, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, dealerPriceText, 140, 629, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 193, 629, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 240, 629, 6, PdfContentByte.ALIGN_RIGHT);
					if (planType.contains("후납")) {
						drawTextAt(canvas, extraNote, 385, 628, 7, PdfContentByte.ALIGN_RIGHT);
					}
					else {
						drawTextAt(canvas, "0", 385, 628, 7, PdfContentByte.ALIGN_RIGHT);
					}
					drawTextAt(canvas, formatAmount(baseFee2), 530, 653, 7, PdfContentByte.ALIGN_RIGHT);
					// 주소
					drawTextAt(canvas, contract.getAddress(), 295, 369, 7, PdfContentByte.ALIGN_LEFT);
					if (planType.contains("판매가"))
					{
						drawMarkV(canvas, 187, 355);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 243, 355);
					}
					else if (planType.contains("선납"))
					{
						drawMarkV(canvas, 318, 355);
					}
					String benefit = contract.getBenefitNote();
					drawCellLines(canvas, benefit, 155, 390, 335, 315, benefit.length() > 10 ? 6 : 7, PdfContentByte.ALIGN_LEFT, 5);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 153, 267);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 182, 267);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 208, 267);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 243, 267);
						drawTextAt(canvas, contract.getPreviousCarrier(), 276, 266, 7, PdfContentByte.ALIGN_LEFT);
					}
					// 날짜
					drawTextAt(canvas, contract.getYear(), 87, 122, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 124, 122, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 161, 122, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 88, 75, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 209, 75, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 321, 75, 7, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("선불") && path.contains("가입")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 817, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (contract.getJoinType() == ChangeType.NEW)
						drawMarkV(canvas, 80, 764);
					else if (contract.getJoinType() == ChangeType.MNP)
						drawMarkV(canvas, 145, 764);
					// 부가서비스: 콜키퍼, WIFI, 그 외는 이름을 나열
					StringBuilder serviceNames = new StringBuilder();
					boolean hasCallKeeper = false;
					boolean hasWifi = false;
					boolean hasOther = false;
					// additionalServices is a raw list, and every element must be a DetailItem
					// with a non-null name. The call-keeper test runs first, so a name containing
					// both keywords counts only as call-keeper. The WIFI match ignores case.
					// Everything else is joined with ", ".
					for (int idx = 0; idx < additionalServices.size(); idx++) {
						String serviceName = ((DetailItem) additionalServices.get(idx)).getName();
						if (serviceName.contains("콜키퍼")) {
							hasCallKeeper = true;
						} else if (serviceName.toUpperCase().contains("WIFI")) {
							hasWifi = true;
						} else {
							if (serviceNames.length() > 0) {
								serviceNames.append(", ");
							}
							serviceNames.append(serviceName);
							hasOther = true;
						}
					}
					if (hasCallKeeper) {
						drawMarkV(canvas, 140, 623);
					}
					if (hasWifi) {
						drawMarkV(canvas, 213, 623);
					}
					// The "other" box and the joined names are drawn only if some service matched
					// neither keyword. An empty list draws none of the three.
					if (hasOther) {
						drawMarkV(canvas, 213, 616);
						drawCell(canvas, serviceNames.toString(), 255, 323, 621, 600, 6, PdfContentByte.ALIGN_LEFT);
					}
					// 주소
					drawTextAt(canvas, contract.getAddress(), 400, 617, 8, PdfContentByte.ALIGN_LEFT);
					// The BAND match ignores case. The first keyword found is the only one marked,
					// so a new keyword that also occurs inside an existing one must be tested
					// before it.
					if (planName.toUpperCase().contains("BAND")) {
						if (planName.contains("에센스")) {
							drawMarkV(canvas, 182, 596);
						} else if (planName.contains("15G+")) {
							drawMarkV(canvas, 243, 596);
						} else if (planName.contains("퍼펙트")) {
							drawMarkV(canvas, 301, 596);
						} else if (planName.contains("안심") && planName.contains("300")) {
							drawMarkV(canvas, 362, 596);
						} else if (planName.contains("6.5G")) {
							drawMarkV(canvas, 182, 587);
						} else if (planName.contains("3.5G")) {
							drawMarkV(canvas, 239, 587);
						} else if (planName.contains("2.2G")) {
							drawMarkV(canvas, 295, 587);
						} else if (planName.contains("1.2G")) {
							drawMarkV(canvas, 351, 587);
						} else if (planName.contains("세이브")) {
							drawMarkV(canvas, 406, 587);
						}
					}
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 317, 558);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 341, 558);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 362, 558);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 393, 558);
						drawTextAt(canvas, contract.getPreviousCarrier(), 424, 555, 6, PdfContentByte.ALIGN_LEFT);
					}
					// 결제정보
					int[] digitXs;
					if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.DANMALNUM) {
						drawMarkV(canvas, 139, 543);
						digitXs = new int[]{201, 219, 235, 252};
					} else if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.CARDNUM) {
						drawMarkV(canvas, 268, 543);
						digitXs = new int[]{321, 338, 354, 370};
					} else if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.ACCOUNTNUM) {
						drawMarkV(canvas, 388, 543);
						digitXs = new int[]{462, 479, 496, 512};
					} else {
						if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.GIRO) {
							drawMarkV(canvas, 528, 543);
						}
						digitXs = null;
					}
					if (digitXs != null) {
						for (int idx = 0; idx < digitXs.length; idx++) {
							// getPaymentDigits is called with indexes 0 to 3 in this loop, one per
							// position in digitXs.
							drawText(canvas, contract.getPaymentDigits(idx), digitXs[idx], 538);
						}
					}
					// 날짜
					drawTextAt(canvas, contract.getYear().substring(2), 103, 475, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getMonth(), 142, 475, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getDay(), 175, 475, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyName(), 72, 102, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 449, 102, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 449, 78, 7, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("선불") && path.contains("이체")) {
				if (pageIdx == 0) {
					drawTextAt(canvas, contract.getYear(), 385, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 435, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 485, 103, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("표준") && path.contains("안내")) {
				// Paths without the new-sign-up and USIM keywords are filled only when they also
				// contain the device-change keyword. The else-if below belongs to this outer test,
				// so it handles new-sign-up and USIM paths.
				if (!path.contains("신규") && !path.contains("유심")) {
					if (path.contains("기변") && pageIdx == 0) {
						drawTextAt(canvas, formatAmount(monthlyPrice), 109, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(installmentCode + addedCount), 184, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 259, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(contractTotal), 334, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(deviceFee), 409, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(baseFee), 532, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, planName, 87, 629, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(basicFee), 199, 629, 9, PdfContentByte.ALIGN_RIGHT);
						int discountedPrice = subscription.calcDiscountedPrice(true);
						int discountAmount = subscription.calcDiscountAmount(true);
						drawTextAt(canvas, formatAmount(discountedPrice + extraDiscount + discountAmount + discount), 303, 629, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(contractDiscount), 406, 629, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(baseFee2), 532, 629, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 582, 9, PdfContentByte.ALIGN_RIGHT);
						if (subscription.getDiscountMode()!=AgreementType.NONE)
						{
							if (subscription.isGongsiMode())
							{
								if (!excluded) {
									drawMarkV(canvas, 392, 526);
								}
							}
							else if (subscription.getContractPeriod() > 0)
							{
								drawMarkV(canvas, 425, 526);
							}
						}
						drawTextAt(canvas, formatAmount(deposit), 520, 486, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(fullPrice), 520, 468, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getSignerName(), 230, 201, 10, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, contract.getYear().substring(2), 290, 156, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getMonth(), 336, 156, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getDay(), 380, 156, 9, PdfContentByte.ALIGN_RIGHT);
					}
				} else if (pageIdx == 0) {
					boolean isUsim = path.contains("유심");
					drawTextAt(canvas, formatAmount(monthlyPrice), 109, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 184, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 259, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractTotal), 334, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(deviceFee), 409, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 532, 683, 9, PdfContentByte.ALIGN_RIGHT);
					// 유심 양식은 정상요금에서 추가 할인을 뺀 금액을 표시
					int shownBasicFee = isUsim ? basicFee - extraDiscount : basicFee;
					drawTextAt(canvas, planName, 87, 630, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(Math.max(0, shownBasicFee)), 199, 630, 9, PdfContentByte.ALIGN_RIGHT);
					int discountedPrice = subscription.calcDiscountedPrice(true);
					int discountAmount = subscription.calcDiscountAmount(true);
					// The non-USIM form adds extraDiscount here. The USIM form has already
					// subtracted it from the shown fee, so it is left out of this total to avoid
					// counting it twice.
					drawTextAt(canvas, formatAmount((!isUsim ? discountedPrice + extraDiscount : discountedPrice) + discountAmount + discount), 303, 630, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 406, 630, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 532, 630, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 582, 9, PdfContentByte.ALIGN_RIGHT);
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 392, 535);
							}
						}
						else if (subscription.getContractPeriod() > 0)
						{
							drawMarkV(canvas, 425, 535);
						}
					}
					drawTextAt(canvas, formatAmount(deposit), 520, 495, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(fullPrice), 520, 478, 9, PdfContentByte.ALIGN_RIGHT);
					// The limit and month count are written only when the period is longer than 24
					// and calcMonthlyInstallment(false) is positive. Otherwise both fields stay
					// blank.
					if (subscription.getPeriodValue() > 24 && subscription.calcMonthlyInstallment(false) > 0) {
						drawTextAt(canvas, "" + discountLimit, 215, 218, 10, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, "" + monthCount, 318, 218, 10, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, contract.getSignerName(), 230, 171, 10, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear().substring(2), 294, 128, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 343, 128, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 390, 128, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("은행") && path.contains("이체") && !path.contains("선불")) {
				if (pageIdx == 0) {
					drawTextAt(canvas, contract.getYear(), 392, 218, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 432, 218, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 475, 218, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("개인정보") && path.contains("이용") && path.contains("동의")) {
				if (pageIdx == 0) {
					drawTextAt(canvas, contract.getYear(), 227, 150, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 317, 150, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 405, 150, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("사전") && path.contains("양식") && pageIdx == 0) {
				drawTextAt(canvas, contract.getAgencyName(), 130, 769, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, contract.getSignerName(), 310, 769, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, contract.getAgencyCode(), 503, 769, 8, PdfContentByte.ALIGN_CENTER);
				// The add-on label and amount are appended only when getAddonFee() is positive.
				// For a fee of 3000 this gives the plan name + " + " + label over basicFee + " + "
				// + the formatted 3000.
				String addonLabel = subscription.getAddFeeAmount() > 0 ? " + " + DeferralPolicy.label(contract2.getFromCarrier()) : "";
				String addonAmount = subscription.getAddFeeAmount() > 0 ? " + " + StringUtils.formatNumber(subscription.getAddFeeAmount()) : "";
				drawText(canvas, planName + addonLabel, 150, 260);
				drawText(canvas, formatAmount(basicFee) + addonAmount, 150, 219);
				// 할인 금액과 적용된 할인 항목 이름
				StringBuilder discountText = new StringBuilder();
				// No extra discount prints "0". A positive one prints "-amount (names)". A
				// negative value leaves the text empty.
				if (extraDiscount == 0) {
					discountText.append("0");
				} else if (extraDiscount > 0) {
					discountText.append("-");
					discountText.append(formatAmount(extraDiscount));
					discountText.append(" (");
					int shown = 0;
					// The raw discount list is cast entry by entry, so its elements must be
					// OptionItem. Only entries with a positive amount are named. The shown
					// counter places ", " only between names, even when earlier entries were
					// skipped.
					for (int idx = 0; idx < subscription.getDiscountEntries().size(); idx++) {
						if (((OptionItem) subscription.getPlanItems().get(idx)).getAmount(true) > 0) {
							if (shown > 0) {
								discountText.append(", ");
							}
							// getDiscountEntryName takes the same index as the entry just tested,
							// so the names stay in list order.
							discountText.append(subscription.getDiscountEntryName(idx));
							shown++;
						}
					}
					discountText.append(")");
				}
				drawCellLines(canvas, discountText.toString(), 150, 320, 192, 169, 10, PdfContentByte.ALIGN_LEFT, 4);
				StringBuilder supportText = new StringBuilder();
				// Zero support prints "0". Any other value, including a negative one, prints the
				// support name and then "-amount" on the next line.
				if (subscription.getSupportAmount() == 0) {
					supportText.append("0");
				} else {
					supportText.append(subscription.getSupportName());
					supportText.append("\n");
					supportText.append("-");
					supportText.append(formatAmount(subscription.getSupportAmount()));
				}
				drawCellLines(canvas, supportText.toString(), 150, 420, 173, 124, 10, PdfContentByte.ALIGN_LEFT, 5);
				if (planType.contains("후납"))
				{
					drawMarkV(canvas, 236, 103);
				}
				else if (planType.contains("선납"))
				{
					drawMarkV(canvas, 346, 103);
				}
				drawCell(canvas, contract.getBenefitNote(), 150, 550, 72, 52, 10, PdfContentByte.ALIGN_LEFT);
			}
		} else if (contract.getMvno()==Carrier.MMobile) {
			// Instalment-sale paths are excluded so that a path containing both words reaches the
			// instalment-sale branch at the end of this chain.
			if (path.contains("가입") && !path.contains("할부매매")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 45, 500, 840, 800, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 805, 15, PdfContentByte.ALIGN_CENTER);
					}
					drawCellLines(canvas, contract.getAgencyName(), 396, 443, 795, 747, 6, PdfContentByte.ALIGN_CENTER, 5);
					drawCellLines(canvas, contract.getSignerName(), 443, 490, 795, 747, 6, PdfContentByte.ALIGN_CENTER, 5);
					drawCellLines(canvas, contract.getAgencyCode(), 490, 537, 795, 747, 5, PdfContentByte.ALIGN_CENTER, 5);
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 303, 772);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 319, 772);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 303, 764);
					}
					StringBuilder szName = new StringBuilder(customerName);
					if (!StringUtils.isEmpty(contract.getNameSuffix())) {
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					// Names longer than 15 characters, suffix included, drop to a font size of 7
					// so they fit the cell.
					int kyFont = szName.length() > 15 ? 7 : 8;
					drawCellLines(canvas, szName.toString(), 461, 590, 743, 726, kyFont, PdfContentByte.ALIGN_LEFT, 6);
					drawTextAt(canvas, contract.getContactNumber(), 461, 715, 8, PdfContentByte.ALIGN_LEFT);
					// freeBonus takes priority. Otherwise, with a positive month count, the first
					// box is used only when the add-on, extra, accessory and added amounts are all
					// ≤ 0. Any positive one selects the second box.
					if (freeBonus) {
						drawMarkV(canvas, 130, 741);
					}
					else {
						if (monthCount>0) {
							if (addOnFee<=0 && extraFee<=0 && accessoryFee<=0 && addedCount<=0) {
								drawMarkV(canvas, 154, 741);
							}
							else {
								drawMarkV(canvas, 174, 741);
							}
						}
					}
					drawTextAt(canvas, formatAmount(monthlyPrice), 115, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 184, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 255, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "0", 115, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + monthCount, 368, 723, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraFee+accessoryFee+addOnFee), 184, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractTotal), 255, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(itemDiscount), 388, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardDiscount), 388, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 490, 674, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 172, 661, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 115, 651, 6, PdfContentByte.ALIGN_CENTER);
					// The printed value is contractDiscount times 24. For example, 2000 becomes
					// 48000.
					drawTextAt(canvas, formatAmount(contractDiscount*24), 207, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 284, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 360, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 416, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, planName, 99, 606, style.getTextSize() == FontSettings.TextSize.BIG ? 6 : 8, PdfContentByte.ALIGN_CENTER); // 요금제
					drawTextAt(canvas, formatAmount(basicFee), 182, 606, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 315, 606, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee2), 490, 600, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 504, 567, 11, PdfContentByte.ALIGN_RIGHT);
					// is2Line is measured on the benefit note before the senior VIP text is
					// appended, so the appended words never change the box height or font size.
					// Over 40 characters selects a font of 6; otherwise 8.
					boolean is2Line = contract.getBenefitNote().length() > 40;
					String benefit = contract.getBenefitNote();
					// Senior VIP plans append their discount text to the benefit note. ", " is
					// inserted only when the note already has text.
					if (planName.contains("시니어") && planName.contains("VIP"))
					{
						if (benefit.length() > 0)
							benefit = benefit + ", ";
						benefit = benefit + "시니어 VIP 할인";
					}
					drawCell(canvas, benefit, 143, 450, is2Line ? 371 : 369, 344, is2Line ? 6 : 8, 5);
					if (subscription.sumServiceFee()>0) {
						drawTextAt(canvas, formatAmount(subscription.sumServiceFee()), 508, 358, 8, PdfContentByte.ALIGN_RIGHT);
					}
					// The USIM and ESIM checks are independent, so a plan type matching both ticks
					// both boxes. The USIM match is case-insensitive only for the Latin spelling.
					if (planType.contains("유심") || planType.toUpperCase().contains("USIM"))
					{
						drawMarkV(canvas, 365, 305);
					}
					if (planType.toUpperCase().contains("ESIM"))
					{
						drawMarkV(canvas, 491, 305);
					}
					drawTextAt(canvas, contract.getAddress(), 360, 286, 8, PdfContentByte.ALIGN_LEFT); // 주소
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 181, 270);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 207, 270);
						drawTextAt(canvas, extraNote, 276, 269, 8, PdfContentByte.ALIGN_RIGHT);
					}
					else if (planType.contains("기존유심사용"))
					{
						drawMarkV(canvas, 149, 270);
					}
					// lineType must not be null. Only the first of the three keywords found is
					// marked.
					if (lineType.contains("선납"))
					{
						drawMarkV(canvas, 364, 270);
					}
					else if (lineType.contains("분납"))
					{
						drawMarkV(canvas, 405, 270);
					}
					else if (lineType.contains("면제"))
					{
						drawMarkV(canvas, 457, 270);
					}
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 379, 251);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 404, 251);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 424, 251);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 455, 251);
						drawTextAt(canvas, contract.getPreviousCarrier(), 488, 250, 7, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 196, 94, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 249, 94, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 300, 94, 9, PdfContentByte.ALIGN_RIGHT);
				}
				else if (pageIdx == 4) {
					drawTextAt(canvas, contract.getYear(), 145, 87, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 197, 87, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 250, 87, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("기기") && path.contains("변경")) {
				// 기기변경 양식에는 채울 항목이 없음
			} else if (path.contains("약정")) {
				int totalPrice = installmentCode+addedCount;
				// Completion is judged by getBundleDiscount(false) being positive.
				boolean isCompleted = subscription.getBundleDiscount(false) > 0;
				drawCellLines(canvas, contract.getAgencyName(), 398, 445, 785, 737, 6, PdfContentByte.ALIGN_CENTER, 5);
				drawCellLines(canvas, contract.getSignerName(), 445, 492, 785, 737, 6, PdfContentByte.ALIGN_CENTER, 5);
				drawCellLines(canvas, contract.getAgencyCode(), 492, 539, 785, 737, 5, PdfContentByte.ALIGN_CENTER, 5);
				drawCellLines(canvas, planName, 218, 270, 715, 685, 7, PdfContentByte.ALIGN_LEFT, 5);
				// Only 24, 30 and 36 have boxes. Any other limit leaves them all empty.
				int dayakType = discountLimit;
				if (dayakType==24) {
					drawMarkV(canvas, 311, 698);
				} else if (dayakType==30) {
					drawMarkV(canvas, 353, 698);
				} else if (dayakType==36) {
					drawMarkV(canvas, 395, 698);
				}
				drawTextAt(canvas, formatAmount(totalPrice), 346, 672, 8, PdfContentByte.ALIGN_LEFT);
				// The completed box is used only for split-break or lifetime-promotion
				// subscriptions with a positive bundle discount. Every other case ticks the
				// default box.
				if (contract2.isSktSplitBreak() || subscription.hasLifetimePromotion()) {
					if (isCompleted) {
						drawMarkV(canvas, 310, 475);
					}
					else {
						drawMarkV(canvas, 192, 475);
					}
				}
				else {
					drawMarkV(canvas, 192, 475);
				}
				drawTextAt(canvas, planName, 165, 450, 9, PdfContentByte.ALIGN_LEFT);
				drawTextAt(canvas, String.valueOf(discountLimit), 240, 426, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(extraDiscount), 515, 426, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getYear(), 145, 83, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getMonth(), 195, 83, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getDay(), 247, 83, 9, PdfContentByte.ALIGN_RIGHT);
			} else if (path.contains("표준")&&path.contains("안내")) {
				if (pageIdx==0) {
					drawCellLines(canvas, contract.getAgencyName(), 405, 455, 778, 746, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawCellLines(canvas, contract.getSignerName(), 452, 505, 778, 746, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawCellLines(canvas, contract.getAgencyCode(), 500, 551, 778, 746, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawTextAt(canvas, formatAmount(monthlyPrice), 105, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 194, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 285, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 370, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(contractTotal), 150, 637, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(deviceFee), 330, 637, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 480, 662, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 355, 662, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, monthCount == 0 ? "0" : "5.9", 395, 662, 5, PdfContentByte.ALIGN_CENTER);
					// 요금제
					drawCellLines(canvas, planName, 57, 133, 597, 562, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawTextAt(canvas, formatAmount(basicFee), 160, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + discountLimit, 263, 611, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(subscription.calcDiscountedPrice(true) + subscription.calcDiscountAmount(true) + discount), 250, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "20", 328, 611, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(contractDiscount), 356, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee2), 480, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 472, 557, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "20", 110, 465, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "20", 110, 423, 8, PdfContentByte.ALIGN_CENTER);
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 412, 505);
							}
						}
						else if (subscription.getContractPeriod() > 0)
						{
							drawMarkV(canvas, 464, 505);
						}
					}
					drawTextAt(canvas, "20", 444, 499, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(deposit), 468, 468, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(fullPrice), 468, 431, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getSignerName(), 210, 136, 10, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear(), 192, 79, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 248, 79, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 302, 79, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("보험")) {
				if (pageIdx == 0) {
					// Options are tested largest first because "150" also contains "50". Testing
					// "50" earlier would tick the wrong box for a 150 option. Only the first match
					// is marked.
					if (path.contains("안드로이드"))
					{
						if (planOption.contains("180"))
						{
							drawMarkV(canvas, 173, 713);
						}
						else if (planOption.contains("150"))
						{
							drawMarkV(canvas, 252, 713);
						}
						else if (planOption.contains("100"))
						{
							drawMarkV(canvas, 334, 713);
						}
						else if (planOption.contains("70"))
						{
							drawMarkV(canvas, 412, 713);
						}
						else if (planOption.contains("50"))
						{
							drawMarkV(canvas, 492, 713);
						}
					}
					else
					{
						// "150" must stay ahead of "50", because contains("50") is also true for
						// "150".
						if (planOption.contains("150"))
						{
							drawMarkV(canvas, 173, 713);
						}
						else if (planOption.contains("90"))
						{
							drawMarkV(canvas, 252, 713);
						}
						else if (planOption.contains("50"))
						{
							drawMarkV(canvas, 334, 713);
						}
						else if (planOption.contains("100"))
						{
							drawMarkV(canvas, 412, 713);
						}
						else if (planOption.contains("40"))
						{
							drawMarkV(canvas, 492, 713);
						}
					}
					drawTextAt(canvas, contract.getYear(), 120, 92, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 145, 92, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 169, 92, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("자급제")&&path.contains("안심")) {
				if (pageIdx == 0) {
					// Any OS type other than ANDROID uses the second row, which also offers the
					// basic option.
					if (subscription.getPlanDetail().getOsType()== OsType.ANDROID)
					{
						if (planOption.contains("플래티넘"))
						{
							drawMarkV(canvas, 170, 714);
						}
						else if (planOption.contains("프리미엄"))
						{
							drawMarkV(canvas, 250, 714);
						}
					}
					else
					{
						if (planOption.contains("플래티넘"))
						{
							drawMarkV(canvas, 335, 714);
						}
						else if (planOption.contains("프리미엄"))
						{
							drawMarkV(canvas, 420, 714);
						}
						else if (planOption.contains("베이직"))
						{
							drawMarkV(canvas, 501, 714);
						}
					}
					drawTextAt(canvas, contract.getYear(), 115, 67, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 142, 67, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 165, 67, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("할부매매") && pageIdx == 0) {
				drawTextAt(canvas, contract.getYear(), 148, 88, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
				drawTextAt(canvas, contract.getMonth(), 202, 88, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getDay(), 253, 88, 9, PdfContentByte.ALIGN_RIGHT);
			}
		} else if (contract.getMvno()==Carrier.UMobi) {
			if (path.contains("복지") && path.contains("동의서")) {
				if (pageIdx==0) {
					drawTextAt(canvas, contract.getYear(), 447, 294, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 492, 294, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 535, 294, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("개인") && path.contains("정보") && path.contains("동의서")) {
				if (pageIdx==0) {
					// substring(3) keeps only the characters after the third, which is one
					// character for a four-character year. Shorter years throw
					// StringIndexOutOfBoundsException.
					drawTextAt(canvas, contract.getYear().substring(3), 233, 598, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 260, 598, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 286, 598, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getYear().substring(3), 175, 392, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 201, 392, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 227, 392, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getYear().substring(3), 361, 160, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 387, 160, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 412, 160, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getYear().substring(3), 361, 59, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 387, 59, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 412, 59, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("약정") && path.contains("할인")) {
				if (pageIdx==0) {
					drawTextAt(canvas, "" + discountLimit, 221, 558, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(discount), 343, 558, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear().substring(3), 102, 118, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 147, 118, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 193, 118, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("보험")) {
				if (pageIdx == 0) {
					// iPhone options use their own row of boxes. "150" is tested before "50" in
					// both groups, because "150" contains "50".
					if (planOption.contains("아이폰"))
					{
						if (planOption.contains("150"))
						{
							drawMarkV(canvas, 374, 641);
						}
						else if (planOption.contains("90"))
						{
							drawMarkV(canvas, 440, 641);
						}
						else if (planOption.contains("50"))
						{
							drawMarkV(canvas, 505, 641);
						}
					}
					else if (planOption.contains("150"))
					{
						drawMarkV(canvas, 179, 641);
					}
					else if (planOption.contains("65"))
					{
						drawMarkV(canvas, 244, 641);
					}
					else if (planOption.contains("50"))
					{
						drawMarkV(canvas, 309, 641);
					}
					drawTextAt(canvas, contract.getYear(), 98, 85, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 142, 85, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 190, 85, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("성인")&&path.contains("신규")&&!path.contains("선불")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 795, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 351, 724);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 382, 724);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 414, 724);
					}
					drawTextAt(canvas, contract.getContactNumber(), 94, 734, 7, PdfContentByte.ALIGN_LEFT);
					StringBuilder szName = new StringBuilder(customerName);
					if (!StringUtils.isEmpty(contract.getNameSuffix())) {
						szName.append("\n");
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawCellLines(canvas, szName.toString(), 96, 150, 730, 695, 5, PdfContentByte.ALIGN_LEFT, 5);
					drawTextAt(canvas, formatAmount(monthlyPrice), 275, 709, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 180, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 228, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 275, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 220, 673, 6, PdfContentByte.ALIGN_CENTER);	// 요금제명
					// The discount over the whole period is the monthly discount times the number
					// of months. For example, 5500 × 24 = 132000. Both values are ints and are
					// multiplied without an overflow check.
					int Limit_Price = discount*discountLimit;	// 기간중 할인금액
					// Gongsi mode takes priority over choice mode. An excluded item gets neither
					// mark.
					if(subscription.isGongsiMode() && !excluded) {
						drawMarkV(canvas, 338, 711);
						drawTextAt(canvas, "v", 293, 663, 8, PdfContentByte.ALIGN_CENTER);
					} else if (subscription.isChoiceMode() && !excluded) {
						drawMarkV(canvas, 443, 711);
						drawTextAt(canvas, "v", 245, 663, 8, PdfContentByte.ALIGN_CENTER);
						// The period circle is drawn only for a limit of exactly 12 or 24 with a
						// non-zero discount.
						if (discountLimit == 12 && discount != 0) {
							drawCircle(canvas, 429, 681, 10, 0.7f);
						}
						else if (discountLimit == 24 && discount != 0) {
							drawCircle(canvas, 446, 681, 10, 0.7f);
						}
					}
					drawTextAt(canvas, formatAmount(Limit_Price), 521, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 416, 694, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 416, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 416, 676, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 199, 647, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(basicFee), 199, 631, 7, PdfContentByte.ALIGN_RIGHT); // 정상요금
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 199, 611, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + monthCount, 260, 622, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 265, 609, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 378, 647, 7, PdfContentByte.ALIGN_RIGHT);
					// installmentCode of -1 makes the whole monthlyPrice print. Otherwise the
					// price less installmentCode and addedCount prints, floored at 0. For example,
					// 900000 − (300000 + 100000) = 500000, and parts larger than the price give 0.
					drawTextAt(canvas, formatAmount(installmentCode != -1 ? Math.max(0, monthlyPrice - (installmentCode + addedCount)) : monthlyPrice), 378, 633, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(itemDiscount), 378, 622, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardDiscount), 378, 609, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 647, 7, PdfContentByte.ALIGN_RIGHT);

					// The plan box is drawn only for a product in gongsi mode that is not excluded
					// and whose plan type is six or basic. Other plan types leave both boxes
					// empty.
					if (contract2.getProduct().isGongsiMode() && !excluded && app.model.PlanType.UMOBI_SIX == contract2.getStatus()) {
						drawMarkV(canvas, 66, 542);
						drawCell(canvas, planName, 103, 173, 550, 500, 6, 4);
					} else if(contract2.getProduct().isGongsiMode() && !excluded && app.model.PlanType.UMOBI_BASIC == contract2.getStatus()) {
						drawMarkV(canvas, 219, 542);
						drawCell(canvas, planName, 260, 330, 550, 500, 6, 4);
					}
					// An empty benefit note prints the "none" text, so the cell is never left
					// blank.
					drawCell(canvas, StringUtils.isEmpty(contract2.getProduct().getBenefitNote()) ? "없음" : contract2.getProduct().getBenefitNote(), 350, 560, 369, 330, 6, 4);
					drawTextAt(canvas, contract.getAddress(), 177, 335, 7, PdfContentByte.ALIGN_LEFT); // 주소
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 151, 324);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 151, 316);
						drawTextAt(canvas, extraNote, 280, 315, 8, PdfContentByte.ALIGN_RIGHT);
					}
					// An empty other-request ticks the lower box. Any text ticks the upper box and
					// is written beside it.
					if (StringUtils.isEmpty(contract2.getProduct().getPlanMemo())) {
						drawMarkV(canvas, 151, 295);
					}
					else {
						drawMarkV(canvas, 151, 304);
						drawCell(canvas, contract.getOtherRequest(), 172, 230, 310, 291, 6, PdfContentByte.ALIGN_LEFT);
					}

					// These two fields and the mark below are always filled with the same fixed
					// values.
					drawTextAt(canvas, "사용안함", 440, 339, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, "사용안함", 440, 319, 6, PdfContentByte.ALIGN_LEFT);
					drawMarkV(canvas, 409, 292);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 393, 242);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 414, 242);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 432, 242);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 457, 242);
						drawTextAt(canvas, contract.getPreviousCarrier(), 478, 241, 8, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 78, 98, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 103, 98, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 128, 98, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 195, 104, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 276, 94, 8, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("청소년")&&path.contains("신규")&&!path.contains("선불")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 220, 550, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+customerName+" 개통", 290, 775, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 424, 727);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 456, 727);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 488, 727);
					}
					drawTextAt(canvas, contract.getContactNumber(), 94, 735, 7, PdfContentByte.ALIGN_LEFT);
					StringBuilder szName = new StringBuilder(customerName);
					if (!StringUtils.isEmpty(contract.getNameSuffix())) {
						szName.append("\n");
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawCellLines(canvas, szName.toString(), 96, 150, 732, 697, 5, PdfContentByte.ALIGN_LEFT, 5);
					drawTextAt(canvas, formatAmount(monthlyPrice), 275, 711, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 180, 687, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 228, 687, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 275, 687, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 218, 674, 6, PdfContentByte.ALIGN_CENTER);	// 요금제명
					// The discount for the period is discount × discountLimit. For example, 5500 ×
					// 12 = 66000.
					int Limit_Price = discount*discountLimit;	// 기간중 할인금액
					if(subscription.isGongsiMode() && !excluded) {
						drawMarkV(canvas, 339, 712);
						drawTextAt(canvas, "v", 293, 664, 8, PdfContentByte.ALIGN_CENTER);
					} else if (subscription.isChoiceMode() && !excluded) {
						drawMarkV(canvas, 444, 712);
						drawTextAt(canvas, "v", 245, 664, 8, PdfContentByte.ALIGN_CENTER);
						if (discountLimit == 12 && discount != 0) {
							drawCircle(canvas, 430, 683, 10, 0.7f);
						}
						else if (discountLimit == 24 && discount != 0) {
							drawCircle(canvas, 448, 683, 10, 0.7f);
						}
					}
					drawTextAt(canvas, formatAmount(Limit_Price), 532, 686, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 417, 695, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 417, 686, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 417, 677, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 197, 648, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(basicFee), 197, 632, 7, PdfContentByte.ALIGN_RIGHT); // 정상요금
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 197, 613, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + monthCount, 260, 623, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 265, 610, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 378, 648, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode != -1 ? Math.max(0, monthlyPrice - (installmentCode + addedCount)) : monthlyPrice), 378, 635, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(itemDiscount), 378, 623, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardDiscount), 378, 610, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 648, 7, PdfContentByte.ALIGN_RIGHT);

					if (contract2.getProduct().isGongsiMode() && !excluded && app.model.PlanType.UMOBI_SIX == contract2.getStatus()) {
						drawMarkV(canvas, 63, 542);
						drawCell(canvas, planName, 103, 173, 550, 500, 6, 4);
					} else if(contract2.getProduct().isGongsiMode() && !excluded && app.model.PlanType.UMOBI_BASIC == contract2.getStatus()) {
						drawMarkV(canvas, 218, 542);
						drawCell(canvas, planName, 260, 330, 550, 500, 6, 4);
					}
					drawCell(canvas, StringUtils.isEmpty(contract2.getProduct().getBenefitNote()) ? "없음" : contract2.getProduct().getBenefitNote(), 350, 560, 367, 330, 6, 5);
					drawTextAt(canvas, contract.getAddress(), 175, 335, 7, PdfContentByte.ALIGN_LEFT); // 주소
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 149, 326);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 149, 318);
						drawTextAt(canvas, extraNote, 280, 317, 8, PdfContentByte.ALIGN_RIGHT);
					}
					if (StringUtils.isEmpty(contract2.getProduct().getPlanMemo())) {
						drawMarkV(canvas, 149, 300);
					}
					else {
						drawMarkV(canvas, 149, 308);
						drawCell(canvas, contract.getOtherRequest(), 169, 220, 314, 293, 6, PdfContentByte.ALIGN_LEFT);
					}
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 395, 234);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 416, 234);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 433, 234);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 459, 234);
						drawTextAt(canvas, contract.getPreviousCarrier(), 479, 233, 8, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 75, 92, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 100, 92, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 125, 92, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 195, 98, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 276, 87, 8, PdfContentByte.ALIGN_LEFT);
				}
			}
			else if (path.contains("선불")&&path.contains("가입")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 810, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (contract.getJoinType()== ChangeType.NEW)
						drawMarkV(canvas, 305, 748);
					else if (contract.getJoinType()==ChangeType.MNP)
						drawMarkV(canvas, 379, 748);
					// 주소
					drawTextAt(canvas, contract.getAddress(), 500, 630, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, planName, 155, 615, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, formatAmount(basicFee), 412, 615, 7, PdfContentByte.ALIGN_LEFT);
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 304, 583);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 341, 583);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 375, 583);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 420, 583);
						drawTextAt(canvas, contract.getPreviousCarrier(), 460, 582, 7, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 68, 75, 6, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 86, 75, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 102, 75, 6, PdfContentByte.ALIGN_RIGHT);
					// 대리점 정보
					drawTextAt(canvas, contract.getAgencyName(), 147, 82, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 241, 68, 6, PdfContentByte.ALIGN_LEFT);
				}
			}
			else if (path.contains("선불")&&path.contains("이체")) {
				if (pageIdx==0) {
					drawTextAt(canvas, contract.getYear(), 435, 105, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 478, 105, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getDay(), 525, 105, 10, PdfContentByte.ALIGN_RIGHT);
				}
			}
			else if (path.contains("표준")&&path.contains("안내")) {
				// The adult guide tests the page inside its branch. The youth guide puts the page
				// test in its condition, so youth pages other than 0 draw nothing.
				if (path.contains("성인")) {
					if (pageIdx==0) {
						drawTextAt(canvas, formatAmount(monthlyPrice), 91, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(installmentCode + addedCount), 158, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 229, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(contractTotal), 300, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(deviceFee), 369, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, "" + monthCount, 372, 672, 6, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(baseFee), 528, 653, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, planName, 110, 577, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(basicFee), 248, 577, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, "" + discountLimit, 330, 595, 6, PdfContentByte.ALIGN_CENTER);
						// This form prints one discount total, extraDiscount + discount +
						// contractDiscount. For example, 2000 + 5500 + 1000 = 9500.
						drawTextAt(canvas, formatAmount(extraDiscount + discount + contractDiscount), 360, 577, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(baseFee2), 528, 577, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(adjustedBaseFee), 528, 525, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(cardFee), 528, 448, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(cashbackFee), 528, 426, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(bonusFee), 528, 329, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(fixedFee), 528, 307, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getSignerName(), 124, 112, 10, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, contract.getYear().substring(3), 472, 124, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
						drawTextAt(canvas, contract.getMonth(), 499, 124, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getDay(), 528, 124, 9, PdfContentByte.ALIGN_RIGHT);
					}
				} else if (path.contains("청소년") && pageIdx==0) {
					drawTextAt(canvas, formatAmount(monthlyPrice), 91, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 158, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 229, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(contractTotal), 300, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(deviceFee), 371, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 371, 678, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 528, 659, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 115, 584, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 248, 584, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + discountLimit, 330, 602, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraDiscount + discount + contractDiscount), 360, 584, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 528, 584, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 528, 532, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardFee), 528, 456, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cashbackFee), 528, 433, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(bonusFee), 528, 338, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(fixedFee), 528, 316, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getSignerName(), 124, 122, 10, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear().substring(3), 472, 134, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 499, 134, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 528, 134, 9, PdfContentByte.ALIGN_RIGHT);
				}
			}
			else if (path.contains("카카오")&&path.contains("프렌즈")&&path.contains("3")) {
				drawTextAt(canvas, contract.getYear(), 65, 97, 8, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getMonth(), 107, 97, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
				drawTextAt(canvas, contract.getDay(), 128, 97, 8, PdfContentByte.ALIGN_RIGHT);
			}
		} else if (contract.getMvno()== Carrier.Hello) {
			if (path.contains("약정") && path.contains("할인")) {
				if (pageIdx==0) {
					// Only SKT, KT and LG host carriers have boxes. Any other host leaves all
					// three empty.
					if (contract.getHostCarrier()==Carrier.SKT)
					{
						drawMarkV(canvas, 155, 727);
					}
					else if (contract.getHostCarrier()==Carrier.KT)
					{
						drawMarkV(canvas, 91, 727);
					}
					else if (contract.getHostCarrier()==Carrier.LG)
					{
						drawMarkV(canvas, 235, 727);
					}
					// Gongsi mode is checked first, so a product reporting both modes ticks only
					// the gongsi box.
					if (contract.getProduct().isGongsiMode())
					{
						drawMarkV(canvas, 73, 715);
					}
					else if (contract.getProduct().isChoiceMode())
					{
						drawMarkV(canvas, 121, 715);
					}
				}
				else if (pageIdx==1) {
					drawTextAt(canvas, contract.getYear(), 158, 202, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 212, 202, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 265, 202, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("표준") && path.contains("안내")) {
				if (contract.getHostCarrier()==Carrier.SKT)
				{
					drawMarkV(canvas, 87, 691);
				}
				else if (contract.getHostCarrier()==Carrier.KT)
				{
					drawMarkV(canvas, 274, 691);
				}
				else if (contract.getHostCarrier()==Carrier.LG)
				{
					drawMarkV(canvas, 445, 691);
				}
				// This plan discount repeats the standard-guide sum: discounted price plus
				// discount amount plus the monthly discount.
				int planDiscount = subscription.calcDiscountedPrice(true) + subscription.calcDiscountAmount(true) + discount;
				// 평생할인, 프로모션을 제외한 할인 항목 합계
				int entryDiscount = 0;
				// The raw list is cast to OptionItem for the loop. Any other element type
				// throws ClassCastException, and every name must be non-null.
				for (OptionItem entry : (ArrayList<OptionItem>) subscription.getPlanItems()) {
					// Entries whose name contains lifetime-discount or promotion text are skipped,
					// as are entries with no positive amount. The remaining entries add their
					// calcAmount(true) to the sum.
					if (!entry.getName().contains("평생할인") && !entry.getName().contains("프로모션")
							&& entry.getAmount() > 0) {
						entryDiscount += entry.getAmount(true);
					}
				}
				drawTextAt(canvas, formatAmount(monthlyPrice), 78, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(installmentCode), 151, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(addedCount), 225, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 298, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(contractTotal), 371, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(deviceFee), 444, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(baseFee), 547, 590, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, planName, 74, 524, 9, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(basicFee), 192, 524, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(planDiscount + entryDiscount), 303, 524, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(subscription.getStorageDiscount()), 414, 524, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(baseFee2), 547, 524, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(adjustedBaseFee), 547, 483, 11, PdfContentByte.ALIGN_RIGHT);
				if (subscription.getDiscountMode()!=AgreementType.NONE)
				{
					if (subscription.isGongsiMode())
					{
						if (!excluded) {
							drawMarkV(canvas, 369, 436);
						}
					}
					else if (subscription.getContractPeriod() > 0)
					{
						drawMarkV(canvas, 492, 436);
					}
				}
				// Card and group fees share one line, and so do cashback and basicFee2.
				drawTextAt(canvas, formatAmount(cardFee + groupFee), 547, 390, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(cashbackFee + basicFee2), 547, 359, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getSignerName(), 185, 85, 10, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, contract.getYear(), 486, 63, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
				drawTextAt(canvas, contract.getMonth(), 510, 63, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getDay(), 535, 63, 9, PdfContentByte.ALIGN_RIGHT);
			} else if (path.contains("신규") && path.contains("가입")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 38, 500, 840, 805, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 810, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (contract.getHostCarrier()==Carrier.SKT)
					{
						drawMarkV(canvas, 147, 755);
					}
					else if (contract.getHostCarrier()==Carrier.KT)
					{
						drawMarkV(canvas, 99, 755);
					}
					else if (contract.getHostCarrier()==Carrier.LG)
					{
						drawMarkV(canvas, 37, 755);
					}
					StringBuilder sKtName = new StringBuilder(customerName);
					if (!StringUtils.isEmpty(contract.getNameSuffix())) {
						sKtName.append("(");
						sKtName.append(contract.getNameSuffix());
						sKtName.append(")");
					}
					drawCellLines(canvas, sKtName.toString(), 340, 430, 780, 752, 8, PdfContentByte.ALIGN_LEFT, 6);
					drawTextAt(canvas, contract.getContactNumber(), 463, 752, 9, PdfContentByte.ALIGN_LEFT);
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 116, 734);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 152, 734);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 257, 734);
					}
					// The instalment box and month count appear only when the month count is
					// positive.
					if (monthCount>0) {
						drawMarkV(canvas, 138, 686);
						drawTextAt(canvas, "" + monthCount, 175, 684, 8, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, formatAmount(monthlyPrice), 189, 669, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 189, 653, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 189, 638, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(extraFee+accessoryFee+addOnFee), 189, 622, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractTotal), 189, 605, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 330, 669, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 371, 653, 8, PdfContentByte.ALIGN_RIGHT); // 정상요금
					drawTextAt(canvas, formatAmount(discount), 371, 637, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 371, 621, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(extraDiscount), 371, 605, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 551, 659, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 551, 632, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 551, 605, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAddress(), 198, 390, 8, PdfContentByte.ALIGN_LEFT);
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 146, 374);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 193, 374);
						drawTextAt(canvas, extraNote, 288, 373, 8, PdfContentByte.ALIGN_RIGHT);
					}
					// The benefit cell is drawn only when the note has text.
					if (!StringUtils.isEmpty(contract2.getProduct().getBenefitNote()))
						drawCellLines(canvas, contract.getBenefitNote(), 407, 580, 352, 300, 6, PdfContentByte.ALIGN_LEFT, 4);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 412, 258);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 441, 258);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 472, 258);
					}
					else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 514, 258);
						drawTextAt(canvas, contract.getPreviousCarrier(), 547, 258, 8, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, contract.getYear(), 158, 97, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 210, 97, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 265, 97, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 87, 59, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 62, 42, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 224, 42, 8, PdfContentByte.ALIGN_LEFT);
				}
			}
			else if (contract.getHostCarrier()==Carrier.KT)
			{
				// For KT-hosted paths other than smart-protection and insurance, only page 0 of
				// the combined wired/wireless form is filled. Every other path draws nothing.
				if (!path.contains("스마트지킴이") && !path.contains("보험")) {
					/* 유무선 결합 신청서 */
					if (path.contains("유무선") && path.contains("결합") && path.contains("신청") && pageIdx == 0)
					{
						// Each non-null line that has a phone number counts as a filled line. Null
						// entries and empty numbers leave their row blank.
						PlanDetail[] planGroup= subscription.getBenefitRule().getItems();
						boolean[] isJeungJul = new boolean[planGroup.length];
						for (int g=0; g < planGroup.length; g++) {
							isJeungJul[g] = planGroup[g]!=null && !StringUtils.isEmpty(planGroup[g].getPhoneNumber());
						}
						// The first box is ticked once if at least one line has a number. The
						// break keeps it from being drawn repeatedly on top of itself.
						for (int g=0; g < planGroup.length; g++) {
							if (isJeungJul[g]) {
								drawMarkV(canvas, 39, 705);
								break;
							}
						}
						// This box is ticked on every combined-service form, whatever the lines
						// hold.
						drawMarkV(canvas, 172, 705);
						for (int g=0; g < planGroup.length; g++) {
							int dy = g * 20;
							if (isJeungJul[g]) {
								// PHONE3G lines tick the left box and every other device type
								// ticks the right box.
								if (planGroup[g].getDeviceType() == DeviceType.PHONE3G) {
									drawMarkV(canvas, 444, 414-dy);
								}
								else {
									drawMarkV(canvas, 472, 414-dy);
								}
							}
						}
						drawTextAt(canvas, contract.getYear(), 155, 40, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
						drawTextAt(canvas, contract.getMonth(), 208, 40, 8, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getDay(), 261, 40, 8, PdfContentByte.ALIGN_RIGHT);
						return;
					}
				}
				else if (pageIdx == 0) {
					if (planOption.contains("VIP"))
					{
						drawMarkV(canvas, 162, 678);
					}
					else if (planOption.contains("고가"))
					{
						drawMarkV(canvas, 277, 678);
					}
					else if (planOption.contains("보급"))
					{
						drawMarkV(canvas, 389, 678);
					}
					else if (planOption.contains("일반"))
					{
						drawMarkV(canvas, 500, 678);
					}
					drawTextAt(canvas, contract.getYear(), 157, 56, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 210, 56, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 263, 56, 10, PdfContentByte.ALIGN_RIGHT);
				}
			}
			else if (contract.getHostCarrier()==Carrier.LG && path.contains("휴대폰") && path.contains("분실")
					&& path.contains("파손") && path.contains("보험")) {
				if (pageIdx == 0) {
					// Only the first keyword found is marked. "150" precedes "50" because the
					// shorter text is contained in the longer one.
					if (planOption.contains("VIP"))
					{
						drawMarkV(canvas, 142, 605);
					}
					else if (planOption.contains("보급"))
					{
						drawMarkV(canvas, 217, 605);
					}
					else if (planOption.contains("일반"))
					{
						drawMarkV(canvas, 291, 605);
					}
					else if (planOption.contains("150"))
					{
						drawMarkV(canvas, 362, 605);
					}
					else if (planOption.contains("90"))
					{
						drawMarkV(canvas, 438, 605);
					}
					else if (planOption.contains("50"))
					{
						drawMarkV(canvas, 512, 605);
					}
				}
				else if (pageIdx == 1) {
					drawTextAt(canvas, contract.getYear(), 155, 586, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 209, 586, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 263, 586, 10, PdfContentByte.ALIGN_RIGHT);
				}
			}
		} else if (contract.getMvno()==Carrier.Skylife && path.contains("모바일") && path.contains("서비스")
				&& path.contains("신청")) {
			if (pageIdx == 0) {
				if (contract.getJoinType()== ChangeType.NEW)
					drawMarkV(canvas, 146, 677);
				else if (contract.getJoinType()==ChangeType.MNP)
					drawMarkV(canvas, 222, 677);
				// The net fee is basicFee less extraDiscount and is printed in three places. For
				// example, 33000 − 5000 = 28000. A discount larger than the fee gives a negative
				// amount.
				int netFee = basicFee - extraDiscount;
				// Plan names longer than 10 characters use 6 points instead of 8.
				drawTextAt(canvas, planName, 130, 631, planName.length() > 10 ? 6 : 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(netFee), 208, 631, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(netFee), 390, 631, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(netFee), 490, 605, 8, PdfContentByte.ALIGN_CENTER);
				// 주소
				drawTextAt(canvas, contract.getAddress(), 415, 335, 8, PdfContentByte.ALIGN_LEFT);
				int fontSize = contract.getBenefitNote().length() > 10 ? 6 : 8;
				drawCellLines(canvas, contract.getBenefitNote(), 413, 585, 314, 285, fontSize, PdfContentByte.ALIGN_LEFT, 5);
				// Existing-USIM and proxy-payment plan types tick a single box. Only other plan
				// types choose between prepaid and postpaid.
				if (!planType.contains("기존유심") && !planType.contains("대납"))
				{
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 210, 283);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 246, 283);
						drawTextAt(canvas, extraNote, 345, 281, 10, PdfContentByte.ALIGN_RIGHT);
					}
				}
				else
				{
					drawMarkV(canvas, 166, 283);
				}
				// 통신사
				if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
				{
					drawMarkV(canvas, 167, 251);
				}
				else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
				{
					drawMarkV(canvas, 205, 251);
				}
				else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
				{
					drawMarkV(canvas, 237, 251);
				}
				else if (!StringUtils.isEmpty(contract.getPreviousCarrier()))
				{
					drawMarkV(canvas, 281, 251);
					drawTextAt(canvas, contract.getPreviousCarrier(), 344, 249, 10, PdfContentByte.ALIGN_CENTER);
				}

				drawText(canvas, contract.getYear(), 170, 74); // 날짜
				drawText(canvas, contract.getMonth(), 220, 74);
				drawText(canvas, contract.getDay(), 260, 74);
			}
			else if (pageIdx == 5) {
				// Page 5 repeats the date in a shorter form, using substring(3) on the year.
				drawText(canvas, contract.getYear().substring(3), 443, 91); // 날짜
				drawText(canvas, contract.getMonth(), 470, 91);
				drawText(canvas, contract.getDay(), 500, 91);
			}
		}
	}



	// Fills the SKT forms; the form is recognised by words in its text.
	private void drawSktForm(final String pdfText, final PdfContentByte lyr, final int page) throws DocumentException, IOException {
		// The branches are tested in order and only the first match is drawn, so a page whose text
		// fits several tests gets the earliest one. Tests such as the rental exclusion here exist
		// so that a page reaches a later, more specific branch. Coordinates are iText user-space
		// points with the origin at the bottom left, so a smaller y is lower on the page.
		if (pdfText.contains("성인") && pdfText.contains("신규") && pdfText.contains("가입") && !pdfText.contains("렌탈")) {
			// Only the first page of a matched form is filled. Branches without this check draw on
			// every page they are given.
			if (page == 0) {
				drawDiscountBlock(lyr, pdfText, subscription, 50, 540, 840, 791, 0);

				final StringBuilder sb = new StringBuilder();
				if (subscription.getContractCode().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getContractSeries());
					if (!subscription.getActivationType().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append("※ ");
					sb.append(subscription.getDiscountCode());
					sb.append(" 적용");
				}
				if (subscription.getAddFeeAmount() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(DeferralPolicy.label(contract2.getFromCarrier()));
					sb.append(" 가입");
				}

				int fontSize = 10;
				// Only Gothic at the big size shrinks the notice, from 10 to 8 points.
				if (fontSettings.getFontFamily() == FontFamily.GOTHIC && fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 8;
				}

				if (sb.length() > 0)
					drawCellWithAlign(lyr, sb.toString(), 245, 500, 785, 740, fontSize, 0, 4);

				if (contract2.getChangeType() == ChangeType.NEW) {
					drawMarkV(lyr, 74, 744);
				} else if (contract2.getChangeType() == ChangeType.MNP) {
					drawMarkV(lyr, 96, 744);
				}

				drawTextAt(lyr, firstPhone, 146, 714, 6, 2);
				drawTextAt(lyr, dealerPriceText, 221, 714, 6, 2);
				drawTextAt(lyr, lgPriceText, 290, 714, 6, 2);

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				StringBuilder nameAndPlan = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					nameAndPlan.append("(");
					nameAndPlan.append(contract2.getPlanCode());
					nameAndPlan.append(")");
				}
				drawCellWithAlign(lyr, nameAndPlan.toString(), 110, 220, 712, 695, fontSize, 0, 5);
				drawCellWithAlign(lyr, "일련번호 : " + contract2.getSerialNumber(), 220, 300, 712, 695, fontSize, 0, 5);

				drawTextAt(lyr, formatAmount(monthlyPrice), 162, 687, 6, 2);
				fontSize = 6;
				// A plan name longer than 8 characters drops to 5 points to fit the cell.
				if (planName.length() > 8) {
					fontSize = 5;
				}
				drawCellWithAlign(lyr, planName, 202, 302, 694, 674, fontSize, 1, 4);

				// The data amount is multiplied by 24. For example, 3,000 prints 72,000.
				drawTextAt(lyr, formatAmount(dataAmount * 24), 423, 696, 7, 2);
				drawTextAt(lyr, formatAmount(baseAmount + addedCount), 535, 696, 7, 2);

				// The three flags come from the bundle name. TV plus alone marks x 222. A bundle
				// matching none of the three marks x 147. Cable or mobile family bundles alone
				// mark nothing.
				final boolean showTv = planName2.contains("TV플러스");
				final boolean showCabinet = planName2.contains("케이블 가족결합");
				final boolean showMobile = planName2.contains("온가족할인");

				// A name of "-" or an empty name means no bundle, so no bundle box is marked.
				if (!planName2.equals("-") && !planName2.isEmpty()) {
					if (showTv) {
						drawMarkV(lyr, 222, 541);
					} else if (!showTv && !showCabinet && !showMobile) {
						drawMarkV(lyr, 147, 540);
					}

					// A TV plus bundle that also contains "+" and neither family keyword gets the
					// x 147 mark as well.
					if (showTv && !showCabinet && planName2.contains("+") && !showMobile) {
						drawMarkV(lyr, 147, 540);
					}
				}

				// With a discount mode set, the subsidy mode marks two boxes unless excluded.
				// Otherwise a target of 0 marks one box, and any other target marks two different
				// boxes.
				if (subscription.getDiscountMode() != AgreementType.NONE) {
					if (subscription.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(lyr, 460, 714);
							drawMarkV(lyr, 302, 675);
						}
					} else {
						if (subscription.getContractPeriod() == 0) {
							drawMarkV(lyr, 344, 675);
						} else {
							drawMarkV(lyr, 349, 714);
							drawMarkV(lyr, 238, 675);
						}
					}
				}

				drawCellWithAlign(lyr, planName, 100, 202, 657, 630, 6, 1, 5);
				drawTextAt(lyr, formatAmount(basicFee), 190, 622, 6, 2);
				drawTextAt(lyr, formatAmount(discount + contractDiscount), 191, 603, 6, 2);
				drawTextAt(lyr, formatAmount(discount), 191, 590, 6, 2);
				drawTextAt(lyr, formatAmount(contractDiscount), 191, 581, 6, 2);

				// The free bonus takes precedence, so the contract-total box is marked only when
				// there is no free bonus and the total is positive.
				if (freeBonus || contractTotal > 0) {
					if (freeBonus) {
						drawMarkV(lyr, 372, 658);
					} else {
						drawMarkV(lyr, 339, 658);
					}
				}
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 293, 641, 6, 2);
				// This sum equals the two rows drawn at x 385, y 627 and 617.
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 293, 622, 6, 2);
				// This total equals installFee plus the remainder row drawn at x 385, y 598.
				drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 293, 603, 6, 2);

				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 385, 646, 6, 2);
				drawTextAt(lyr, "0", 385, 637, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode), 385, 627, 6, 2);
				drawTextAt(lyr, formatAmount(addedCount), 385, 617, 6, 2);
				drawTextAt(lyr, formatAmount(installFee), 385, 608, 6, 2);
				drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 385, 598, 6, 2);
				drawTextAt(lyr, monthCount + "", 297, 585, 6, 1);
				drawTextAt(lyr, formatAmount(contractTotal), 385, 585, 6, 2);

				drawTextAt(lyr, formatAmount(baseFee2), 534, 638, 7, 2);
				drawTextAt(lyr, formatAmount(baseFee), 534, 614, 7, 2);
				drawTextAt(lyr, formatAmount(adjustedBaseFee), 534, 588, 7, 2);

				drawTextAt(lyr, monthCount + "", 112, 568, 7, 1);
				drawTextAt(lyr, formatAmount(monthlyPayment), 267, 568, 7, 1);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 218, 556, 7, 1);

				drawTextAt(lyr, contract2.getPhoneNumber(), 116, 344, 8, 0);
				// eSIM and NANO are matched case-insensitively, while 선납 and 후납 are matched as
				// written. The prepaid check wins when both appear.
				if (planType.toUpperCase().contains("ESIM")) {
					drawMarkV(lyr, 389, 345);
				}
				if (planType.contains("선납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 274, 345);
					}
				} else if (planType.contains("후납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 301, 345);
					}
				}

				StringBuilder usageText = new StringBuilder();
				// The device model leads the usage text only in subsidy mode with a device
				// present. A " / " separator is added only when something precedes the next part.
				if (contract2.getProduct().isGongsiMode() && contract2.getDevice() != null) {
					usageText.append(contract2.getProduct().getContractModel());
				}
				if (usageText.length() > 0 && !StringUtils.isEmpty(optionText))
					usageText.append(" / ");
				// optionText must not be null here, because isEmpty is called on it directly.
				if (!optionText.isEmpty()) {
					usageText.append(optionText);

					usageText.append(" ");
					usageText.append(formatAmount(subscription.getPlanDetailAmount(true)));
					usageText.append("원");
				}

				if (!StringUtils.isEmpty(contract2.getSummary())) {
					// Additional services are listed only when the contract has a summary. For
					// each item, the first lookup record's fee replaces the item's own fee.
					for (final DetailItem dm : (ArrayList<DetailItem>) additionalServices) {
						int fee = dm.getFee();
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (!cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}

						if (usageText.length() > 0)
							usageText.append(" / ");
						usageText.append(dm.getName());
						usageText.append(" ");
						usageText.append(formatAmount(fee));
						usageText.append("원");
					}
				}

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 4;
				}

				drawCellWithAlign(lyr, usageText.toString(), 147, 350, 311, 271, fontSize, 0, 5);

				// The first matching customer type wins, so a type containing several keywords
				// gets only the earliest mark.
				if (subscription.getCustomerType().contains("장애")) {
					drawMarkV(lyr, 112, 274);
				} else if (subscription.getCustomerType().contains("생계") || subscription.getCustomerType().contains("의료")) {
					drawMarkV(lyr, 158, 274);
				} else if (subscription.getCustomerType().contains("주거") || subscription.getCustomerType().contains("교육")) {
					drawMarkV(lyr, 222, 274);
				} else if (subscription.getCustomerType().contains("차상위")) {
					drawMarkV(lyr, 275, 274);
				} else if (subscription.getCustomerType().contains("유공자")) {
					drawMarkV(lyr, 345, 274);
				} else if (subscription.getCustomerType().contains("연금")) {
					drawMarkV(lyr, 425, 274);
				}

				if (!StringUtils.isEmpty(contract2.getCarrierName())) {
					// KT and LG have their own boxes. Any other carrier name marks the last box
					// and is also written out beside it.
					if (contract2.getAccountNo().equals(Carrier.KT.getName())) {
						drawMarkV(lyr, 375, 224);
					} else if (contract2.getAccountNo().equals(Carrier.LG.getName())) {
						drawMarkV(lyr, 402, 224);
					} else {
						drawMarkV(lyr, 439, 224);
						drawTextAt(lyr, contract2.getCarrierName(), 478, 223, 7, 0);
					}
				}

				drawTextAt(lyr, contract2.getPhonePart1(), 130, 98, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 231, 98, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 130, 81, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 409, 121, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 463, 121, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 514, 121, 8, 2);

			}
		} else if (pdfText.contains("청소년") && pdfText.contains("신규") && pdfText.contains("가입") && !pdfText.contains("렌탈")) {
			if (page == 0) {
				drawDiscountBlock(lyr, pdfText, subscription, 50, 540, 840, 795, 0);

				final StringBuilder sb = new StringBuilder();
				if (subscription.getContractCode().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getContractSeries());
					if (!subscription.getActivationType().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append("※ ");
					sb.append(subscription.getDiscountCode());
					sb.append(" 적용");
				}
				if (subscription.getAddFeeAmount() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(DeferralPolicy.label(contract2.getFromCarrier()));
					sb.append(" 가입");
				}

				int fontSize = 10;
				// The ZEM promotion adds a line and lowers the font to 8. Gothic at the big size
				// subtracts 2 more, so the notice is 6 points with ZEM and 8 without.
				if (subscription.hasServiceNamed("ZEM 플랜")) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append("ZEM 플랜 새학기 프로모션");
					fontSize = 8;
				}

				if (fontSettings.getFontFamily() == FontFamily.GOTHIC && fontSettings.getTextSize() == TextSize.BIG) {
					fontSize -= 2;
				}

				if (sb.length() > 0)
					drawCellWithAlign(lyr, sb.toString(), 310, 775, 790, 740, fontSize, 0, 4);

				if (contract2.getChangeType() == ChangeType.NEW) {
					drawMarkV(lyr, 74, 746);
				} else if (contract2.getChangeType() == ChangeType.MNP) {
					drawMarkV(lyr, 118, 746);
				}

				drawTextAt(lyr, firstPhone, 144, 716, 6, 2);
				drawTextAt(lyr, dealerPriceText, 218, 716, 6, 2);
				drawTextAt(lyr, lgPriceText, 290, 716, 6, 2);

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				StringBuilder nameAndPlan = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					nameAndPlan.append("(");
					nameAndPlan.append(contract2.getPlanCode());
					nameAndPlan.append(")");
				}
				drawCellWithAlign(lyr, nameAndPlan.toString(), 110, 220, 714, 696, fontSize, 0, 5);
				drawCellWithAlign(lyr, "일련번호 : " + contract2.getSerialNumber(), 220, 300, 714, 696, fontSize, 0, 5);

				drawTextAt(lyr, formatAmount(monthlyPrice), 162, 688, 6, 2);
				fontSize = 6;
				if (planName.length() > 8) {
					fontSize = 5;
				}
				drawCellWithAlign(lyr, planName, 200, 300, 696, 664, fontSize, 1, 4);

				drawTextAt(lyr, formatAmount(dataAmount * 24), 424, 697, 7, 2);
				drawTextAt(lyr, formatAmount(baseAmount + addedCount), 539, 697, 7, 2);

				if (!planName2.equals("-") && !planName2.isEmpty()) {
					if (planName2.contains("TV플러스")) {
						drawMarkV(lyr, 222, 541);
					} else if (!planName2.contains("TV플러스") && !planName2.contains("케이블 가족결합")) {
						drawMarkV(lyr, 147, 540);
					}

					if (planName2.contains("TV플러스")) {
						if (!planName2.contains("케이블 가족결합") && planName2.contains("+")) {
							drawMarkV(lyr, 147, 540);
						}
					}
				}

				if (subscription.getDiscountMode() != AgreementType.NONE) {
					if (subscription.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(lyr, 459, 715);
							drawMarkV(lyr, 301, 675);
						}
					} else {
						if (subscription.getContractPeriod() == 0) {
							drawMarkV(lyr, 343, 675);
						} else {
							drawMarkV(lyr, 348, 715);
							drawMarkV(lyr, 238, 675);
						}
					}
				}

				drawCellWithAlign(lyr, planName, 100, 202, 650, 618, 6, 1, 4);
				drawTextAt(lyr, formatAmount(basicFee), 190, 621, 6, 2);
				drawTextAt(lyr, formatAmount(discount + contractDiscount), 191, 602, 6, 2);
				drawTextAt(lyr, formatAmount(discount), 191, 589, 6, 2);
				drawTextAt(lyr, formatAmount(contractDiscount), 191, 579, 6, 2);

				if (freeBonus || contractTotal > 0) {
					if (freeBonus) {
						drawMarkV(lyr, 373, 658);
					} else {
						drawMarkV(lyr, 339, 658);
					}
				}
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 292, 641, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 293, 621, 6, 2);
				drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 293, 602, 6, 2);

				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 385, 646, 6, 2);
				drawTextAt(lyr, "0", 385, 636, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode), 385, 626, 6, 2);
				drawTextAt(lyr, formatAmount(addedCount), 386, 617, 6, 2);
				drawTextAt(lyr, formatAmount(installFee), 386, 608, 6, 2);
				drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 386, 598, 6, 2);
				drawTextAt(lyr, monthCount + "", 303, 585, 6, 1);
				drawTextAt(lyr, formatAmount(contractTotal), 386, 585, 6, 2);

				drawTextAt(lyr, formatAmount(baseFee2), 535, 637, 8, 2);
				drawTextAt(lyr, formatAmount(baseFee), 535, 612, 8, 2);
				drawTextAt(lyr, formatAmount(adjustedBaseFee), 535, 584, 8, 2);

				drawTextAt(lyr, monthCount + "", 113, 567, 7, 1);
				drawTextAt(lyr, formatAmount(monthlyPayment), 263, 567, 7, 1);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 218, 556, 7, 1);

				if (subscription.calcDiscountedPrice(false) > 0) {
					drawMarkV(lyr, 457, 521);
				}

				drawTextAt(lyr, contract2.getPhoneNumber(), 115, 295, 8, 0);
				if (planType.toUpperCase().contains("ESIM")) {
					drawMarkV(lyr, 398, 296);
				}
				if (planType.contains("선납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 274, 296);
					}
				} else if (planType.contains("후납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 303, 296);
					}
				}

				StringBuilder usageText = new StringBuilder();
				if (contract2.getProduct().isGongsiMode() && contract2.getDevice() != null) {
					usageText.append(contract2.getProduct().getContractModel());
				}
				if (usageText.length() > 0 && !StringUtils.isEmpty(optionText))
					usageText.append(" / ");
				if (!optionText.isEmpty()) {
					usageText.append(optionText);

					usageText.append(" ");
					usageText.append(formatAmount(subscription.getPlanDetailAmount(true)));
					usageText.append("원");
				}

				if (!StringUtils.isEmpty(contract2.getSummary())) {
					for (final DetailItem dm : (ArrayList<DetailItem>) additionalServices) {
						int fee = dm.getFee();
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (!cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}

						if (usageText.length() > 0)
							usageText.append(" / ");
						usageText.append(dm.getName());
						usageText.append(" ");
						usageText.append(formatAmount(fee));
						usageText.append("원");
					}
				}

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 4;
				}

				drawCellWithAlign(lyr, usageText.toString(), 145, 360, 259, 236, fontSize, 0, 5);

				if (!StringUtils.isEmpty(contract2.getCarrierName())) {
					if (contract2.getAccountNo().equals(Carrier.KT.getName())) {
						drawMarkV(lyr, 376, 207);
					} else if (contract2.getAccountNo().equals(Carrier.LG.getName())) {
						drawMarkV(lyr, 403, 207);
					} else {
						drawMarkV(lyr, 440, 207);
						drawTextAt(lyr, contract2.getCarrierName(), 478, 206, 7, 0);
					}
				}

				drawTextAt(lyr, contract2.getPhonePart1(), 128, 85, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 232, 85, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 128, 68, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 408, 106, 7, 2);
				drawTextAt(lyr, contract2.getMonth(), 463, 106, 7, 2);
				drawTextAt(lyr, contract2.getDay(), 518, 106, 7, 2);

			}
		} else if ((pdfText.contains("변경") || pdfText.contains("변 경")) && pdfText.contains("신청") && !pdfText.contains("약정")) {
			if (page == 0) {
				drawDiscountBlock(lyr, pdfText, subscription, 50, 540, 850, 798, 0);

				final StringBuilder sb = new StringBuilder();
				if (subscription.getContractCode().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getContractSeries());
					if (!subscription.getActivationType().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append("※ ");
					sb.append(subscription.getDiscountCode());
					sb.append(" 적용");
				}
				if (subscription.getAddFeeAmount() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(DeferralPolicy.label(contract2.getFromCarrier()));
					sb.append(" 가입");
				}

				int fontSize = 10;
				if (fontSettings.getFontFamily() == FontFamily.GOTHIC && fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 8;
				}

				if (sb.length() > 0)
					drawCellWithAlign(lyr, sb.toString(), 310, 500, 790, 740, fontSize, 0, 4);

				drawMarkV(lyr, 79, 738);

				drawTextAt(lyr, firstPhone, 149, 707, 6, 2);
				drawTextAt(lyr, dealerPriceText, 222, 707, 6, 2);
				drawTextAt(lyr, lgPriceText, 290, 707, 6, 2);

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				StringBuilder nameAndPlan = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					nameAndPlan.append("(");
					nameAndPlan.append(contract2.getPlanCode());
					nameAndPlan.append(")");
				}
				drawCellWithAlign(lyr, nameAndPlan.toString(), 115, 220, 705, 688, fontSize, 0, 5);
				drawCellWithAlign(lyr, "일련번호 : " + contract2.getSerialNumber(), 220, 300, 707, 685, fontSize, 0, 5);

				drawTextAt(lyr, formatAmount(monthlyPrice), 162, 681, 6, 2);
				fontSize = 6;
				drawCellWithAlign(lyr, planName, 205, 305, 687, 679, fontSize, 1, 4);

				drawTextAt(lyr, formatAmount(dataAmount * 24), 423, 690, 7, 2);
				drawTextAt(lyr, formatAmount(baseAmount + addedCount), 535, 690, 7, 2);

				if (subscription.getDiscountMode() != AgreementType.NONE) {
					if (subscription.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(lyr, 458, 705);
							drawMarkV(lyr, 302, 667);
						}
					} else {
						if (subscription.getContractPeriod() == 0) {
							drawMarkV(lyr, 343, 667);
						} else {
							drawMarkV(lyr, 348, 705);
							drawMarkV(lyr, 239, 667);
						}
					}
				}

				drawCellWithAlign(lyr, planName, 106, 205, 649, 625, 6, 1, 5);
				drawTextAt(lyr, formatAmount(basicFee), 191, 615, 6, 2);
				drawTextAt(lyr, formatAmount(discount + contractDiscount), 191, 597, 6, 2);
				drawTextAt(lyr, formatAmount(discount), 191, 583, 6, 2);
				drawTextAt(lyr, formatAmount(contractDiscount), 191, 574, 6, 2);

				if (freeBonus || contractTotal > 0) {
					if (freeBonus) {
						drawMarkV(lyr, 371, 650);
					} else {
						drawMarkV(lyr, 340, 650);
					}
				}
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 294, 634, 6, 2);
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 383, 638, 6, 2);
				drawTextAt(lyr, "0", 383, 630, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 294, 615, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode), 383, 620, 6, 2);
				drawTextAt(lyr, formatAmount(addedCount), 383, 610, 6, 2);
				drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 294, 596, 6, 2);
				drawTextAt(lyr, formatAmount(installFee), 383, 601, 6, 2);
				drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 383, 592, 6, 2);
				drawTextAt(lyr, monthCount + "", 295, 579, 6, 1);
				drawTextAt(lyr, formatAmount(contractTotal), 383, 578, 6, 2);

				drawTextAt(lyr, formatAmount(baseFee2), 532, 631, 7, 2);
				drawTextAt(lyr, formatAmount(baseFee), 532, 608, 7, 2);
				drawTextAt(lyr, formatAmount(adjustedBaseFee), 532, 580, 7, 2);

				drawTextAt(lyr, monthCount + "", 116, 559, 7, 1);
				drawTextAt(lyr, formatAmount(monthlyPayment), 267, 560, 7, 1);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 220, 547, 7, 1);

				// On the change form the TV and mobile marks are independent, so both can be set.
				// The "NEW " check relies on its trailing space.
				final boolean showTv = planName2.contains("TV플러스");
				final boolean showMobile = planName2.contains("요즘") || planName2.contains("온가족할인") || planName2.contains("케이블 플랜")
						|| planName2.contains("NEW ") || planName2.contains("프리");
				if (showTv) {
					drawMarkV(lyr, 225, 528);
				}
				if (showMobile) {
					drawMarkV(lyr, 148, 528);
				}

				// A used-device activation marks x 217. Every other activation type marks x 110.
				if (subscription.getActivationType().contains("중고")) {
					drawMarkV(lyr, 217, 453);
				} else {
					drawMarkV(lyr, 110, 455);
				}

				drawTextAt(lyr, contract2.getPhoneNumber(), 120, 432, 8, 0);
				if (planType.toUpperCase().contains("ESIM")) {
					drawMarkV(lyr, 387, 434);
				}
				if (planType.contains("선납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 266, 434);
					}
				} else if (planType.contains("후납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 292, 434);
					}
				}

				StringBuilder usageText = new StringBuilder();
				if (contract2.getProduct().isGongsiMode() && contract2.getDevice() != null) {
					usageText.append(contract2.getProduct().getContractModel());
				}
				if (usageText.length() > 0 && !StringUtils.isEmpty(optionText))
					usageText.append(" / ");
				if (!optionText.isEmpty()) {
					usageText.append(optionText);

					usageText.append(" ");
					usageText.append(formatAmount(subscription.getPlanDetailAmount(true)));
					usageText.append("원");
				}

				if (!StringUtils.isEmpty(contract2.getSummary())) {
					for (final DetailItem dm : (ArrayList<DetailItem>) additionalServices) {
						int fee = dm.getFee();
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (!cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}

						if (usageText.length() > 0)
							usageText.append(" / ");
						usageText.append(dm.getName());
						usageText.append(" ");
						usageText.append(formatAmount(fee));
						usageText.append("원");
					}
				}

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 4;
				}

				// The change form skips the usage cell entirely when there is nothing to show.
				if(!usageText.toString().isEmpty())
				drawCellWithAlign(lyr, usageText.toString(), 156, 370, 440, 355, fontSize, 0, 5);

				drawTextAt(lyr, contract2.getPhonePart1(), 98, 104, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 234, 104, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 98, 88, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 410, 132, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 470, 132, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 530, 132, 8, 2);

			}
		} else if ((pdfText.contains("기변") || pdfText.contains("변경")) && pdfText.contains("4페이지") && pdfText.contains("동의")
				&& !pdfText.contains("선택")) {
			drawTextAt(lyr, contract2.getYear(), 285, 511, 8, 2);
			drawTextAt(lyr, contract2.getMonth(), 324, 511, 8, 2);
			drawTextAt(lyr, contract2.getDay(), 355, 511, 8, 2);
		} else if (pdfText.contains("사전") && pdfText.contains("양식")) {
			if (page == 0) {
				drawTextAt(lyr, contract2.getPhonePart1(), 130, 757, 8, 1);
				drawTextAt(lyr, contract2.getPhonePart2(), 310, 757, 8, 1);
				drawTextAt(lyr, contract2.getPhonePart3(), 503, 757, 8, 1);

				final StringBuilder sb = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					sb.append("(");
					sb.append(contract2.getPlanCode());
					sb.append(")");
				}
				sb.append("\n일련번호 : ");
				drawCellWithAlign(lyr, sb.toString(), 125, 290, 408, 360, 10, 0, 5);
				drawText(lyr, formatAmount(monthlyPrice), 125, 347);
				String monthlySaving = formatAmount(installmentCode);
				// Only a positive value gets the minus sign. Zero and negative values print as
				// formatted.
				if (installmentCode != -1 && installmentCode > 0)
					monthlySaving = "-" + monthlySaving;
				drawText(lyr, monthlySaving, 125, 323);
				drawText(lyr, (subscription.getPointDiscount() > 0 ? "-" : "") + formatAmount(subscription.getPointDiscount()), 154, 301);
				drawText(lyr, (subscription.getOtherDiscount() > 0 ? "-" : "") + formatAmount(subscription.getOtherDiscount()), 238, 301);
				drawText(lyr, (subscription.getSharedDiscount() > 0 ? "-" : "") + formatAmount(subscription.getSharedDiscount()), 125, 279);
				drawText(lyr, (cardDiscount2 > 0 ? "-" : "") + formatAmount(cardDiscount2), 125, 257);

				sb.setLength(0);
				if (installFee == 0) {
					sb.append("0");
				} else {
					sb.append(subscription.getMainFeeTitle());
					sb.append("\n-");
					sb.append(formatAmount(installFee));
					sb.append(" / ");
					sb.append(subscription.getMainFeeRate());
					sb.append("개월");
				}
				drawCellWithAlign(lyr, sb.toString(), 125, 290, 255, 201, 10, 0, 5);

				sb.setLength(0);
				if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append(subscription.getDiscountInfo().getFormattedName(false));
					sb.append(" (이용료 : ");
					sb.append(formatAmount(subscription.getDiscountInfo().getUsageFee()));
					sb.append("원)");
				} else {
					sb.append("0");
				}
				drawCellWithAlign(lyr, sb.toString(), 125, 290, 210, 179, 9, 0, 5);
				drawText(lyr, (deviceFee > 0 ? "-" : "") + formatAmount(deviceFee), 125, 166);
				String countText = "";
				// When monthCount is 0 the " / N개월" part is omitted. For example, a contractTotal
				// of 500,000 over 24 months prints formatAmount(500000) + " / 24개월".
				if (monthCount != 0)
					countText = " / " + monthCount + "개월";
				countText = formatAmount(contractTotal) + countText;
				drawText(lyr, countText, 125, 144);
				String s1 = "";
				// The deferral name and the extra-fee count are appended only when the extra fee
				// is positive, to the plan name and the basic fee respectively.
				if (subscription.getAddFeeAmount() > 0) {
					s1 = " + " + DeferralPolicy.label(contract2.getFromCarrier());
				}
				String s2 = "";
				if (subscription.getAddFeeAmount() > 0) {
					s2 = " + " + StringUtils.formatNumber(subscription.getAddFeeAmount());
				}

				drawText(lyr, planName + s1, 381, 391);
				drawText(lyr, formatAmount(basicFee) + s2, 381, 368);
				drawText(lyr, (discount == 0 ? "0" : "-" + formatAmount(discount)), 381, 347);
				// s2 is reused as the period suffix. With a target value of 24 and the flag on,
				// the line reads "-amount(24개월+12개월)".
				s2 = "개월)";
				if (subscription.isFlagOn()) {
					s2 = "개월+12개월)";
				}
				drawText(lyr, (contractDiscount == 0 ? "0" : "-" + formatAmount(contractDiscount) + "(" + subscription.getContractPeriod()
						+ s2), 381, 323);

				sb.setLength(0);
				if (extraDiscount == 0) {
					sb.append("0");
				} else {
					sb.append("-");
					sb.append(formatAmount(extraDiscount));
					sb.append(" (");
					// cnt decides whether a separator is needed, so that only items with a
					// positive amount are listed. The name is fetched by the same index as the
					// plan item.
					int cnt = 0;
					for (int idx = 0; idx < subscription.getPlanItems().size(); idx++) {
						if (((OptionItem) subscription.getPlanItems().get(idx)).getAmount(true) > 0) {
							if (cnt > 0)
								sb.append(", ");

							sb.append(subscription.getItemName(idx));
							cnt++;
						}
					}
					sb.append(")");
				}
				drawText(lyr, sb.toString(), 381, 301);

				// The zero test uses calcDiscountedPrice(false), while the amount shown comes from
				// calcDiscountedPrice(true).
				drawText(lyr, (subscription.calcDiscountedPrice(false) == 0 ? "0" : "-" + formatAmount(subscription.calcDiscountedPrice(true))
						+ " (" + subscription.getCustomerType() + ")"), 381, 279);

				sb.setLength(0);
				// "0" is printed only when both the amount is zero and there is no label. The
				// minus sign is added only for a nonzero amount.
				if (subscription.calcDiscountAmount(false) == 0 && StringUtils.isEmpty(subscription.getBenefitLabel())) {
					sb.append("0");
				} else {
					sb.append(subscription.getBenefitLabel());
					sb.append("\n");
					if (subscription.calcDiscountAmount(false) != 0) {
						sb.append("-");
					}
					sb.append(formatAmount(subscription.calcDiscountAmount(true)));
				}
				drawCellWithAlign(lyr, sb.toString(), 381, 550, 255, 201, 10, 0, 5);

				sb.setLength(0);
				if (subscription.getSubFeePrice() == 0) {
					sb.append("0");
				} else {
					sb.append(subscription.getSubFeeName());
					sb.append("\n");
					sb.append("-");
					sb.append(formatAmount(subscription.getSubFeePrice()));
				}
				drawCellWithAlign(lyr, sb.toString(), 381, 550, 210, 136, 10, 0, 5);

				// The prepaid (선납) check comes first, so a type containing both 선납 and 후납 gets the
				// prepaid mark. An eSIM-only postpaid type gets no mark here.
				if (planType.contains("선납")) {
					drawMarkV(lyr, 159, 119);
				} else if (planType.contains("후납")
						&& (!planType.toUpperCase().contains("ESIM") || planType.toUpperCase().contains("NANO"))
						&& !planType.contains("기존") && !planType.contains("선납")) {
					drawMarkV(lyr, 200, 119);
				} else if (planType.contains("기존")) {
					drawMarkV(lyr, 240, 119);
				}
				if (planType.toUpperCase().contains("ESIM")) {
					// An eSIM type that also names NANO or 기존 is printed as an added eSIM; any
					// other eSIM type is printed as a new eSIM activation.
					if (planType.toUpperCase().contains("NANO") || planType.toUpperCase().contains("기존")) {
						s1 = "eSIM 추가";
					} else {
						s1 = "eSIM 개통";
					}
					drawText(lyr, s1, 300, 117);
				}

				sb.setLength(0);
				sb.append(optionText);

				if (sb.length() > 0 && !StringUtils.isEmpty(subscription.getPlanDetailKind())) {
					sb.append(", ");
					sb.append(subscription.getPlanDetailKind());
				}
				drawText(lyr, sb.length() == 0 ? "미적용" : sb.toString(), 152, 93);

				drawCellWithAlign(lyr, StringUtils.isEmpty(contract2.getSummary()) ? "미적용" : contract2.getSummary(), 152, 550, 83, 47, 10, 0,
						4);

				// The timestamp is taken at render time in the JVM's default time zone.
				drawTextAt(lyr, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 17, 7,
						0);
			}
		} else if (pdfText.contains("OMD") && pdfText.contains("가입")) {
			if (page == 0) {
				// substring(2) keeps the last two digits of a four-digit year. It throws if the
				// year string is shorter than two characters.
				drawTextAt(lyr, contract2.getYear().substring(2), 188, 124, 9, 2);
				drawTextAt(lyr, contract2.getMonth(), 227, 124, 9, 2);
				drawTextAt(lyr, contract2.getDay(), 265, 124, 9, 2);
			}
		} else if (pdfText.contains("표준") && pdfText.contains("안내")) {
			drawTextAt(lyr, formatAmount(monthlyPrice), 112, 663, 10, 2);
			drawTextAt(lyr, formatAmount(installmentCode + addedCount), 187, 663, 10, 2);
			drawTextAt(lyr, formatAmount(deviceFee + accessoryFee + addOnFee), 264, 663, 10, 2);
			drawTextAt(lyr, formatAmount(contractTotal), 339, 663, 10, 2);
			drawTextAt(lyr, formatAmount(monthlyPayment), 416, 663, 10, 2);
			drawTextAt(lyr, formatAmount(baseFee), 492, 663, 10, 2);
			drawTextAt(lyr, monthCount + "", 523, 663, 10, 2);

			drawCell(lyr, planName, 48, 136, 620, 595, 8, 1);
			drawTextAt(lyr, formatAmount(basicFee), 217, 612, 10, 2);
			drawTextAt(lyr, formatAmount(discount), 316, 612, 10, 2);
			drawTextAt(lyr, formatAmount(contractDiscount), 415, 612, 10, 2);
			drawTextAt(lyr, formatAmount(baseFee2), 525, 612, 10, 2);
			drawTextAt(lyr, formatAmount(adjustedBaseFee), 525, 562, 10, 2);

			if (subscription.getDiscountMode() != AgreementType.NONE) {
				if (subscription.isGongsiMode()) {
					if (!excluded) {
						drawMarkV(lyr, 410, 508);
					}
				} else {
					if (subscription.getContractPeriod() > 0) {
						drawMarkV(lyr, 455, 508);
					}
				}
			}

			drawTextAt(lyr, formatAmount(deposit), 506, 470, 10, 2);
			// The full price is shown only when choice mode and the flag are not both on;
			// otherwise 0 is printed.
			boolean hasInsurance = !(subscription.isChoiceMode() && subscription.isFlagOn());
			drawTextAt(lyr, formatAmount(hasInsurance ? fullPrice : 0), 506, 446, 10, 2);

			final StringBuilder sb = new StringBuilder();
			final String desc = contract2.getSummary();
			sb.append(desc);
			// The comma is added only when both the summary and the model name are present.
			if (desc.length() > 0 && !StringUtils.isEmpty(contract2.getModelName()))
				sb.append(", ");
			sb.append(contract2.getModelName());
			drawCell(lyr, sb.toString(), 52, 545, 188, 155, 8, 0);

			drawTextAt(lyr, contract2.getPhonePart2(), 175, 123, 8, 1);

			drawTextAt(lyr, contract2.getYear(), 159, 87, 8, 2);
			drawTextAt(lyr, contract2.getMonth(), 227, 87, 8, 2);
			drawTextAt(lyr, contract2.getDay(), 283, 87, 8, 2);
		} else if (pdfText.contains("요금") && pdfText.contains("약정")) {
			if (page == 0) {
				// Only 24 and 12 have a box on this form. Any other limit leaves both boxes empty.
				if (discountLimit == 24) {
					drawMarkV(lyr, 249, 587);
				} else if (discountLimit == 12) {
					drawMarkV(lyr, 303, 587);
				}

				drawTextAt(lyr, contract2.getYear(), 212, 95, 10, 2);
				drawTextAt(lyr, contract2.getMonth(), 270, 95, 10, 2);
				drawTextAt(lyr, contract2.getDay(), 326, 95, 10, 2);
			}
		} else if ((pdfText.contains("할부장") || (pdfText.contains("매매") && pdfText.contains("계약")))) {
			if (pdfText.contains("성인") && !pdfText.contains("기변")) {
				if (page == 0) {
					// This if has no braces, so only the notice depends on the plan type. The
					// dates and amounts below are drawn for every plan.
					if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
					drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 10, 0);
					drawTextAt(lyr, contract2.getYear(), 288, 544, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 323, 544, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 353, 544, 7, 2);

					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 244, 517, 7, 2);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 244, 502, 7, 2);
					drawTextAt(lyr, "0", 244, 489, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode + addedCount), 244, 473, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode), 244, 458, 7, 2);
					drawTextAt(lyr, formatAmount(addedCount), 244, 444, 7, 2);
					drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 244, 428, 7, 2);
					drawTextAt(lyr, formatAmount(installFee), 244, 412, 7, 2);
					drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 244, 399, 7, 2);
					drawTextAt(lyr, formatAmount(contractTotal), 244, 381, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 286, 337, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 319, 337, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 352, 337, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 100, 323, 7, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 266, 323, 7, 0);

					final String sumText = contract2.getMemo();
					int lv = 6;
					if (fontSettings.getTextSize() == TextSize.BIG) {
						lv = 4;
					}
					drawCellWithAlign(lyr, sumText, 92, 360, 316, 298, lv, 0, 4);

					drawTextAt(lyr, monthCount + "", 228, 283, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 117, 250, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 149, 250, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 183, 250, 7, 2);

				}
			} else if (pdfText.contains("청소년") && !pdfText.contains("기변")) {
				if (page == 0) {

					// Only the notice is conditional here. Everything below is drawn regardless of
					// plan type.
					if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
					drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 7, 0);

					drawTextAt(lyr, contract2.getYear(), 289, 642, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 323, 642, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 355, 642, 7, 2);

					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 245, 618, 7, 2);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 245, 605, 7, 2);
					drawTextAt(lyr, "0", 245, 595, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode + addedCount), 245, 582, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode), 245, 569, 7, 2);
					drawTextAt(lyr, formatAmount(addedCount), 245, 559, 7, 2);
					drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 245, 545, 7, 2);
					drawTextAt(lyr, formatAmount(installFee), 245, 533, 7, 2);
					drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 245, 522, 7, 2);
					drawTextAt(lyr, formatAmount(contractTotal), 245, 507, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 286, 464, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 319, 464, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 352, 464, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 98, 450, 7, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 266, 450, 7, 0);

					final String sumText = contract2.getMemo();
					// With Gothic, the memo cell top is raised by 2 points.
					int top = 442;
					if (fontSettings.getFontFamily() == FontFamily.GOTHIC) {
						top += 2;
					}
					int lv = 6;
					if (fontSettings.getTextSize() == TextSize.BIG) {
						lv = 4;
					}
					drawCellWithAlign(lyr, sumText, 87, 350, top, 423, lv, 0, 4);

					drawTextAt(lyr, monthCount + "", 229, 413, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 116, 380, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 149, 380, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 183, 380, 7, 2);

					if (subscription.getCustomerType().contains("장애"))
						drawMarkV(lyr, 70, 257);
					else if (subscription.getCustomerType().contains("생계") || subscription.getCustomerType().contains("의료"))
						drawMarkV(lyr, 117, 257);
					else if (subscription.getCustomerType().contains("주거") || subscription.getCustomerType().contains("교육"))
						drawMarkV(lyr, 177, 257);
					else if (subscription.getCustomerType().contains("차상위"))
						drawMarkV(lyr, 231, 257);
					else if (subscription.getCustomerType().contains("유공자"))
						drawMarkV(lyr, 300, 257);
					else if (subscription.getCustomerType().contains("연금"))
						drawMarkV(lyr, 385, 257);
				}
			} else if (pdfText.contains("기변")) {
				if (page == 0) {
					// Only the notice is conditional. The amounts below are always drawn.
					if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
					drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 7, 0);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 246, 757, 7, 2);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 246, 745, 7, 2);
					drawTextAt(lyr, "0", 246, 736, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode + addedCount), 246, 723, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode), 246, 709, 7, 2);
					drawTextAt(lyr, formatAmount(addedCount), 246, 700, 7, 2);
					drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 246, 688, 7, 2);
					drawTextAt(lyr, formatAmount(installFee), 246, 675, 7, 2);
					drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 246, 666, 7, 2);
					drawTextAt(lyr, formatAmount(contractTotal), 246, 652, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 288, 592, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 322, 592, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 355, 592, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 100, 578, 7, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 270, 578, 7, 0);

					final String sumText = contract2.getMemo();
					// A memo longer than 30 characters, or one spanning several lines, is drawn in
					// a wrapping cell. A shorter memo is drawn as a single line.
					if (sumText.length() > 30 || sumText.contains("\n")) {
						int lv = 6;
						if (fontSettings.getTextSize() == TextSize.BIG) {
							lv = 4;
						}
						drawCellWithAlign(lyr, sumText, 92, 360, 577, 554, lv, 0, 5);
					} else
						drawTextAt(lyr, sumText, 93, 564, 7, 0);

					drawTextAt(lyr, monthCount + "", 230, 536, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 288, 492, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 318, 492, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 353, 492, 7, 2);
				}
			} else if (pdfText.contains("플래티넘")) {
				if (page == 0) {
					// This model name and price are printed as fixed text, whatever the contract.
					drawTextAt(lyr, "MAGSAFE_DUO_AIRPOD_PRO", 168, 644, 8, 0);
					drawTextAt(lyr, "414,500", 188, 629, 8, 1);
					drawTextAt(lyr, "0", 345, 629, 8, 0);
					drawTextAt(lyr, "0", 490, 629, 8, 0);

					drawTextAt(lyr, contract2.getYear(), 240, 503, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 285, 503, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 328, 503, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 125, 490, 8, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 260, 490, 8, 0);

					drawTextAt(lyr, contract2.getMemo(), 118, 476, 8, 0);

					// The count of 24 is fixed on this form and does not come from monthCount.
					drawTextAt(lyr, 24 + "", 178, 408, 8, 0);

					drawTextAt(lyr, contract2.getYear(), 230, 362, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 275, 362, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 323, 362, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 170, 188, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 240, 188, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 310, 188, 7, 2);
				}
			}
		} else if (pdfText.contains("일시납") && !pdfText.contains("VR")) {
			if (page == 0) {
				// Only the notice is conditional here.
				if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
				drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 7, 0);

				drawTextAt(lyr, customerName, 172, 628, 7, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 345, 628, 7, 0);

				drawTextAt(lyr, formatAmount(deviceFee + accessoryFee + addOnFee), 139, 607, 7, 0);

				// An excluded contract prints 0 instead of the discount limit.
				drawTextAt(lyr, (excluded ? 0 : discountLimit) + "", 177, 588, 7, 0);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 345, 588, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 433, 111, 7, 0);
				drawTextAt(lyr, contract2.getMonth(), 483, 111, 7, 0);
				drawTextAt(lyr, contract2.getDay(), 526, 111, 7, 0);
				
				drawTextAt(lyr, contract2.getPhonePart1(), 92, 93, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 245, 93, 7, 0);

				String pName = contract2.getMemo();

				int fontSize = 8;
				// The threshold for wrapping here is 50 characters. With Gothic, the cell top
				// moves up 2 points.
				if(pName.length() > 50 || pName.contains("\n")) {
					int top = 89;
					if (fontSettings.getFontFamily() == FontFamily.GOTHIC) {
						top += 2;
					}
					if(fontSettings.getTextSize() == TextSize.BIG) {
						fontSize = 6;
					}
					drawCellWithAlign(lyr, pName, 90, 500, top, 65, fontSize, 0, 5);
				} else {
					drawTextAt(lyr, pName, 90, 73, 9, 0);
				}

			}
		} else if (pdfText.contains("선택") && pdfText.contains("약정") && pdfText.contains("신청")) {
			if (page == 0) {
				// A 12-month target with the flag on marks both the 12-month box and the extra
				// box. Any target other than 12 or 24 marks nothing.
				if (subscription.getContractPeriod() == 12) {
					drawMarkV(lyr, 262, 640);
					if (subscription.isFlagOn())
						drawMarkV(lyr, 336, 640);
				} else if (subscription.getContractPeriod() == 24) {
					drawMarkV(lyr, 396, 640);
				}

				drawText(lyr, contract2.getYear(), 190, 86);
				drawText(lyr, contract2.getMonth(), 260, 86);
				drawText(lyr, contract2.getDay(), 315, 86);
			}
		} else if (pdfText.contains("아이폰") && pdfText.contains("이용") && pdfText.contains("동의")) {
			if (page == 0) {
				// This form also takes a two-digit year.
				drawTextAt(lyr, contract2.getYear().substring(2), 193, 166, 9, 2);
				drawTextAt(lyr, contract2.getMonth(), 230, 166, 9, 2);
				drawTextAt(lyr, contract2.getDay(), 268, 166, 9, 2);
			}
		} else if (pdfText.contains("BTV") && pdfText.contains("모바일") && pdfText.contains("가입")) {
			if (page == 0) {
				drawMarkV(lyr, 355, 708);
				drawTextAt(lyr, contract2.getYear(), 109, 219, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 138, 219, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 167, 219, 8, 2);
			}
		} else if (pdfText.contains("중고") && pdfText.contains("파손") && pdfText.contains("보험")) {
			if (page == 0) {
				drawText(lyr, contract2.getSerialNumber(), 385, 653);

				drawMarkV(lyr, 143, 610);
				drawText(lyr, optionText, 227, 608);
			}
		} else if (pdfText.contains("분실") && pdfText.contains("파손") && pdfText.contains("보험") && !pdfText.contains("동의")) {
			if (page == 0) {
				drawText(lyr, customerName, 137, 653);
				drawText(lyr, contract2.getSerialNumber(), 385, 653);

				drawMarkV(lyr, 143, 610);
				drawText(lyr, optionText, 227, 608);
			}
		} else if (pdfText.contains("F4")) {
			if (page == 0) {
				// Care versions of the F4 form have their fields 13 points higher than the plain
				// version. The OS label is IOS for iOS devices and 안드로이드 for all others.
				if (pdfText.contains("케어")) {
					drawText(lyr, customerName, 135, 667);
					drawText(lyr, contract2.getSerialNumber(), 385, 667);

					drawMarkV(lyr, 136, 622);
					drawText(lyr,
							(subscription.getPlanDetail().getOsType() == OsType.IOS ? "IOS" : "안드로이드") + " " + planDetailId, 224,
							622);
				} else {
					drawText(lyr, customerName, 135, 654);
					drawText(lyr, contract2.getSerialNumber(), 385, 654);

					drawMarkV(lyr, 142, 611);
					drawText(lyr,
							(subscription.getPlanDetail().getOsType() == OsType.IOS ? "IOS" : "안드로이드") + " " + planDetailId, 224,
							609);
				}
			}
		} else if (pdfText.contains("케어") && !pdfText.contains("S25") && !pdfText.contains("F7") && !pdfText.contains("동의")
				&& !pdfText.contains("5G") && !pdfText.contains("VR") && !pdfText.contains("아이폰") && !pdfText.contains("가입안내 확인서")
				&& !pdfText.contains("가족그룹")) {
			if (page == 0) {
				// The point-service banner is drawn only when an option exists and its label
				// mentions 포인트.
				if (subscription.getPlanDetail().getOption() != null) {
					String name = subscription.getPlanDetail().getOption().getKind();
					if (name.contains("포인트")) {
						drawTextAt(lyr, "T ALL케어플러스 포인트 서비스 가입", 300, 792, 20, 1);
					}
				}

				drawText(lyr, customerName, 135, 671);
				drawText(lyr, contract2.getSerialNumber(), 385, 671);

				drawMarkV(lyr, 135, 628);
				drawText(lyr, (subscription.getPlanDetail().getOsType() == OsType.IOS ? "IOS" : "안드로이드") + " " + planDetailId, 224,
						628);
			}
		} else if (pdfText.contains("케어") && pdfText.contains("F7")) {
			if (page == 0) {
				drawText(lyr, customerName, 137, 665);
				drawText(lyr, contract2.getSerialNumber(), 383, 665);

				drawMarkV(lyr, 139, 620);
				drawText(lyr, optionText, 228, 620);
			}
		} else if (pdfText.contains("케어") && pdfText.contains("가족그룹")) {
			drawTextAt(lyr, contract2.getYear(), 403, 133, 8, 2);
			drawTextAt(lyr, contract2.getMonth(), 459, 133, 8, 2);
			drawTextAt(lyr, contract2.getDay(), 514, 133, 8, 2);

			drawTextAt(lyr, contract2.getPhonePart1(), 105, 100, 7, 0);
			drawTextAt(lyr, contract2.getPhonePart2(), 202, 100, 7, 0);
			drawTextAt(lyr, contract2.getPhonePart3(), 105, 83, 7, 0);
		} else if (pdfText.contains("케어") && pdfText.contains("S25")) {
			if (page == 0) {
				drawText(lyr, customerName, 137, 665);
				drawText(lyr, contract2.getSerialNumber(), 383, 665);

				drawMarkV(lyr, 138, 619);
				drawText(lyr, optionText, 226, 619);
			}
		} else if (pdfText.contains("보험") && pdfText.contains("안내") && pdfText.contains("확인")) {
			if (page == 0) {
				final Calendar cal = Calendar.getInstance();
				// Calendar months are 0-based. Adding 60 days rolls over the month and year as
				// needed, but only month and day are drawn. For example, day 15 of month 1 in a
				// non-leap year gives month 3, day 16.
				cal.set(Integer.parseInt(contract2.getYear()), Integer.parseInt(contract2.getMonth()) - 1, Integer.parseInt(contract2.getDay()));
				cal.add(Calendar.DAY_OF_MONTH, 60);

				final int month = cal.get(Calendar.MONTH) + 1;
				final int day = cal.get(Calendar.DAY_OF_MONTH);
				drawTextAt(lyr, month + "", 302, 146, 12, 2);
				drawTextAt(lyr, day + "", 331, 146, 12, 2);

				drawTextAt(lyr, contract2.getYear().substring(2), 85, 57, 10, 2);
				drawTextAt(lyr, contract2.getMonth(), 114, 57, 10, 2);
				drawTextAt(lyr, contract2.getDay(), 152, 57, 10, 2);

				drawTextAt(lyr, contract2.getPhonePart2(), 263, 57, 10, 0);
			}
		} else if (pdfText.contains("보험") && pdfText.contains("이용") && pdfText.contains("안내")) {
			if (page == 0) {
				drawText(lyr, optionText, 41, 687);
				final StringBuilder sb = StringUtils.toText(subscription.getPlanDetail().getText());
				drawCellText(lyr, sb.toString(), 40, 295, 663, 580, 6, 0, 4, BaseColor.BLACK, 0.3f);
			}
		} else if (pdfText.contains("케어") && pdfText.contains("아이폰") && !pdfText.contains("동의") && !pdfText.contains("5G")
				&& !pdfText.contains("VR")) {
			if (page == 0) {

				drawText(lyr, customerName, 135, 653);
				drawText(lyr, contract2.getSerialNumber(), 382, 653);

				drawMarkV(lyr, 135, 609);
				drawText(lyr, optionText, 212, 607);
			}
		} else if (pdfText.contains("태블릿") && pdfText.contains("약정서")) {
			if (page == 0) {
				// As above, only a 24 or 12 limit is marked.
				if (discountLimit == 24) {
					drawMarkV(lyr, 67, 598);
				} else if (discountLimit == 12) {
					drawMarkV(lyr, 190, 598);
				}

				drawTextAt(lyr, contract2.getYear(), 160, 94, 10, 2);
				drawTextAt(lyr, contract2.getMonth(), 222, 94, 10, 2);
				drawTextAt(lyr, contract2.getDay(), 283, 94, 10, 2);
			}
		} else if (pdfText.contains("이용") && pdfText.contains("제한")) {
			if (page == 0) {
				drawTextAt(lyr, contract2.getYear(), 132, 485, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 185, 485, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 235, 485, 8, 2);
			}
		} else if (pdfText.contains("결합") && (pdfText.contains("신청"))) {
			if (page == 0) {
				if (planName2.contains("요즘") || planName2.contains("케이블") || planName2.contains("플랜") || planName2.contains("할인")
						|| planName2.contains("프리")) {

					int count = 0;
					// The member count comes from contract.countValid() for 요즘, 케이블 and 플랜 plans.
					// It is fixed at 2 for 할인 and 1 for 프리.
					if (planName2.contains("요즘")) {
						count = contract.countValid();
						drawMarkV(lyr, 48, 730);
					} else if (planName2.contains("케이블") && !planName2.contains("플랜")) {
						count = contract.countValid();
						drawMarkV(lyr, 243, 730);
					} else if (planName2.contains("플랜")) {
						count = contract.countValid();
						if (planName2.contains("케이블")) {
							drawMarkV(lyr, 290, 730);

							if (contract != null && contract instanceof ExtendedCoupon) {
								// Only the first option of an extended coupon is printed, and only
								// when it is not null.
								Product2 p = ((ExtendedCoupon) contract).getOptions()[0];
								if (p != null) {
									drawTextAt(lyr, p.getName(), 272, 780, 14, 1);
								}
							}
						} else {
							drawMarkV(lyr, 343, 730);
						}
					} else if (planName2.contains("할인")) {
						drawMarkV(lyr, 191, 730);
						count = 2;
					} else if (planName2.contains("프리")) {
						drawMarkV(lyr, 406, 730);
						count = 1;
					}

					for (int i = 0; i < count; i++) {
						// Each member row is 52 points below the previous one. From the second row
						// on, the mark is raised by 10, so rows fall at y 623, 581, 529, 477.
						final int off = 52 * i;
						if (i == 0) {
							// The mark at y 633 is drawn once, before the first member row.
							drawMarkV(lyr, 73, 633);
						}

						drawMarkV(lyr, 73, 623 - off + ((i > 0) ? 10 : 0));
						if (planName2.contains("플랜") || planName2.contains("요즘")) {
							// The selection mark is drawn only for plans containing 플랜 or 요즘 under
							// choice sharing, and only on the row at the coupon's selected index.
							if (contract.getDiscountType() == SharingMode.CHOICE) {
								if (i == contract.getSelectedIndex()) {
									// These hand-tuned offsets place the selection mark: -5 x for
									// the second row, +2 x for the fourth. The fourth row also
									// drops 2 points, so i = 3 lands at x 164, y 454.
									int fix = 0;
									if (i == 1)
										fix = -5;
									else if (i == 3)
										fix = 2;

									drawMarkV(lyr, 162 + fix, 612 - off - ((i > 2) ? 2 : 0));
								}
							}
						}
					}

				}
	
				// This mark and the signature block are drawn even when no plan keyword matched
				// above.
				drawMarkV(lyr, 427, 348);
				drawTextAt(lyr, contract2.getYear(), 403, 119, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 459, 119, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 514, 119, 8, 2);

				drawTextAt(lyr, contract2.getPhonePart1(), 105, 90, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 202, 90, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 105, 73, 7, 0);
			}
		} else if (pdfText.contains("게임패스") && pdfText.contains("얼티밋") && pdfText.contains("신청서")) {
			if (page == 0) {
				// Every 게임패스 service is checked, so a contract with both kinds marks both boxes.
				for (int i = 0; i < subscription.getServiceList().size(); i++) {
					final DetailItem dm = (DetailItem) subscription.getServiceList().get(i);
					if (dm.getName().contains("게임패스")) {
						if (dm.getName().contains("컨트롤러")) {
							drawMarkV(lyr, 471, 583);
						} else {
							drawMarkV(lyr, 204, 583);
						}
					}
				}
			}
		} else if (pdfText.contains("렌탈")) {
			if (pdfText.contains("가입") && page == 0) {
				drawTextAt(lyr, customerName, 165, 566, 8, 1);
				drawTextAt(lyr, contract2.getSerialNumber(), 334, 566, 8, 1);
				drawTextAt(lyr, formatAmount(monthlyPrice), 502, 566, 8, 1);

				final FeeCalculator calculator = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode(),
						subscription);
				final int total = (int) (calculator.getCharges().getDeviceCharge() + calculator.getCharges().getServiceCharge());
				// Integer division truncates the result. For example, a total of 1,000,000 over 24
				// months prints 41,666. A monthCount of 0 prints 0.
				final int monthly = monthCount == 0 ? 0 : total / monthCount;
				drawTextAt(lyr, formatAmount(total), 165, 553, 8, 1);
				drawTextAt(lyr, formatAmount(monthly), 334, 553, 8, 1);
				drawTextAt(lyr, monthCount + "개월", 502, 553, 8, 1);

				// Both end dates start from the contract date. Calendar months are 0-based, hence
				// the -1. Calendar.add clamps the day when the target month is shorter, so a start
				// on day 31 plus one month lands on that month's last day.
				final Calendar commitmentEnd = Calendar.getInstance();
				final Calendar rentalEnd = Calendar.getInstance();
				commitmentEnd.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
				commitmentEnd.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) - 1);
				commitmentEnd.set(Calendar.DAY_OF_MONTH, Integer.parseInt(contract2.getDay()));
				commitmentEnd.add(Calendar.MONTH, StringUtils.parseNumber(subscription.getDiscountInfo().getContractTerm()));
				rentalEnd.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
				rentalEnd.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) - 1);
				rentalEnd.set(Calendar.DAY_OF_MONTH, Integer.parseInt(contract2.getDay()));
				rentalEnd.add(Calendar.MONTH, monthCount);

				final DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
				// The start date is joined from the raw strings, so it is not zero-padded the way
				// the formatted end dates are.
				drawTextAt(lyr, contract2.getYear() + "." + contract2.getMonth() + "." + contract2.getDay(), 165, 540, 8, 1);
				drawTextAt(lyr, format.format(rentalEnd.getTime()), 334, 540, 8, 1);
				drawTextAt(lyr, format.format(commitmentEnd.getTime()), 502, 540, 8, 1);

				drawTextAt(lyr, contract2.getYear(), 180, 286, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 250, 286, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 318, 286, 8, 2);
			}
		} else if (pdfText.contains("웅진") && pdfText.contains("스마트올")) {
			if (page == 0) {
				drawTextAt(lyr, contract2.getYear(), 411, 123, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 465, 123, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 516, 123, 8, 2);
			}
		} else if (pdfText.contains("우주") && pdfText.contains("패스") && !pdfText.contains("가이드")) {
			if (page == 0) {
				final StringBuilder sbName = new StringBuilder();
				final StringBuilder sbCate = new StringBuilder();
				final StringBuilder sbFee = new StringBuilder();
				final StringBuilder sbWon = new StringBuilder();

				for (int i = 0; i < subscription.getServiceList().size(); i++) {
					final DetailItem dm = (DetailItem) subscription.getServiceList().get(i);
					if (dm.getName().contains("우주") || dm.getCategory().contains("우주")) {
						if (sbName.length() > 0)
							sbName.append(", ");
						String name = dm.getName();
						// The name is cut at the first " (" so the bracketed suffix is dropped.
						// The category is kept whole.
						if (name.contains(" ("))
							name = name.substring(0, name.indexOf(" ("));
						sbName.append(name);

						if (sbCate.length() > 0)
							sbCate.append(", ");
						sbCate.append(dm.getCategory());

						int fee = dm.getFee();
						if (sbFee.length() > 0)
							sbFee.append(", ");
						sbFee.append(formatAmount(fee));
						sbFee.append("원");

						if (sbWon.length() > 0)
							sbWon.append(", ");
						// The lookup fee, when one is found, replaces the item fee only in the
						// second column. The first column keeps dm.getFee().
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (cl != null && !cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}
						sbWon.append(formatAmount(fee));
						sbWon.append("원");
					}
				}

				// The four lists are built in step and split on the same separator. They stay
				// index-aligned only while no name, category or fee text contains ", ".
				final String[] arrName = sbName.toString().split(", ");
				final String[] arrCate = sbCate.toString().split(", ");
				final String[] arrFee = sbFee.toString().split(", ");
				final String[] arrWon = sbWon.toString().split(", ");

				int fontSize = 7;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				// Splitting an empty builder still yields one empty element, so the row loop runs
				// only when at least one service matched.
				if (sbName.length() > 0) {
					int offY = 0;
					// Rows are 21 points apart going down. The third row (i = 2) sits at y 672.
					for (int i = 0; i < arrName.length; i++, offY += 21) {
						if (arrCate[i].contains("추가혜택")) {
							drawTextAt(lyr, arrName[i], 220, 714 - offY, fontSize, 1);
						} else {
							drawTextAt(lyr, arrName[i], 108, 714 - offY, fontSize, 1);
							if (arrName[i].contains("Netflix") || arrName[i].contains("넷플릭스")) {
								drawTextAt(lyr, "Wavve 콘텐츠 팩", 220, 714 - offY, fontSize, 1);
							}
						}
						drawTextAt(lyr, arrFee[i], 328, 714 - offY, fontSize, 1);
						drawTextAt(lyr, arrWon[i], 502, 714 - offY, fontSize, 1);
					}
				}

				drawTextAt(lyr, contract2.getYear(), 408, 143, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 460, 143, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 515, 143, 8, 2);

				drawTextAt(lyr, contract2.getPhonePart1(), 129, 120, 8, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 233, 120, 8, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 129, 103, 8, 0);
			}
		} else if (pdfText.contains("나는") && pdfText.contains("폰교체") && !pdfText.contains("폴더블7")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 130, 676, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 383, 676, 8, 0);
				
				// The first keyword found wins, and a plan name matching none of them leaves every
				// box empty.
				String x = subscription.getDiscountInfo().getPlanName();
				if(x.contains("노멀")) {
					drawMarkV(lyr, 109, 582);
				} else if(x.contains("플러스")) {
					drawMarkV(lyr, 255, 582);
				} else if(x.contains("울트라")) {
					drawMarkV(lyr, 402, 582);
				}
			}
		} else if (pdfText.contains("나는") && pdfText.contains("교체") && pdfText.contains("폴더블7")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 132, 668, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 382, 668, 8, 0);

				String x = subscription.getDiscountInfo().getPlanName();
				// "40" is tested before "50", so a name containing both gets the 40 mark.
				if(x.contains("40")) {
					drawMarkV(lyr, 112, 578);
				} else if(x.contains("50")) {
					drawMarkV(lyr, 327, 578);
				}
			}
		} else if (pdfText.contains("갤럭시") && pdfText.contains("AI") && pdfText.contains("클럽")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 128, 676, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 383, 676, 8, 0);

			 	drawMarkV(lyr, 307, 632);

			}
		} else if (pdfText.contains("즉시보상") && pdfText.contains("아이폰17") && pdfText.contains("가입")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 132, 670, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 376, 670, 8, 0);
				
				String x = subscription.getDiscountInfo().getPlanName();
				// The two tests are independent, so a name containing both keywords marks both
				// boxes.
				if(x.contains("일반에어")) {
					drawMarkV(lyr, 108, 579);
				}
				if(x.contains("프로맥스")) {
					drawMarkV(lyr, 323, 579);
				}
			}
		}
	}


	@Override
	public void drawPage(final String pdfText, final PdfContentByte lyr, final int page) throws DocumentException, IOException {
		// Receipt-request pages and used-phone return consent pages go to drawDocument before the
		// carrier is looked at, so they are drawn the same way for every carrier.
		if (!pdfText.contains("수납 요청서")) {
			if (pdfText.contains("중고폰") && pdfText.contains("반납") && pdfText.contains("동의")) {
				drawDocument(pdfText, lyr, page);
			} else {
				// SKT pages go to drawSktForm, KT pages to drawKtForm and LG pages to
				// drawLgForm. Every other carrier falls through to drawOtherCarrierForm.
				if (contract2.getCarrier() == Carrier.SKT) {
					drawSktForm(pdfText, lyr, page);
				} else if (contract2.getCarrier() == Carrier.KT) {
					drawKtForm(pdfText, lyr, page);
				} else if (contract2.getCarrier() == Carrier.LG) {
					drawLgForm(pdfText, lyr, page);
				} else {
					drawOtherCarrierForm(pdfText, lyr, page);
				}
			}
		} else {
			drawDocument(pdfText, lyr, page);
		}
	}

	/**
	 * The payment request is only stored here; the receipt-request page is drawn from it.
	 */
	public void setPaymentRequest(ImageSet paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
}
