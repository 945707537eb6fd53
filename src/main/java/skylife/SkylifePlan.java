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

    public SkylifePlan() {
    }

    /**
     * A device row of the renewal list (the device detail reply for md_idx and tk_idx), in the
     * order the consultation screen hands these fields to its ProductDetail: maker index and name,
     * series index and name, model, type, md index, price type, release price, dual number, release
     * date, default plan, reservation, colour name, 48-month installment and discount limit.
     */
    public SkylifePlan(valvoria.response.ValvoriaDetailDataResponse row) {
        planIdx = row.getMkIdx();
        planCode = row.getMkName();
        planName = row.getPsIdx();
        planSummary = row.getPsName();
        category = row.getMdModel();
        dataInfo = row.getMdIdx();
        callInfo = row.getMdPriceType();
        networkLevel = row.getMdReleasePrice();
        unlimited = "Y".equals(row.getPsDualNumber());
        benefitText = row.getChChulgoData();
        planGroup = row.getDefaultPlanIdx();
        telecomCode = row.getMdReservat();
        discountInfo = row.getIcName();
        description = row.getMdType();
        extraInfo = row.getDiscountMaxLimit();
        planItems = row.getMatchingEvents() == null ? new ArrayList() : new ArrayList(row.getMatchingEvents());
    }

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
