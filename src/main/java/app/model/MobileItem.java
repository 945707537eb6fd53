package app.model;

import java.util.ArrayList;

/**
 * A saved phone consultation.
 */
public class MobileItem {
    private int account;
    private app.booking.BookingSummary addBooking;
    private int addonAmount;
    private String addonCodes;
    private String addonFee;
    private String addonFees;
    private ArrayList addonList;
    private String addonNames;
    private String addonTerms;
    private String advance;
    private String afterCard;
    private String ages;
    private int agreementType;
    private int altPeriod;
    private String authCode;
    private int basicFee;
    private int benefitCount;
    private BenefitType benefitKind;
    private String benefitNoteText;
    private int benefitTotal;
    private int benefitType;
    private String billingCycle;
    private PriceType calcUnitType;
    private String cardNumber;
    private app.telecom.Carrier carrier;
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
    private String couponData;
    private String customerTypeText;
    private String cycle;
    private int dataLimit;
    private String dateText;
    private String deferredId;
    private String device;
    private String deviceId;
    private int deviceModelValue;
    private int discountAmount;
    private AgreementType discountModeValue;
    private boolean enabledValue;
    private String endDate;
    private String endTime;
    private int extraBenefitValue;
    private int extraDiscount;
    private int extraFeeValue;
    private ExtraInfo extraInfo;
    private String extraKey;
    private String extraKpCount;
    private int extraKpIndex;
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
    private String kpCount;
    private int kpIndex;
    private String lightCard;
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
    private String planDetailNameValue;
    private String planId;
    private app.product.Product planInfoHolder;
    private PlanKind planKind;
    private String planNameText;
    private String planType;
    private int pointDiscount;
    private int position;
    private String priceKey;
    private String priceNoteText;
    private PriceType priceType;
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
    private SelectedPlan[] selectedPlans;
    private String sellerName;
    private int seq;
    private String sequence;
    private String serial;
    private ArrayList serviceCards;
    private String serviceCodes;
    private String serviceFees;
    private String serviceFlags;
    private String serviceIds;
    private String serviceIdxs;
    private String serviceName;
    private String serviceNames;
    private String serviceTagCodes;
    private String serviceTerms;
    private String settlement;
    private String signature;
    private String slot;
    private int speedLimit;
    private String startDate;
    private String startTime;
    private int status;
    private app.booking.BookingSummary subBooking;
    private String subPlanId;
    private app.telecom.Carrier subTelecom;
    private String subscriber;
    private int subsidy;
    private ArrayList summaries;
    private String summaryCode;
    private String supportValue;
    private int tabIndex;
    private String thirdRecord;
    private String tier;
    private String times;
    private app.booking.BookingSummary titleItem;
    private SubscriptionType transferValue;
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

    public app.booking.BookingSummary getAddBooking() {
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

    public String getAfterCard() {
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

    public BenefitType getBenefitKind() {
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

    public PriceType getCalcUnitType() {
        return calcUnitType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public app.telecom.Carrier getCarrier() {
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

    public String getCouponData() {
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

    public AgreementType getDiscountModeValue() {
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

    public String getExtraKpCount() {
        return extraKpCount;
    }

    public int getExtraKpIndex() {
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

    public String getKpCount() {
        return kpCount;
    }

    public int getKpIndex() {
        return kpIndex;
    }

    public String getLightCard() {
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

    public String getPlanDetailNameValue() {
        return planDetailNameValue;
    }

    public String getPlanId() {
        return planId;
    }

    public app.product.Product getPlanInfoHolder() {
        return planInfoHolder;
    }

    public PlanKind getPlanKind() {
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

    public PriceType getPriceType() {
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

    public SelectedPlan[] getSelectedPlans() {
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

    public ArrayList getServiceCards() {
        return serviceCards;
    }

    public String getServiceCodes() {
        return serviceCodes;
    }

    public String getServiceFees() {
        return serviceFees;
    }

    public String getServiceFlags() {
        return serviceFlags;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public String getServiceIdxs() {
        return serviceIdxs;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNames() {
        return serviceNames;
    }

    public String getServiceTagCodes() {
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

    public app.booking.BookingSummary getSubBooking() {
        return subBooking;
    }

    public String getSubPlanId() {
        return subPlanId;
    }

    public app.telecom.Carrier getSubTelecom() {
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

    public app.booking.BookingSummary getTitleItem() {
        return titleItem;
    }

    public SubscriptionType getTransferValue() {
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

    public void setMemo(String memo) {
        this.memo = memo;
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
