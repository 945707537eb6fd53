package skylife;

import java.util.ArrayList;

/**
 * Skylife plan.
 */
public class SkylifePlan {
    private String benefitText;
    private String callInfo;
    private String category;
    private String dataInfo;
    private String description;
    private String discountInfo;
    private int extraInfo;
    private int monthlyFee;
    private String networkLevel;
    private String planCode;
    private String planGroup;
    private String planIdx;
    private ArrayList planItems;
    private String planName;
    private String planSummary;
    private String telecomCode;
    private boolean unlimited;

    public String getBenefitText() {
        return benefitText;
    }

    public String getCallInfo() {
        return callInfo;
    }

    public String getCategory() {
        return category;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public int getExtraInfo() {
        return extraInfo;
    }

    public int getMonthlyFee() {
        return monthlyFee;
    }

    public String getNetworkLevel() {
        return networkLevel;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanGroup() {
        return planGroup;
    }

    public String getPlanIdx() {
        return planIdx;
    }

    public ArrayList getPlanItems() {
        return planItems;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanSummary() {
        return planSummary;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public boolean isUnlimited() {
        return unlimited;
    }
}
