package pricing;

import app.telecom.Carrier;

/**
 * Early-termination charges after a number of months of use. Supports (device support and the
 * shop's extra support) and required add-on discounts are returned in proportion to the months
 * left of their term; the choice-agreement rate discount is returned by month of use: all of it
 * in the first half of the term, 60% in the next sixth, then less, and nothing at the end.
 */
public final class PriceCalculator {

    /** The default agreement length, in months. */
    public static final int TERM = 24;

    private final Carrier carrier;
    private final Carrier previousCarrier;
    private int deviceAmount;
    private int pointAmount;
    private int addonAmount;
    private int lineAmount;

    private PriceCalculator(Carrier carrier, Carrier previousCarrier) {
        this.carrier = carrier;
        this.previousCarrier = previousCarrier;
    }

    public static PriceCalculator byDeviceDiscount(int months, int support, Carrier carrier, Carrier previous) {
        PriceCalculator result = new PriceCalculator(carrier, previous);
        result.deviceAmount = prorate(support, months, TERM);
        return result;
    }

    public static PriceCalculator byPointDiscount(int months, int support, Carrier carrier, Carrier previous) {
        PriceCalculator result = new PriceCalculator(carrier, previous);
        result.pointAmount = prorate(support, months, TERM);
        return result;
    }

    public static PriceCalculator byPointDiscountWithLimit(int months, int support, Carrier carrier, Carrier previous, int term) {
        PriceCalculator result = new PriceCalculator(carrier, previous);
        result.pointAmount = prorate(support, months, term);
        return result;
    }

    public static PriceCalculator byAddonFee(int months, int monthlyDiscount, Carrier carrier, Carrier previous, int term) {
        PriceCalculator result = new PriceCalculator(carrier, previous);
        result.addonAmount = months < term ? monthlyDiscount * months : 0;
        return result;
    }

    public static PriceCalculator byLineDiscount(int months, int monthlyDiscount, Carrier carrier, Carrier previous, int term) {
        PriceCalculator result = new PriceCalculator(carrier, previous);
        double returned = 0;
        for (int month = 1; month <= Math.min(months, term) && months < term; month++) {
            returned += monthlyDiscount * returnRate(month, term);
        }
        result.lineAmount = (int) Math.round(returned);
        return result;
    }

    /**
     * The share of one month's choice discount returned for that month: 100% up to half the term,
     * 60% for the next sixth, -20% for the sixth after, -60% for the last sixth.
     */
    static double returnRate(int month, int term) {
        int sixth = Math.max(1, term / 6);
        if (month <= term / 2) {
            return 1.0;
        } else if (month <= term / 2 + sixth) {
            return 0.6;
        } else if (month <= term / 2 + 2 * sixth) {
            return -0.2;
        }
        return -0.6;
    }

    private static int prorate(int amount, int months, int term) {
        if (term <= 0 || months >= term) {
            return 0;
        }
        return (int) ((long) amount * (term - months) / term);
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public Carrier getPreviousCarrier() {
        return previousCarrier;
    }

    public int getDeviceAmount() {
        return deviceAmount;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getAddonAmount() {
        return addonAmount;
    }

    public int getLineAmount() {
        return lineAmount;
    }
}
