/*
 * Holds one mobile plan's prices and display data on top of PlanBase, and answers the fee and
 * bundle-eligibility questions the screens ask. Fees come from totalFee and PlanBase's monthly
 * fee, from the per-contract-length discounts fee0 to fee36, and from the pass-card and premium
 * fees that getFee picks among. Many public methods only delegate to getTotalFeeAfterDiscount,
 * getFeeWithTax, isEligibleFor or isPremium, so changing one of those changes all its aliases. The
 * plan crosses components as a Parcelable, so writeToParcel and the Parcel constructor must keep
 * one field order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.telecom.Carrier;
import app.option.OptionItem;

import java.util.ArrayList;

public class PlanDetail extends PlanBase implements Cloneable, Parcelable
{
    /**
     * Set through setTotalFee, which stores the monthly fee instead of 0. The price, discount and
     * eligibility methods start from this value.
     */
    protected int              totalFee          = 0;
    protected String           title  = "";
    protected int              contractFee = 0;           // 약정 요금제 요금
    protected int              baseFee     = 0;           // 기본 요금제 요금
    protected int              premiumFee  = 0;           // 프리미엄폰 약정 요금제 요금
    protected int              premiumBaseFee = 0;        // 프리미엄폰 기본 요금제 요금
    protected String           subtitle = "";             // 요금제 설명(간략)
    protected int              fee0     = 0; 						// 무약정 상세
	protected int              fee12    = 0; 						// 12개월 약정 상세
	protected int              fee24    = 0; 						// 24개월 약정 상세
	protected int              fee30    = 0; 						// 30개월 약정 상세
	protected int              fee36    = 0; 						// 36개월 약정 상세
    /**
     * Read only by discountedFee.
     */
    protected int              rawFee   = 0;
    /**
     * Selects the shortened display title and, in isEligibleFor, measuring the fee after the
     * 24-month discount.
     */
    protected boolean          premium = false;
    /**
     * When false, getFee returns 0 whatever its other flags.
     */
    protected boolean          enabled = false;
    /**
     * Raw list of OptionItem entries, sent as a typed list and read back with OptionItem.CREATOR.
     */
    protected ArrayList        addons;
    private String memo = "";
    private String summary = "";
    /** The line's own number when the plan stands in a bundle, "" until one is entered. */
    private String phoneNumber = "";

    public ArrayList<OptionItem> getAddons() {
        return addons;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTotalFee() {
        return totalFee;
    }

    /** The plan's index (P_idx), as the promotion and detail requests send it. */
    public String getProductId() {
        return getPlanIdx();
    }

    /** Whether the plan may take the bundle benefit of the given label: see isEligibleFor. */
    public boolean isBenefitAvailable(Carrier carrier, String benefitLabel) {
        return isEligibleFor(carrier, benefitLabel);
    }

    /** The contract discount of the given months (12, 24, ...), with tax when asked. */
    public int getDiscountedFee(boolean withTax, int months) {
        return getFeeWithTax(withTax, months);
    }

    /** The plan's subsidy for a contract of the given months: its contract discount. */
    public int getSubsidy(boolean withTax, int months) {
        return getFeeWithTax(withTax, months);
    }

    /** The plan's monthly fee, as a saved plan list is compared with the current one. */
    public int getValue() {
        return getMonthlyFee();
    }

    public int getContractFee() {
        return contractFee;
    }

    /** The contract fee as text, "" when the plan has none. */
    public String getContractFeeText() {
        return contractFee == 0 ? "" : String.valueOf(contractFee);
    }

    public int getBaseFee() {
        return baseFee;
    }

    public int getPremiumBaseFee() {
        return premiumBaseFee;
    }

    public int getPremiumFee() {
        return premiumFee;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    public String getMemo() {
        return memo;
    }

    /** The plan's note is its brief info, as the plan view gives it: a plan consultation prints once it has one. */
    @Override
    public String getNote() {
        return memo;
    }

    /**
     * A plan sold without a contract discount: it has no 12- or 24-month detail fee.
     */
    public boolean isStandalone() {
        // fee0, fee30 and fee36 are not looked at, so a plan with only a 36-month discount still
        // counts as standalone.
        return fee12 == 0 && fee24 == 0;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        // This setter never stores null: a null argument becomes "".
        this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
    }

    /**
     * Same result as getTotalFeeAfterDiscount, as are getNetPrice and getMonthlyPrice.
     */
    public int getPrice(boolean familyDiscount) { return getTotalFeeAfterDiscount(familyDiscount); }

    /** The plan's monthly fee before the 24-month contract discount. */
    public int getBasePrice() { return getTotalFee(); }

    /** The 24-month contract discount of the plan's monthly fee. */
    public int getDiscount() { return fee24; }

    public int getNetPrice(boolean familyDiscount) { return getTotalFeeAfterDiscount(familyDiscount); }

    /**
     * Subtracts the untaxed 24-month discount only when familyDiscount is set, e.g. 69000 - 17250
     * = 51750. The result has no floor at zero.
     */
    public int getTotalFeeAfterDiscount(boolean familyDiscount) {
        int fee = getTotalFee();
        if ( familyDiscount ) {
            fee -= fee24;
        }
        return fee;
    }

    public void setSubtitle(String _text) {
        this.subtitle = _text;
    }

    public void setContractFee(int newFee) {
        contractFee = newFee;
    }

    public void setBaseFee(int newFee) {
        baseFee = newFee;
    }

    public void setPremiumBaseFee(int fee) {
        this.premiumBaseFee = fee;
    }

    public void setPremiumFee(int fee) {
        this.premiumFee = fee;
    }

    public void setAddons(ArrayList addons) {
        this.addons = addons;
    }

    public void setSummary(String _summary) {
        summary = _summary;
    }

    public void setMemo(String _memo) {
        memo = _memo;
    }

    @Override
    public void setPremium(boolean _b) {
        premium = _b;
    }

    public void setEnabled(boolean _b) {
        enabled = _b;
    }

    public void setTitle(String _title) {
        title = _title;
    }

    public void setTotalFee(int _totalFee) {
        // A 0 argument stores PlanBase's monthly fee instead, so totalFee stays 0 only if that fee
        // is 0 too.
        totalFee = _totalFee != 0 ? _totalFee : getMonthlyFee();
    }

    public int getRoundedFee(boolean _roundFlag) {
        int minFee = getMonthlyFee();
        // Adds a tenth as tax and floors to tens, e.g. 33333 + 3333.3 = 36666.3, which floors to
        // 3666 tens, giving 36660. With the flag off, the monthly fee is returned as is.
        if ( _roundFlag ) {  minFee = (int)(Math.floor(((double)minFee + ((double)minFee / 10.0))/10.0) * 10); }
        return minFee;
    }

    public String getPriceText(boolean withTax) {
        // withTax is passed as the rounding flag. True gives the taxed, floored fee and false the
        // plain monthly fee, each printed with grouping separators and a suffix.
        return String.format("%,d\uc6d0", getRoundedFee(withTax));
    }

    /**
     * Only 0, 12, 24, 30 and 36 are known. Any other length, such as 6, gives 0.
     */
    protected int feeForMonths(int _months) {
        int fee = 0;
        if ( _months == 0 )         { fee = fee0; }
        else if ( _months == 12 )   { fee = fee12; }
        else if ( _months == 24 )   { fee = fee24; }
        else if ( _months == 30 )   { fee = fee30; }
        else if ( _months == 36 )   { fee = fee36; }
        
        return fee;
    }
    
    public int discountedFee(boolean _exTax, boolean _familyDiscount, int _supportPeriod, boolean _roundFlag) {
        int fee = 0;
        // Unless both hold, 0 is returned whatever rawFee is. Without _exTax, rawFee comes back
        // unrounded.
        if ( _familyDiscount && _supportPeriod > 0 ) {
            fee = rawFee;
            if ( _exTax ) {
                // Integer division drops the fraction, e.g. rawFee 33333 gives 33333 + 3333 =
                // 36666.
                fee = (fee + (fee/10));
                if ( _roundFlag ) {
                    // Floors to tens (36666 becomes 36660), while the else branch rounds to the
                    // nearest ten (36666 becomes 36670).
                    fee = (int)(Math.floor(fee/10.0F)) * 10;
                }
                else {
                    fee = Math.round(fee/10.0F) * 10;
                }
            }
        }
        return fee;
    }

    public int getFee0() {
        return fee0;
    }

    public int getFee12() {
        return fee12;
    }

    public int getFee24() {
        return fee24;
    }

    public int getFee30() {
        return fee30;
    }

    public int getFee36() {
        return fee36;
    }

    public int getFeeWithTax(boolean _exTax, int _months) {
        int fee = feeForMonths(_months);
        if ( _exTax ) {
            // Integer division, e.g. 8250 becomes 8250 + 825 = 9075.
            fee = fee + fee/10;
        }
        return fee;
    }
    
    /**
     * Exactly one of the four fees is taken. _usePassCard chooses the contract fees over the base
     * fees, and _premium chooses the premium variant of either, e.g. pass card with premium gives
     * premiumFee.
     */
    public int getFee(boolean _enabled, boolean _usePassCard, boolean _premium) {
        int fee = 0;
        if ( _enabled ) {
            if ( _usePassCard ) {
                if ( _premium ) {
                    fee += premiumFee;
                }
                else {
                    fee += contractFee;
                }
            }
            else {
                if ( _premium ) {
                    fee += premiumBaseFee;
                }
                else {
                    fee += baseFee;
                }
            }
        }
        
        return fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PlanBase writes its part first. The Parcel constructor reads back in this exact
        // sequence, so any field added, removed or moved here must change there too.
        super.writeToParcel(dest, flags);
        dest.writeInt(totalFee);
        dest.writeString(title);
        dest.writeInt(contractFee);
        dest.writeInt(baseFee);
        dest.writeInt(premiumFee);
        dest.writeInt(premiumBaseFee);
        dest.writeString(subtitle);
        dest.writeInt(fee0);
        dest.writeInt(fee12);
		dest.writeInt(fee24);
        dest.writeInt(fee30);
		dest.writeInt(fee36);
        dest.writeInt(rawFee);
        // Booleans go as 1 or 0 and are read back as != 0.
        dest.writeInt(premium ? 1 : 0);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeTypedList(addons);
        dest.writeString(memo);
        dest.writeString(summary);
        dest.writeString(phoneNumber);
    }

    public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {

        @Override
        public PlanDetail createFromParcel(Parcel source) {
            return new PlanDetail(source);
        }

        @Override
        public PlanDetail[] newArray(int size) {
            return new PlanDetail[size];
        }

    };

    public PlanDetail() {
        super();
    }

    /**
     * Only PlanBase's part comes from _pb. This class's fields keep their initial values: 0, "",
     * false, and a null addons list.
     */
    public PlanDetail(PlanBase _pb) {
        super(_pb);
    }

    /**
     * A null src leaves the plan as the no-argument constructor would. addons and options are
     * shared with src rather than copied, so editing either list shows in both plans. lineStatus,
     * discounted, discountRate and combined keep their defaults.
     */
    public PlanDetail(PlanDetail src) {

        if ( src == null ) {
            return;
        }

        planCode = src.planCode;
        planName = src.planName;
        setMonthlyFee(src.getMonthlyFee());
        totalFee = src.totalFee;
        dataAllowance = src.dataAllowance;
        voiceAllowance = src.voiceAllowance;
        messageAllowance = src.messageAllowance;
        extraBenefit = src.extraBenefit;
        title = src.title;
        contractFee = src.contractFee;
        baseFee = src.baseFee;
        premiumFee = src.premiumFee;
        premiumBaseFee = src.premiumBaseFee;

        subtitle = src.subtitle;
        fee0 = src.fee0;
        fee12 = src.fee12;
        fee24 = src.fee24;
        fee30 = src.fee30;
        fee36 = src.fee36;
        rawFee = src.rawFee;
        // plan common
        planGroup = src.planGroup;
        planType = src.planType;
        planCategory = src.planCategory;

        premium = src.premium;
        enabled = src.enabled;
        addons = src.addons;
        options = src.options;
        memo = src.memo;
        summary = src.summary;
        phoneNumber = src.phoneNumber;
    }

    public PlanDetail(Parcel in) {
        super(in);
        totalFee = in.readInt();
        title = in.readString();
        contractFee = in.readInt();
        baseFee = in.readInt();
        premiumFee = in.readInt();
        premiumBaseFee = in.readInt();
        subtitle = in.readString();
        fee0 = in.readInt();
        fee12 = in.readInt();
        fee24 = in.readInt();
        fee30 = in.readInt();
        fee36 = in.readInt();
        rawFee = in.readInt();
        premium = in.readInt() != 0;
        enabled = in.readInt() != 0;
        // readTypedList fills a list it is given, so a list must exist before the call.
        if ( addons == null ) {
            addons = new ArrayList();
        }
        in.readTypedList(addons, OptionItem.CREATOR);

        memo = in.readString();
        summary = in.readString();
        phoneNumber = in.readString();
    }
    
    @Override
    public String getDisplayName() {
    	// Premium plans pass false and get the shortened name; other plans pass true and get
    	// PlanBase's display name.
    	return getDisplayTitle(!premium);
    }

    /**
     * Only false together with a premium plan shortens the name. Every other case, including a
     * premium plan with true, uses PlanBase's display name.
     */
    public String getDisplayTitle(boolean _useKanName) {
        if ( !_useKanName && premium ) {
            // Keeps the text up to and including the first "형". If there is none, the whole name
            // is kept.
            int end = planName.indexOf("형");
            return end < 0 ? planName : planName.substring(0, end+1);
        }
        else {
            return super.getDisplayName();
        }
    }

    /**
     * 가입가능여부
     */
    public static boolean isPlanAvailable(app.telecom.Carrier _carrier, DeviceType _deviceType)
    {
        // Each carrier refuses its own set of device types. A carrier outside these branches
        // accepts every device type.
        if ( Carrier.isSkGroup(_carrier) ) {
            if ( DeviceType.isTablet(_deviceType)
                    || _deviceType == DeviceType.TPOCKETPIE
                    || _deviceType == DeviceType.USIM )
            {
                return false;
            }
        }
        else if ( _carrier == Carrier.KT ) {
            if ( DeviceType.isTablet(_deviceType)
                    || _deviceType == DeviceType.EGG
                    || _deviceType == DeviceType.GEAR
                    || _deviceType == DeviceType.USIM)
            {
                return false;
            }
        }
        else if ( _carrier == Carrier.LG ) {
            if ( !DeviceType.isPhone(_deviceType)
                    || _deviceType == DeviceType.PHONE3G )
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Measures the fee the way the bundle rule expects, then leaves the decision to isEligible,
     * passing PlanBase's display name and device type. A null label is never eligible.
     */
    public boolean isEligibleFor(Carrier _carrier, String _phoneName)
    {
        if ( _phoneName == null ) {
            return false;
        }

        boolean familyPlan = _phoneName.contains("한") && _phoneName.contains("가족") && _phoneName.contains("할인");
        int fee = 0;
        // Premium plans and family-discount labels are measured after the untaxed 24-month
        // discount, e.g. 69000 - 17250 = 51750. Other plans use the plain monthly fee.
        if ( isPremium() || familyPlan) {
            fee = getTotalFee() - fee24;
        }
        else {
            fee = getMonthlyFee();
        }

        // This comes on top of the fee chosen above, e.g. a premium plan with totalFee 89000 and
        // fee24 22250 is measured at 89000 - 22250 - 22250 = 44500.
        if ( _carrier == Carrier.KT && _phoneName.contains("프리미엄") && _phoneName.contains("싱글결합") ) {
            fee -= getFee24();
        }
        return isEligible(_carrier, _phoneName, getDisplayTitle(true), getDeviceType(), fee);
    }

    /**
     * Starts from isPlanAvailable, then applies carrier rules keyed on words in the label
     * phoneName and the plan name n. Some branches return at once and may ignore availability; the
     * rest fall through to the availability result. phoneName and n must be non-null for these
     * carriers.
     */
    public static boolean isEligible(Carrier c, String phoneName, String n, DeviceType deviceType, int fee) {
        boolean isEligible = isPlanAvailable(c, deviceType);
        String planName = n;
        if (Carrier.isSkGroup(c) == true) {
            // Clearing the flag takes effect through the family branch and through the final
            // return.
            if (planName.contains("함께쓰기")) {
                isEligible = false;
            }

            if (phoneName.contains("한") && phoneName.contains("가족") && phoneName.contains("할인")) {
                // 5G 단말은 최소 요금 기준이 다름
                int minFee = (deviceType == DeviceType.PHONE5G) ? 44546 : 46000;
                return isEligible && !deviceType.equals(DeviceType.KIDSJOON) && fee >= minFee;
            }
        }
        else if (c == Carrier.KT) {
            // Checked before any label rule, so such plans are refused even on an available
            // device.
            if (planName.contains("쉐어링")) {
                return false;
            }

            // Label rules are tried in this order and the first match decides. A label matching
            // none keeps the availability result.
            if (phoneName.contains("인터넷") && phoneName.contains("뭉올")) {
                return isEligible && fee >= 20000;
            }
            else if (phoneName.contains("프리미엄") && phoneName.contains("싱글")) {
                // Availability is not consulted here. Only PHONE4G from 59900 or PHONE5G from
                // 70000 passes; any other device type fails.
                return (deviceType == DeviceType.PHONE4G && fee >= 59900) ||
                        (deviceType == DeviceType.PHONE5G && fee >= 70000);
            }
            else if (phoneName.contains("뭉치면") && phoneName.contains("올레") && phoneName.contains("2")) {
                boolean standardPlan = planName.contains("표준") && planName.contains("요금제");
                // Refuses unavailable devices, PHONE3G, and plan names holding both words.
                // Otherwise the check falls through to true.
                if (isEligible == false || deviceType.equals(DeviceType.PHONE3G) || standardPlan) {
                    return false;
                }
            }
        }
        else if (c == Carrier.LG) {
            if (phoneName.contains("투게더")) {
                boolean highFee = fee > 77250;
                boolean premierPlan = planName.contains("LTE 프리미어 에센셜") || planName.contains("LTE 프리미어 플러스");
                // Availability is ignored here, and highFee is strict, so 77250 itself is not
                // high. 5G phones pass on a high fee or a premier plan; other devices pass only on
                // a premier plan.
                return (deviceType == DeviceType.PHONE5G) ?
                        (highFee || premierPlan) : premierPlan;
            }
            else if (phoneName.toUpperCase().contains("HOME") && phoneName.contains("2")) {
                boolean enoughFee = fee >= 20000;
                boolean basicPlan = planName.contains("LTE 표준") || planName.contains("LTE 청소년 19") || planName.contains("LTE 시니어 15");
                // The label's HOME test ignores case because of toUpperCase. The plan is refused
                // only when both checks fail, so a basic plan passes below 20000 and any plan
                // passes from 20000, subject to availability.
                if (enoughFee == false && basicPlan == false) {
                    return false;
                }
            }
        }

        return isEligible;
    }

    public void setRawFee(int _fee) {
        rawFee = _fee;
    }

    public void setFee0(int _fee) {
        this.fee0 = _fee;
    }

    public void setFee12(int _fee) {
        this.fee12 = _fee;
    }

    public void setFee24(int _fee) {
        this.fee24 = _fee;
    }

    public void setFee30(int _fee) {
        this.fee30 = _fee;
    }

    public void setFee36(int _fee) {
        this.fee36 = _fee;
    }

    public void setAddons(java.util.List<OptionItem> addons) {
        // Copies into a fresh list, so later changes to the caller's list do not reach this plan.
        // A null argument throws.
        this.addons = new ArrayList<>(addons);
    }

    /** The plan's index (P_idx), as the detail screen and the plan requests take it. */
    public String getDalmelinId() {
        return getPlanIdx();
    }

    /** The plan's group (pg_idx), which the plan picker opens on. */
    public String getPlanKey() {
        return getCategory();
    }

    public String getPlanName() {
        return getName();
    }

    /** The message allowance, e.g. "기본제공" or "300 건". */
    public String getSmsNote() {
        return getMessageText();
    }

    public String getUsage() {
        return getMessageText();
    }

    public void setUsageText(String text) {
        // Writes the message text that getUsage and getSmsNote read, as setFreeSmsText does.
        setSms(text);
    }

    // The plan as the consultation screen reads it (MobileDetailActivity).

    /** The plan's monthly price (its total fee). */
    public int getPrice() { return getTotalFee(); }


    public int getMonthlyPrice(boolean familyDiscount) { return getPrice(familyDiscount); }

    /** The 24-month contract discount, the one a plan's threshold is measured after. */
    public int getBaseDiscount() { return getFee24(); }

    /** The contract discount for the months (with tax unless exTax is off). */
    public int getDiscountAmount(boolean exTax, int months) { return getFeeWithTax(exTax, months); }

    /** Whether the plan can be combined with the named bundle discount. */
    public boolean isCombinable(Carrier carrier, String benefitLabel) { return isEligibleFor(carrier, benefitLabel); }

    /** Whether the named plan is this plan or in its plan group. */
    public boolean matchesPlan(Carrier carrier, String planName) {
        if (planName == null) {
            return false;
        }
        // Matches on exact display name, exact stored name, or a name containing a non-empty plan
        // group. An empty group is skipped, since it would match any name.
        return planName.equals(getDisplayName()) || planName.equals(this.planName)
                || (!planGroup.isEmpty() && planName.contains(planGroup));
    }

    public void setFreeSmsText(String text) { setSms(text); }

    /** A premium (promotion) plan, whose detail is loaded as such. */
    public boolean isPromotion() { return isPremium(); }

    public boolean isLinkedPlan() { return isPremium(); }

    /** A plan flagged as enabled shows its price beside its name. */
    public boolean showsPrice() { return isEnabled(); }
    /** A bundle member line's state as older saved consultations stored it. */
    private ChangeType lineStatus = ChangeType.NONE;
    private boolean discounted;
    private int discountRate;
    private boolean combined;

    public void setLineStatus(ChangeType lineStatus) {
        this.lineStatus = lineStatus;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public void setCombined(boolean combined) {
        this.combined = combined;
    }
}
