package skylife;

import java.util.ArrayList;

/**
 * Skylife plan.
 */
public class SkylifePlan {
    private String benefitText;
    /** The device's price type (md_price_type). */
    private app.model.DeviceType callInfo;
    private String category;
    private String dataInfo;
    /** Whether the device may be paid over 48 months. */
    private boolean description;
    private String discountInfo;
    private int extraInfo;
    /** The device's type (md_type). */
    private app.model.DeviceType monthlyFee;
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
     * date, default plan, reservation, colour name, 48-month installment and discount limit (the
     * slots keep the names the screen reads them by).
     */
    public SkylifePlan(valvoria.response.ValvoriaDetailDataResponse row) {
        planIdx = row.getMkIdx();
        planCode = row.getMkName();
        planName = row.getPsIdx();
        planSummary = row.getPsName();
        category = row.getMdModel();
        dataInfo = row.getMdIdx();
        callInfo = app.model.DeviceType.fromCode(row.getMdPriceType());
        networkLevel = row.getMdReleasePrice();
        unlimited = "Y".equals(row.getPsDualNumber());
        benefitText = row.getChChulgoData();
        planGroup = row.getDefaultPlanIdx();
        telecomCode = row.getMdReservat();
        discountInfo = row.getIcName();
        description = "Y".equals(row.getMdIsHalbuMonth48());
        monthlyFee = app.model.DeviceType.fromCode(row.getMdType());
        extraInfo = row.getDiscountMaxLimit();
        planItems = row.getMatchingEvents() == null ? new ArrayList() : new ArrayList(row.getMatchingEvents());
    }

    public String getBenefitText() {
        return benefitText;
    }

    public app.model.DeviceType getCallInfo() {
        return callInfo;
    }

    public String getCategory() {
        return category;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public boolean getDescription() {
        return description;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public int getExtraInfo() {
        return extraInfo;
    }

    public app.model.DeviceType getMonthlyFee() {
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
