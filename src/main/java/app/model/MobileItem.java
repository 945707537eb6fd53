package app.model;

import app.booking.BookingSummary;
import app.coupon.BaseCoupon;
import app.telecom.Carrier;

import java.util.ArrayList;

/**
 * A saved phone consultation.
 */
public class MobileItem {
    private int account;
    private String addBooking;
    private int addonAmount;
    private String addonCodes;
    private String addonFee;
    private String addonFees;
    private ArrayList addonList;
    private String addonNames;
    private String addonTerms;
    private String advance;
    private BookingSummary afterCard;
    private String ages;
    private int agreementType;
    private int altPeriod;
    private String authCode;
    private int basicFee;
    private int benefitCount;
    private String benefitKind;
    private String benefitNoteText;
    private int benefitTotal;
    private int benefitType;
    private String billingCycle;
    private int calcUnitType;
    private String cardNumber;
    private Carrier carrier;
    private String carrierCode;
    private int cashDiscount;
    private String channelInfo;
    private String conditionValue;
    private int consultValue;
    private String contract;
    private int contractFee;
    private int count;
    private int countValue;
    private String couponCode;
    private BaseCoupon couponData;
    private String customerTypeText;
    private String cycle;
    private int dataLimit;
    private String dateText;
    private String deferredId;
    private String device;
    private String deviceId;
    private int deviceModelValue;
    private int discountAmount;
    private int discountModeValue;
    private boolean enabledValue;
    private String endDate;
    private String endTime;
    private int extraBenefitValue;
    private int extraDiscount;
    private int extraFeeValue;
    private ExtraInfo extraInfo;
    private String extraKey;
    private int extraKpCount;
    private String extraKpIndex;
    private int feeValue;
    private String firstRecord;
    private int fixedDiscount;
    private String flag;
    private String flagDetail;
    private String flags;
    private String gpCode;
    private String headlineText;
    private String iccid;
    private String imagePath;
    private String imageUrl;
    private String imei;
    private String insuranceCode;
    private int kpCount;
    private String kpIndex;
    private BookingSummary lightCard;
    private BookingSummary storageCard;
    private String lightKey;
    private int limitCount;
    private String line;
    private int mainBenefitValue;
    private String mdIdx;
    private String memo;
    private String mobileKey;
    private String notes;
    private String number;
    private int optionAmount;
    private String optionDetail;
    private ArrayList optionItems;
    private int order;
    private int otherDiscount;
    private int percentValue;
    private int period;
    private String phoneNumber;
    private int plan;
    private String planCodeText;
    private int planDetailNameValue;
    private String planId;
    private String planInfoHolder;
    private String planKind;
    private String planNameText;
    private String planType;
    private int pointDiscount;
    private int position;
    private String priceKey;
    private String priceNoteText;
    private int priceType;
    private String primaryKey;
    private app.product.Product product;
    private String profile;
    private int rank;
    private String rate;
    private String region;
    private String remark;
    private String remarkText;
    private String remarks;
    private String renewal;
    private int renewalCount;
    private String requestKey;
    private String routes;
    private String sangdamFlag;
    private int savedPeriod;
    private String searchText;
    private String secondRecord;
    private String secondaryKey;
    private int selectedPlans;
    private String sellerName;
    private int seq;
    private String sequence;
    private String serial;
    private ArrayList<BookingSummary> serviceCards = new ArrayList<>();
    private String serviceCodes;
    private String serviceFees;
    private boolean[] serviceFlags = new boolean[0];
    private String[] serviceIds = new String[0];
    private int[] serviceIdxs = new int[0];
    private String serviceName;
    private String serviceNames;
    private String[] serviceTagCodes = new String[0];
    private String serviceTerms;
    private String settlement;
    private String signature;
    private String slot;
    private int speedLimit;
    private String startDate;
    private String startTime;
    private int status;
    private String subBooking;
    private String subPlanId;
    private Carrier subTelecom;
    private String subscriber;
    private int subsidy;
    private ArrayList summaries;
    private String summaryCode;
    private String supportValue;
    private int tabIndex;
    private String thirdRecord;
    private String tier;
    private String times;
    private String titleItem;
    private int transferValue;
    private String tvLabelText;
    private String tvStatusText;
    private String type;
    private String unitA;
    private String unitB;
    private String unitC;
    private String unitD;
    private String usage;
    private String usageSummary;
    private String usageUnit;
    private String versions;
    private boolean discountInfo;
    private boolean amountChanged;
    private boolean autoRenew;
    private boolean autoSelect;
    private boolean choice;
    private boolean detailMode;
    private boolean discountApplied;
    private boolean discounted;
    private boolean extraEnabled;
    private boolean freeTrial;
    private boolean gongsi;
    private boolean gongsiType;
    private boolean installed;
    private boolean mdLoaded;
    private boolean premium;
    private boolean priority;
    private boolean publicFlag;
    private boolean roaming;
    private boolean sangdam;
    private boolean selectable;
    private boolean shared;
    private boolean subscribed;
    private boolean trial;
    private String code;
    private String group;
    private String kind;
    private String name;

    public int getAccount() {
        return account;
    }

    public String getAddBooking() {
        return addBooking;
    }

    public int getAddonAmount() {
        return addonAmount;
    }

    public String getAddonCodes() {
        return addonCodes;
    }

    public String getAddonFee() {
        return addonFee;
    }

    public String getAddonFees() {
        return addonFees;
    }

    public ArrayList getAddonList() {
        return addonList;
    }

    public String getAddonNames() {
        return addonNames;
    }

    public String getAddonTerms() {
        return addonTerms;
    }

    public String getAdvance() {
        return advance;
    }

    public BookingSummary getAfterCard() {
        return afterCard;
    }

    public String getAges() {
        return ages;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public int getAltPeriod() {
        return altPeriod;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getBasicFee() {
        return basicFee;
    }

    public int getBenefitCount() {
        return benefitCount;
    }

    public String getBenefitKind() {
        return benefitKind;
    }

    public String getBenefitNoteText() {
        return benefitNoteText;
    }

    public int getBenefitTotal() {
        return benefitTotal;
    }

    public int getBenefitType() {
        return benefitType;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public int getCalcUnitType() {
        return calcUnitType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public int getCashDiscount() {
        return cashDiscount;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public int getConsultValue() {
        return consultValue;
    }

    public String getContract() {
        return contract;
    }

    public int getContractFee() {
        return contractFee;
    }

    public int getCount() {
        return count;
    }

    public int getCountValue() {
        return countValue;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public BaseCoupon getCouponData() {
        return couponData;
    }

    public String getCustomerTypeText() {
        return customerTypeText;
    }

    public String getCycle() {
        return cycle;
    }

    public int getDataLimit() {
        return dataLimit;
    }

    public String getDateText() {
        return dateText;
    }

    public String getDeferredId() {
        return deferredId;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceModelValue() {
        return deviceModelValue;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountModeValue() {
        return discountModeValue;
    }

    public boolean getEnabledValue() {
        return enabledValue;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExtraBenefitValue() {
        return extraBenefitValue;
    }

    public int getExtraDiscount() {
        return extraDiscount;
    }

    public int getExtraFeeValue() {
        return extraFeeValue;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public int getExtraKpCount() {
        return extraKpCount;
    }

    public String getExtraKpIndex() {
        return extraKpIndex;
    }

    public int getFeeValue() {
        return feeValue;
    }

    public String getFirstRecord() {
        return firstRecord;
    }

    public int getFixedDiscount() {
        return fixedDiscount;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagDetail() {
        return flagDetail;
    }

    public String getFlags() {
        return flags;
    }

    public String getGpCode() {
        return gpCode;
    }

    public String getHeadlineText() {
        return headlineText;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImei() {
        return imei;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public int getKpCount() {
        return kpCount;
    }

    public String getKpIndex() {
        return kpIndex;
    }

    public BookingSummary getLightCard() {
        return lightCard;
    }

    public String getLightKey() {
        return lightKey;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public String getLine() {
        return line;
    }

    public int getMainBenefitValue() {
        return mainBenefitValue;
    }

    public String getMdIdx() {
        return mdIdx;
    }

    public String getMemo() {
        return memo;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public String getNotes() {
        return notes;
    }

    public String getNumber() {
        return number;
    }

    public int getOptionAmount() {
        return optionAmount;
    }

    public String getOptionDetail() {
        return optionDetail;
    }

    public ArrayList getOptionItems() {
        return optionItems;
    }

    public int getOrder() {
        return order;
    }

    public int getOtherDiscount() {
        return otherDiscount;
    }

    public int getPercentValue() {
        return percentValue;
    }

    public int getPeriod() {
        return period;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPlan() {
        return plan;
    }

    public String getPlanCodeText() {
        return planCodeText;
    }

    public int getPlanDetailNameValue() {
        return planDetailNameValue;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanInfoHolder() {
        return planInfoHolder;
    }

    public String getPlanKind() {
        return planKind;
    }

    public String getPlanNameText() {
        return planNameText;
    }

    public String getPlanType() {
        return planType;
    }

    public int getPointDiscount() {
        return pointDiscount;
    }

    public int getPosition() {
        return position;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public String getPriceNoteText() {
        return priceNoteText;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public app.product.Product getProduct() {
        return product;
    }

    public String getProfile() {
        return profile;
    }

    public int getRank() {
        return rank;
    }

    public String getRate() {
        return rate;
    }

    public String getRegion() {
        return region;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRenewal() {
        return renewal;
    }

    public int getRenewalCount() {
        return renewalCount;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getRoutes() {
        return routes;
    }

    public String getSangdamFlag() {
        return sangdamFlag;
    }

    public int getSavedPeriod() {
        return savedPeriod;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getSecondRecord() {
        return secondRecord;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    public int getSelectedPlans() {
        return selectedPlans;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getSeq() {
        return seq;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSerial() {
        return serial;
    }

    public ArrayList<BookingSummary> getServiceCards() {
        return serviceCards;
    }

    public String getServiceCodes() {
        return serviceCodes;
    }

    public String getServiceFees() {
        return serviceFees;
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

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNames() {
        return serviceNames;
    }

    public String[] getServiceTagCodes() {
        return serviceTagCodes;
    }

    public String getServiceTerms() {
        return serviceTerms;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getSignature() {
        return signature;
    }

    public String getSlot() {
        return slot;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubBooking() {
        return subBooking;
    }

    public String getSubPlanId() {
        return subPlanId;
    }

    public Carrier getSubTelecom() {
        return subTelecom;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public int getSubsidy() {
        return subsidy;
    }

    public ArrayList getSummaries() {
        return summaries;
    }

    public String getSummaryCode() {
        return summaryCode;
    }

    public String getSupportValue() {
        return supportValue;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getThirdRecord() {
        return thirdRecord;
    }

    public String getTier() {
        return tier;
    }

    public String getTimes() {
        return times;
    }

    public String getTitleItem() {
        return titleItem;
    }

    public int getTransferValue() {
        return transferValue;
    }

    public String getTvLabelText() {
        return tvLabelText;
    }

    public String getTvStatusText() {
        return tvStatusText;
    }

    public String getType() {
        return type;
    }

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

    public String getUsage() {
        return usage;
    }

    public String getUsageSummary() {
        return usageSummary;
    }

    public String getUsageUnit() {
        return usageUnit;
    }

    public String getVersions() {
        return versions;
    }

    public boolean hasDiscountInfo() {
        return discountInfo;
    }

    /** The saved promotion amounts changed since the consultation was stored, as isAmountChanged. */
    public boolean hasChanged() {
        return isAmountChanged();
    }

    public String getPlanName() {
        return getPlanNameText();
    }

    // The extra plan's kp values and the saved contract, under the names the loader's steps read.
    public boolean getKpModelIdx() {
        return isExtraEnabled();
    }

    public String getKpPlanIdx() {
        return getExtraKpIndex();
    }

    public int getKpPlanCode() {
        return getExtraKpCount();
    }

    public String getContractIdx() {
        return getExtraKey();
    }

    /** The saved registration date, yyyy-MM-dd. */
    public String getRegisterDate() {
        return getDateText();
    }

    /** The saved storage (payment) card. */
    public BookingSummary getStorageCard() {
        return storageCard;
    }

    /** The second carrier of the saved pair (the host network), as the subsidy labels take it. */
    public Carrier getDiscountType() {
        return getSubTelecom();
    }

    /** The coupon saved with the consultation, as the restore step reads it. */
    public BaseCoupon getSavedCoupon() {
        return getCouponData();
    }

    /** Hello's coupon code, saved with the consultation. */
    public String getHelloCode() {
        return getCouponCode();
    }

    public boolean isAmountChanged() {
        return amountChanged;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public boolean isChoice() {
        return choice;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public boolean isDiscountApplied() {
        return discountApplied;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public boolean isExtraEnabled() {
        return extraEnabled;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public boolean isGongsi() {
        return gongsi;
    }

    public boolean isGongsiType() {
        return gongsiType;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean isMdLoaded() {
        return mdLoaded;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isPriority() {
        return priority;
    }

    public boolean isPublic() {
        return publicFlag;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public boolean isSangdam() {
        return sangdam;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The saved plan's codes and the index of the saved device data.
     */
    public static class ExtraInfo {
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
