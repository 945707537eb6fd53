/*
 * Holds one phone consultation and derives its monthly fees, discounts, notice text and
 * plan-change eligibility. The consultation covers the carrier, the chosen rate plan, the device
 * contract, an optional rental product, the support amounts, a bundle rule and the discount
 * amounts. Setters store values, and several of them (setContractFee, setSupport, the
 * setBaseAmount methods, applyPlan) call recalculate, which trims the stored discounts against a
 * FeeCalculator net price. The contract, choice, bundle, welfare and option discount getters call
 * one another and meet in calcTotalAmount, which both display prices build on. While rental is
 * true and discountInfo is set, the agreement mode and period are read from and written to that
 * product. The Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.booking.BookingSummary;
import app.garnevan.InsuranceParcelable;
import app.coupon.BaseCoupon;
import app.coupon.DiscountPlan;
import app.coupon.BonusPlan;
import app.coupon.PlanType;
import app.coupon.MobilePlan;
import app.coupon.MultiLinePlan;
import app.coupon.SharingMode;
import app.extra.ExtraEntry;
import app.option.OptionItem;
import app.product.Product;
import app.product.RentalType;
import app.rate.RatePlan;
import app.support.SupportNames;
import app.telecom.Carrier;
import app.telecom.KtPlanPrice;
import app.telecom.LgYoDiscount;
import app.telecom.FamilyDiscount;
import app.util.FeeCalculator;
import app.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhonePlan implements Parcelable {
    /**
     * Android rebuilds a PhonePlan from a Parcel through this creator. createFromParcel only calls
     * the Parcel constructor, so that constructor's read order is what has to match writeToParcel.
     */
    public static final Creator<PhonePlan> CREATOR = new Creator<PhonePlan>() {

        @Override
        public PhonePlan createFromParcel(Parcel in) {
            return new PhonePlan(in);
        }

        @Override
        public PhonePlan[] newArray(int size) {
            return new PhonePlan[size];
        }
    };

    public int defaultRange = 24;
    /**
     * The choice-discount limit used while no plan is chosen: getChoiceLimit, getBaseLimit and
     * getCurrentLimit return it when plan is null. setShortContract sets it to 12 or 24.
     */
    public int defaultLimit = 24;
    private boolean autoRenew;
    private boolean member;
    private boolean discountHidden;
    private boolean enabled;
    /**
     * The agreement mode as stored on this object. While rental is true and discountInfo is set,
     * getDiscountMode returns the rental product's tier instead, so read the mode through that
     * getter.
     */
    AgreementType discountMode;
    SubscriptionType transferType;
    PlanKind planType;
    /**
     * Installment months. getPeriodValue returns this only when no rental product supplies a
     * period and no benefit type is chosen; otherwise FeeCalculator gets the product's period or
     * 0.
     */
    int contractPeriod;
    /**
     * Selects which discount (point, other or cash) its getter derives from the remaining net
     * amount instead of reading the stored field. NONE means every discount is read as stored.
     */
    BenefitType benefitType;
    /**
     * These amounts, with cashDiscount, are the stored discounts that recalculate trims. Their
     * getters return 0 for the excluded rental types.
     */
    int pointDiscount;
    int otherDiscount;
    int sharedDiscount;
    int optionAmount;
    ArrayList optionList;
    int addonAmount;
    ArrayList addonList;
    int cashDiscount;
    /**
     * Months passed to PlanDetail.getFeeWithTax for the contract discount. Starts at 24, and
     * getBaseDiscount reports 24 while no plan is set, whatever this field holds.
     */
    protected int baseDiscount;
    /**
     * The limit getChoiceDiscount hands to PlanDetail.discountedFee. In GONGSI mode getBaseLimit
     * replaces a 0 here with defaultLimit and keeps the new value.
     */
    protected int finalPrice;
    private boolean flagOn;
    String planCode;
    String planName;
    String planAlias;
    /**
     * Whether the bundle discount is a percent of the fee or a fixed amount. getDiscountUnit
     * ignores this field and answers PRICE while a benefit rule is set.
     */
    PriceType discountUnit;
    /**
     * The bundle percent or amount that getBundlePercent returns outside the KT family-name case.
     */
    int fixedDiscount;
    /**
     * The welfare category text. The welfare, bundle and option discount code tests it by
     * substring, and getWelfareDiscount gives 0 while it is empty.
     */
    String customerType;
    /**
     * With PERCENT, percentValue is a percent of the welfare base. Otherwise it is a fixed amount,
     * which getWelfareDiscount tops up for some categories.
     */
    PriceType calcUnit;
    int percentValue;
    /**
     * Card summaries. mainFee's amount is the storage discount that getMainFeeCapped caps and
     * recalculate may zero. subFee's price is subtracted in calcTotalAmount.
     */
    private BookingSummary mainFee;
    private BookingSummary subFee;
    private BookingSummary addFee;
    private ArrayList feeList;
    String memoText;
    String dataDescription;
    int storageDiscount;
    int extraCount;
    /**
     * One SelectedPlan per extra service, built by initExtras for KT and LG. It is null for other
     * carriers, and every extras loop checks for null before iterating.
     */
    SelectedPlan[] extras;
    private String headline;
    private String priceNote;
    private String conditionText;
    private String benefitNote;
    private String supportText;
    /**
     * Kept non-null: the setters here replace null with a new RatePlan. getPlanDetailLabel,
     * getPlanDetailId, getPlanDetailAmount and getRentalOption dereference it without a check.
     */
    private RatePlan planDetail;
    /**
     * setDevice replaces null with a new InsuranceParcelable, which lets getDeviceName,
     * getDeviceModel and getDeviceFee dereference it directly.
     */
    private InsuranceParcelable device;
    /**
     * Holds DetailItem entries. setServiceList(null) clears this list in place instead of
     * replacing it.
     */
    ArrayList serviceList;
    /**
     * These two fields are used only while benefitRule is not a MobilePlan. With one, the TV
     * discount and bonus value live on the rule, and the setters write there instead.
     */
    private int extraBenefit;
    private int mainBenefit;
    private String tvLabel;
    private String tvStatus;
    /**
     * Written as a side result by getDisplayPriceAt: the date-prorated total minus early-completed
     * extras, floored to tens.
     */
    private int earlyDiscount;
    Carrier carrier;
    Carrier previousCarrier;
    /**
     * True when discountInfo is a rental product. It sends getDiscountMode, getPeriodValue,
     * setDiscountMode and setContractPeriod to the product, and turns on the rental-type guards in
     * the discount getters.
     */
    boolean rental;
    /**
     * The chosen rate plan, null until one is chosen. Most plan getters return a default ("", 0,
     * null or a fixed text) in that case.
     */
    PlanDetail plan;
    ProductDetail contract;
    ItemDetail campaign;
    Product discountInfo;
    /**
     * The device price as edited. setContract resets it to the contract's count, and
     * isContractFeeChanged compares the two.
     */
    int contractFee;
    /**
     * Support amounts by plan kind and transfer type, as getAppliedSupport reads them: A is six
     * plan by change, B basic plan by change, C six plan by MNP, D basic plan by MNP. setPlan
     * overwrites all four from the plan.
     */
    int baseAmountA;
    int baseAmountB;
    int baseAmountC;
    int baseAmountD;
    /**
     * The bundle coupon. While set, getBundleDiscount takes its amount and getDiscountUnit answers
     * PRICE. For a MobilePlan, the TV and bonus getters and setters also go through it.
     */
    BaseCoupon benefitRule;
    /**
     * Added to the total, not subtracted, in calcTotalAmount when withAdditional is true.
     */
    int additionalDiscount;
    private List extraEntries;
    /**
     * An extra monthly fee of the contract (such as the eSIM fee), as the saved consultation gives
     * it.
     */
    private int extraFee;

    /**
     * All three constructors start with this same default block, so a new field default must be
     * added to each of them.
     */
    public PhonePlan() {
        autoRenew = false;
        member = false;
        discountHidden = false;
        enabled = false;
        discountMode = AgreementType.GONGSI;
        transferType = SubscriptionType.CHANGE;
        planType = PlanKind.LG_SIX_PLAN;
        contractPeriod = 24;
        benefitType = BenefitType.NONE;
        pointDiscount = 0;
        otherDiscount = 0;
        sharedDiscount = 0;
        optionAmount = 0;
        optionList = null;
        addonAmount = 0;
        addonList = null;
        cashDiscount = 0;
        baseDiscount = 24;
        finalPrice = 24;
        flagOn = false;
        planCode = "";
        planName = "";
        planAlias = "";
        discountUnit = PriceType.PRICE;
        fixedDiscount = 0;
        customerType = "";
        calcUnit = PriceType.PRICE;
        percentValue = 0;
        mainFee = new BookingSummary();
        subFee = new BookingSummary();
        addFee = new BookingSummary();
        feeList = new ArrayList();
        memoText = "";
        dataDescription = "";
        storageDiscount = 0;
        extraCount = 0;
        extras = null;
        headline = "";
        priceNote = "";
        conditionText = "";
        benefitNote = "";
        supportText = "";
        planDetail = new RatePlan();
        device = new InsuranceParcelable();
        serviceList = new ArrayList();
        extraBenefit = 0;
        mainBenefit = 0;
        tvLabel = "";
        tvStatus = "";
        earlyDiscount = 0;
    }

    /**
     * Builds new PlanDetail, Product and SelectedPlan objects from the source's and calls
     * benefitRule.copy(). contract, campaign, the card summaries, the lists, planDetail and device
     * are assigned by reference, so both objects then share them.
     */
    public PhonePlan(PhonePlan other) {
        autoRenew = false;
        member = false;
        discountHidden = false;
        enabled = false;
        discountMode = AgreementType.GONGSI;
        transferType = SubscriptionType.CHANGE;
        planType = PlanKind.LG_SIX_PLAN;
        contractPeriod = 24;
        benefitType = BenefitType.NONE;
        pointDiscount = 0;
        otherDiscount = 0;
        sharedDiscount = 0;
        optionAmount = 0;
        optionList = null;
        addonAmount = 0;
        addonList = null;
        cashDiscount = 0;
        baseDiscount = 24;
        finalPrice = 24;
        flagOn = false;
        planCode = "";
        planName = "";
        planAlias = "";
        discountUnit = PriceType.PRICE;
        fixedDiscount = 0;
        customerType = "";
        calcUnit = PriceType.PRICE;
        percentValue = 0;
        mainFee = new BookingSummary();
        subFee = new BookingSummary();
        addFee = new BookingSummary();
        feeList = new ArrayList();
        memoText = "";
        dataDescription = "";
        storageDiscount = 0;
        extraCount = 0;
        extras = null;
        headline = "";
        priceNote = "";
        conditionText = "";
        benefitNote = "";
        supportText = "";
        planDetail = new RatePlan();
        device = new InsuranceParcelable();
        serviceList = new ArrayList();
        extraBenefit = 0;
        mainBenefit = 0;
        tvLabel = "";
        tvStatus = "";
        earlyDiscount = 0;

        // A null source leaves every default above in place.
        if (other == null)
            return;

        carrier = other.carrier;
        previousCarrier = other.previousCarrier;
        discountMode = AgreementType.valueOf(other.discountMode.name());
        rental = other.rental;
        plan = new PlanDetail(other.plan);
        contract = other.contract;
        campaign = other.campaign;
        discountInfo = other.discountInfo != null ? new Product(other.discountInfo) : null;
        contractFee = other.contractFee;
        baseAmountA = other.baseAmountA;
        baseAmountB = other.baseAmountB;
        baseAmountC = other.baseAmountC;
        baseAmountD = other.baseAmountD;
        planType = other.planType;
        transferType = other.transferType;
        contractPeriod = other.contractPeriod;
        benefitType = other.benefitType;
        pointDiscount = other.pointDiscount;
        otherDiscount = other.otherDiscount;
        sharedDiscount = other.sharedDiscount;
        optionAmount = other.optionAmount;
        optionList = other.optionList;
        addonAmount = other.addonAmount;
        addonList = other.addonList;
        cashDiscount = other.cashDiscount;
        baseDiscount = other.baseDiscount;
        finalPrice = other.finalPrice;
        flagOn = other.flagOn;
        planCode = other.planCode;
        planName = other.planName;
        planAlias = other.planAlias;
        discountUnit = other.discountUnit;
        fixedDiscount = other.fixedDiscount;
        // Without a source rule, benefitRule stays null, since no default sets it.
        if (other.benefitRule != null)
            this.benefitRule = other.benefitRule.copy();
        customerType = other.customerType;
        calcUnit = other.calcUnit;
        percentValue = other.percentValue;
        mainFee = other.mainFee;
        subFee = other.subFee;
        addFee = other.addFee;
        feeList = other.feeList;
        memoText = other.memoText;
        dataDescription = other.dataDescription;
        storageDiscount = other.storageDiscount;
        extraCount = other.extraCount;

        // extras stays null when the source has none; otherwise each element is wrapped in a new
        // SelectedPlan.
        if (other.extras != null) {
            extras = new SelectedPlan[other.extras.length];
            for (int i = 0; i < extras.length; i++)
                extras[i] = new SelectedPlan(other.extras[i]);
        }
        headline = other.headline;
        priceNote = other.priceNote;
        conditionText = other.conditionText;
        benefitNote = other.benefitNote;
        supportText = other.supportText;
        planDetail = other.planDetail;
        device = other.device;
        serviceList = other.serviceList;
        extraBenefit = other.extraBenefit;
        mainBenefit = other.mainBenefit;
        tvLabel = other.tvLabel;
        tvStatus = other.tvStatus;
        additionalDiscount = other.additionalDiscount;
        earlyDiscount = other.earlyDiscount;
        extraEntries = other.extraEntries;
        extraFee = other.extraFee;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added at the same position in the other, or every later read shifts.
     */
    public PhonePlan(Parcel in) {
        autoRenew = false;
        member = false;
        discountHidden = false;
        enabled = false;
        discountMode = AgreementType.GONGSI;
        transferType = SubscriptionType.CHANGE;
        planType = PlanKind.LG_SIX_PLAN;
        contractPeriod = 24;
        benefitType = BenefitType.NONE;
        pointDiscount = 0;
        otherDiscount = 0;
        sharedDiscount = 0;
        optionAmount = 0;
        optionList = null;
        addonAmount = 0;
        addonList = null;
        cashDiscount = 0;
        baseDiscount = 24;
        finalPrice = 24;
        flagOn = false;
        planCode = "";
        planName = "";
        planAlias = "";
        discountUnit = PriceType.PRICE;
        fixedDiscount = 0;
        customerType = "";
        calcUnit = PriceType.PRICE;
        percentValue = 0;
        mainFee = new BookingSummary();
        subFee = new BookingSummary();
        addFee = new BookingSummary();
        feeList = new ArrayList();
        memoText = "";
        dataDescription = "";
        storageDiscount = 0;
        extraCount = 0;
        extras = null;
        headline = "";
        priceNote = "";
        conditionText = "";
        benefitNote = "";
        supportText = "";
        planDetail = new RatePlan();
        device = new InsuranceParcelable();
        serviceList = new ArrayList();
        extraBenefit = 0;
        mainBenefit = 0;
        tvLabel = "";
        tvStatus = "";
        earlyDiscount = 0;

        carrier = (Carrier) in.readSerializable();
        previousCarrier = (Carrier) in.readSerializable();
        discountMode = (AgreementType) in.readSerializable();
        // writeToParcel stores true as 0, so 0 reads back as true. flagOn uses the same inverted
        // encoding.
        rental = in.readInt() == 0;
        plan = (PlanDetail) in.readParcelable(PlanDetail.class.getClassLoader());
        contract = (ProductDetail) in.readParcelable(ProductDetail.class.getClassLoader());
        campaign = (ItemDetail) in.readParcelable(ItemDetail.class.getClassLoader());
        discountInfo = (Product) in.readParcelable(Product.class.getClassLoader());

        contractFee = in.readInt();
        baseAmountA = in.readInt();
        baseAmountB = in.readInt();
        baseAmountC = in.readInt();
        baseAmountD = in.readInt();

        planType = (PlanKind) in.readSerializable();
        transferType = (SubscriptionType) in.readSerializable();
        contractPeriod = in.readInt();
        benefitType = (BenefitType) in.readSerializable();
        pointDiscount = in.readInt();
        otherDiscount = in.readInt();
        sharedDiscount = in.readInt();
        optionAmount = in.readInt();
        addonAmount = in.readInt();
        // readStringList fills an existing list, so a list must exist before each such read. The
        // same holds for the typed-list reads below.
        if (optionList == null)
            optionList = new ArrayList();
        in.readStringList(optionList);
        if (addonList == null)
            addonList = new ArrayList();
        in.readStringList(addonList);
        cashDiscount = in.readInt();

        baseDiscount = in.readInt();
        finalPrice = in.readInt();
        flagOn = in.readInt() == 0;
        planCode = in.readString();
        planName = in.readString();
        planAlias = in.readString();
        discountUnit = (PriceType) in.readSerializable();
        fixedDiscount = in.readInt();
        benefitRule = (BaseCoupon) in.readParcelable(BaseCoupon.class.getClassLoader());
        customerType = in.readString();
        calcUnit = (PriceType) in.readSerializable();
        percentValue = in.readInt();
        mainFee = (BookingSummary) in.readParcelable(BookingSummary.class.getClassLoader());
        subFee = (BookingSummary) in.readParcelable(BookingSummary.class.getClassLoader());
        addFee = (BookingSummary) in.readParcelable(BookingSummary.class.getClassLoader());
        if (feeList == null)
            feeList = new ArrayList();
        in.readTypedList(feeList, BookingSummary.CREATOR);
        memoText = in.readString();
        dataDescription = in.readString();
        storageDiscount = in.readInt();
        extraCount = in.readInt();
        // A null array leaves extras null; otherwise each element is wrapped in a new
        // SelectedPlan.
        Parcelable[] parcels = in.readParcelableArray(SelectedPlan.class.getClassLoader());
        if (parcels != null) {
            extras = new SelectedPlan[parcels.length];
            for (int i = 0; i < extras.length; i++) {
                extras[i] = new SelectedPlan((SelectedPlan) parcels[i]);
            }
        } else
            extras = null;

        headline = in.readString();
        priceNote = in.readString();
        conditionText = in.readString();
        benefitNote = in.readString();
        supportText = in.readString();
        planDetail = (RatePlan) in.readParcelable(RatePlan.class.getClassLoader());
        device = (InsuranceParcelable) in.readParcelable(InsuranceParcelable.class.getClassLoader());
        if (serviceList == null)
            serviceList = new ArrayList();
        in.readTypedList(serviceList, DetailItem.CREATOR);

        extraBenefit = in.readInt();
        mainBenefit = in.readInt();
        tvLabel = in.readString();
        tvStatus = in.readString();
        additionalDiscount = in.readInt();
        earlyDiscount = in.readInt();
        if (extraEntries == null)
            extraEntries = new ArrayList();
        in.readTypedList(extraEntries, ExtraEntry.CREATOR);
        extraFee = in.readInt();
    }

    /**
     * Passes the base values and zero for every discount, so the calculator sees the plan without
     * stored discounts. contract must be non-null here, because its count is read directly.
     */
    public FeeCalculator createCalcInput() {
        return new FeeCalculator(carrier, discountInfo, getDiscountMode(),
                getPeriodValue(), contract.getCount(), getAppliedSupport(),
                0, 0, 0, 0, 0, 0,
                0, false, 0, false);
    }

    public PlanDetail getPlan() {
        return plan;
    }

    public void setFlagOn(boolean flag) {
        this.flagOn = flag;
    }

    public void setCampaign(ItemDetail campaign) {
        this.campaign = campaign;
    }

    public PriceType getCalcUnit() {
        return calcUnit;
    }

    /**
     * With benefit type OTHER the amount is derived. calcNetAmount gets 0 for the other discount
     * and the current values of the rest, so this discount takes whatever net amount the others
     * leave.
     */
    public int getOtherDiscount() {
        // && binds before ||. A rental of a basic or exemption type returns 0, and
        // TYPE_RENTAL_SUBSCRIPT returns 0 even when rental is false. The point, option, cash,
        // addon and main-fee getters use the same guard.
        if (rental
                && (RentalType.isBasicRental(getRentalType())
                || getRentalType() == RentalType.TYPE_RENTAL_EXEMPTION)
                || getRentalType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }

        // 혜택 타입이 자동으로 잡히는 경우 나머지 할인으로 계산
        if (hasBenefit() && benefitType == BenefitType.OTHER)
            return calcNetAmount(getPointDiscount(), 0, getOptionAmount(),
                    getAddonAmount(), getMainFeeCapped(), getCashDiscount(), 0);
        else
            return otherDiscount;
    }

    /**
     * The plan-based support without the rental exclusion. isSupportChanged compares it with the
     * stored getAppliedSupport.
     */
    public int getCommonSupport() {
        return getCommonSupport(false);
    }

    /**
     * With a MobilePlan rule the amount goes to the rule and the field is left unchanged.
     * getExtraBenefit reads from the same place.
     */
    public void setExtraBenefit(int amount) {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan) {
            ((MobilePlan) rule).setTvDiscount(amount);
        } else
            extraBenefit = amount;
    }

    public void setAddFee(BookingSummary summary) {
        addFee = summary;
    }

    /**
     * The base starts from the plan's monthly fee and, depending on carrier and customerType
     * keywords, subtracts the contract, bundle, choice and option discounts. percentValue is
     * applied to it as a percent or as a fixed amount, and the result is capped at the fee. Tax is
     * added when asked and the result is rounded to tens. Returns 0 without a plan or while
     * customerType is empty.
     */
    public int getWelfareDiscount(boolean withTax) {
        PlanDetail current = plan;
        int none = 0;
        if (current != null && !StringUtils.isEmpty(customerType)) {
            int percent = percentValue;
            int fee = plan.getMonthlyFee();
            PriceType unit = this.calcUnit;
            Carrier carrier = this.carrier;
            int choice;
            // For LG the choice discount is deducted only for the cap keyword, the one that later
            // caps the result at 11000. Other carriers always compute it.
            if (carrier == Carrier.LG) {
                choice = 0;
            } else {
                choice = getChoiceDiscount(false);
            }
            if (this.carrier == Carrier.LG && customerType.contains("\uc5f0\uae08")) {
                choice = getChoiceDiscount(false);
            }
            // Zeroed below for the tested SKT and KT plan names, so those bundles' bases do not
            // subtract the contract discount.
            int contractDiscount = plan.getFeeWithTax(false, baseDiscount);
            if (this.carrier == Carrier.SKT && planName.contains("\uc628\uac00\uc871\ud560\uc778")
                    || this.carrier == Carrier.KT && planName.contains("\uad6c")
                    && planName.contains("\uac00\uc871") && planName.contains("\uacb0\ud569")) {
                contractDiscount = 0;
            }
            Carrier selected = this.carrier;
            int base;
            // Two full-fee keywords, checked first for SKT, KT and the rest, take the whole
            // monthly fee as base; every other category subtracts discounts. The full-fee branch
            // also keeps getBundleDiscount, which asks for this value for the same categories,
            // from being called back.
            if (selected == Carrier.SKT) {
                if (customerType.contains("\ucc28\uc0c1\uc704") || customerType.contains("\uae30\ucd08\uc0dd\ud65c")) {
                    base = fee;
                } else if (!customerType.contains("\uc5f0\uae08")) {
                    base = fee - contractDiscount - getBundleDiscount(false);
                } else {
                    base = fee - contractDiscount - getBundleDiscount(false) - choice - getOptionDiscountTotal(false);
                }
            } else if (selected == Carrier.KT) {
                // For KT, two further keywords subtract only the named option's discount. The
                // remaining categories subtract the choice, bundle and contract discounts and
                // every applicable option discount.
                if (!customerType.contains("\ucc28\uc0c1\uc704") && !customerType.contains("\uae30\ucd08\uc0dd\ud65c")) {
                    if (!customerType.contains("\uc7a5\uc560") && !customerType.contains("\uc720\uacf5\uc790")) {
                        base = fee - choice - getBundleDiscount(false) - contractDiscount - getOptionDiscountTotal(false);
                    } else {
                        base = fee - getBundleDiscount(false) - contractDiscount
                                - getOptionDiscountByName(false, false, "Y\uad70\uc778");
                    }
                } else {
                    base = fee;
                }
            } else if (customerType.contains("\ucc28\uc0c1\uc704") || customerType.contains("\uae30\ucd08\uc0dd\ud65c")) {
                base = fee;
            } else if (!customerType.contains("\uc5f0\uae08")) {
                base = fee - plan.getFeeWithTax(false, baseDiscount) - getBundleDiscount(false);
            } else {
                base = fee - plan.getFeeWithTax(false, baseDiscount) - getBundleDiscount(false)
                        - getOptionDiscountByName(false, false, "\uc2dc\uadf8\ub2c8\ucc98") - choice;
            }
            // A negative base counts as 0, so discounts above the fee never produce a negative
            // welfare amount.
            int max = Math.max(0, base);
            int amount;
            // Example with PERCENT: base 50000 and percentValue 35 give 17500. Otherwise
            // percentValue is a fixed amount. For the first full-fee keyword and one other keyword
            // it also gets 35% of what the base leaves above it, capped at 10500: 12100 on a 50000
            // base adds min(10500, 13265) = 10500, giving 22600.
            if (unit == PriceType.PERCENT) {
                amount = max * percent / 100;
            } else {
                amount = percent + (customerType.contains("\ucc28\uc0c1\uc704") || customerType.contains("\uc8fc\uac70/\uad50\uc721")
                        ? (int) Math.min(10500.0, (max - percent) * 0.35) : none);
            }
            // The amount never exceeds the monthly fee, and for the cap keyword it never exceeds
            // 11000.
            int min = Math.min(fee, customerType.contains("\uc5f0\uae08") && amount > 11000 ? 11000 : amount);
            // Tax adds a tenth by integer division before rounding to the nearest ten. For
            // example, 10005 becomes 11005, then 1100.5 rounds to 1101, giving 11010.
            return (int) (Math.round((withTax ? min + min / 10 : min) / 10.0) * 10.0);
        }
        return 0;
    }

    /**
     * With benefit type POINT the point discount is derived with 0 for points. getOtherDiscount
     * then returns its stored field, because the benefit type is not OTHER.
     */
    public int getPointDiscount() {
        if (rental
                && (RentalType.isBasicRental(getRentalType())
                || getRentalType() == RentalType.TYPE_RENTAL_EXEMPTION)
                || getRentalType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }

        // 혜택 타입이 자동으로 잡히는 경우 나머지 할인으로 계산
        if (hasBenefit() && benefitType == BenefitType.POINT)
            return calcNetAmount(0, getOtherDiscount(), getOptionAmount(),
                    getAddonAmount(), getMainFeeCapped(), getCashDiscount(), 0);
        else
            return pointDiscount;
    }

    /**
     * Reads the support straight from the plan, unlike getAppliedSupport, which reads the stored
     * baseAmountA to D. Six plans use the premium or contract fee, and basic plans the premium
     * base or base fee, chosen by MNP. Returns 0 without a plan.
     */
    public int getCommonSupport(boolean excludeRentalNone) {
        PlanDetail current = plan;
        int none = 0;
        if (current == null) {
            return 0;
        }
        int support = isSixPlan() ? isMnpTransfer() ? plan.getPremiumFee() : plan.getContractFee()
                : isMnpTransfer() ? plan.getPremiumBaseFee() : plan.getBaseFee();
        // Returns 0 only when excludeRentalNone is set and this is a rental of TYPE_RENTAL_NONE.
        return !excludeRentalNone || !rental || getRentalType() != RentalType.TYPE_RENTAL_NONE ? support : none;
    }

    /**
     * With a MobilePlan rule the call is ignored, because getTvLabel then returns a fixed label.
     */
    public void setTvLabel(String label) {
        BaseCoupon rule = this.benefitRule;
        if (rule == null || !(rule instanceof MobilePlan))
            tvLabel = label;
    }

    public void setPreviousCarrier(Carrier carrier) {
        this.previousCarrier = carrier;
    }

    public String getCustomerType() {
        return this.customerType;
    }

    public ArrayList getOptionList() {
        return optionList;
    }

    public String getPlanCategory() {
        return plan == null ? null : plan.getCategory();
    }

    /**
     * The rule's promo flag is set exactly when the amount is 1000; any other amount clears it.
     */
    public void setMainBenefit(int amount) {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan) {
            ((MobilePlan) rule).setBonusValue(amount);
            ((MobilePlan) benefitRule).setPromo(amount == 1000);
        } else
            mainBenefit = amount;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    /**
     * Joins the names with ", "; an empty list gives "".
     */
    public String getServiceNames() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < serviceList.size(); i++) {
            DetailItem service = (DetailItem) serviceList.get(i);
            // 첫 항목 이후에는 콤마 삽입
            if (i != 0)
                builder.append(", ");
            builder.append(service.getName());
        }
        return builder.toString();
    }

    public int getOptionAmount() {
        if (rental && (RentalType.isBasicRental(getRentalType())
                || getRentalType() == RentalType.TYPE_RENTAL_EXEMPTION)
                || getRentalType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }

        return optionAmount;
    }

    public String getPlanBrand() {
        return plan == null ? null : plan.getBrand();
    }

    public void setTvStatus(String status) {
        BaseCoupon rule = this.benefitRule;
        if (rule == null || !(rule instanceof MobilePlan))
            tvStatus = status;
    }

    public void setSharedDiscount(int price) {
        sharedDiscount = price;
    }

    public ArrayList<DetailItem> getServiceList() {
        return serviceList;
    }

    /**
     * Under benefit type CASH the amount is derived with 0 for cash. It passes the raw point and
     * other fields, not their getters.
     */
    public int getCashDiscount() {
        if (rental
                && (RentalType.isBasicRental(getRentalType())
                || getRentalType() == RentalType.TYPE_RENTAL_EXEMPTION)
                || getRentalType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }

        // 혜택 타입이 자동으로 잡히는 경우 나머지 할인으로 계산
        if (hasBenefit() && benefitType == BenefitType.CASH)
            return calcNetAmount(pointDiscount, otherDiscount, getOptionAmount(),
                    getAddonAmount(), getMainFeeCapped(), 0, 0);
        else
            return cashDiscount;
    }

    public String getPlanId() {
        return plan == null ? null : plan.getId();
    }

    public void setSubFee(BookingSummary summary) {
        subFee = summary;
    }

    public void setSupportText(String message) {
        supportText = message;
    }

    /**
     * Sum of the service prices; an empty list gives 0.
     */
    public int sumServiceFee() {
        int sharedAmount = 0;
        for (int i = 0; i < serviceList.size(); i++)
            sharedAmount += ((DetailItem) serviceList.get(i)).getPrice();
        return sharedAmount;
    }

    /**
     * The plan's own options list, not a copy, so changes through it show on the plan. Null
     * without a plan, so callers must check before indexing.
     */
    public ArrayList<OptionItem> getPlanItems() {
        return (plan != null) ? plan.options : null;
    }

    public String getPlanMemo() {
        return (plan == null) ? "" : plan.getMemo();
    }

    public void setMainFee(BookingSummary summary) {
        mainFee = summary;
    }

    public void setConditionText(String message) {
        conditionText = message;
    }

    /**
     * Non-zero only in CHOICE mode with a positive limit. The limit passed is finalPrice, which
     * getChoiceLimit also returns once a plan exists. The last flag is true only for Carrier.Hello
     * with previous carrier LG.
     */
    public int getChoiceDiscount(boolean withTax) {
        PlanDetail current = plan;
        int discount = 0;
        if (current != null && isChoiceMode() && getChoiceLimit() > 0) {
            PlanDetail target = plan;
            boolean choice = isChoiceMode();
            int limit = finalPrice;
            boolean helloOnLg = carrier == Carrier.Hello && previousCarrier == Carrier.LG;
            discount = target.discountedFee(withTax, choice, limit, helloOnLg);
        }
        return discount;
    }

    /**
     * A percent option finds the fee left before it: the rounded plan fee minus welfare, bundle,
     * contract and earlier option discounts, chosen by carrier. It then returns that percent of
     * the remainder, so 25 percent of 40000 gives 25 × 400.0 = 10000. A fixed option returns its
     * amount, and a missing option list gives 0.
     */
    public int getOptionDiscount(int index, boolean withTax) {
        if (getPlanItems() != null) {
            OptionItem item = getPlanItems().get(index);
            if (item.getUnit().equals(PriceType.PERCENT.toString())) {
                int fee = getPlanFee(withTax);
                int contractDiscount = plan.getFeeWithTax(withTax, baseDiscount);
                int welfare;
                // KT welfare for types other than the two tested keywords is based on the option
                // discounts, so it is not deducted here.
                if (customerType.contains("\uc5f0\uae08") || this.carrier == Carrier.KT
                        && !customerType.contains("\ucc28\uc0c1\uc704") && !customerType.contains("\uae30\ucd08\uc0dd\ud65c")) {
                    // Skipping welfare here also prevents endless calls between these methods.
                    // Every branch where getWelfareDiscount reads option discounts (the cap
                    // keyword, or KT outside the two full-fee keywords) ends at this zero.
                    welfare = 0;
                } else {
                    welfare = getWelfareDiscount(withTax);
                }
                // getOptionDiscountBefore calls this method for each earlier index, so the cost
                // grows with the index and earlier items are recomputed on every call.
                int before = getOptionDiscountBefore(withTax, index);
                Carrier carrier = this.carrier;
                // For carriers other than SKT, KT and LG, the fee stays the plain plan fee from
                // getPlanFee.
                if (carrier == Carrier.SKT) {
                    fee = plan.getRoundedFee(withTax) - (welfare + getBundleDiscount(withTax) + contractDiscount + before);
                } else if (carrier == Carrier.KT) {
                    if (item.getName().contains("Y\uad70\uc778")) {
                        fee = plan.getRoundedFee(withTax) - (welfare + before + getBundleDiscount(withTax) + contractDiscount);
                    } else {
                        // KT options other than the named one deduct only the keyword-matched
                        // welfare, the choice discount and earlier options, not the bundle or
                        // contract discount.
                        int recipient = !customerType.contains("\uc218\uae09\uc790") && !customerType.contains("\ucc28\uc0c1\uc704")
                                ? 0 : welfare;
                        fee = plan.getRoundedFee(withTax) - (recipient + getChoiceDiscount(withTax) + before);
                    }
                } else if (carrier == Carrier.LG) {
                    fee = plan.getRoundedFee(withTax) - (welfare + getBundleDiscount(withTax) + contractDiscount + before);
                }
                // -1 marks a percent option with nothing left to discount; getOptionDiscountBefore
                // clamps it to 0.
                if (item.getAmount(false) > 0 && fee == 0) {
                    return -1;
                }
                // The float product is truncated toward zero by the int cast.
                return (int) (item.getAmount(false) * (fee / 100.0F));
            }
            return item.getAmount(withTax);
        }
        return 0;
    }

    /**
     * The device's type from the contract. getPlanDeviceType reads the plan's type instead, and
     * the notice and eligibility code uses both.
     */
    public DeviceType getDeviceType() {
        ProductDetail contract = this.contract;
        return contract == null ? null : contract.getDeviceType();
    }

    /**
     * null is replaced by a new RatePlan, keeping planDetail non-null.
     */
    public void setPlanDetail(RatePlan product) {
        planDetail = (product == null) ? new RatePlan() : product;
    }

    public void setBenefitNote(String message) {
        benefitNote = message;
    }

    /**
     * GONGSI mode gives 0, which makes getChoiceDiscount return 0; without a plan the default
     * limit applies.
     */
    public int getChoiceLimit() {
        if (getDiscountMode() == AgreementType.GONGSI)
            return 0;
        if (plan == null)
            return defaultLimit;
        return finalPrice;
    }

    /**
     * Empty for Carrier.Hello moved from KT on a non-3G plan whose name has the tested keyword.
     * Otherwise returns the option's name, which needs a plan with an option list and an index
     * inside it.
     */
    public String getOptionName(int index) {
        Carrier carrier = this.carrier;
        String empty = "";
        if (carrier == Carrier.Hello && previousCarrier == Carrier.KT && getPlanDeviceType() != DeviceType.PHONE3G) {
            String name = planName;
            if (name != null && name.contains("\uc720\ubb34\uc120")) {
                return "";
            }
        }
        return plan != null ? getPlanItems().get(index).getName() : empty;
    }

    /**
     * The selected rate plan's name, or "" before a plan is chosen.
     */
    public String getDeviceModelName() {
        return plan == null ? "" : plan.getDisplayName();
    }

    public String getPlanTitle() {
        return plan == null ? "" : plan.getTitle();
    }

    /**
     * No null check is needed, because the setters keep planDetail non-null.
     */
    public void setPlanDetailName(String planName) {
        planDetail.setName(planName);
    }

    public void setBaseDiscount(int percentage) {
        this.baseDiscount = percentage;
    }

    /**
     * Unlike getCurrentLimit, this writes: in GONGSI mode a finalPrice of 0 is replaced by
     * defaultLimit and kept.
     */
    public int getBaseLimit() {
        if (plan == null)
            return defaultLimit;
        if (isGongsiMode() && finalPrice == 0)
            return finalPrice = defaultLimit;
        return finalPrice;
    }

    /**
     * Counts only options for the current agreement mode or common ones. The loop uses total as
     * its index until total takes the sum.
     */
    public int getOptionDiscountTotal(boolean withTax) {
        ArrayList items = getPlanItems();
        int total = 0;
        if (items != null) {
            int sum = 0;
            for (; total < getPlanItems().size(); total++) {
                if (getPlanItems().get(total).appliesTo(getDiscountMode().toString())
                        || getPlanItems().get(total).isCommon()) {
                    sum += getOptionDiscount(total, withTax);
                }
            }
            total = sum;
        }
        return total;
    }

    public String getPlanPriceText(boolean withTax) {
        return plan == null ? "" : plan.getPriceText(withTax);
    }

    public void setCalcUnit(PriceType calcUnit) {
        this.calcUnit = calcUnit;
    }

    public void setPlanType(PlanKind type) {
        planType = type;
    }

    // The contract form's names for these values.

    public int getMainFeeRate() { return getMainFeeCount(); }

    /**
     * The welfare percent or amount under the form's name.
     */
    public int getDiscountPeriod() { return getPercentValue(); }

    public String getActivationText() { return getContractSeries(); }

    public String getActivationType() { return getContractSeries(); }

    public int getAddFeeTotal() { return getAddFeeAmount(); }

    public int getAddonFee() { return getAddFeeAmount(); }

    /**
     * Passes both flags through to getAppliedSupport, so the GONGSI and special-amount tests apply
     * as given by the caller.
     */
    public int getDeductibleDiscount(boolean gongsi, boolean excludeSpecial) { return getAppliedSupport(gongsi, excludeSpecial); }

    public ArrayList getDiscountEntries() { return getPlanItems(); }

    public int calcProductFee(boolean withTax) { return getDeviceFee(withTax); }

    public int calcLteDiscount(boolean withTax) { return getContractDiscount(withTax); }

    public int sumLineFee(boolean full) { return getExtraPrice(full); }

    /**
     * Same as getMonthlyTotal without the detail part.
     */
    public int calcMonthlyInstallment(boolean withTax) { return getMonthlyTotal(withTax, false); }

    public String getDiscountEntryName(int index) { return getOptionName(index); }

    public String getSupportName() { return getDiscountName(); }

    public int getOrderValue() { return getSubFeePrice(); }

    /**
     * Same answer as getBaseLimit, without writing finalPrice.
     */
    public int getCurrentLimit() {
        if (plan == null)
            return defaultLimit;
        else
            return finalPrice;
    }

    /**
     * Sums the discounts of options before index that have a positive count and apply to the mode
     * or are common. Each is clamped at 0, so a -1 marker lowers nothing: earlier discounts 10000
     * and -1 sum to 10000.
     */
    public int getOptionDiscountBefore(boolean withTax, int index) {
        ArrayList items = getPlanItems();
        int total = 0;
        if (items != null) {
            total = 0;
            for (int i = 0; i < index; i++) {
                OptionItem item = getPlanItems().get(i);
                if (item.getCount() > 0 && (item.appliesTo(getDiscountMode().toString()) || item.isCommon())) {
                    total += Math.max(getOptionDiscount(i, withTax), 0);
                }
            }
        }
        return total;
    }

    /**
     * Returns 0 without a plan.
     */
    public int getPlanFee(boolean withTax) {
        return plan == null ? 0 : plan.getRoundedFee(withTax);
    }

    public void setPercentValue(int value) {
        this.percentValue = value;
    }

    /**
     * Copies the plan's four support fees into baseAmountA to D, discarding any edited amounts; a
     * null plan zeroes them. This does not call recalculate.
     */
    public void setPlan(PlanDetail plan) {
        this.plan = plan;
        this.baseAmountA = (plan == null) ? 0 : plan.getContractFee();
        this.baseAmountB = (plan == null) ? 0 : plan.getBaseFee();
        this.baseAmountC = (plan == null) ? 0 : plan.getPremiumFee();
        this.baseAmountD = (plan != null) ? plan.getPremiumBaseFee() : 0;

        // 적용된 요금제에 맞춰 혜택 룰 갱신
        if (benefitRule != null && plan != null && !StringUtils.isEmpty(plan.getId())) {
            BaseCoupon rule = this.benefitRule;
            // The rule's selected slot takes the new plan and the rule then resets. A plan with an
            // empty id leaves the rule untouched.
            rule.setItem(rule.getSelectedIndex(), plan);
            benefitRule.reset();
        }
    }

    public int getDefaultLimit() {
        return defaultLimit;
    }

    /**
     * With firstOnly, each name adds the discount of the first applicable item with a positive
     * count whose name contains it, so a name listed twice counts twice. Returns 0 without an
     * option list.
     */
    public int getOptionDiscountByName(boolean withTax, boolean firstOnly, String... names) {
        ArrayList items = getPlanItems();
        int total = 0;
        if (items != null) {
            total = 0;
            for (String name : names) {
                for (int i = 0; i < getPlanItems().size(); i++) {
                    OptionItem item = getPlanItems().get(i);
                    if (firstOnly) {
                        if (item.getCount() > 0 && item.getName().contains(name)
                                && (item.appliesTo(getDiscountMode().toString()) || item.isCommon())) {
                            total += getOptionDiscount(i, withTax);
                            break;
                        }
                    } else if (!item.getName().contains(name) && item.getCount() > 0
                            && (item.appliesTo(getDiscountMode().toString()) || item.isCommon())) {
                        total += getOptionDiscount(i, withTax);
                    }
                }
            }
        }
        return total;
    }

    /**
     * Makes the same deductions as getOptionDiscount, but skips welfare only for the cap keyword.
     * plan is dereferenced before any check, so a plan must be set. Carriers other than SKT, KT
     * and LG get the rounded fee.
     */
    public int getFeeBeforeOption(int index, boolean withTax) {
        int fee = plan.getRoundedFee(withTax);
        if (getPlanItems() != null) {
            OptionItem item = getPlanItems().get(index);
            int contractDiscount = plan.getFeeWithTax(withTax, baseDiscount);
            boolean pension = customerType.contains("\uc5f0\uae08");
            int none = 0;
            int welfare;
            if (pension) {
                welfare = 0;
            } else {
                welfare = getWelfareDiscount(withTax);
            }
            int before = getOptionDiscountBefore(withTax, index);
            Carrier carrier = this.carrier;
            int total;
            int deducted;
            if (carrier == Carrier.SKT) {
                total = plan.getRoundedFee(withTax);
                deducted = welfare + getBundleDiscount(withTax) + contractDiscount + before;
            } else if (carrier == Carrier.KT) {
                // KT options other than the named one return here, deducting only the keyword
                // welfare, the choice discount and earlier options.
                if (!item.getName().contains("Y\uad70\uc778")) {
                    int recipient = customerType.contains("\uc218\uae09\uc790") || customerType.contains("\ucc28\uc0c1\uc704")
                            ? getWelfareDiscount(withTax) : none;
                    return plan.getRoundedFee(withTax) - (recipient + getChoiceDiscount(withTax) + before);
                }
                total = plan.getRoundedFee(withTax);
                deducted = welfare + before + getBundleDiscount(withTax) + contractDiscount;
            } else {
                if (carrier != Carrier.LG) {
                    return fee;
                }
                total = plan.getRoundedFee(withTax);
                deducted = welfare + getBundleDiscount(withTax) + contractDiscount + before;
            }
            fee = total - deducted;
        }
        return fee;
    }

    public void setCustomerType(String s) {
        this.customerType = s;
    }

    public void setPlanMemo(String memo) {
        PlanDetail current = plan;
        if (current != null) {
            current.setMemo(memo);
        }
    }

    public ProductDetail getContract() {
        return contract;
    }

    public int getEarlyDiscount() {
        return earlyDiscount;
    }

    public DeviceType getPlanDeviceType() {
        return plan == null ? null : plan.getDeviceType();
    }

    /**
     * Clearing in place keeps the same list object, so a caller holding it sees it emptied.
     */
    public void setServiceList(ArrayList list) {
        if (list == null)
            this.serviceList.clear();
        else
            this.serviceList = list;
    }

    /**
     * The device's count as the contract gives it; 0 without a contract.
     */
    public int getContractPrice() {
        return contract == null ? 0 : contract.getCount();
    }

    /**
     * The stored support for the current slot in GONGSI mode and 0 in CHOICE mode, without the
     * plan, contract, rental or special-amount checks of getAppliedSupport.
     */
    public int getStandardSupport() {
        return getSupportByMode(isGongsiMode());
    }

    public boolean isFlagOn() {
        return flagOn;
    }

    public void setFinalPrice(int price) {
        finalPrice = price;
    }

    public String getContractCode() {
        return contract == null ? null : contract.getCode();
    }

    /**
     * Picks the same slot as getAppliedSupport, but checks only the mode.
     */
    public int getSupportByMode(boolean gongsi) {
        if (gongsi) {
            if (isSixPlan()) {
                if (isMnpTransfer()) {
                    return baseAmountC;
                }
                return baseAmountA;
            }
            if (isMnpTransfer()) {
                return baseAmountD;
            }
            return baseAmountB;
        }
        return 0;
    }

    /**
     * True when some service's name contains every keyword; the inner loop stops at the first
     * missing one. With no keywords, matched stays false, so the answer is false.
     */
    public boolean hasServiceNamed(String... keywords) {
        for (int i = 0; i < serviceList.size(); i++) {
            String name = ((DetailItem) serviceList.get(i)).getName();
            boolean matched = false;
            for (String keyword : keywords) {
                matched = name.contains(keyword);
                if (!matched) {
                    break;
                }
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    public void setAutoRenew(boolean flag) {
        autoRenew = flag;
    }

    public String getContractTitle() {
        return contract == null ? null : contract.getTitle();
    }

    public int getContractPeriod() {
        return contractPeriod;
    }

    public boolean isChoiceMode() {
        return (getDiscountMode() == AgreementType.CHOICE);
    }

    public void setDefaultLimit(int limit) {
        defaultLimit = limit;
    }

    public String getContractSeries() {
        return contract == null ? null : contract.getSubtitle();
    }

    public Product getDiscountInfo() {
        return discountInfo;
    }

    /**
     * Compares the edited fee with the contract's count; without a contract that count is 0.
     */
    public boolean isContractFeeChanged() {
        return getContractFee() != getContractPrice();
    }

    /**
     * Resets contractFee to the contract's count, dropping an edited fee, without recalculating.
     */
    public void setContract(ProductDetail contract) {
        this.contract = contract;
        this.contractFee = (contract == null) ? 0 : contract.getCount();
    }

    public String getContractModel() {
        return contract == null ? null : contract.getModel();
    }

    /**
     * The rental product's monthly price; 0 without one.
     */
    public int getMonthlyAmount() {
        Product info = discountInfo;
        if (info == null)
            return 0;
        return info.getPrice();
    }

    /**
     * True when the plan's own support differs from the stored slot, for example after setSupport.
     * Outside GONGSI mode getAppliedSupport is 0, so any plan support counts as a change.
     */
    public boolean isSupportChanged() {
        return getCommonSupport() != getAppliedSupport();
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public int getPercentValue() {
        return percentValue;
    }

    public String getDiscountName() {
        Product info = discountInfo;
        return info == null ? "" : info.getName();
    }

    /**
     * True when any common option has a positive count.
     */
    public boolean hasCommonOption() {
        if (getPlanItems() != null) {
            for (OptionItem item : getPlanItems()) {
                if (item.isCommon() && item.getCount() > 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Zeroing the old type's field stops a derived amount from staying as a stored one after the
     * benefit moves. Setting the same type clears nothing.
     */
    public void setBenefitType(BenefitType type) {
        BenefitType previous = benefitType;
        if (type != previous) {
            // 기존 혜택 지우기
            if (previous == BenefitType.POINT)
                pointDiscount = 0;
            else if (previous == BenefitType.OTHER)
                otherDiscount = 0;
            else if (previous == BenefitType.CASH)
                cashDiscount = 0;
            else if (previous == BenefitType.STORAGE_CARD)
                storageDiscount = 0;
        }
        benefitType = type;
    }

    /**
     * For KT plan names with the two family keywords, the percent follows the member count read
     * from the name; otherwise fixedDiscount is returned. 0 without a plan.
     */
    public int getBundlePercent() {
        PlanDetail current = plan;
        int members = 0;
        if (current == null) {
            return 0;
        }
        // KT 가족결합은 인원 수에 따라 할인율이 정해짐
        if (carrier == Carrier.KT && planName.contains("\uad6c") && planName.contains("\uac00\uc871")) {
            boolean single = planName.contains("1\uc778");
            int step5g = 5;
            // Counts 1 to 5 are matched as a digit followed by either of two suffixes; no match
            // leaves members at 0.
            if (!single && !planName.contains("1\ub300")) {
                if (!planName.contains("2\uc778") && !planName.contains("2\ub300")) {
                    if (!planName.contains("3\uc778") && !planName.contains("3\ub300")) {
                        if (!planName.contains("4\uc778") && !planName.contains("4\ub300")) {
                            if (planName.contains("5\uc778") || planName.contains("5\ub300")) {
                                members = 5;
                            }
                        } else {
                            members = 4;
                        }
                    } else {
                        members = 3;
                    }
                } else {
                    members = 2;
                }
            } else {
                members = 1;
            }
            // (members - 1) × step + 10, where step is 10, or 5 on a 5G plan. Three members give
            // 30, or 20 on 5G. Zero members give 0, or 5 on 5G.
            return (members - 1) * (plan.getDeviceType() != DeviceType.PHONE5G ? 10 : step5g) + 10;
        }
        return fixedDiscount;
    }

    public String getDiscountCode() {
        Product info = discountInfo;
        return info == null ? "" : info.getCode();
    }

    public boolean hasPlanFlag() {
        return (plan != null && plan.isPremium());
    }

    /**
     * A null mode is printed as a stack trace and replaced by GONGSI. For a rental with a product
     * only the product's tier changes and discountMode keeps its value. A DiscountPlan rule then
     * gets the mode and resets.
     */
    public void setDiscountMode(AgreementType discountMode) {
        if (discountMode == null) {
            try {
                throw new NullPointerException("DiscountModeType should not be null");
            } catch (NullPointerException e) {
                e.printStackTrace();
                discountMode = AgreementType.GONGSI;
            }
        }

        Product info;
        if (rental && (info = discountInfo) != null)
            info.setTier(discountMode);
        else
            this.discountMode = discountMode;

        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof DiscountPlan) {
            ((DiscountPlan) rule).setPlanType(discountMode);
            benefitRule.reset();
        }
    }

    /**
     * Builds the notice lines about the support difference on a later plan change. The branch
     * depends on whether the net fee (plan fee with tax minus contract discount) is above fee,
     * then on carrier, GONGSI mode, plan kind, device types and net-fee thresholds. detailed adds
     * further lines, and "" is returned when no branch appends anything.
     */
    public String buildNoticeText(int fee, int supportCode, boolean detailed) {
        StringBuilder builder = new StringBuilder();
        int netFee = getPlanFee(true) - getContractDiscount(true);
        // The same expression as netFee, computed again.
        if (getPlanFee(true) - getContractDiscount(true) > fee) {
            if (isGongsiMode()) {
                PlanKind kind = planType;
                // Basic kinds and Carrier.Telink, Hello and MMobile go to the two-part notice
                // below, and so does UMobi below 44000. Every other case gets the single notice
                // when it is UMobi at or above 44000 or one of the three six kinds, and ""
                // otherwise.
                if (kind != PlanKind.SK_PREMIUM_PASS_NONE && kind != PlanKind.KT_BASIC_COURSE && kind != PlanKind.LG_BASIC_PLAN) {
                    Carrier carrier = this.carrier;
                    if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile) {
                        Carrier umobi = Carrier.UMobi;
                        if (carrier != umobi || fee >= 44000) {
                            if (kind != PlanKind.SK_PREMIUM_PASS && kind != PlanKind.KT_SIMPLE_COURSE && kind != PlanKind.LG_SIX_PLAN
                                    && (carrier != umobi || fee < 44000)) {
                                return builder.toString();
                            }
                            builder.append("\u203b \uc694\uae08\uc81c \uc0c1\ud5a5 \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\uc9c0\uae09");
                            return builder.toString();
                        }
                    }
                }
                builder.append("\u203b \uc694\uae08\uc81c \uc0c1\ud5a5 \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ucd94\uac00 \uc9c0\uae09(\uc694\uae08\uc5d0\uc11c \uccad\uad6c\ud560\uc778)");
                if (detailed) {
                    builder.append("\n");
                    builder.append("\ub2e8, " + SupportNames.of(this.carrier, previousCarrier) + "\uc740 \ubbf8\uc9c0\uae09");
                }
            } else {
                // Outside GONGSI mode a single line is built, naming the support for this carrier
                // pair through SupportNames.of.
                builder.append("\u203b \uc694\uae08\uc81c \uc0c1\ud5a5 \uc2dc ");
                builder.append(SupportNames.of(this.carrier, previousCarrier));
                builder.append(" \ucc28\uc561 \ubbf8\uc9c0\uae09");
            }
        } else {
            // From here the net fee is at most fee, and each carrier has its own thresholds. SKT
            // uses 42000 for 5G and 20000 for LTE/3G, KT uses 47000 and 20000, LG uses 45000 for
            // 5G and 26400 for LTE only, and UMobi uses 44000.
            Carrier carrier = this.carrier;
            if (carrier == Carrier.SKT) {
                if (isGongsiMode()) {
                    if (getPlanType() == PlanKind.SK_PREMIUM_PASS) {
                        // The exclusions test the plan's device type, while the threshold lines
                        // test the contract's device type from getDeviceType.
                        if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                                && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.KIDSJOON
                                && getPlanDeviceType() != DeviceType.TPOCKETPIE) {
                            builder.append("\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                            // For SKT both threshold checks run independently; the KT and LG
                            // versions use else-if.
                            if (getDeviceType() == DeviceType.PHONE5G && netFee < 42000) {
                                builder.append("\n");
                                builder.append("- 5G \ub2e8\ub9d0 42,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            }
                            if ((getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000) {
                                builder.append("\n");
                                builder.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            }
                        } else {
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                            if (detailed) {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                            }
                        }
                    } else if (getPlanType() == PlanKind.SK_PREMIUM_PASS_NONE) {
                        // This plan kind always gets one line; the rest comes only with detailed.
                        builder.append("\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ubbf8\uac00\uc785 \uc2dc \uacf5\ud1b5\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed) {
                            if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                                    && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.KIDSJOON
                                    && getPlanDeviceType() != DeviceType.TPOCKETPIE) {
                                builder.append("\n");
                                builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                                if (getDeviceType() == DeviceType.PHONE5G && netFee < 42000) {
                                    builder.append("\n");
                                    builder.append("- 5G \ub2e8\ub9d0 42,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                                if ((getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000) {
                                    builder.append("\n");
                                    builder.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            } else {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                            }
                        }
                    }
                } else if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.KIDSJOON
                        && getPlanDeviceType() != DeviceType.TPOCKETPIE) {
                    // Non-GONGSI SKT uses the same thresholds as the premium-pass branch, without
                    // a plan-kind test.
                    builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                    if (getDeviceType() == DeviceType.PHONE5G && netFee < 42000) {
                        builder.append("\n");
                        builder.append("- 5G \ub2e8\ub9d0 42,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed) {
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    }
                    if ((getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000) {
                        builder.append("\n");
                        builder.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed) {
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    }
                } else {
                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                    if (detailed) {
                        builder.append("\n");
                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                    }
                }
            } else if (carrier == Carrier.KT) {
                if (isGongsiMode()) {
                    if (getPlanType() == PlanKind.KT_SIMPLE_COURSE) {
                        if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                                && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                                && getPlanDeviceType() != DeviceType.OLLEHDDOKDDOK && getPlanDeviceType() != DeviceType.EGG) {
                            builder.append("\u203b \uc2ec\ud50c\ucf54\uc2a4 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                            if (getDeviceType() == DeviceType.PHONE5G && netFee < 47000) {
                                builder.append("\n");
                                builder.append("- 5G \ub2e8\ub9d0 47,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                                // Three listed plan titles are exempt: instead of the detail line,
                                // the title itself is appended in a parenthetical.
                                if (!getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615")
                                        && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                                        && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")) {
                                    if (detailed) {
                                        builder.append("\n");
                                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                    }
                                } else {
                                    builder.append("\n");
                                    builder.append("(\ub2e8, ");
                                    builder.append(getPlanTitle());
                                    builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                }
                            } else if ((getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000) {
                                builder.append("\n");
                                builder.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            }
                        } else {
                            // Excluded KT device types get one fixed line, with no detail.
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        }
                    } else if (getPlanType() == PlanKind.KT_BASIC_COURSE) {
                        builder.append("\u203b \ubca0\uc774\uc9c1\ucf54\uc2a4 \uac00\uc785 \uc2dc \uacf5\ud1b5\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed) {
                            if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                                    && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                                    && getPlanDeviceType() != DeviceType.OLLEHDDOKDDOK && getPlanDeviceType() != DeviceType.EGG) {
                                builder.append("\n");
                                builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                                if (getDeviceType() == DeviceType.PHONE5G && netFee < 47000) {
                                    builder.append("\n");
                                    builder.append("- 5G \ub2e8\ub9d0 47,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                                    if (!getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615")
                                            && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                                            && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")) {
                                        builder.append("\n");
                                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                    } else {
                                        builder.append("\n");
                                        builder.append("(\ub2e8, ");
                                        builder.append(getPlanTitle());
                                        builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                    }
                                } else if ((getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000) {
                                    builder.append("\n");
                                    builder.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            } else {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                            }
                        }
                    }
                } else if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                        && getPlanDeviceType() != DeviceType.OLLEHDDOKDDOK && getPlanDeviceType() != DeviceType.EGG) {
                    builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                    if (getDeviceType() == DeviceType.PHONE5G && netFee < 47000) {
                        builder.append("\n");
                        builder.append("- 5G \ub2e8\ub9d0 47,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (!getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615")
                                && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                                && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")) {
                            if (detailed) {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                            }
                        } else {
                            builder.append("\n");
                            builder.append("(\ub2e8, ");
                            builder.append(getPlanTitle());
                            builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                        }
                    } else if ((getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000) {
                        builder.append("\n");
                        builder.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed) {
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    }
                } else {
                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                    if (detailed) {
                        builder.append("\n");
                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                    }
                }
            } else if (carrier == Carrier.LG) {
                if (isGongsiMode()) {
                    if (getPlanType() == PlanKind.LG_SIX_PLAN) {
                        if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                                && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                                && getPlanDeviceType() != DeviceType.KIDSPHONE) {
                            // For LG only PHONE4G, not 3G, is checked against 26400. Eight listed
                            // titles are exempt from the 5G detail line, and one of them also gets
                            // a parenthetical under the LTE line.
                            builder.append("\u203b \uc2dd\uc2a4\ud50c\ub79c \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                            if (getDeviceType() == DeviceType.PHONE5G && netFee < 45000) {
                                builder.append("\n");
                                builder.append("- 5G \ub2e8\ub9d0 45,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                                if (!getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                                        && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")
                                        && !getPlanTitle().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33")
                                        && !getPlanTitle().contains("5G \ud0a4\uc988 29") && !getPlanTitle().contains("5G \ud0a4\uc988 39")
                                        && !getPlanTitle().contains("LTE \ud0a4\uc988 22")
                                        && !getPlanTitle().contains("LTE \ud0a4\uc988 29")
                                        && !getPlanTitle().contains("LTE \ud0a4\uc988 39")) {
                                    if (detailed) {
                                        builder.append("\n");
                                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                    }
                                } else {
                                    builder.append("\n");
                                    builder.append("(\ub2e8, ");
                                    builder.append(getPlanTitle());
                                    builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                }
                            } else if (getDeviceType() == DeviceType.PHONE4G && netFee < 26400) {
                                builder.append("\n");
                                builder.append("- LTE \ub2e8\ub9d0 26,400\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                                if (getPlanTitle().contains("LTE \ud0a4\uc988 22")) {
                                    builder.append("\n");
                                    builder.append("(\ub2e8, ");
                                    builder.append(getPlanTitle());
                                    builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                }
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            }
                        } else {
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        }
                    } else if (getPlanType() == PlanKind.LG_BASIC_PLAN) {
                        builder.append("\u203b \ubca0\uc774\uc9c1\ud50c\ub79c \uac00\uc785 \uc2dc \uc774\ud1b5\uc0ac\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed) {
                            if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                                    && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                                    && getPlanDeviceType() != DeviceType.KIDSPHONE) {
                                builder.append("\n");
                                builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                                if (getDeviceType() == DeviceType.PHONE5G && netFee < 45000) {
                                    builder.append("\n");
                                    builder.append("- 5G \ub2e8\ub9d0 45,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                                    if (!getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                                            && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")
                                            && !getPlanTitle().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33")
                                            && !getPlanTitle().contains("5G \ud0a4\uc988 29")
                                            && !getPlanTitle().contains("5G \ud0a4\uc988 39")
                                            && !getPlanTitle().contains("LTE \ud0a4\uc988 22")
                                            && !getPlanTitle().contains("LTE \ud0a4\uc988 29")
                                            && !getPlanTitle().contains("LTE \ud0a4\uc988 39")) {
                                        builder.append("\n");
                                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                    } else {
                                        builder.append("\n");
                                        builder.append("(\ub2e8, ");
                                        builder.append(getPlanTitle());
                                        builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                    }
                                } else if (getDeviceType() == DeviceType.PHONE4G && netFee < 26400) {
                                    builder.append("\n");
                                    builder.append("- LTE \ub2e8\ub9d0 26,400\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                                    if (getPlanTitle().contains("LTE \ud0a4\uc988 22")) {
                                        builder.append("\n");
                                        builder.append("(\ub2e8, ");
                                        builder.append(getPlanTitle());
                                        builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                    }
                                    builder.append("\n");
                                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                                }
                            } else {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                            }
                        }
                    }
                } else if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                        && getPlanDeviceType() != DeviceType.KIDSPHONE) {
                    builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                    if (getDeviceType() == DeviceType.PHONE5G && netFee < 45000) {
                        builder.append("\n");
                        builder.append("- 5G \ub2e8\ub9d0 45,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (!getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                                && !getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")
                                && !getPlanTitle().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33")
                                && !getPlanTitle().contains("5G \ud0a4\uc988 29") && !getPlanTitle().contains("5G \ud0a4\uc988 39")
                                && !getPlanTitle().contains("LTE \ud0a4\uc988 22") && !getPlanTitle().contains("LTE \ud0a4\uc988 29")
                                && !getPlanTitle().contains("LTE \ud0a4\uc988 39")) {
                            if (detailed) {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                            }
                        } else {
                            builder.append("\n");
                            builder.append("(\ub2e8, ");
                            builder.append(getPlanTitle());
                            builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                        }
                    } else if (getDeviceType() == DeviceType.PHONE4G && netFee < 26400) {
                        builder.append("\n");
                        builder.append("- LTE \ub2e8\ub9d0 26,400\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (getPlanTitle().contains("LTE \ud0a4\uc988 22")) {
                            builder.append("\n");
                            builder.append("(\ub2e8, ");
                            builder.append(getPlanTitle());
                            builder.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                        }
                        if (detailed) {
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    }
                } else {
                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                    if (detailed) {
                        builder.append("\n");
                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                    }
                }
            } else if (carrier == Carrier.UMobi) {
                // In GONGSI mode UMobi splits on fee at 44000. The support-code test reads as
                // (supportCode > 0 and common support 0) or supportCode 18, since && binds first.
                if (isGongsiMode()) {
                    if (fee >= 44000) {
                        builder.append("\u203b \uc2dd\uc2a4\ud50c\ub79c \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                        if (netFee >= 44000) {
                            if (supportCode > 0 && getCommonSupport() == 0 || supportCode == 18) {
                                builder.append("\n");
                                builder.append("- \uc9c0\uc6d0\uae08 \uc81c\uacf5 \ub300\uc0c1\uc774 \uc544\ub2cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc774\ud1b5\uc0ac\uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                            }
                        } else {
                            builder.append("\n");
                            builder.append("- \uc21c\uc561 44,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                            if (detailed) {
                                builder.append("\n");
                                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                            }
                        }
                    } else {
                        builder.append("\u203b \ubca0\uc774\uc9c1\ud50c\ub79c \uac00\uc785 \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                        if (detailed && fee > netFee) {
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    }
                } else if (detailed) {
                    // Outside GONGSI mode UMobi appends nothing unless detailed is true.
                    if (fee >= 44000) {
                        builder.append("\u203b \uc720\uc9c0\uae30\uac04 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc");
                        if (netFee < 44000) {
                            builder.append("\n");
                            builder.append("- \uc21c\uc561 44,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    } else {
                        builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561 \ubd80\uacfc");
                        if (fee > netFee) {
                            builder.append("\n");
                            builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \uc720\ud1b5\ub9dd\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                        }
                    }
                }
            } else {
                // Every other carrier gets one line, plus a second only when detailed is true and
                // fee is above the net fee.
                builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ubd80\uacfc");
                if (detailed && fee > netFee) {
                    builder.append("\n");
                    builder.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd\uc77c\uc5d0 \ub530\ub77c \ucd94\uac00\uc9c0\uc6d0 \ucc28\uc561\uc774 \uc0c1\uc774\ud569\ub2c8\ub2e4.");
                }
            }
        }
        return builder.toString();
    }

    /** The installment option of the consultation: its rental type, TYPE_NULL without one. */
    public RentalType getInstallmentOption() {
        return getRentalType() == null ? RentalType.TYPE_NULL : getRentalType();
    }

    /**
     * Null without discountInfo, so equality tests against any rental type are false.
     */
    public RentalType getRentalType() {
        Product info = discountInfo;
        return info == null ? null : info.getRentalType();
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAdditionalDiscount(int amount) {
        additionalDiscount = amount;
    }

    /**
     * Builds a calculator from the given discounts, with contract fee 0 when there is no contract.
     * Non-rentals and most rental types return the net price. TYPE_RESELL and
     * TYPE_IMMEDIATE_COMPENSATION rentals return the summary total minus getDiscount(true), cut to
     * int.
     */
    public int calcNetAmount(int point, int other, int option, int addon, int mainFeeAmount, int cash, int storage) {
        FeeCalculator calculator = new FeeCalculator(carrier, discountInfo, getDiscountMode(), getPeriodValue(),
                contract == null ? 0 : getContractFee(), getAppliedSupport(), cash, point, other, getSharedDiscount(),
                option, addon, mainFeeAmount, true, storage, true);
        double total;
        int discount;
        if (rental && getRentalType() == RentalType.TYPE_RESELL) {
            total = calculator.getSummary().getTotal();
            discount = calculator.getDiscount(true);
        } else {
            if (!rental || getRentalType() != RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                return calculator.getNetPrice();
            }
            total = calculator.getSummary().getTotal();
            discount = calculator.getDiscount(true);
        }
        return (int) (total - discount);
    }

    public InsuranceParcelable getDevice() {
        return device;
    }

    public boolean isContractSeriesEmpty() {
        return StringUtils.isEmpty(getContractSeries());
    }

    public void setExtraEntries(List list) {
        extraEntries = list;
    }

    public BenefitType getBenefitType() {
        return benefitType;
    }

    public String getDeviceName() {
        return device.getName();
    }

    /**
     * Mutates the calendar passed in: it adds term months plus one and a second, moves to day 1
     * when months is given, and adds term days. A result past two years from the original date
     * returns true at once; otherwise the carrier checks below decide.
     */
    public boolean isEligibleForChange(int fee, int supportCode, boolean detailed, Calendar calendar, CalendarTerm term) {
        int netFee = getPlanFee(true) - getContractDiscount(true);
        if (term != null) {
            Calendar limit = Calendar.getInstance();
            limit.setTime(calendar.getTime());
            // Example: a 23-month term from the 15th adds 24 months and a second, and day 1 moves
            // it to the 1st, before the two-year limit on the 15th, so the checks go on. A
            // 24-month term lands on the 1st of the next month, after the limit, and returns true.
            limit.add(Calendar.YEAR, 2);
            calendar.add(Calendar.MONTH, term.getMonths() + 1);
            calendar.add(Calendar.SECOND, 1);
            if (term.getMonths() != -1)
                calendar.set(Calendar.DATE, 1);
            if (term.getDays() != -1)
                calendar.add(Calendar.DAY_OF_YEAR, term.getDays());
            if (calendar.after(limit))
                return true;
        }

        Carrier carrier = this.carrier;
        // The carrier checks use the thresholds of buildNoticeText. They return false for an
        // excluded device type, for a net fee under the threshold, or, on the basic plan kinds,
        // when detailed is false.
        if (carrier == Carrier.SKT) {
            if (!isGongsiMode()) {
                if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.KIDSJOON
                        && getPlanDeviceType() != DeviceType.TPOCKETPIE) {
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 42000;
                    boolean belowLte = (getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000;
                    return !(below5g || belowLte);
                }
                return false;
            }
            if (getPlanType() == PlanKind.SK_PREMIUM_PASS) {
                if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.KIDSJOON
                        && getPlanDeviceType() != DeviceType.TPOCKETPIE) {
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 42000;
                    boolean belowLte = (getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000;
                    return !(below5g || belowLte);
                }
                return false;
            }
            if (getPlanType() == PlanKind.SK_PREMIUM_PASS_NONE) {
                if (detailed) {
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 42000;
                    boolean belowLte = (getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000;
                    return !(below5g || belowLte);
                }
                return false;
            }
        } else if (carrier == Carrier.KT) {
            if (!isGongsiMode()) {
                if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                        && getPlanDeviceType() != DeviceType.OLLEHDDOKDDOK && getPlanDeviceType() != DeviceType.EGG) {
                    boolean exception = getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615");
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 47000 && !exception;
                    boolean belowLte = (getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000;
                    return !(below5g || belowLte);
                }
                return false;
            }
            if (getPlanType() == PlanKind.KT_SIMPLE_COURSE) {
                if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                        && getPlanDeviceType() != DeviceType.OLLEHDDOKDDOK && getPlanDeviceType() != DeviceType.EGG) {
                    boolean exception = getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615");
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 47000 && !exception;
                    boolean belowLte = (getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000;
                    return !(below5g || belowLte);
                }
                return false;
            }
            if (getPlanType() == PlanKind.KT_BASIC_COURSE) {
                if (detailed) {
                    boolean exception = getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615");
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 47000 && !exception;
                    boolean belowLte = (getDeviceType() == DeviceType.PHONE4G || getDeviceType() == DeviceType.PHONE3G) && netFee < 20000;
                    return !(below5g || belowLte);
                }
                return false;
            }
        } else if (carrier == Carrier.LG) {
            if (!isGongsiMode()) {
                if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                        && getPlanDeviceType() != DeviceType.KIDSPHONE) {
                    boolean exception = getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")
                            || getPlanTitle().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33")
                            || getPlanTitle().contains("5G \ud0a4\uc988 29") || getPlanTitle().contains("5G \ud0a4\uc988 39")
                            || getPlanTitle().contains("LTE \ud0a4\uc988 22") || getPlanTitle().contains("LTE \ud0a4\uc988 29")
                            || getPlanTitle().contains("LTE \ud0a4\uc988 39");
                    boolean kids = getPlanTitle().contains("LTE \ud0a4\uc988 22");
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 45000 && !exception;
                    boolean belowLte = getDeviceType() == DeviceType.PHONE4G && netFee < 26400 && !kids;
                    return !below5g && !belowLte;
                }
                return false;
            }
            if (getPlanType() == PlanKind.LG_SIX_PLAN) {
                if (getPlanDeviceType() != DeviceType.TABLET_5G && getPlanDeviceType() != DeviceType.TABLET
                        && getPlanDeviceType() != DeviceType.GEAR && getPlanDeviceType() != DeviceType.ROUTER
                        && getPlanDeviceType() != DeviceType.KIDSPHONE) {
                    boolean exception = getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")
                            || getPlanTitle().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33")
                            || getPlanTitle().contains("5G \ud0a4\uc988 29") || getPlanTitle().contains("5G \ud0a4\uc988 39")
                            || getPlanTitle().contains("LTE \ud0a4\uc988 22") || getPlanTitle().contains("LTE \ud0a4\uc988 29")
                            || getPlanTitle().contains("LTE \ud0a4\uc988 39");
                    boolean kids = getPlanTitle().contains("LTE \ud0a4\uc988 22");
                    // For LG six plans, support code 18 fails the check just as a low net fee
                    // does, unless the title is exempt.
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && (netFee < 45000 || supportCode == 18) && !exception;
                    boolean belowLte = getDeviceType() == DeviceType.PHONE4G && (netFee < 26400 || supportCode == 18) && !kids;
                    return !below5g && !belowLte;
                }
                return false;
            }
            if (getPlanType() == PlanKind.LG_BASIC_PLAN) {
                if (detailed) {
                    boolean exception = getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615")
                            || getPlanTitle().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")
                            || getPlanTitle().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33")
                            || getPlanTitle().contains("5G \ud0a4\uc988 29") || getPlanTitle().contains("5G \ud0a4\uc988 39")
                            || getPlanTitle().contains("LTE \ud0a4\uc988 22") || getPlanTitle().contains("LTE \ud0a4\uc988 29")
                            || getPlanTitle().contains("LTE \ud0a4\uc988 39");
                    boolean kids = getPlanTitle().contains("LTE \ud0a4\uc988 22");
                    boolean below5g = getDeviceType() == DeviceType.PHONE5G && netFee < 45000 && !exception;
                    boolean belowLte = getDeviceType() == DeviceType.PHONE4G && netFee < 26400 && !kids;
                    return !below5g && !belowLte;
                }
                return false;
            }
        } else if (carrier == Carrier.UMobi) {
            // UMobi passes when fee is at most the net fee. Otherwise the net fee must reach
            // 44000, and in GONGSI mode fee must reach 44000 too.
            if (fee <= netFee)
                return true;
            if (isGongsiMode()) {
                if (fee >= 44000) {
                    return netFee >= 44000;
                }
                return false;
            }
            return netFee >= 44000;
        } else {
            // Other carriers pass only when fee is below the net fee. SKT, KT and LG GONGSI cases
            // with an unlisted plan kind fall through to the final true.
            return fee < netFee;
        }
        return true;
    }

    /**
     * Recalculates so the stored discounts are trimmed against the new device price.
     */
    public void setContractFee(int price) {
        contractFee = price;
        this.recalculate();
    }

    /**
     * For a rental with a product, the product's tier wins over discountMode.
     */
    public AgreementType getDiscountMode() {
        if (isRental()) {
            Product info = discountInfo;
            if (info != null)
                return info.getTier();
        }
        return discountMode;
    }

    public String getDeviceModel() {
        return device.getCode();
    }

    public boolean hasBenefit() {
        return benefitType != BenefitType.NONE;
    }

    /**
     * A null list becomes a new empty list, never null.
     */
    public void setAddonAmountAndList(int amount, ArrayList list) {
        this.addonAmount = amount;
        if (list == null)
            this.addonList = new ArrayList();
        else
            this.addonList = list;
    }

    public int getAdditionalDiscount() {
        return additionalDiscount;
    }

    /**
     * Tax is a tenth by integer division: 33000 gives 36300.
     */
    public int getDeviceFee(boolean withTax) {
        return device.getPrice() + (withTax ? device.getPrice() / 10 : 0);
    }

    /**
     * Needs a contract with a non-empty product code.
     */
    public boolean hasContract() {
        return contract != null && !StringUtils.isEmpty(contract.getProductCode());
    }

    /**
     * Each setBaseAmount method recalculates; setPlan, which sets all four amounts, does not.
     */
    public void setBaseAmountA(int price) {
        baseAmountA = price;
        this.recalculate();
    }

    public List getExtraEntries() {
        return extraEntries;
    }

    public ArrayList<BookingSummary> getFeeList() {
        return feeList;
    }

    /**
     * True only in GONGSI mode for a carrier listed in PartnerCarrier.
     */
    public boolean isPartnerCarrier() {
        boolean found = false;
        for (PartnerCarrier partner : PartnerCarrier.values()) {
            if (carrier == partner.carrier) {
                found = true;
                break;
            }
        }
        return isGongsiMode() && found;
    }

    /**
     * Stores into the slot getAppliedSupport reads for the current transfer type (C or A for six
     * plans, D or B otherwise), then recalculates.
     */
    public void setSupport(int amount, boolean sixPlan) {
        if (sixPlan) {
            if (isMnpTransfer())
                baseAmountC = amount;
            else
                baseAmountA = amount;
        } else if (isMnpTransfer()) {
            baseAmountD = amount;
        } else {
            baseAmountB = amount;
        }
        recalculate();
    }

    /**
     * Trims the stored discounts so they fit the net price. The discount fields are saved and
     * zeroed, the net price is computed, and with no benefit type some discounts are dropped when
     * they exceed it. The kept ones are then written back. Postponed and subscription rentals keep
     * only the cash discount.
     */
    public void recalculate() {
        final boolean isResell = rental && getRentalType() == RentalType.TYPE_RESELL;
        final boolean isPostpone = rental && getRentalType() == RentalType.TYPE_POSTPONE_SUBSCRIPT;
        final boolean isSubscript = rental && getRentalType() == RentalType.TYPE_SUBSCRIPT;
        int point = pointDiscount;
        int other = otherDiscount;
        int shared = sharedDiscount;
        int option = optionAmount;
        int addon = addonAmount;
        int cash = cashDiscount;
        int storage = mainFee.getAmount();

        // These fields are cleared before the calculator receives this object, so whatever it
        // reads from them is zero.
        pointDiscount = 0;
        otherDiscount = 0;
        sharedDiscount = 0;
        optionAmount = 0;
        addonAmount = 0;
        cashDiscount = 0;

        int calculatedFee = new FeeCalculator(carrier, getDiscountMode(), this).getNetPrice();
        int totalDiscount = point + other + shared + option + addon + cash;

        // For a resell rental, the storage amount also counts toward the total that must fit.
        if (isResell)
            totalDiscount += storage;
        // getMainFeeCapped runs while the discounts are zeroed. Below the card's threshold the
        // storage amount is dropped.
        if (getMainFeeCapped() < mainFee.getThreshold())
            storage = 0;

        int keptPoint = 0;
        if (!isPostpone && !isSubscript) {
            // 할인 합계가 계산 금액을 넘으면 할인을 차례로 제외
            if (calculatedFee < totalDiscount && !hasBenefit()) {
                // Other and cash are always dropped on this path. Shared, then point, then storage
                // go while the remainder still exceeds the price, and options and addons are
                // checked last. Example: price 100000 with point 30000, other 20000, shared 40000,
                // option 10000 and cash 20000 totals 120000. The remainder is 80000, so point,
                // shared and option stay, and other and cash become 0.
                int remaining = totalDiscount - other - cash;
                if (calculatedFee < remaining) {
                    remaining -= shared;
                    shared = 0;
                }
                if (calculatedFee < remaining) {
                    remaining -= point;
                    point = 0;
                }
                if (remaining > calculatedFee) {
                    remaining -= storage;
                    storage = 0;
                }
                keptPoint = point;
                other = 0;
                if (calculatedFee < remaining) {
                    option = 0;
                    addon = 0;
                }
                cash = 0;
            } else {
                keptPoint = point;
            }
        } else {
            // keptPoint stays 0 here, so only cash survives for these two rental types.
            other = 0;
            shared = 0;
            option = 0;
            addon = 0;
            storage = 0;
        }

        pointDiscount = keptPoint;
        otherDiscount = other;
        sharedDiscount = shared;
        // A zero amount passes null, which the setter turns into a fresh empty list.
        setOptionAmount(option, option == 0 ? null : optionList);
        setAddonAmountAndList(addon, addon != 0 ? addonList : null);
        cashDiscount = cash;
        mainFee.setAmount(storage);
    }

    public int getContractFee() {
        return contractFee;
    }

    public ItemDetail getCampaign() {
        return campaign;
    }

    public boolean isGongsiMode() {
        return getDiscountMode() == AgreementType.GONGSI;
    }

    public void setBaseAmountB(int price) {
        baseAmountB = price;
        this.recalculate();
    }

    /**
     * A MobilePlan rule gives its TV discount only while its TV index equals the rule's current
     * index; otherwise 0.
     */
    public int getExtraBenefit() {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan) {
            if (((MobilePlan) rule).getTvIndex() == benefitRule.getIndex()) {
                return ((MobilePlan) benefitRule).getTvDiscount();
            }
            return 0;
        }
        return extraBenefit;
    }

    public String getContractDescription() {
        return contract == null ? "" : contract.getMemo();
    }

    public String getContractAlias() {
        return contract == null ? null : contract.getBrand();
    }

    /**
     * A support amount of exactly 18 marks the special case that getAppliedSupport(…, true) turns
     * into 0.
     */
    public boolean isSpecialPlan() {
        return getAppliedSupport(isGongsiMode(), false) == 18;
    }

    public void setBaseAmountD(int price) {
        baseAmountD = price;
        this.recalculate();
    }

    /**
     * With a MobilePlan rule, one of two fixed labels is returned, chosen by whether the carrier
     * is SKT; getTvStatus does the same.
     */
    public String getTvLabel() {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan)
            return carrier == Carrier.SKT ? "TV\ud50c\ub7ec\uc2a4" : "TV\uacb0\ud569";
        return tvLabel;
    }

    public ArrayList getAddonList() {
        return addonList;
    }

    /**
     * Not a sum: the last item, over all names in order, whose name contains a name sets the
     * result. Needs a plan with an option list.
     */
    public int getOptionAmountByName(boolean withTax, String... names) {
        int amount = 0;
        for (String name : names) {
            for (int i = 0; i < getPlanItems().size(); i++) {
                OptionItem item = getPlanItems().get(i);
                if (item.getName().contains(name)) {
                    amount = item.getAmount(withTax);
                }
            }
        }
        return amount;
    }

    public boolean isBundleEligible() {
        return isBundleEligible(planName);
    }

    public void setBaseAmountC(int price) {
        baseAmountC = price;
        this.recalculate();
    }

    public int getMainBenefit() {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan) {
            return ((MobilePlan) rule).getActiveBonusValue();
        }
        return mainBenefit;
    }

    public int getAddonAmount() {
        if (rental && (RentalType.isBasicRental(getRentalType())
                || getRentalType() == RentalType.TYPE_RENTAL_EXEMPTION)
                || getRentalType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        return addonAmount;
    }

    public int getAddFeeAmount() {
        return addFee.getAmount();
    }

    /**
     * false without a plan.
     */
    public boolean isBundleEligible(String name) {
        return plan != null && plan.isEligibleFor(carrier, name);
    }

    public void setDiscountUnit(PriceType discountUnit) {
        this.discountUnit = discountUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTvStatus() {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan)
            return carrier == Carrier.SKT ? "TV\ud50c\ub7ec\uc2a4" : "TV\uacb0\ud569";
        return tvStatus;
    }

    public String getDataText() {
        return plan == null ? "0 MB" : plan.getDataText();
    }

    public BookingSummary getAddFee() {
        return addFee;
    }

    /**
     * True for every carrier except LG, and for LG only with plan kind LG_SIX_PLAN. It picks the
     * support slot and fee used by getAppliedSupport and getCommonSupport.
     */
    public boolean isSixPlan() {
        return carrier != Carrier.LG || planType == PlanKind.LG_SIX_PLAN;
    }

    public void setFixedDiscount(int price) {
        this.fixedDiscount = price;
    }

    public String getSubFeeName() {
        return subFee.getName();
    }

    public String getDataText(Calendar calendar) {
        return plan == null ? "0 MB" : plan.getDataText(calendar);
    }

    public int getAddFeeCount() {
        return addFee.getCount();
    }

    /**
     * Needs "YO" in any case plus any 3, 4 or 7 in the name.
     */
    public boolean isYoPlan() {
        return !StringUtils.isEmpty(planName) && planName.toUpperCase().contains("YO")
                && (planName.contains("3") || planName.contains("4") || planName.contains("7"));
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public int getSubFeePrice() {
        return subFee.getPrice();
    }

    public String getMessageText() {
        return plan == null ? "0 \uac74" : plan.getMessageText();
    }

    public String getAddFeeLabel() {
        return addFee.getLabel();
    }

    /**
     * True if any extra has a positive count.
     */
    public boolean hasExtraItems() {
        SelectedPlan[] extras = this.extras;
        if (extras != null) {
            for (SelectedPlan extra : extras) {
                if (extra.getCount() > 0)
                    return true;
            }
        }
        return false;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public BookingSummary getSubFee() {
        return subFee;
    }

    public String getMessageText(Calendar calendar) {
        return plan == null ? "0 \uac74" : plan.getMessageText(calendar);
    }

    public String getAddFeeDescription() {
        return addFee.getDescription();
    }

    public boolean hasLifetimePromotion() {
        if (getPlanItems() == null)
            return false;
        for (OptionItem item : getPlanItems()) {
            if (item.getName().contains("\ud3c9\uc0dd\ud560\uc778") && item.getName().contains("\ud504\ub85c\ubaa8\uc158")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A rental with a product stores the period as the product's sort order, which getPeriodValue
     * reads back, and contractPeriod is left unchanged.
     */
    public void setContractPeriod(int period) {
        if (rental) {
            Product info = discountInfo;
            if (info != null) {
                info.setSortOrder(period);
                return;
            }
        }
        contractPeriod = period;
    }

    public String getSubFeeLabel() {
        return subFee.getLabel();
    }

    public String getVoiceText() {
        return plan == null ? "0 \ubd84" : plan.getVoiceText();
    }

    public Carrier getPreviousCarrier() {
        return previousCarrier;
    }

    public boolean isMnpTransfer() {
        return getTransferType() == SubscriptionType.MNP;
    }

    public void setHeadline(String message) {
        headline = message;
    }

    public String getSubFeeDescription() {
        return subFee.getDescription();
    }

    public String getVoiceText(Calendar calendar) {
        return plan == null ? "0 \ubd84" : plan.getVoiceText(calendar);
    }

    public Carrier getCarrier() {
        return carrier;
    }

    /**
     * Needs a non-empty contract code that contains the tested keyword.
     */
    public boolean isUnpurchased() {
        return !StringUtils.isEmpty(getContractCode()) && getContractCode().contains("\ubbf8\uad6c\ub9e4");
    }

    public void setPriceNote(String message) {
        priceNote = message;
    }

    public AgeGroup getAgeGroup() {
        return plan == null ? AgeGroup.NONE : plan.getAgeGroup();
    }

    /**
     * The applied support with the special amount 18 excluded.
     */
    public int getAppliedSupport() {
        return getAppliedSupport(isGongsiMode(), true);
    }

    public int getExtraCountTotal() {
        SelectedPlan[] extras = this.extras;
        if (extras == null)
            return 0;
        int total = 0;
        for (SelectedPlan extra : extras) {
            total += extra.getCount();
        }
        return total;
    }

    /**
     * Tests the discountMode field directly, not getDiscountMode, and does not count common
     * options.
     */
    public boolean hasOption(String name) {
        if (getPlanItems() != null) {
            for (OptionItem item : getPlanItems()) {
                if (item.getName().contains(name)
                        && item.getCount() > 0
                        && item.appliesTo(discountMode.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setTransferType(SubscriptionType type) {
        transferType = type;
    }

    public String getMainFeeName() {
        return mainFee.getName();
    }

    /**
     * Picks baseAmountC, A, D or B by six plan and MNP. The amount is returned only with a plan
     * and a contract in GONGSI mode, and not for a TYPE_RENTAL_NONE rental; with excludeSpecial,
     * an amount of 18 gives 0. Example: six plan by MNP with baseAmountC 300000 gives 300000 in
     * GONGSI mode and 0 in CHOICE.
     */
    public int getAppliedSupport(boolean gongsi, boolean excludeSpecial) {
        int support;
        if (isSixPlan()) {
            if (isMnpTransfer())
                support = baseAmountC;
            else
                support = baseAmountA;
        } else if (isMnpTransfer()) {
            support = baseAmountD;
        } else {
            support = baseAmountB;
        }
        if (plan != null && this.contract != null && gongsi && (!excludeSpecial || support != 18)) {
            if (rental && getRentalType() == RentalType.TYPE_RENTAL_NONE) {
                return 0;
            }
            return support;
        }
        return 0;
    }

    /**
     * With full, sums each extra's initial fee × count. Otherwise it spreads the subsidy per month
     * by integer division and multiplies by the count: subsidy 240000 over 24 months with count 2
     * gives 20000.
     */
    public int getExtraPrice(boolean full) {
        SelectedPlan[] extras = this.extras;
        if (extras == null)
            return 0;
        int total = 0;
        for (SelectedPlan extra : extras) {
            if (extra.getPlan() != null && extra.getCount() > 0) {
                ServicePlan product = extra.getPlan();
                total += (full ? product.getInitialFee() : product.getSubsidy() / product.getMonths()) * extra.getCount();
            }
        }
        return total;
    }

    public boolean hasPlanDetailFlag() {
        RatePlan detail = this.planDetail;
        return detail != null && detail.isApplied();
    }

    /**
     * Each element is wrapped in a new SelectedPlan.
     */
    public void setExtras(SelectedPlan[] extras) {
        this.extras = new SelectedPlan[extras.length];
        for (int i = 0; i < this.extras.length; i++)
            this.extras[i] = new SelectedPlan(extras[i]);
    }

    /**
     * Caps the main card amount at the net price of a calculator built with the stored discounts
     * and no main-card amount. Example: 50000 against a net price of 30000 gives 30000. Resell
     * rentals and consultations without a contract get the amount as stored.
     */
    public int getMainFeeCapped() {
        if (rental
                && (RentalType.isBasicRental(getRentalType())
                || getRentalType() == RentalType.TYPE_RENTAL_EXEMPTION)
                || getRentalType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }

        if (contract != null) {
            FeeCalculator calculator = new FeeCalculator(carrier, discountInfo, getDiscountMode(), getPeriodValue(),
                    getContractFee(), getAppliedSupport(), cashDiscount, pointDiscount, otherDiscount, getSharedDiscount(),
                    optionAmount, addonAmount, 0, true, storageDiscount, true);

            if (mainFee.getAmount() > calculator.getNetPrice()
                    && getRentalType() != RentalType.TYPE_RESELL) {
                return calculator.getNetPrice();
            }
        }

        return mainFee.getAmount();
    }

    public String getPlanNote() {
        return plan == null ? "" : plan.getNote();
    }

    /**
     * For KT, joins the names of selected extras with "/", removing each name's company prefix
     * plus one separator. Example: company "ABC" and name "ABC X" give "X". A name equal to the
     * whole text built so far is skipped. A company prefix is added unless the result equals one
     * of two ServicePlan names; an empty result gives two company names. LG returns a fixed
     * product name; other carriers return "".
     */
    public String getExtraProductNames() {
        Carrier carrier = this.carrier;
        if (carrier == Carrier.KT) {
            StringBuilder builder = new StringBuilder();
            SelectedPlan[] extras = this.extras;
            if (extras != null) {
                for (SelectedPlan extra : extras) {
                    if (extra.getCount() != 0) {
                        ServicePlan product = extra.getPlan();
                        String company = null;
                        String name;
                        if (product != null) {
                            name = extra.getPlan().getFullName();
                        } else {
                            name = null;
                        }
                        if (extra.getPlan() != null) {
                            company = extra.getPlan().getDisplayName(true);
                        }
                        // 회사명 접두어를 떼고 상품명만 남김
                        if (name != null && company != null && !name.contains(ServicePlan.BORAM120.getDisplayName(true))
                                && !name.contains(ServicePlan.BORAM85N.getDisplayName(true))) {
                            name = name.substring(company.length() + 1);
                        }
                        if (!builder.toString().equals(name)) {
                            if (builder.length() > 0) {
                                builder.append("/");
                            }
                            builder.append(name);
                        }
                    }
                }
            }
            String names = builder.toString();
            ServicePlan boram = ServicePlan.BORAM120;
            if (!names.equals(boram.getFullName()) && !builder.toString().equals(ServicePlan.BORAM85N.getFullName())) {
                if (builder.length() > 0) {
                    return ServicePlan.KYOWON85V3.getDisplayName(true) + " " + builder;
                }
                return ServicePlan.KYOWON85V3.getDisplayName(true) + "/" + boram.getDisplayName(true);
            }
            return builder.toString();
        }
        if (carrier == Carrier.LG) {
            return ServicePlan.DAEMYEONG.getFullName();
        }
        return "";
    }

    public boolean isRental() {
        return rental;
    }

    public void setBenefitRule(BaseCoupon benefit) {
        this.benefitRule = benefit;
    }

    public BookingSummary getMainFee() {
        return mainFee;
    }

    public PriceType getDiscountUnit() {
        // 혜택 룰이 적용되는 경우 항상 가격 할인 처리
        if (benefitRule != null)
            return PriceType.PRICE;
        return discountUnit;
    }

    /**
     * Base monthly fee plus getMonthlyTotal, plus the rental product's monthly fee when asked.
     * Negatives become 0 and the rest is floored to tens: 35000 + 42347 = 77347 gives 77340.
     */
    public int getDisplayPrice(boolean withExtraFee, boolean withTax, boolean withDetail) {
        int price = getBasePrice() + getMonthlyTotal(withTax, withDetail);
        if (withExtraFee && isRental()) {
            Product info = discountInfo;
            if (info != null)
                price += info.getMonthlyFee();
        }
        int none = 0;
        if (price < 0) price = 0;
        return price != 0 ? (int) (Math.floor(price / 10) * 10.0) : none;
    }

    /**
     * false in CHOICE mode; otherwise true only for the basic kind of SKT, KT or LG.
     */
    public boolean isBasicPlan() {
        boolean choice = isChoiceMode();
        if (choice)
            return false;

        Carrier carrier = this.carrier;
        if (carrier == Carrier.SKT)
            return getPlanType() == PlanKind.SK_PREMIUM_PASS_NONE;
        if (carrier == Carrier.KT)
            return getPlanType() == PlanKind.KT_BASIC_COURSE;
        return carrier == Carrier.LG && getPlanType() == PlanKind.LG_BASIC_PLAN;
    }

    public void setMember(boolean flag) {
        member = flag;
    }

    public int getMainFeePrice() {
        return mainFee.getPrice();
    }

    /**
     * With a benefit rule, the rule's amount for its selected slot is used. Otherwise a percent
     * unit applies the bundle percent to the adjusted monthly fee, and a price unit takes an
     * amount from getBundlePercent or a KT or LG table, capped at the fee. SKT adds extraBenefit,
     * then tax is added when asked and the result is rounded to tens. Returns 0 without a plan or
     * plan name.
     */
    public int getBundleDiscount(boolean withTax) {
        PlanDetail current = plan;
        int discount = 0;
        if (current != null && planName != null) {
            BaseCoupon rule = this.benefitRule;
            long rounded;
            if (rule != null) {
                int amount = rule.getAmount(rule.getSelectedIndex());
                // Example: a rule amount of 5000 becomes 5500 with tax, and 550.0 rounds to 550,
                // giving 5500.
                rounded = Math.round((withTax ? amount + amount / 10 : amount) / 10.0);
            } else {
                int fee = current.getMonthlyFee();
                int result;
                if (discountUnit == PriceType.PERCENT) {
                    int choice = getChoiceDiscount(false);
                    Carrier carrier = this.carrier;
                    // For SKT and LG, the two full-fee keywords subtract the welfare discount in
                    // place of the choice discount. That branch of getWelfareDiscount uses the
                    // whole fee, so it does not call back here.
                    if (carrier == Carrier.SKT) {
                        if (customerType.contains("\ucc28\uc0c1\uc704") || customerType.contains("\uae30\ucd08\uc0dd\ud65c")) {
                            choice = getWelfareDiscount(false);
                            fee -= choice;
                        }
                    } else if (carrier == Carrier.KT) {
                        // The KT premium single bundle names return here, skipping the SKT extra
                        // and the shared rounding below. Names that fail the eligibility check
                        // return 0.
                        if (planName.contains("\ud504\ub9ac\ubbf8\uc5c4") && planName.contains("\uc2f1\uae00\uacb0\ud569")) {
                            if (plan.isEligibleFor(this.carrier, planName) && getBundlePercent() > 0) {
                                int base;
                                if (plan.isPremium()) {
                                    base = plan.getMonthlyFee();
                                } else {
                                    base = plan.getTotalFee();
                                }
                                // A fee ending in 900 is raised by 100 before 25% is taken. For
                                // example, 68900 becomes 69000, and with nothing excluded that
                                // gives 17250, which with tax is 18975 and rounds to 18980.
                                if (base % 1000 == 900) {
                                    base += 100;
                                }
                                int excluded = plan.getFee24();
                                int amount = (int) ((excluded > 0 ? base - excluded : base) * 0.25F);
                                discount = (int) (Math.round((withTax ? amount + amount / 10 : amount) / 10.0F) * 10.0F);
                            }
                            return discount;
                        }
                        // Other KT percent names subtract the named option's discount and the
                        // choice discount, and for the two full-fee keywords the welfare discount
                        // as well.
                        int welfare;
                        if (!customerType.contains("\ucc28\uc0c1\uc704") && !customerType.contains("\uae30\ucd08\uc0dd\ud65c")) {
                            welfare = getOptionDiscountByName(false, false, "Y\uad70\uc778");
                        } else {
                            fee -= getOptionDiscountByName(false, false, "Y\uad70\uc778");
                            welfare = getWelfareDiscount(false);
                        }
                        fee -= welfare;
                        fee -= choice;
                    } else if (carrier == Carrier.LG
                            && (customerType.contains("\ucc28\uc0c1\uc704") || customerType.contains("\uae30\ucd08\uc0dd\ud65c"))) {
                        choice = getWelfareDiscount(false);
                        fee -= choice;
                    }
                    // SKT maps the percent through FamilyDiscount.familyDiscountYears; other
                    // carriers use it as is. A 25 rate on a 69000 fee gives 17250.
                    int percent = getBundlePercent();
                    int rate = this.carrier == Carrier.SKT
                            ? FamilyDiscount.familyDiscountYears(planName, plan.getDeviceType(), plan.isEnabled(), percent) : percent;
                    result = Math.max(0, fee) * rate / 100;
                } else {
                    Carrier carrier = this.carrier;
                    int base;
                    // SKT takes 0 when the plan is not eligible for this name.
                    if (carrier == Carrier.SKT && !plan.isEligibleFor(carrier, planName)) {
                        base = 0;
                    } else {
                        base = getBundlePercent();
                    }
                    Carrier selected = this.carrier;
                    if (selected == Carrier.KT) {
                        if (planName.contains("\ubb49\uce58\uba74") && planName.contains("\uc62c\ub808") && planName.contains("2")) {
                            if (plan.isEligibleFor(this.carrier, planName)) {
                                // plan.getSummary must be yyyy-MM-dd. A parse failure is printed
                                // and leaves start at the current time. Whether start is after the
                                // fixed pivot is passed to KtPlanPrice.discountFor.
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar start = Calendar.getInstance();
                                try {
                                    start.setTime(format.parse(plan.getSummary()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Calendar pivot = Calendar.getInstance();
                                pivot.set(2024, 7, 19);
                                boolean after = start.after(pivot);
                                discount = KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, fee, plan.getDeviceType(), plan.isEnabled(), after);
                            }
                        } else if ((planName.contains("\uac00\uc871") || planName.contains("\uce5c\uad6c")
                                || planName.contains("Y\ub07c\ub9ac")) && planName.contains("\ubb34\uc120")) {
                            discount = KtPlanPrice.discountFor(KtPlanPrice.moosunPlan, fee, plan.getDeviceType(), plan.isEnabled(), false);
                        } else {
                            discount = base;
                        }
                    } else if (selected == Carrier.LG) {
                        if (plan.isEligibleFor(selected, planName) && !StringUtils.isEmpty(planName)) {
                            // LG names with the tested keywords use one of three LgYoDiscount
                            // keys, chosen by which of two keywords appear. restricted is true
                            // when the plan is enabled or premium.
                            if (planName.contains("\ud55c\ubc29") && planName.toUpperCase().contains("YO")
                                    && (planName.contains("\uc778\ud130\ub137") || planName.contains("TV"))) {
                                if (planName.contains("\uc778\ud130\ub137") && planName.contains("TV")) {
                                    String key = LgYoDiscount.allPlan;
                                    boolean restricted = plan.isEnabled() || plan.isPremium();
                                    discount = LgYoDiscount.discountFor(key, restricted, fee);
                                } else if (planName.contains("\uc778\ud130\ub137")) {
                                    String key = LgYoDiscount.internetPlan;
                                    boolean restricted = plan.isEnabled() || plan.isPremium();
                                    discount = LgYoDiscount.discountFor(key, restricted, fee);
                                } else {
                                    String key = LgYoDiscount.tvPlan;
                                    boolean restricted = plan.isEnabled() || plan.isPremium();
                                    discount = LgYoDiscount.discountFor(key, restricted, fee);
                                }
                            } else {
                                discount = base;
                            }
                            // An eligible LG name with a 3, 4 or 7 keyword then adds 3000, 4000 or
                            // 7000 to the amount.
                            if (plan.isEligibleFor(this.carrier, planName)) {
                                if (planName.contains("3\ucc9c\uc6d0")) {
                                    discount += 3000;
                                } else if (planName.contains("4\ucc9c\uc6d0")) {
                                    discount += 4000;
                                } else if (planName.contains("7\ucc9c\uc6d0")) {
                                    discount += 7000;
                                }
                            }
                        }
                    } else {
                        discount = base;
                    }
                    // A fixed amount never exceeds the plan's monthly fee.
                    result = Math.min(discount, fee);
                }
                // Only SKT adds the TV discount field, before tax and rounding.
                if (this.carrier == Carrier.SKT) {
                    int tvDiscount = this.extraBenefit;
                    if (tvDiscount > 0) {
                        result += tvDiscount;
                    }
                }
                rounded = Math.round((withTax ? result + result / 10 : result) / 10.0);
            }
            return (int) (rounded * 10.0);
        }
        return 0;
    }

    /**
     * The date-based version of getDisplayPrice. The base price is prorated for SKT or for
     * Carrier.Hello moved from KT. The discounted total excludes extras, is prorated, and loses
     * the initial fee of early-completed extras before being stored, floored, in earlyDiscount.
     * The prorated rental fee is then added and the sum clamped and floored to tens.
     */
    public int getDisplayPriceAt(boolean withExtraFee, boolean withTax, Calendar calendar) {
        int basePrice = getBasePrice();
        Carrier carrier = this.carrier;
        int none = 0;
        // && binds first, so proration applies to SKT, or to Carrier.Hello with previous carrier
        // KT.
        int prorated = carrier == Carrier.SKT || carrier == Carrier.Hello && previousCarrier == Carrier.KT
                ? (int) StringUtils.calcPriceOnDate(basePrice, false, calendar) : basePrice;
        SelectedPlan[] extras = this.extras;
        boolean hasEarly = false;
        if (extras != null) {
            for (SelectedPlan extra : extras) {
                if (extra.getCount() > 0 && extra.getTiming() == CompletionTiming.EARLY) {
                    hasEarly = true;
                    break;
                }
            }
        }
        // withExtras is false here; early extras are subtracted separately after proration.
        int total = (int) StringUtils.calcPriceOnDate(calcTotalAmount(withTax, true, true, true, true, true, false, true, true), false, calendar);
        if (hasEarly) {
            for (SelectedPlan extra : this.extras) {
                if (extra.getPlan() != null && extra.getCount() > 0 && extra.getTiming() == CompletionTiming.EARLY) {
                    total -= extra.getPlan().getInitialFee() * extra.getCount();
                }
            }
        }
        earlyDiscount = (int) (Math.floor(total / 10.0) * 10.0);
        Product info;
        int extraFee;
        if (withExtraFee && isRental() && (info = discountInfo) != null) {
            extraFee = (int) StringUtils.calcPriceOnDate(info.getMonthlyFee(), false, calendar);
        } else {
            extraFee = 0;
        }
        int price = prorated + total + extraFee;
        if (price < 0) {
            price = 0;
        }
        return price != 0 ? (int) (Math.floor(price / 10.0) * 10.0) : none;
    }

    /**
     * true when there is no plan.
     */
    public boolean isPlanRestricted() {
        return plan == null || plan.isEnabled();
    }

    public void setDiscountHidden(boolean flag) {
        discountHidden = flag;
    }

    public int getMainFeeCount() {
        return mainFee.getCount();
    }

    public String getPlanCode() {
        return planCode;
    }

    /**
     * Monthly amount times period: 30000 a month over 24 months gives 720000.
     */
    public int getRentalTotal() {
        return getMonthlyAmount() * getPeriodValue();
    }

    /**
     * && binds first: the first keyword counts only for SKB and SKT, the second for any carrier.
     */
    public boolean isPromoNamed(String serviceName) {
        Carrier carrier = this.carrier;
        return (carrier == Carrier.SKB || carrier == Carrier.SKT) && serviceName.contains("\ud55c\uac00\uc871")
                || serviceName.contains("\ubb34\ub8cc");
    }

    public void setOtherDiscount(int price) {
        otherDiscount = price;
    }

    public String getMainFeeLabel() {
        return mainFee.getLabel();
    }

    public String getBenefitLabel() {
        return buildDiscountLabel(true);
    }

    /**
     * The monthly total with every part included, the detail part too.
     */
    public int getDiscountTotalFor(boolean withTax) {
        return calcTotalAmount(withTax, true, true, true, true,
                true, true, true, true);
    }

    /**
     * True when the rule is a MultiLinePlan whose selected lines include its current slot.
     */
    public boolean isYouthDiscount() {
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MultiLinePlan) {
            return ((MultiLinePlan) rule).getSelectedLinesSet().contains(benefitRule.getSelectedIndex());
        }
        return false;
    }

    public void setPointDiscount(int price) {
        pointDiscount = price;
    }

    public String getMainFeeDescription() {
        return mainFee.getDescription();
    }

    /**
     * Starts from planName and, when detailed, appends descriptors. Names without the two family
     * keywords get the rule's sharing mode and line: the representative text for slot 0, else a
     * family text plus the index. Family names get a percentage instead. The TV label and a youth
     * suffix may follow.
     */
    public String buildDiscountLabel(boolean detailed) {
        StringBuilder builder = new StringBuilder(planName);
        if (detailed) {
            boolean onFamily = planName.contains("\uc628\uac00\uc871\ud560\uc778");
            int flag = 0;
            if (!onFamily && !planName.contains("\uad6c \uac00\uc871")) {
                if (this.benefitRule != null) {
                    PlanType type = PlanType.fromName(planName);
                    PlanType gamusa = PlanType.TYPE_GAMUSA_MOBILE;
                    String equal = "\uade0\ub4f1\ud560\uc778";
                    String representative = "\ub300\ud45c";
                    // The gamusa type appends "-" and then the descriptor and line. A bonus-tier
                    // part follows when the BonusPlan auto-selects or its bonus line is the
                    // current slot.
                    if (type == gamusa) {
                        builder.append("-");
                        if (this.benefitRule.getDiscountType() == SharingMode.CHOICE) {
                            builder.append("\uc9c0\uc815\ud560\uc778(");
                            builder.append(this.benefitRule.getSelectedIndex() == 0 ? "\ub300\ud45c" : "\uac00\uc871" + this.benefitRule.getSelectedIndex());
                            builder.append(")");
                        } else {
                            builder.append("\uade0\ub4f1\ud560\uc778");
                        }
                        BaseCoupon rule = this.benefitRule;
                        if (rule instanceof BonusPlan && ((BonusPlan) rule).getBonusTier() != BonusPlan.BonusTier.NONE
                                && (((BonusPlan) this.benefitRule).isAutoSelect()
                                || ((BonusPlan) this.benefitRule).getBonusLine() == this.benefitRule.getSelectedIndex())) {
                            builder.append("/");
                            builder.append(((BonusPlan) this.benefitRule).getBonusTier().getValue() + "\ub144 \uc774\uc0c1 \ucd94\uac00\ud560\uc778-");
                            if (((BonusPlan) this.benefitRule).getBonusLine() == this.benefitRule.getSelectedIndex()) {
                                builder.append("\uc9c0\uc815\ud560\uc778(");
                                builder.append(this.benefitRule.getSelectedIndex() != 0 ? "\uac00\uc871" + this.benefitRule.getSelectedIndex() : representative);
                                builder.append(")");
                            } else {
                                builder.append("\uade0\ub4f1\ud560\uc778");
                            }
                        }
                    } else if (type != PlanType.TYPE_SIMPLE) {
                        builder.append("(");
                        BaseCoupon rule = this.benefitRule;
                        // flag marks a complete premium MobilePlan, which changes the descriptor
                        // and the slot-0 text.
                        if (rule instanceof MobilePlan && rule.isComplete() && ((MobilePlan) this.benefitRule).isPremium()) {
                            flag = 1;
                        }
                        if (this.benefitRule.getDiscountType() == SharingMode.CHOICE) {
                            builder.append("\uc9c0\uc815\ud560\uc778");
                        } else if (flag != 0) {
                            builder.append("\ud504\ub9ac\ubbf8\uc5c4");
                        } else if (this.benefitRule.getDiscountType() == SharingMode.SHARE) {
                            builder.append("\ub098\ub214\ud560\uc778");
                        } else if (this.benefitRule.isContribution()) {
                            builder.append("\uae30\uc5ec\ub3c4\ud560\uc778");
                        } else if (this.benefitRule.getDiscountType() == SharingMode.FLAT_RATE
                                && PlanType.isSpecialName(this.benefitRule.getPlanName())) {
                            builder.append("\uc815\uc561\ud560\uc778");
                        } else if (PlanType.isSpecialName(this.benefitRule.getPlanName())) {
                            builder.append(carrier == Carrier.KT ? "\ub3d9\uc77c\ud560\uc778" : equal);
                        }
                        // builder starts from planName, so its length is positive whenever
                        // planName is not empty, and the "-" then depends only on the special-name
                        // test.
                        if (builder.length() > 0 && PlanType.isSpecialName(this.benefitRule.getPlanName())) {
                            builder.append("-");
                        }
                        if (this.benefitRule.getSelectedIndex() == 0) {
                            builder.append(flag != 0 ? "\ubca0\uc774\uc2a4" : representative);
                        } else {
                            builder.append("\uac00\uc871");
                            builder.append(this.benefitRule.getSelectedIndex());
                        }
                        builder.append(")");
                    }
                }
            } else {
                // The percentage label follows year keywords in the name, or the member count in
                // the KT family case. flag lowers some values for an enabled plan or a 5G plan.
                boolean onFamilyLabel = planName.contains("\uc628\uac00\uc871\ud560\uc778");
                String fifty = "50%";
                String twenty = "20%";
                String label = "10%";
                if (onFamilyLabel) {
                    if (getPlan() != null && getPlan().isEnabled()) {
                        flag = 1;
                    }
                    if (planName.contains("10\ub144")) {
                        if (flag != 0) {
                            label = "0%";
                        }
                    } else if (!planName.contains("20\ub144")) {
                        if (planName.contains("30\ub144")) {
                            if (planName.contains("\ubbf8\ub9cc")) {
                                if (flag == 0) {
                                    label = "30%";
                                }
                            } else {
                                if (flag != 0) {
                                    fifty = "30%";
                                }
                                label = fifty;
                            }
                        } else {
                            label = "";
                        }
                    } else {
                        if (flag != 0) {
                            twenty = "0%";
                        }
                        label = twenty;
                    }
                } else if (carrier != Carrier.KT || !planName.contains("\uad6c") || !planName.contains("\uac00\uc871")) {
                    label = "";
                } else {
                    // These KT labels match getBundlePercent: 4 members give 40%, or 25% on 5G, as
                    // (4 - 1) × 10 + 10 and (4 - 1) × 5 + 10. One member keeps the default 10%.
                    if (getPlan() != null && getPlan().getDeviceType() == DeviceType.PHONE5G) {
                        flag = 1;
                    }
                    if (!planName.contains("1\uc778")) {
                        if (planName.contains("2\uc778")) {
                            if (flag != 0) {
                                twenty = "15%";
                            }
                            label = twenty;
                        } else if (!planName.contains("3\uc778")) {
                            if (planName.contains("4\uc778")) {
                                label = flag != 0 ? "25%" : "40%";
                            } else if (planName.contains("5\uc778")) {
                                if (flag != 0) {
                                    fifty = "30%";
                                }
                                label = fifty;
                            } else {
                                label = "";
                            }
                        } else {
                            if (flag == 0) {
                                twenty = "30%";
                            }
                            label = twenty;
                        }
                    }
                }
                builder.append(" ");
                builder.append(label);
            }
            // The TV label is joined with "+" for SKT and "/" otherwise, only when the name does
            // not already contain it.
            if (getExtraBenefit() > 0 && !StringUtils.isEmpty(getTvLabel()) && !planName.contains(getTvLabel())) {
                if (carrier == Carrier.SKT) {
                    builder.append("+");
                } else {
                    builder.append("/");
                }
                builder.append(getTvLabel());
            }
            if (isYouthDiscount()) {
                builder.append("+\uccad\uc18c\ub144\ud560\uc778");
            }
        }
        return builder.toString();
    }

    public int getMonthlyTotal(boolean withTax, boolean withDetail) {
        return calcTotalAmount(withTax, true, true, true, true, true, true, withDetail, true);
    }

    public boolean hasUsimDiscount() {
        if (getPlanItems() == null)
            return false;
        for (OptionItem item : getPlanItems()) {
            if (item.getName().contains("USIM") && item.getName().contains("\ud560\uc778")) {
                return true;
            }
        }
        return false;
    }

    public void setOptionAmount(int amount, ArrayList list) {
        this.optionAmount = amount;
        if (list == null)
            this.optionList = new ArrayList();
        else
            this.optionList = list;
    }

    public String getPlanDetailText() {
        RatePlan detail = this.planDetail;
        return detail == null ? "" : detail.getText();
    }

    public FeeCalculator createFeeCalculator() {
        return new FeeCalculator(carrier, getDiscountMode(), this, true, true);
    }

    /**
     * Plan fee minus the contract discount and, when asked, the choice discount, then minus the
     * bundle, welfare and option discounts. The result is raised to the floor below, added to the
     * additional amount minus the sub-card price, and floored to tens with a minimum of 0. Extras'
     * initial fees come off last and may make it negative. Example: a 69000 fee with choice 17250,
     * bundle 5000 and options 1000 gives 45750, and 3300 of extras leave 42450.
     */
    public int calcTotalAmount(boolean withTax, boolean withChoice, boolean withSubFee, boolean withBundle,
                               boolean withWelfare, boolean withOptions, boolean withExtras, boolean withDetail,
                               boolean withAdditional) {
        int contractDiscount = getContractDiscount(withTax);
        int deduction = withChoice ? contractDiscount + getChoiceDiscount(withTax) : contractDiscount;
        PlanDetail current = plan;
        int fee = (current == null ? 0 : current.getRoundedFee(withTax)) - deduction;
        int subFeePrice = withSubFee ? getSubFeePrice() : 0;
        int bundle = withBundle ? getBundleDiscount(withTax) : 0;
        int welfare = withWelfare ? getWelfareDiscount(withTax) : 0;
        int additional = withAdditional ? getAdditionalDiscount() : 0;
        int options = withOptions ? getOptionDiscountTotal(withTax) : 0;
        SelectedPlan[] extras;
        int extraPrice;
        if (withExtras && (extras = this.extras) != null) {
            extraPrice = 0;
            for (SelectedPlan extra : extras) {
                if (extra.getPlan() != null && extra.getCount() > 0) {
                    extraPrice += extra.getPlan().getInitialFee() * extra.getCount();
                }
            }
        } else {
            extraPrice = 0;
        }
        int total = fee - bundle - welfare - options;
        PlanDetail info = plan;
        // 정가와 판매가가 다르면 차액(부가세 포함)보다 낮아지지 않도록 보정
        if (info != null && info.getTotalFee() != plan.getMonthlyFee()) {
            // Example: list fee 70000 and monthly fee 60000 keep the total at least 11000, the
            // difference plus a tenth.
            int difference = plan.getTotalFee() - plan.getMonthlyFee();
            total = Math.max(total, difference + difference / 10);
        }
        // Integer division rounds toward zero, so a small negative sum becomes 0 before the max.
        int max = Math.max(0, (int) (Math.floor((total + additional - subFeePrice) / 10) * 10.0));
        return extraPrice > 0 ? max - extraPrice : max;
    }

    /**
     * Clears both the field and a MobilePlan rule's TV discount, so getExtraBenefit gives 0 either
     * way.
     */
    public void clearExtraBenefit() {
        extraBenefit = 0;
        tvLabel = "";
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan) {
            ((MobilePlan) rule).setTvDiscount(0);
        }
    }

    public void setCashDiscount(int price) {
        cashDiscount = price;
    }

    public RatePlan getPlanDetail() {
        return planDetail;
    }

    /**
     * A rental product's sort order takes precedence. A chosen benefit type gives 0, and otherwise
     * contractPeriod is returned.
     */
    public int getPeriodValue() {
        if (rental) {
            Product info = discountInfo;
            if (info != null)
                return info.getSortOrder();
        }
        if (hasBenefit())
            return 0;
        return contractPeriod;
    }

    public int getSharedDiscount() {
        return sharedDiscount;
    }

    public int getStorageDiscount() {
        return storageDiscount;
    }

    /**
     * Also clears a MobilePlan rule's bonus value and its discounted flag.
     */
    public void clearMainBenefit() {
        mainBenefit = 0;
        tvStatus = "";
        BaseCoupon rule = this.benefitRule;
        if (rule != null && rule instanceof MobilePlan) {
            ((MobilePlan) rule).setBonusValue(0);
            ((MobilePlan) benefitRule).setDiscounted(false);
        }
    }

    /**
     * Has no effect without a plan.
     */
    public void setPlanItems(ArrayList list) {
        PlanDetail current = plan;
        if (current != null) {
            current.options = list;
        }
    }

    public String getPlanDetailCode() {
        RatePlan detail = this.planDetail;
        return detail != null && detail.getOption() != null ? planDetail.getOption().getCode() : null;
    }

    /**
     * The calculator's monthly fee, the base of both display prices.
     */
    public int getBasePrice() {
        return createFeeCalculator().getMonthlyFee();
    }

    public String getSupportText() {
        return supportText;
    }

    public void resetSubFee() {
        subFee = new BookingSummary();
    }

    public void setPlanDetailEnabled(boolean flag) {
        planDetail.setEnabled(flag);
    }

    public String getPlanDetailKind() {
        RatePlan detail = this.planDetail;
        return detail != null && detail.getOption() != null ? planDetail.getOption().getKind() : null;
    }

    public String getHeadline() {
        return headline;
    }

    public String getConditionText() {
        return conditionText;
    }

    public void resetMainFee() {
        mainFee = new BookingSummary();
    }

    public void setDiscountInfo(Product discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getPlanDetailLabel() {
        return planDetail.getLabel();
    }

    public String getPriceNote() {
        return priceNote;
    }

    public String getBenefitNote() {
        return benefitNote;
    }

    /**
     * Resets the bundle fields and rule but leaves the plan, contract and discount amounts as they
     * are.
     */
    public void clearPlanInfo() {
        planCode = "";
        planName = "";
        planAlias = "";
        discountUnit = PriceType.PRICE;
        fixedDiscount = 0;
        benefitRule = null;
        tvLabel = "";
        extraBenefit = 0;
        tvStatus = "";
        mainBenefit = 0;
    }

    public void setRental(boolean rental) {
        this.rental = rental;
    }

    /**
     * The order here must match the Parcel constructor's reads. Booleans are written as 0 for
     * true.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(carrier);
        out.writeSerializable(previousCarrier);
        out.writeSerializable(discountMode);
        out.writeInt(rental ? 0 : 1);
        out.writeParcelable(plan, flags);
        out.writeParcelable(contract, flags);
        out.writeParcelable(campaign, flags);
        out.writeParcelable(discountInfo, flags);

        out.writeInt(contractFee);
        out.writeInt(baseAmountA);
        out.writeInt(baseAmountB);
        out.writeInt(baseAmountC);
        out.writeInt(baseAmountD);

        out.writeSerializable(planType);
        out.writeSerializable(transferType);
        out.writeInt(contractPeriod);
        out.writeSerializable(benefitType);
        out.writeInt(pointDiscount);
        out.writeInt(otherDiscount);
        out.writeInt(sharedDiscount);
        out.writeInt(optionAmount);
        out.writeInt(addonAmount);
        out.writeStringList(optionList);
        out.writeStringList(addonList);
        out.writeInt(cashDiscount);

        out.writeInt(baseDiscount);
        out.writeInt(finalPrice);
        out.writeInt(flagOn ? 0 : 1);
        out.writeString(planCode);
        out.writeString(planName);
        out.writeString(planAlias);
        out.writeSerializable(discountUnit);
        out.writeInt(fixedDiscount);
        out.writeParcelable(benefitRule, flags);
        out.writeString(customerType);
        out.writeSerializable(calcUnit);
        out.writeInt(percentValue);
        out.writeParcelable(mainFee, flags);
        out.writeParcelable(subFee, flags);
        out.writeParcelable(addFee, flags);
        out.writeTypedList(feeList);
        out.writeString(memoText);
        out.writeString(dataDescription);
        out.writeInt(storageDiscount);
        out.writeInt(extraCount);
        out.writeParcelableArray(extras, flags);
        out.writeString(headline);
        out.writeString(priceNote);
        out.writeString(conditionText);
        out.writeString(benefitNote);
        out.writeString(supportText);
        out.writeParcelable(planDetail, flags);
        out.writeParcelable(device, flags);
        out.writeTypedList(serviceList);

        out.writeInt(extraBenefit);
        out.writeInt(mainBenefit);
        out.writeString(tvLabel);
        out.writeString(tvStatus);
        out.writeInt(additionalDiscount);
        out.writeInt(earlyDiscount);
        out.writeTypedList(extraEntries);
        out.writeInt(extraFee);
    }

    public String getPlanDetailId() {
        return planDetail.getId();
    }

    public SubscriptionType getTransferType() {
        return transferType;
    }

    public int getContractDiscount(boolean withTax) {
        Carrier carrier = this.carrier;
        // SKT/KT 비율 결합할인은 약정할인을 별도로 빼지 않음
        boolean percentBundle = (carrier == Carrier.SKT || carrier == Carrier.KT) && getDiscountUnit() == PriceType.PERCENT
                && !(planName.contains("\ud504\ub9ac\ubbf8\uc5c4") && planName.contains("\uc2f1\uae00\uacb0\ud569"));
        // Premium single bundle names keep the contract discount, matching the early return in
        // getBundleDiscount. Otherwise the result is the plan's fee with tax for baseDiscount
        // months, or 0 without a plan.
        PlanDetail current = plan;
        if (current != null && !percentBundle) {
            return current.getFeeWithTax(withTax, baseDiscount);
        }
        return 0;
    }

    /**
     * KT and LG get one SelectedPlan per ServicePlan returned for 1 (KT) or 0 (LG). Other
     * carriers get null.
     */
    public void initExtras() {
        Carrier carrier = this.carrier;
        if (carrier == Carrier.KT || carrier == Carrier.LG) {
            ServicePlan[] products = ServicePlan.plansForGroup(carrier == Carrier.KT ? 1 : 0);
            this.extras = new SelectedPlan[products.length];
            for (int i = 0; i < this.extras.length; i++)
                this.extras[i] = new SelectedPlan(products[i]);
            return;
        }
        this.extras = null;
    }

    public void setDevice(InsuranceParcelable device) {
        this.device = (device == null) ? new InsuranceParcelable() : device;
    }

    public SelectedPlan[] getExtras() {
        return extras;
    }

    /**
     * Returns 24 without a plan, whatever baseDiscount holds.
     */
    public int getBaseDiscount() {
        return plan == null ? 24 : baseDiscount;
    }

    /**
     * Turning rental off sends the mode and period getters back to this object's own fields.
     */
    public void clearDiscountInfo() {
        discountInfo = null;
        rental = false;
    }

    public void setDeviceName(String modelName) {
        device.setName(modelName);
    }

    /**
     * Needs planDetail non-null, which the setters guarantee.
     */
    public int getPlanDetailAmount(boolean withTax) {
        return planDetail.getPrice(withTax);
    }

    public BaseCoupon getBenefitRule() {
        return benefitRule;
    }

    /** The benefit rule under the name the consultation's restore steps use. */
    /** The chosen plan, as the coupon restore copies it into the coupon's main slot. */
    public PlanDetail getPlanData() {
        return getPlan();
    }

    /** The chosen plan, as a refused plan change puts it back into the benefit rule's slot. */
    public PlanDetail getBenefitDetails() {
        return getPlan();
    }

    /** The plan name the bundled items' charges are registered under. */
    public String getPhoneData() {
        return getPlanName();
    }

    public BaseCoupon getCoupon() {
        return getBenefitRule();
    }

    public void setCoupon(BaseCoupon coupon) {
        setBenefitRule(coupon);
    }

    public PlanKind getPlanType() {
        return planType;
    }

    public void resetAddFee() {
        addFee = new BookingSummary();
    }

    public void setFeeList(ArrayList list) {
        this.feeList = list;
    }

    // The consultation screen, the forms and the plan lists call these by their own names.

    public RentalType getDiscountType() {
        return getRentalType();
    }

    /**
     * The period FeeCalculator uses, with the rental and benefit-type rules of getPeriodValue.
     */
    public int getTargetValue() {
        return getPeriodValue();
    }

    /** The monthly fee as the compare rows read it, as getRawFee. */
    public int resolveMonthlyFee(boolean withTax) {
        return getRawFee(withTax);
    }

    public int getRawFee(boolean withTax) {
        return getPlanFee(withTax);
    }

    public int getPlanPrice(boolean withTax) {
        return getPlanFee(withTax);
    }

    public int getTotalFee(boolean withTax) {
        return getPlanFee(withTax);
    }

    public String getPlanDescription() {
        return getDeviceModelName();
    }

    /**
     * The chosen plan's name, "" before a plan is chosen.
     */
    public String getPlanName() {
        return getDeviceModelName();
    }

    public int getExtraFee() {
        return extraFee;
    }

    public void setExtraFee(int fee) {
        extraFee = fee;
    }

    public FeeCalculator buildCalcInputSimple() {
        return createCalcInput();
    }

    public int getDisplayLimit() {
        return getBaseDiscount();
    }

    public int getContractMonths() {
        return getBaseDiscount();
    }

    public void setContractMonths(int months) {
        setBaseDiscount(months);
    }

    public int calcDiscountAmount(boolean withTax) {
        return getBundleDiscount(withTax);
    }

    public int calcDiscountBase(boolean withTax) {
        return getContractDiscount(withTax);
    }

    public int getBasicDiscount(boolean withTax) {
        return getContractDiscount(withTax);
    }

    public int getTotalDiscount(boolean withTax) {
        return getContractDiscount(withTax);
    }

    public int calcDiscountedPrice(boolean withTax) {
        return getWelfareDiscount(withTax);
    }

    public int getCustomerDiscount() {
        return getWelfareDiscount(true);
    }

    /**
     * Same as clearPlanInfo.
     */
    public void resetPlanState() {
        clearPlanInfo();
    }

    public String getModelCode() {
        return getContractAlias();
    }

    public String getModelName() {
        return getContractModel();
    }

    public String getPhoneName() {
        return getContractModel();
    }

    /**
     * The same product code getContractLabel returns.
     */
    public String getPhoneMdIdx() {
        return contract == null ? null : contract.getProductCode();
    }

    public String getManufacturer() {
        return getContractSeries();
    }

    public int getReleasePrice() {
        return getContractPrice();
    }

    public int getContractCount() {
        return getContractPrice();
    }

    public boolean isFeeChanged() {
        return isContractFeeChanged();
    }

    public int getSubFeeCount() {
        return subFee.getCount();
    }

    public String getSubFeeDetail() {
        return getSubFeeDescription();
    }

    /** The discount card's id, "" without one. */
    public String getMainFeeDetail() {
        return getPrimaryCardCode();
    }

    public String getMainFeeTitle() {
        return getMainFeeName();
    }

    public String getCardName() {
        return getMainFeeName();
    }

    public String getAddFeeName() {
        return addFee.getName();
    }

    public String getCountText() {
        return getMessageText();
    }

    public String getCountTextAt(Calendar calendar) {
        return getMessageText(calendar);
    }

    public String getMinuteText() {
        return getVoiceText();
    }

    public String getMinuteTextAt(Calendar calendar) {
        return getVoiceText(calendar);
    }

    public String getDataAmountText() {
        return getDataText();
    }

    public String getDataAmountTextAt(Calendar calendar) {
        return getDataText(calendar);
    }

    public void setPlanDetailFlag(boolean flag) {
        setPlanDetailEnabled(flag);
    }

    /**
     * The applied support, with the special amount 18 excluded.
     */
    public int getDeviceDiscount() {
        return getAppliedSupport();
    }

    public int getSupportAmount() {
        return getAppliedSupport();
    }

    public int calcLineDiscount(boolean withTax) {
        return getChoiceDiscount(withTax);
    }

    /**
     * Sums the first applicable item whose name contains the given name.
     */
    public int findServiceFee(boolean withTax, String name) {
        return getOptionDiscountByName(withTax, true, name);
    }

    public Carrier getTelecom() {
        return getCarrier();
    }

    public Carrier getSubTelecom() {
        return getPreviousCarrier();
    }

    public AgreementType getAgreementType() {
        return getDiscountMode();
    }

    public void setAgreementType(AgreementType mode) {
        setDiscountMode(mode);
    }

    public PlanKind getPlanKind() {
        return getPlanType();
    }

    public void setPlanKind(PlanKind kind) {
        setPlanType(kind);
    }

    public SubscriptionType getSubscriptionType() {
        return getTransferType();
    }

    public int calcRemainingFee(int index, boolean withTax) {
        return getFeeBeforeOption(index, withTax);
    }

    public int calcItemDiscount(int index, boolean withTax) {
        return getOptionDiscount(index, withTax);
    }

    public String getItemName(int index) {
        return getOptionName(index);
    }

    public int sumItemDiscount(boolean withTax) {
        return getOptionDiscountTotal(withTax);
    }

    public int getExtrasCount() {
        return getExtraCountTotal();
    }

    public boolean hasExtras() {
        return hasExtraItems();
    }

    /**
     * Replaces the extras with new ones built from the carrier's service plans, or null for other
     * carriers.
     */
    public void resetExtras() {
        initExtras();
    }

    public int getBaseFeeByMode(boolean gongsi) {
        return getSupportByMode(gongsi);
    }

    public int calcDisplayPrice(boolean withExtraFee, boolean withTax, boolean withDetail) {
        return getDisplayPrice(withExtraFee, withTax, withDetail);
    }

    public int calcPriceByCalendar(boolean withExtraFee, boolean withTax, Calendar calendar) {
        return getDisplayPriceAt(withExtraFee, withTax, calendar);
    }

    public int getDiscountTotal() {
        return getDiscountTotalFor(true);
    }

    public String getPlanGroupName() {
        return getPlanBrand();
    }

    public boolean isPlanEmpty() {
        return plan == null;
    }

    /**
     * Reads contractPeriod directly, not getPeriodValue. The setters below go through
     * setContractPeriod, which writes to a rental product when one is set.
     */
    public int getInstallmentMonths() {
        return getContractPeriod();
    }

    public void setInstallmentMonths(int months) {
        setContractPeriod(months);
    }

    public void setInstallmentMonth(int months) {
        setContractPeriod(months);
    }

    /**
     * The device's product code, the md index the server keys devices by; null without a device.
     */
    public String getContractLabel() {
        return contract == null ? null : contract.getProductCode();
    }

    /**
     * How the device is sold (self-bought, used phone, USIM only, eSIM kinds), "" without a device.
     */
    public String getSaleType() {
        return contract == null ? "" : contract.getExtra();
    }

    public String getPrimaryCardCode() {
        return mainFee.getCode();
    }

    public String getSecondaryCardCode() {
        return subFee.getCode();
    }

    /**
     * Whether a deferral program adds its monthly fee (kept in additionalDiscount).
     */
    public boolean hasDeferral() {
        return getAdditionalDiscount() > 0;
    }

    public boolean hasDiscountInfo() {
        return discountInfo != null;
    }

    public boolean hasDeliveryInfo() {
        return campaign != null;
    }

    /**
     * Back to the same default kind the constructors set.
     */
    public void clearPlanKind() {
        planType = PlanKind.LG_SIX_PLAN;
    }

    /**
     * The plan's support notice date (yyyy-MM-dd), "" without a plan.
     */
    public String getDataNote() {
        return plan == null || plan.getSummary() == null ? "" : plan.getSummary();
    }

    public boolean isSupportApplied() {
        return getAppliedSupport() > 0;
    }

    /**
     * Prepayment by card, counted by FeeCalculator as the storage amount.
     */
    public void setPrepaymentCard(int amount) {
        storageDiscount = amount;
    }

    public String getRentalTypeName() {
        RentalType type = getRentalType();
        return type == null ? "" : type.getLabel();
    }

    /**
     * The option chosen for the insurance, which a rental product takes over; null when none.
     */
    public RatePlan.Option getRentalOption() {
        return planDetail.getOption();
    }

    /**
     * A short (12-month) rate-discount contract, else 24 months, as the default choice period.
     */
    public void setShortContract(boolean shortContract) {
        defaultLimit = shortContract ? 12 : 24;
    }

    /**
     * The plan's list fee with tax, as getPlanFee(true) shows it when the fee was not changed.
     */
    public int getDefaultPlanPrice() {
        if (plan == null)
            return 0;
        int fee = plan.getTotalFee();
        // Example: list fee 59000 plus 5900.0 is 64900, and flooring 6490.0 gives 64900.
        return (int) (Math.floor((fee + fee / 10.0) / 10.0) * 10);
    }

    /**
     * Sets the plan fee from an amount with tax; the list fee is restored exactly. code is the
     * bundle plan code kept with it.
     */
    public void setPlanPrice(int priceWithTax, String code) {
        // The default price restores the list fee exactly; any other price is divided by 1.1 and
        // rounded, so 55000 gives 50000.
        if (plan != null)
            plan.setMonthlyFee(priceWithTax == getDefaultPlanPrice() ? plan.getTotalFee() : (int) Math.round(priceWithTax / 1.1));
        planCode = code;
    }

    /**
     * Rentals whose installment runs in sections (the used-phone price guarantee and the
     * compensation types) are checked against a first-section amount.
     */
    public boolean hasSectionPricing() {
        RentalType type = getRentalType();
        // false outside a rental, even when a product is set.
        return isRental() && (type == RentalType.TYPE_RESELL || RentalType.isCompensation(type));
    }

    /**
     * The code of the plan the device is consulted on (its default plan, which the screen loads
     * next); the price and discount editors open only once a plan code is set.
     */
    public void setModelCode(String modelCode) {
        planCode = modelCode;
    }

    /**
     * A bundle discount or rule is set and must be picked again for a new plan.
     */
    public boolean needsPlanPicker() {
        // True with a rule or with a non-empty bundle name.
        return benefitRule != null || !StringUtils.isEmpty(planName);
    }

    // The consultation screen's calls (MobileDetailActivity).
    private int deviceModel;
    /**
     * These values are set and read only through the setters and getters below.
     */
    private String ppsIdx = "";
    private int combType;

    /**
     * Sets the support of the plan kind and transfer type the consultation is in: the six plan
     * or the basic one, by device change or by number porting.
     */
    public void setBaseAmountByType(int amount, boolean sixPlan) {
        // The same slot choice as setSupport, and each setter called here recalculates.
        if (getTransferType() == SubscriptionType.MNP) {
            if (sixPlan) {
                setBaseAmountC(amount);
            } else {
                setBaseAmountD(amount);
            }
        } else if (sixPlan) {
            setBaseAmountA(amount);
        } else {
            setBaseAmountB(amount);
        }
    }

    /** The device model index chosen. */
    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getDeviceModelIndex() {
        return deviceModel;
    }

    /** The payment plan (pps) index and combination type the consultation is paid under. */
    public void setPpsIdx(String ppsIdx) {
        this.ppsIdx = ppsIdx;
    }

    public String getPpsIdx() {
        return ppsIdx;
    }

    public void setCombType(int combType) {
        this.combType = combType;
    }

    public int getCombType() {
        return combType;
    }

    /** The rental product applied to the consultation, null when none: its product is the discount info the rental getters read. */
    public void setRentalProduct(rental.RentalProduct rentalProduct) {
        // The mode is read before discountInfo changes, because getDiscountMode reads the
        // product's tier once a rental product is set.
        AgreementType mode = getDiscountMode();
        this.discountInfo = rentalProduct == null ? null : rentalProduct.getProduct();
        // A product from the list carries no agreement mode yet: it takes the consultation's.
        if (discountInfo != null && discountInfo.getTier() == null) {
            discountInfo.setTier(mode);
        }
    }

    /** The contract months a plan's subsidy is read for. */
    public int getSubsidyType() {
        return getDisplayLimit();
    }

    /** Re-applies the plan under its code and name and recomputes the amounts. */
    public void applyPlan(String code, String name) {
        // Recalculates so the stored discounts are trimmed for the re-applied plan.
        this.planCode = code;
        this.planName = name;
        recalculate();
    }

    /** The chosen add-on services, by name. */
    public List<model.SelectedOption> getSelectedOptions() {
        // Returns a new list on each call, holding only the services' names.
        List<model.SelectedOption> options = new ArrayList<>();
        if (serviceList != null) {
            for (Object item : serviceList) {
                options.add(new model.SelectedOption(((DetailItem) item).getName()));
            }
        }
        return options;
    }

    /** The codes of the chosen add-on services. */
    public ArrayList<String> getServiceCodes() {
        ArrayList<String> codes = new ArrayList<>();
        if (serviceList != null) {
            for (Object item : serviceList) {
                codes.add(((DetailItem) item).getCode());
            }
        }
        return codes;
    }

    // The consultation restore steps' calls (DetailDataLoader and its callbacks).
    private String sangdamMode = "";
    private String gpIndex = "";
    private int selectedTab;

    /** The plan's fee is read at the six-plan (contract) rate: see getAppliedSupport. */
    public boolean isPremiumActive() {
        return isSixPlan();
    }

    /** The plan's fee is read at the number-porting rate: see getAppliedSupport. */
    public boolean isDiscountActive() {
        return isMnpTransfer();
    }

    /** The promotion (discount info) the saved plan code and name go back onto; null when none. */
    public Product getPlanInfo() {
        return getDiscountInfo();
    }

    /** The insurance taken with the phone (planDetail). */
    public RatePlan getProduct() {
        return planDetail;
    }

    /** Takes the insurance an insurance reply lists. */
    public void setProduct(Product insurance) {
        // null gives an empty RatePlan, keeping planDetail non-null.
        planDetail = insurance == null ? new RatePlan() : new RatePlan(insurance);
    }

    /** The insurance whose kept term the restore step sets. */
    public RatePlan getMobileOption() {
        return planDetail;
    }

    /** The care insurance of the device whose kept term the restore step sets. */
    public InsuranceParcelable getPlanOption() {
        return device;
    }

    /** The care insurance's index (si_idx), "" without one. */
    public String getCategoryId() {
        // "" when there is no device or no code.
        return device == null || device.getCode() == null ? "" : device.getCode();
    }

    /** The consultation mode flag saved with the consultation. */
    public void setSangdamMode(String mode) {
        // null becomes "", so getSangdamMode never returns null; setGpIndex does the same.
        sangdamMode = mode == null ? "" : mode;
    }

    public String getSangdamMode() {
        return sangdamMode;
    }

    /** The bundle (gp) index the saved consultation was under. */
    public void setGpIndex(String index) {
        gpIndex = index == null ? "" : index;
    }

    public String getGpIndex() {
        return gpIndex;
    }

    /** The bundle (gp) code, kept as the bundle plan code; a record without one keeps the code. */
    public void setGpCode(String code) {
        // null keeps the existing planCode.
        if (code != null)
            planCode = code;
    }

    /** The tab the saved consultation was shown on. */
    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** The storage (수납) card's detail text, like getMainFeeDetail for the main card. */
    public String getAddFeeDetail() {
        return getAddFeeDescription();
    }

    /** Whether the support is read in gongsi (public subsidy) mode. */
    public boolean isDeductibleMode() {
        return isGongsiMode();
    }

    /** The plan kind a support amount is stored under: the six plan or the basic one. */
    public boolean getAmountType() {
        // true for the six plan, the slot that setBaseAmountByType(…, true) fills.
        return isSixPlan();
    }

    /** The selective agreement (선택약정) rate discount is chosen. */
    public boolean isSelectiveAgreement() {
        return getDiscountMode() == AgreementType.CHOICE;
    }

    /** The installment months the saved consultation was under. */
    public void setSavedPeriod(int months) {
        setContractPeriod(months);
    }

    /** The unit the bundle discount is given in, as a coupon plan sets it. */
    public void setPriceType(PriceType unit) {
        setDiscountUnit(unit);
    }

    /** The bundle discount amount a coupon plan's first slot gives. */
    public void setSelectedAmount(int amount) {
        setFixedDiscount(amount);
    }

    /** The subscription type (new, number porting, device change), as setTransferType. */
    public void setSubscriptionType(SubscriptionType type) {
        setTransferType(type);
    }
}
