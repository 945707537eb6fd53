/*
 * Holds one saved phone consultation or device preset and passes it between Android components as
 * a Parcelable. The ten-argument constructor builds a preset row and the long constructor builds a
 * full record. Either can be flattened by writeToParcel and rebuilt by the Parcel constructor,
 * which must read every value in the same order and with the same kind of call. Most methods are
 * getters, and many expose one field under several names, so a change to that field shows through
 * every alias. getExtraInfo builds a small cached view from the product and two plan strings the
 * first time it is called.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.booking.BookingSummary;
import app.coupon.BaseCoupon;
import app.telecom.Carrier;

/**
 * A saved phone consultation or device preset. The list rows carry the header (index), the title
 * (code), the carriers and the four summary lines; a full record carries every field the request
 * parser reads back, each under the name FormDataWriter sends it by.
 */
public class MobileItem extends ItemRecord {
    /**
     * The fields from serviceName through settlement are set by the full-record constructor in
     * this same order, and the Parcel stream carries them in this order too, right after
     * ItemRecord's data.
     */
    private String serviceName;
    private String phoneNumber;
    private int sequence;
    private int contractMonths;
    private int count;
    /**
     * benefitType, status, type, contract, planType and agreementType are parceled with
     * writeSerializable and cast back on read, so each of their types must stay Serializable.
     */
    private BenefitType benefitType;
    private int billingCycle;
    private int number;
    private String memo;
    private String subscriber;
    private String period;
    private String deviceId;
    private String usageSummary;
    /**
     * Each card is reachable under three names: firstRecord through getFirstRecord, getLightCard
     * and getTitleItem; secondRecord through getSecondRecord, getAfterCard and getSubBooking;
     * thirdRecord through getThirdRecord, getStorageCard and getAddBooking.
     */
    private BookingSummary firstRecord;
    private BookingSummary secondRecord;
    private BookingSummary thirdRecord;
    private ArrayList<BookingSummary> summaries;
    private String authCode;
    private String planName;
    private String signature;
    private PriceType status;
    private int carrierCode;
    private int flag;
    private String flagDetail;
    private int rank;
    private String remarkText;
    private String iccid;
    private PriceType type;
    private int slot;
    private int dataLimit;
    private int speedLimit;
    private int seq;
    private String tier;
    private String couponCode;
    private int limitCount;
    private boolean roaming;
    private String cardNumber;
    private boolean priority;
    private int order;
    private int rate;
    private int cycle;
    private SubscriptionType contract;
    private PlanKind planType;
    private String serial;
    private boolean addonFee;
    private String usage;
    private String usageUnit;
    private boolean basicFee;
    private String renewal;
    private int renewalCount;
    private boolean advance;
    /**
     * These arrays are stored as passed, not copied, and their getters return the same objects, so
     * a caller that edits one changes this record and the next writeToParcel output.
     */
    private String[] routes;
    private String[] times;
    private int[] versions;
    private boolean[] flags;
    private boolean gongsi;
    private boolean choice;
    private AgreementType agreementType;
    private boolean trial;
    private ArrayList<String> notes;
    private int benefitCount;
    private ArrayList<String> remarks;
    private int benefitTotal;
    private SelectedPlan[] selectedPlans;
    private boolean publicFlag;
    private app.product.Product product;
    private String region;
    private String profile;
    private String[] ages;
    private int position;
    private String unitA;
    private String unitB;
    private String unitC;
    private String unitD;
    private String autoRenew;
    private String shared;
    private String discounted;
    private String freeTrial;
    private boolean premium;
    private String account;
    private String channelInfo;
    private int line;
    private boolean installed;
    private String settlement;
    /**
     * device, plan, subsidy and extraDiscount are set only by the preset-row constructor, and
     * couponData, completed and pinned only by their setters, so a full record starts with all
     * seven at null or false.
     */
    private String device;
    private String plan;
    private String subsidy;
    private String extraDiscount;
    private BaseCoupon couponData;
    private boolean completed;
    private boolean pinned;

    /**
     * From here down, no field is set by either constructor or written to the Parcel stream. A
     * record rebuilt through CREATOR therefore has null, zero or false in each, and its cached
     * extraInfo is rebuilt from parceled values on the first getExtraInfo call.
     */
    private String deferredId;
    private ExtraInfo extraInfo;
    private String extraKey;
    private String gpCode;
    private String imagePath;
    private String imageUrl;
    private String imei;
    private String lightKey;
    private String planId;
    private String priceKey;
    private String primaryKey;
    private String requestKey;
    private String sangdamFlag;
    private String secondaryKey;
    /**
     * The four service arrays start at length zero, so their getters return an empty array, never
     * null, unless a field is reassigned.
     */
    private boolean[] serviceFlags = new boolean[0];
    private String[] serviceIds = new String[0];
    private int[] serviceIdxs = new int[0];
    private String[] serviceTagCodes = new String[0];
    private String subTelecom;
    private int tabIndex;
    private boolean discountInfo;
    private boolean amountChanged;
    private boolean specialDiscount;
    private boolean twoGPromotion;
    private boolean mdLoaded;

    /**
     * Leaves every field at its Java default except the four empty service arrays, after
     * ItemRecord's no-argument constructor runs.
     */
    public MobileItem() {
    }

    /** A preset list row: device, plan, subsidy and extra-discount summaries. */
    public MobileItem(String header, String name, String alias, String code, Carrier carrier, Carrier secondCarrier, String device, String plan, String subsidy, String extraDiscount) {
        // The six leading arguments go to ItemRecord unchanged. Every record-only field stays at
        // its default, so for a preset row getServiceName returns null and getContractMonths
        // returns 0.
        super(header, name, alias, code, carrier, secondCarrier);
        this.device = device;
        this.plan = plan;
        this.subsidy = subsidy;
        this.extraDiscount = extraDiscount;
    }

    /** A saved record, in the order the request parser reads its fields. */
    public MobileItem(String memberIdx, String code, String kind, String group, Carrier carrier, Carrier secondCarrier, String serviceName, String phoneNumber, int sequence, int contractMonths, int count, BenefitType benefitType, int billingCycle, int number, String memo, String subscriber, String period, String deviceId, String usageSummary, BookingSummary firstRecord, BookingSummary secondRecord, BookingSummary thirdRecord, ArrayList<BookingSummary> summaries, String authCode, String planName, String signature, PriceType status, int carrierCode, int flag, String flagDetail, int rank, String remarkText, String iccid, PriceType type, int slot, int dataLimit, int speedLimit, int seq, String tier, String couponCode, int limitCount, boolean roaming, String cardNumber, boolean priority, int order, int rate, int cycle, SubscriptionType contract, PlanKind planType, String serial, boolean addonFee, String usage, String usageUnit, boolean basicFee, String renewal, int renewalCount, boolean advance, String[] routes, String[] times, int[] versions, boolean[] flags, String startTime, String endTime, String detail, String note, String remark, String sign, String image, boolean gongsi, boolean choice, AgreementType agreementType, boolean trial, ArrayList<String> notes, int benefitCount, ArrayList<String> remarks, int benefitTotal, SelectedPlan[] selectedPlans, boolean publicFlag, app.product.Product product, String region, String profile, String[] ages, int position, String unitA, String unitB, String unitC, String unitD, String autoRenew, String shared, String discounted, String freeTrial, boolean premium, String account, String channelInfo, int line, boolean installed, String settlement) {
        // startTime, endTime, detail, note, remark, sign and image go up to ItemRecord instead of
        // being stored here. getStartDate, getEndDate, getSellerName and getSearchText call the
        // superclass getters getStartTime, getEndTime, getNote and getRemark.
        super(memberIdx, code, kind, group, carrier, secondCarrier, startTime, endTime, detail, note, remark, sign, image);
        this.serviceName = serviceName;
        this.phoneNumber = phoneNumber;
        this.sequence = sequence;
        this.contractMonths = contractMonths;
        this.count = count;
        this.benefitType = benefitType;
        this.billingCycle = billingCycle;
        this.number = number;
        this.memo = memo;
        this.subscriber = subscriber;
        this.period = period;
        this.deviceId = deviceId;
        this.usageSummary = usageSummary;
        this.firstRecord = firstRecord;
        this.secondRecord = secondRecord;
        this.thirdRecord = thirdRecord;
        // summaries, notes and remarks keep the caller's list objects, so later edits to those
        // lists appear here and in the next writeToParcel.
        this.summaries = summaries;
        this.authCode = authCode;
        this.planName = planName;
        this.signature = signature;
        this.status = status;
        this.carrierCode = carrierCode;
        this.flag = flag;
        this.flagDetail = flagDetail;
        this.rank = rank;
        this.remarkText = remarkText;
        this.iccid = iccid;
        this.type = type;
        this.slot = slot;
        this.dataLimit = dataLimit;
        this.speedLimit = speedLimit;
        this.seq = seq;
        this.tier = tier;
        this.couponCode = couponCode;
        this.limitCount = limitCount;
        this.roaming = roaming;
        this.cardNumber = cardNumber;
        this.priority = priority;
        this.order = order;
        this.rate = rate;
        this.cycle = cycle;
        this.contract = contract;
        this.planType = planType;
        this.serial = serial;
        this.addonFee = addonFee;
        this.usage = usage;
        this.usageUnit = usageUnit;
        this.basicFee = basicFee;
        this.renewal = renewal;
        this.renewalCount = renewalCount;
        this.advance = advance;
        this.routes = routes;
        this.times = times;
        this.versions = versions;
        this.flags = flags;
        this.gongsi = gongsi;
        this.choice = choice;
        this.agreementType = agreementType;
        this.trial = trial;
        this.notes = notes;
        this.benefitCount = benefitCount;
        this.remarks = remarks;
        this.benefitTotal = benefitTotal;
        this.selectedPlans = selectedPlans;
        this.publicFlag = publicFlag;
        this.product = product;
        this.region = region;
        this.profile = profile;
        this.ages = ages;
        this.position = position;
        this.unitA = unitA;
        this.unitB = unitB;
        this.unitC = unitC;
        this.unitD = unitD;
        this.autoRenew = autoRenew;
        this.shared = shared;
        this.discounted = discounted;
        this.freeTrial = freeTrial;
        this.premium = premium;
        this.account = account;
        this.channelInfo = channelInfo;
        this.line = line;
        this.installed = installed;
        this.settlement = settlement;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Reads contractMonths, the value also returned by getContractMonths, getAltPeriod,
     * getConsultValue and getSavedPeriod, so a record saved with 24 answers 24 from all five.
     */
    public int getPlanId() {
        return contractMonths;
    }

    public int getContractMonths() {
        return contractMonths;
    }

    public int getCount() {
        return count;
    }

    public BenefitType getBenefitType() {
        return benefitType;
    }

    public int getBillingCycle() {
        return billingCycle;
    }

    public int getNumber() {
        return number;
    }

    public String getMemo() {
        return memo;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public String getPeriod() {
        return period;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUsageSummary() {
        return usageSummary;
    }

    public BookingSummary getFirstRecord() {
        return firstRecord;
    }

    public BookingSummary getSecondRecord() {
        return secondRecord;
    }

    public BookingSummary getThirdRecord() {
        return thirdRecord;
    }

    public ArrayList<BookingSummary> getSummaries() {
        return summaries;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Returns planName, the same value as getPlanName, getPlanNameText and getBundleKey.
     */
    public String getImei() {
        return planName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * status and type are separate PriceType fields. getPriceType mirrors status, and
     * getCalcUnitType mirrors type.
     */
    public PriceType getStatus() {
        return status;
    }

    public int getCarrierCode() {
        return carrierCode;
    }

    public int getFlag() {
        return flag;
    }

    public String getFlagDetail() {
        return flagDetail;
    }

    public int getRank() {
        return rank;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public String getIccid() {
        return iccid;
    }

    public PriceType getType() {
        return type;
    }

    public int getSlot() {
        return slot;
    }

    public int getDataLimit() {
        return dataLimit;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public int getSeq() {
        return seq;
    }

    public String getTier() {
        return tier;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isPriority() {
        return priority;
    }

    public int getOrder() {
        return order;
    }

    /**
     * rate is also returned by getContractFee and by isDiscountApplied, so all three give the same
     * int.
     */
    public int getRate() {
        return rate;
    }

    public int getCycle() {
        return cycle;
    }

    public SubscriptionType getContract() {
        return contract;
    }

    public PlanKind getPlanType() {
        return planType;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * addonFee is also returned by isAutoSelect and getDisplayOption.
     */
    public boolean getAddonFee() {
        return addonFee;
    }

    public String getUsage() {
        return usage;
    }

    public String getUsageUnit() {
        return usageUnit;
    }

    public boolean getBasicFee() {
        return basicFee;
    }

    public String getRenewal() {
        return renewal;
    }

    public int getRenewalCount() {
        return renewalCount;
    }

    public boolean getAdvance() {
        return advance;
    }

    public String[] getRoutes() {
        return routes;
    }

    public String[] getTimes() {
        return times;
    }

    public int[] getVersions() {
        return versions;
    }

    public boolean[] getFlags() {
        return flags;
    }

    public boolean isGongsi() {
        return gongsi;
    }

    public boolean isChoice() {
        return choice;
    }

    public AgreementType getAgreementType() {
        return agreementType;
    }

    public boolean isTrial() {
        return trial;
    }

    public ArrayList<String> getNotes() {
        return notes;
    }

    public int getBenefitCount() {
        return benefitCount;
    }

    public ArrayList<String> getRemarks() {
        return remarks;
    }

    public int getBenefitTotal() {
        return benefitTotal;
    }

    public SelectedPlan[] getSelectedPlans() {
        return selectedPlans;
    }

    public boolean isPublic() {
        return publicFlag;
    }

    public app.product.Product getProduct() {
        return product;
    }

    public String getRegion() {
        return region;
    }

    public String getProfile() {
        return profile;
    }

    public String[] getAges() {
        return ages;
    }

    public int getPosition() {
        return position;
    }

    /**
     * unitA to unitD are read again, in that order, by getServiceNames, getServiceCodes,
     * getServiceFees and getServiceTerms.
     */
    public String getUnitA() {
        return unitA;
    }

    public String getUnitB() {
        return unitB;
    }

    public String getUnitC() {
        return unitC;
    }

    public String getUnitD() {
        return unitD;
    }

    /**
     * These is-prefixed getters return Strings, not booleans. autoRenew, shared, discounted and
     * freeTrial are also read by getAddonNames, getAddonCodes, getAddonFees and getAddonTerms.
     */
    public String isAutoRenew() {
        return autoRenew;
    }

    public String isShared() {
        return shared;
    }

    public String isDiscounted() {
        return discounted;
    }

    public String isFreeTrial() {
        return freeTrial;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getAccount() {
        return account;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public int getLine() {
        return line;
    }

    public boolean isInstalled() {
        return installed;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getDevice() {
        return device;
    }

    public String getPlan() {
        return plan;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getExtraDiscount() {
        return extraDiscount;
    }

    public BaseCoupon getCouponData() {
        return couponData;
    }

    /** The record's fields after ItemRecord's, in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ItemRecord's data must come first because the Parcel constructor calls super(in) before
        // anything else. A field added here needs a matching read at the same position there, or
        // every later value is read from the wrong place.
        super.writeToParcel(dest, flags);
        dest.writeString(serviceName);
        dest.writeString(phoneNumber);
        dest.writeInt(sequence);
        dest.writeInt(contractMonths);
        dest.writeInt(count);
        // A serializable write carries the class as well as the value, which is why the read side
        // can cast the result straight back to BenefitType.
        dest.writeSerializable(benefitType);
        dest.writeInt(billingCycle);
        dest.writeInt(number);
        dest.writeString(memo);
        dest.writeString(subscriber);
        dest.writeString(period);
        dest.writeString(deviceId);
        dest.writeString(usageSummary);
        // writeParcelable records the card's class name so readParcelable can rebuild it with the
        // given class loader. A null card is written as null and read back as null.
        dest.writeParcelable(firstRecord, flags);
        dest.writeParcelable(secondRecord, flags);
        dest.writeParcelable(thirdRecord, flags);
        // writeTypedList writes only the elements' contents, not their class, so the reader must
        // name BookingSummary.CREATOR to rebuild them.
        dest.writeTypedList(summaries);
        dest.writeString(authCode);
        dest.writeString(planName);
        dest.writeString(signature);
        dest.writeSerializable(status);
        dest.writeInt(carrierCode);
        dest.writeInt(flag);
        dest.writeString(flagDetail);
        dest.writeInt(rank);
        dest.writeString(remarkText);
        dest.writeString(iccid);
        dest.writeSerializable(type);
        dest.writeInt(slot);
        dest.writeInt(dataLimit);
        dest.writeInt(speedLimit);
        dest.writeInt(seq);
        dest.writeString(tier);
        dest.writeString(couponCode);
        dest.writeInt(limitCount);
        // Booleans go out as 1 or 0 and are read back with != 0.
        dest.writeInt(roaming ? 1 : 0);
        dest.writeString(cardNumber);
        dest.writeInt(priority ? 1 : 0);
        dest.writeInt(order);
        dest.writeInt(rate);
        dest.writeInt(cycle);
        dest.writeSerializable(contract);
        dest.writeSerializable(planType);
        dest.writeString(serial);
        dest.writeInt(addonFee ? 1 : 0);
        dest.writeString(usage);
        dest.writeString(usageUnit);
        dest.writeInt(basicFee ? 1 : 0);
        dest.writeString(renewal);
        dest.writeInt(renewalCount);
        dest.writeInt(advance ? 1 : 0);
        // The arrays are written with their lengths, and the reader creates fresh arrays, so a
        // rebuilt record does not share them with this one.
        dest.writeStringArray(routes);
        dest.writeStringArray(times);
        dest.writeIntArray(versions);
        // The this prefix is needed because the int parameter named flags hides the boolean array
        // field, and writeBooleanArray takes no int.
        dest.writeBooleanArray(this.flags);
        dest.writeInt(gongsi ? 1 : 0);
        dest.writeInt(choice ? 1 : 0);
        dest.writeSerializable(agreementType);
        dest.writeInt(trial ? 1 : 0);
        dest.writeStringList(notes);
        dest.writeInt(benefitCount);
        dest.writeStringList(remarks);
        dest.writeInt(benefitTotal);
        // The parcel flags are passed on to each SelectedPlan, and the reader rebuilds the array
        // with SelectedPlan.CREATOR.
        dest.writeTypedArray(selectedPlans, flags);
        dest.writeInt(publicFlag ? 1 : 0);
        dest.writeParcelable(product, flags);
        dest.writeString(region);
        dest.writeString(profile);
        dest.writeStringArray(ages);
        dest.writeInt(position);
        dest.writeString(unitA);
        dest.writeString(unitB);
        dest.writeString(unitC);
        dest.writeString(unitD);
        dest.writeString(autoRenew);
        dest.writeString(shared);
        dest.writeString(discounted);
        dest.writeString(freeTrial);
        dest.writeInt(premium ? 1 : 0);
        dest.writeString(account);
        dest.writeString(channelInfo);
        dest.writeInt(line);
        dest.writeInt(installed ? 1 : 0);
        dest.writeString(settlement);
        // device through pinned are not constructor arguments of a full record but are still
        // parceled after settlement, so a preset row's summaries and the values from setPlan,
        // setCompleted and setPinned survive the round trip.
        dest.writeString(device);
        dest.writeString(plan);
        dest.writeString(subsidy);
        dest.writeString(extraDiscount);
        dest.writeParcelable(couponData, flags);
        dest.writeInt(completed ? 1 : 0);
        dest.writeInt(pinned ? 1 : 0);
    }

    /**
     * Rebuilds a record written by writeToParcel, with one read for each write, matching it in
     * type and position.
     */
    public MobileItem(Parcel in) {
        super(in);
        serviceName = in.readString();
        phoneNumber = in.readString();
        sequence = in.readInt();
        contractMonths = in.readInt();
        count = in.readInt();
        benefitType = (BenefitType) in.readSerializable();
        billingCycle = in.readInt();
        number = in.readInt();
        memo = in.readString();
        subscriber = in.readString();
        period = in.readString();
        deviceId = in.readString();
        usageSummary = in.readString();
        // readParcelable needs a class loader that can find the parceled class, and
        // BookingSummary's loader is used for all three cards.
        firstRecord = in.readParcelable(BookingSummary.class.getClassLoader());
        secondRecord = in.readParcelable(BookingSummary.class.getClassLoader());
        thirdRecord = in.readParcelable(BookingSummary.class.getClassLoader());
        // createTypedArrayList returns a new list, so the rebuilt summaries are independent of the
        // sender's list.
        summaries = in.createTypedArrayList(BookingSummary.CREATOR);
        authCode = in.readString();
        planName = in.readString();
        signature = in.readString();
        status = (PriceType) in.readSerializable();
        carrierCode = in.readInt();
        flag = in.readInt();
        flagDetail = in.readString();
        rank = in.readInt();
        remarkText = in.readString();
        iccid = in.readString();
        type = (PriceType) in.readSerializable();
        slot = in.readInt();
        dataLimit = in.readInt();
        speedLimit = in.readInt();
        seq = in.readInt();
        tier = in.readString();
        couponCode = in.readString();
        limitCount = in.readInt();
        // Any non-zero int reads as true, so the 1 that writeToParcel writes for true restores
        // true.
        roaming = in.readInt() != 0;
        cardNumber = in.readString();
        priority = in.readInt() != 0;
        order = in.readInt();
        rate = in.readInt();
        cycle = in.readInt();
        contract = (SubscriptionType) in.readSerializable();
        planType = (PlanKind) in.readSerializable();
        serial = in.readString();
        addonFee = in.readInt() != 0;
        usage = in.readString();
        usageUnit = in.readString();
        basicFee = in.readInt() != 0;
        renewal = in.readString();
        renewalCount = in.readInt();
        advance = in.readInt() != 0;
        routes = in.createStringArray();
        times = in.createStringArray();
        versions = in.createIntArray();
        // Here flags is the boolean array field; this constructor has no parameter that hides it.
        flags = in.createBooleanArray();
        gongsi = in.readInt() != 0;
        choice = in.readInt() != 0;
        agreementType = (AgreementType) in.readSerializable();
        trial = in.readInt() != 0;
        notes = in.createStringArrayList();
        benefitCount = in.readInt();
        remarks = in.createStringArrayList();
        benefitTotal = in.readInt();
        selectedPlans = in.createTypedArray(SelectedPlan.CREATOR);
        publicFlag = in.readInt() != 0;
        product = in.readParcelable(app.product.Product.class.getClassLoader());
        region = in.readString();
        profile = in.readString();
        ages = in.createStringArray();
        position = in.readInt();
        unitA = in.readString();
        unitB = in.readString();
        unitC = in.readString();
        unitD = in.readString();
        autoRenew = in.readString();
        shared = in.readString();
        discounted = in.readString();
        freeTrial = in.readString();
        premium = in.readInt() != 0;
        account = in.readString();
        channelInfo = in.readString();
        line = in.readInt();
        installed = in.readInt() != 0;
        settlement = in.readString();
        device = in.readString();
        plan = in.readString();
        subsidy = in.readString();
        extraDiscount = in.readString();
        // couponData is read last but two, matching its place in writeToParcel, before completed
        // and pinned.
        couponData = in.readParcelable(BaseCoupon.class.getClassLoader());
        completed = in.readInt() != 0;
        pinned = in.readInt() != 0;
    }

    /**
     * Android finds this field by name when rebuilding MobileItem objects. createFromParcel hands
     * the Parcel to the Parcel constructor, and newArray(3) returns an array of three nulls.
     */
    public static final Parcelable.Creator<MobileItem> CREATOR = new Parcelable.Creator<MobileItem>() {
        @Override
        public MobileItem createFromParcel(Parcel source) {
            return new MobileItem(source);
        }

        @Override
        public MobileItem[] newArray(int size) {
            return new MobileItem[size];
        }
    };

    /** The plan the record was saved with, as setPlan stored it. */
    public BaseCoupon getSavedCoupon() {
        // Returns the same couponData as getCouponData.
        return couponData;
    }

    /** The payment card (수납카드), the record's third card. */
    public BookingSummary getStorageCard() {
        return thirdRecord;
    }

    /**
     * Delegates to ItemRecord's getRegDate.
     */
    public String getRegisterDate() {
        return getRegDate();
    }

    /**
     * One of four setters in this class, with setPlan, setCompleted and setPinned. The new memo is
     * also what getMemo and getHeadlineText return.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /** The plan the record was saved with. */
    public void setPlan(BaseCoupon plan) {
        // Stores the BaseCoupon in couponData, not in the plan string, so getPlan still returns
        // the preset row's plan text.
        this.couponData = plan;
    }

    /**
     * completed and pinned have no getters in this class, but they are parceled and survive
     * passing between components.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public BookingSummary getAddBooking() {
        return thirdRecord;
    }

    /**
     * getAddonAmount reads benefitTotal, and getOptionAmount reads benefitCount; these are two
     * separate int fields.
     */
    public int getAddonAmount() {
        return benefitTotal;
    }

    public String getAddonCodes() {
        return shared;
    }

    public String getAddonFees() {
        return discounted;
    }

    /**
     * The raw ArrayList hides the element type. It is String for remarks here and for notes in
     * getOptionDetail, and BookingSummary for summaries in getOptionItems.
     */
    public ArrayList getAddonList() {
        return remarks;
    }

    public String getAddonNames() {
        return autoRenew;
    }

    public String getAddonTerms() {
        return freeTrial;
    }

    /** The billing-discount card (청구할인카드), the record's second card. */
    public BookingSummary getAfterCard() {
        return secondRecord;
    }

    public int getAltPeriod() {
        return contractMonths;
    }

    public BenefitType getBenefitKind() {
        return benefitType;
    }

    /**
     * deviceId is returned under this name as well as by getDeviceId.
     */
    public String getBenefitNoteText() {
        return deviceId;
    }

    public PriceType getCalcUnitType() {
        return type;
    }

    /**
     * The discount getters read ints stored under other names: order here, cycle for
     * getDiscountAmount, dataLimit for getPointDiscount, speedLimit for getOtherDiscount,
     * carrierCode for getFixedDiscount and slot for getPercentValue.
     */
    public int getCashDiscount() {
        return order;
    }

    public String getConditionValue() {
        return period;
    }

    public int getConsultValue() {
        return contractMonths;
    }

    /** The device's factory price when the record was saved (_data_30), as getRate. */
    public int getContractFee() {
        return rate;
    }

    public int getCountValue() {
        return number;
    }

    public String getCustomerTypeText() {
        return iccid;
    }

    public String getDateText() {
        // detail is not declared in this class; it is ItemRecord's field, filled by the
        // full-record constructor's super call.
        return detail;
    }

    public String getDeferredId() {
        return deferredId;
    }

    public int getDeviceModelValue() {
        return sequence;
    }

    public int getDiscountAmount() {
        return cycle;
    }

    public AgreementType getDiscountModeValue() {
        return agreementType;
    }

    public boolean getEnabledValue() {
        return premium;
    }

    /** The consult form's second value as saved (_data_66), the record's end time. */
    public String getEndDate() {
        return getEndTime();
    }

    public int getExtraBenefitValue() {
        return flag;
    }

    public int getExtraFeeValue() {
        return position;
    }

    /** The selected plan's code and title, as the consultation screen sends them, and the rental product's RD_idx. */
    public ExtraInfo getExtraInfo() {
        // Builds the object once and caches it. The first call copies the product's code (null
        // when product is null), usage and usageUnit, and later calls return that same object even
        // if the record is parceled again. With usage "P1", usageUnit "Basic" and no product, the
        // result holds rdIndex null, planCode "P1" and planName "Basic".
        if (extraInfo == null) {
            extraInfo = new ExtraInfo();
            extraInfo.rdIndex = product == null ? null : product.getCode();
            extraInfo.planCode = usage;
            extraInfo.planName = usageUnit;
        }
        return extraInfo;
    }

    public String getExtraKey() {
        return extraKey;
    }

    /** The insurance's kept term, months (_data_27). */
    public int getExtraKpCount() {
        return limitCount;
    }

    /** The insurance's kept term, start (_data_26). */
    public String getExtraKpIndex() {
        return couponCode;
    }

    /**
     * count is returned here and by getCount.
     */
    public int getFeeValue() {
        return count;
    }

    public int getFixedDiscount() {
        return carrierCode;
    }

    public String getGpCode() {
        return gpCode;
    }

    public String getHeadlineText() {
        return memo;
    }

    /**
     * Returns limit, a field inherited from ItemRecord.
     */
    public String getImagePath() {
        return limit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * cardNumber is returned here as well as by getCardNumber.
     */
    public String getInsuranceCode() {
        return cardNumber;
    }

    /** The change term's months (_data_42), as the consultation saved changeStatusText's term. */
    public int getKpCount() {
        return renewalCount;
    }

    /** The change term's start (_data_41). */
    public String getKpIndex() {
        return renewal;
    }

    /** The pre-discount card (선할인카드), the record's first card. */
    public BookingSummary getLightCard() {
        return firstRecord;
    }

    public String getLightKey() {
        return lightKey;
    }

    /**
     * rank is returned here as well as by getRank.
     */
    public int getMainBenefitValue() {
        return rank;
    }

    /** The device's md_idx (_data_8: the contract's product code). */
    public String getMdIdx() {
        // phoneNumber is returned here as well as by getPhoneNumber.
        return phoneNumber;
    }

    /** The main plan's P_idx (_data_33). */
    public String getMobileKey() {
        return serial;
    }

    public int getOptionAmount() {
        return benefitCount;
    }

    public ArrayList getOptionDetail() {
        return notes;
    }

    public ArrayList getOptionItems() {
        return summaries;
    }

    public int getOtherDiscount() {
        return speedLimit;
    }

    public int getPercentValue() {
        return slot;
    }

    public String getPlanCodeText() {
        return authCode;
    }

    public String getPlanDetailNameValue() {
        return tier;
    }

    public app.product.Product getPlanInfoHolder() {
        return product;
    }

    public PlanKind getPlanKind() {
        return planType;
    }

    public String getPlanNameText() {
        return planName;
    }

    public int getPointDiscount() {
        return dataLimit;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public String getPriceNoteText() {
        return subscriber;
    }

    public PriceType getPriceType() {
        // status, the same field as getStatus. getCalcUnitType reads the separate type field.
        return status;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getSangdamFlag() {
        return sangdamFlag;
    }

    /** The installment months the consultation was saved under (_data_10), as getConsultValue. */
    public int getSavedPeriod() {
        return contractMonths;
    }

    /** The search field's text (_data_73), kept as the record's remark. */
    public String getSearchText() {
        return getRemark();
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    /** The seller's name (_data_74), kept as the record's note. */
    public String getSellerName() {
        return getNote();
    }

    /** The card rows the record lists (_data_196 to _data_203), as getSummaries. */
    public ArrayList<BookingSummary> getServiceCards() {
        return summaries;
    }

    public String getServiceCodes() {
        return unitB;
    }

    public String getServiceFees() {
        return unitC;
    }

    public boolean[] getServiceFlags() {
        return serviceFlags;
    }

    public String[] getServiceIds() {
        return serviceIds;
    }

    public int[] getServiceIdxs() {
        return serviceIdxs;
    }

    public String getServiceNames() {
        return unitA;
    }

    public String[] getServiceTagCodes() {
        return serviceTagCodes;
    }

    public String getServiceTerms() {
        return unitD;
    }

    /** The consult form's first value as saved (_data_65), the record's start time. */
    public String getStartDate() {
        return getStartTime();
    }

    public BookingSummary getSubBooking() {
        return secondRecord;
    }

    /** The selected (changed) plan's P_idx (_data_38). */
    public String getSubPlanId() {
        // usage also becomes ExtraInfo's planCode the first time getExtraInfo runs.
        return usage;
    }

    /** The record's second carrier (the host network). */
    public Carrier getSubTelecom() {
        // toPlace is inherited from ItemRecord. getDiscountType returns the same Carrier through
        // this method.
        return toPlace;
    }

    /** The insurance's kept term title (_data_194). */
    public String getSummaryCode() {
        return profile;
    }

    public String getSupportValue() {
        return usageSummary;
    }

    /**
     * tabIndex is not parceled, so a rebuilt record reports 0.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    public BookingSummary getTitleItem() {
        return firstRecord;
    }

    public SubscriptionType getTransferValue() {
        return contract;
    }

    public String getTvLabelText() {
        return flagDetail;
    }

    public String getTvStatusText() {
        return remarkText;
    }

    /**
     * discountInfo, specialDiscount, twoGPromotion and mdLoaded are set by no constructor and not
     * parceled, so they read false on a new or rebuilt record.
     */
    public boolean hasDiscountInfo() {
        return discountInfo;
    }

    /** The second carrier of the saved pair, as the subsidy labels take it. */
    public Carrier getDiscountType() {
        // Calls getSubTelecom rather than reading toPlace, so a subclass override of getSubTelecom
        // also changes this result.
        return getSubTelecom();
    }

    /** Hello's coupon code, saved with the consultation. */
    public String getHelloCode() {
        // couponCode, the value also returned by getExtraKpIndex.
        return getCouponCode();
    }

    /** The saved promotion amounts changed since the consultation was stored, as isAmountChanged. */
    public boolean hasChanged() {
        // amountChanged is not parceled and set by neither constructor, so this is false on a new
        // or rebuilt record.
        return isAmountChanged();
    }

    // The extra plan's kp values and the saved contract, under the names the loader's steps read.
    /** The device care's kept term (_data_233 to _data_235, title _data_236): open flag, start, months. */
    public boolean getKpModelIdx() {
        // Returns installed as a boolean. getKpPlanIdx and getKpPlanCode return channelInfo and
        // line, which are parceled right before and after installed.
        return installed;
    }

    public String getKpPlanIdx() {
        return channelInfo;
    }

    public int getKpPlanCode() {
        return line;
    }

    /**
     * Delegates to getExtraKey, whose extraKey field is not parceled.
     */
    public String getContractIdx() {
        return getExtraKey();
    }

    public boolean isAmountChanged() {
        return amountChanged;
    }

    /** Whether the main plan was premium (_data_35). */
    public boolean isAutoSelect() {
        return addonFee;
    }

    public boolean isDetailMode() {
        return publicFlag;
    }

    /** The fee the saved consultation was priced with. */
    public int isDiscountApplied() {
        // Despite the is prefix, this returns the int rate, the same as getRate and
        // getContractFee.
        return rate;
    }

    public String getBundleKey() {
        return planName;
    }

    public boolean hasSpecialDiscount() {
        return specialDiscount;
    }

    public boolean hasTwoGPromotion() {
        return twoGPromotion;
    }

    /**
     * Same addonFee flag as getAddonFee and isAutoSelect.
     */
    public boolean getDisplayOption() {
        return addonFee;
    }

    /**
     * settlement, the last value of the full-record constructor, also returned by getSettlement.
     */
    public String getKpSummaryCode() {
        return settlement;
    }

    /** Whether the insurance's kept term runs open (_data_28). */
    public boolean isExtraEnabled() {
        // roaming, the flag also returned by isRoaming.
        return roaming;
    }

    public boolean isGongsiType() {
        return gongsi;
    }

    public boolean isMdLoaded() {
        return mdLoaded;
    }

    public boolean isSangdam() {
        // Reads trial, the same flag as isTrial.
        return trial;
    }

    /** Whether the selected plan was a promotion one (_data_40). */
    public boolean isSelectable() {
        // basicFee, also returned by getBasicFee.
        return basicFee;
    }

    /** Whether the change term runs open (_data_43). */
    public boolean isSubscribed() {
        // advance, also returned by getAdvance.
        return advance;
    }

    /**
     * The saved plan's codes and the index of the saved device data.
     */
    public static class ExtraInfo {
        /**
         * These fields are written only by getExtraInfo, which can set them because ExtraInfo is
         * nested in MobileItem. Other code can only read them through the getters, and a directly
         * constructed ExtraInfo holds three nulls.
         */
        private String rdIndex;
        private String planCode;
        private String planName;

        public String getRdIndex() {
            return rdIndex;
        }

        public String getPlanCode() {
            return planCode;
        }

        public String getPlanName() {
            return planName;
        }
    }
}
