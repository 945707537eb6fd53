/*
 * Carries the purchase confirmation's already formatted texts as one Parcelable, so they can pass
 * between screens in a Bundle or Intent. Every field is a String that starts empty and has a plain
 * getter and setter. writeToParcel and the Parcel constructor must list the fields in exactly the
 * same order, because a Parcel holds values by position, not by name. Adding a field means adding
 * it at the same position in both methods.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The installment and plan figures of the purchase confirmation as the consultation formatted them; a value equal to the 'none' text means the item does not apply.
 */
public class DeviceYogumjeData implements Parcelable {
    /**
     * Each field defaults to "", so a freshly built object returns empty text instead of null
     * until its setter is called.
     */
    private String originalPrice = "";
    private String monthText = "";
    private String commissionPercent = "";
    private String commission = "";
    private String subPlanName = "";
    private String secondMonthText = "";
    /**
     * Matches commissionPercent and commission in form, with the second prefix.
     */
    private String secondCommissionPercent = "";
    private String secondCommission = "";
    private String monthlyFee = "";
    private String discountInfo = "";
    private String endPriceText = "";
    private String monthlyPriceText = "";
    private String keepPrice = "";
    private String keepPriceResult = "";
    private String changeNote = "";
    private String changeDate = "";
    private String changeMethod = "";
    private String compensationNote = "";
    private String penaltyNote = "";
    private String amountDetail = "";

    /**
     * Used by the code that fills the texts one setter at a time.
     */
    public DeviceYogumjeData() {
    }

    /**
     * Reads back in the order writeToParcel wrote. If one read is moved or skipped, every later
     * field takes its neighbour's text and nothing fails. A null written for a field reads back as
     * null, replacing the "" default.
     */
    protected DeviceYogumjeData(Parcel in) {
        // First value read, matching the first writeString.
        originalPrice = in.readString();
        monthText = in.readString();
        commissionPercent = in.readString();
        commission = in.readString();
        subPlanName = in.readString();
        secondMonthText = in.readString();
        secondCommissionPercent = in.readString();
        secondCommission = in.readString();
        monthlyFee = in.readString();
        discountInfo = in.readString();
        endPriceText = in.readString();
        monthlyPriceText = in.readString();
        keepPrice = in.readString();
        keepPriceResult = in.readString();
        changeNote = in.readString();
        changeDate = in.readString();
        changeMethod = in.readString();
        compensationNote = in.readString();
        penaltyNote = in.readString();
        // Last value read; it must stay last, as amountDetail is also written last.
        amountDetail = in.readString();
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * The setters store whatever they are given, null included, and nothing here converts null
     * back to "".
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getMonthText() {
        return monthText;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public String getCommissionPercent() {
        return commissionPercent;
    }

    public void setCommissionPercent(String commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSubPlanName() {
        return subPlanName;
    }

    public void setSubPlanName(String subPlanName) {
        this.subPlanName = subPlanName;
    }

    public String getSecondMonthText() {
        return secondMonthText;
    }

    public void setSecondMonthText(String secondMonthText) {
        this.secondMonthText = secondMonthText;
    }

    public String getSecondCommissionPercent() {
        return secondCommissionPercent;
    }

    public void setSecondCommissionPercent(String secondCommissionPercent) {
        this.secondCommissionPercent = secondCommissionPercent;
    }

    public String getSecondCommission() {
        return secondCommission;
    }

    public void setSecondCommission(String secondCommission) {
        this.secondCommission = secondCommission;
    }

    public String getMonthlyFee() {
        return monthlyFee;
    }

    public void setMonthlyFee(String monthlyFee) {
        this.monthlyFee = monthlyFee;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getEndPriceText() {
        return endPriceText;
    }

    public void setEndPriceText(String endPriceText) {
        this.endPriceText = endPriceText;
    }

    public String getMonthlyPriceText() {
        return monthlyPriceText;
    }

    public void setMonthlyPriceText(String monthlyPriceText) {
        this.monthlyPriceText = monthlyPriceText;
    }

    public String getKeepPrice() {
        return keepPrice;
    }

    public void setKeepPrice(String keepPrice) {
        this.keepPrice = keepPrice;
    }

    public String getKeepPriceResult() {
        return keepPriceResult;
    }

    public void setKeepPriceResult(String keepPriceResult) {
        this.keepPriceResult = keepPriceResult;
    }

    public String getChangeNote() {
        return changeNote;
    }

    public void setChangeNote(String changeNote) {
        this.changeNote = changeNote;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getChangeMethod() {
        return changeMethod;
    }

    public void setChangeMethod(String changeMethod) {
        this.changeMethod = changeMethod;
    }

    public String getCompensationNote() {
        return compensationNote;
    }

    public void setCompensationNote(String compensationNote) {
        this.compensationNote = compensationNote;
    }

    public String getPenaltyNote() {
        return penaltyNote;
    }

    public void setPenaltyNote(String penaltyNote) {
        this.penaltyNote = penaltyNote;
    }

    public String getAmountDetail() {
        return amountDetail;
    }

    public void setAmountDetail(String amountDetail) {
        this.amountDetail = amountDetail;
    }

    /**
     * Writes all twenty fields in declaration order, the order the Parcel constructor reads them.
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First written, first read.
        dest.writeString(originalPrice);
        dest.writeString(monthText);
        dest.writeString(commissionPercent);
        dest.writeString(commission);
        dest.writeString(subPlanName);
        dest.writeString(secondMonthText);
        dest.writeString(secondCommissionPercent);
        dest.writeString(secondCommission);
        dest.writeString(monthlyFee);
        dest.writeString(discountInfo);
        dest.writeString(endPriceText);
        dest.writeString(monthlyPriceText);
        dest.writeString(keepPrice);
        dest.writeString(keepPriceResult);
        dest.writeString(changeNote);
        dest.writeString(changeDate);
        dest.writeString(changeMethod);
        dest.writeString(compensationNote);
        dest.writeString(penaltyNote);
        // Last written, read last by the constructor.
        dest.writeString(amountDetail);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only Strings, with no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; Android looks it up by that name
     * to rebuild objects.
     */
    public static final Creator<DeviceYogumjeData> CREATOR = new Creator<DeviceYogumjeData>() {
        @Override
        public DeviceYogumjeData createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which keeps the read order in one
            // place.
            return new DeviceYogumjeData(in);
        }

        @Override
        public DeviceYogumjeData[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new DeviceYogumjeData[size];
        }
    };
}
