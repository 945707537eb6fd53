/*
 * Packs the twenty fee strings of a printout into one DeviceYogumjeData object. The constructor
 * passes each argument straight to its matching setter, in parameter order, and does no parsing of
 * its own, so the values stay as the text the caller read off the price table.
 */
package app.print;

import app.data.DeviceYogumjeData;

/**
 * Price lines of a printout: the device and plan fee rows, in the order the consultation screen
 * reads them off its price table.
 */
public class PriceInfo extends DeviceYogumjeData {

    /**
     * All twenty parameters are positional Strings, so swapping two of them still compiles; the
     * values then land in the wrong fields, for example the first and second commission.
     */
    public PriceInfo(String originalPrice, String monthText, String commissionPercent, String commission, String subPlanName,
                     String secondMonthText, String secondCommissionPercent, String secondCommission, String monthlyFee,
                     String discountInfo, String endPriceText, String monthlyPriceText, String keepPrice, String keepPriceResult,
                     String changeNote, String changeDate, String changeMethod, String compensationNote, String penaltyNote,
                     String amountDetail) {
        setOriginalPrice(originalPrice);
        setMonthText(monthText);
        setCommissionPercent(commissionPercent);
        setCommission(commission);
        setSubPlanName(subPlanName);
        // The second month text and the second commission percent and amount form a second set
        // that parallels the first month, percent and commission set above.
        setSecondMonthText(secondMonthText);
        setSecondCommissionPercent(secondCommissionPercent);
        setSecondCommission(secondCommission);
        setMonthlyFee(monthlyFee);
        setDiscountInfo(discountInfo);
        setEndPriceText(endPriceText);
        setMonthlyPriceText(monthlyPriceText);
        setKeepPrice(keepPrice);
        setKeepPriceResult(keepPriceResult);
        setChangeNote(changeNote);
        setChangeDate(changeDate);
        setChangeMethod(changeMethod);
        setCompensationNote(compensationNote);
        setPenaltyNote(penaltyNote);
        setAmountDetail(amountDetail);
    }
}
