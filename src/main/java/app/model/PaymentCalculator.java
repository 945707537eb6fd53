/*
 * Turns the stored prices and fees of one device and plan offer into payment figures.
 * computeDiscount takes the groupFee field for MNP subscriptions and the baseFee field otherwise,
 * and treats 18 as zero. getNetPrice subtracts that amount, and calcPaymentWith hands it to
 * FeeCalculator, while calcPayment passes baseFee directly. calcRemainder works from total,
 * discount and discountA or discountB, and both calcTotal methods add it to a FeeCalculator
 * result. setCarriers must run first for the Hello/LG rounding in getMonthlyAdjusted to apply, and
 * setMonths replaces the default 24-month term given to FeeCalculator.
 */
package app.model;

import app.telecom.Carrier;
import app.util.FeeCalculator;

public class PaymentCalculator {


    Carrier subCarrier;
    Carrier carrier;
    int months;
    int discount;
    String memo;
    String extraNote;
    String modelName;
    String brandName;
    String planName;
    String planCode;
    int discountA;
    int discountB;
    int total;
    int baseFee;
    int groupFee;
    int price;
    int monthlyBase;
    DeviceType planKind;




    /**
     * months starts at 24; carrier and subCarrier stay null until setCarriers is called.
     */
    public PaymentCalculator(final String planCode, final String planName, final String brandName, final String modelName, final DeviceType planKind, final int price, final int baseFee, final int groupFee, final int monthlyBase, final int discount, final String memo, final String extraNote, final int total, final int discountA, final int discountB) {
        this.months = 24;
        this.planCode = planCode;
        this.planName = planName;
        this.brandName = brandName;
        this.modelName = modelName;
        this.planKind = planKind;
        this.price = price;
        this.baseFee = baseFee;
        this.groupFee = groupFee;
        this.monthlyBase = monthlyBase;
        this.discount = discount;
        this.memo = memo;
        this.extraNote = extraNote;
        this.total = total;
        this.discountA = discountA;
        this.discountB = discountB;
    }

    /**
     * With b true and s MNP, a groupFee of 18 gives 0; with any other s, a baseFee of 30000 gives
     * 30000.
     */
    private int computeDiscount(final boolean b, final SubscriptionType s) {
        int n;
        if (s == SubscriptionType.MNP) {
            n = this.getOtherFee(b);
        } else {
            n = this.getGroupFee(b);
        }
        if (n == 18) {
            n = 0;
        }
        return n;
    }

    /**
     * With b true, integer division adds a tenth and the result is rounded to tens. For example
     * 12345 becomes 13579 and then 13580, or 13570 when carrier is Hello with LG as sub carrier,
     * where the floor is taken. With b false, monthlyBase comes back unchanged.
     */
    public int getMonthlyAdjusted(final boolean b) {
        int n = this.monthlyBase;
        if (b) {
            int n2;
            // adds a tenth and rounds to tens
            n += n / 10;
            if (this.subCarrier != null && this.carrier == Carrier.Hello && this.subCarrier == Carrier.LG) {
                n2 = (int) Math.floor(n / 10.0f);
            } else {
                n2 = Math.round(n / 10.0f);
            }
            return n2 * 10;
        }
        return n;
    }

    public String getPlanName() {
        return this.planName;
    }

    public String getModelName() {
        return this.modelName;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public DeviceType getPlanKind() {
        return this.planKind;
    }

    public int getPrice() {
        return this.price;
    }



    /**
     * Returns the baseFee field; with b true, a value of 18 comes back as 0.
     */
    public int getGroupFee(final boolean b) {
        if (b) {
            final int baseFee = this.baseFee;
            if (baseFee == 18) {
                return 0;
            }
        }
        return this.baseFee;
    }


    /**
     * Returns the groupFee field; with b true, a value of 18 comes back as 0.
     */
    public int getOtherFee(final boolean b) {
        if (b) {
            final int groupFee = this.groupFee;
            if (groupFee == 18) {
                return 0;
            }
        }
        return this.groupFee;
    }

    /**
     * Returns the price minus the computed discount, never below 0; with b false the discount is
     * 0. For example, price 500000 with discount 600000 gives 0.
     */
    public int getNetPrice(final boolean b, final SubscriptionType s) {
        int computeDiscount;
        if (b) {
            computeDiscount = this.computeDiscount(true, s);
        } else {
            computeDiscount = 0;
        }
        return Math.max(0, this.price - computeDiscount);
    }

    /**
     * b true selects AgreementType.GONGSI and false selects CHOICE. A baseFee of 18 is passed as 0
     * either way, whereas calcPaymentWith passes 0 whenever b is false.
     */
    public int calcPayment(final Carrier carrier, final boolean b) {
        AgreementType agreementType;
        if (b) {
            agreementType = AgreementType.GONGSI;
        } else {
            agreementType = AgreementType.CHOICE;
        }
        final int fee = this.baseFee == 18 ? 0 : this.baseFee;
        return new FeeCalculator(carrier, null, agreementType, this.months, this.price, fee, 0, 0, 0, 0, 0, 0, 0, true, 0, true).calculate();
    }

    public int calcPaymentWith(final Carrier carrier, final boolean b, final SubscriptionType s) {
        int computeDiscount;
        if (b) {
            computeDiscount = this.computeDiscount(true, s);
        } else {
            computeDiscount = 0;
        }
        AgreementType agreementType;
        if (b) {
            agreementType = AgreementType.GONGSI;
        } else {
            agreementType = AgreementType.CHOICE;
        }
        return new FeeCalculator(carrier, null, agreementType, this.months, this.price, computeDiscount, 0, 0, 0, 0, 0, 0, 0, true, 0, true).calculate();
    }

    /**
     * Always multiplies by 24 months, whatever setMonths stored.
     */
    public int getContractTotal() {
        return this.getMonthlyAdjusted(true) * 24;
    }

    public int getFeeForGroup(final boolean b) {
        return this.getGroupFee(b);
    }

    public int getFeeForOther(final boolean b) {
        return this.getOtherFee(b);
    }



    public int calcTotalPayment(final Carrier carrier, final boolean b, final boolean b2) {
        return this.calcPayment(carrier, b) + this.calcRemainder(b, b2);
    }

    public int calcTotalPaymentWithDiscount(final Carrier carrier, final boolean b, final boolean b2, final SubscriptionType s) {
        return this.calcPaymentWith(carrier, b, s) + this.calcRemainder(b, b2);
    }

    /**
     * Example with total 100000, discount 10000, discountA 20000 and discountB 5000: b true gives
     * 70000, or 77000 with b2. b false gives 85000, or 93500 with b2, minus
     * getMonthlyAdjusted(true). The added tenth uses integer division.
     */
    public int calcRemainder(final boolean b, final boolean b2) {
        int n = this.total - this.discount;
        int n2;
        if (b) {
            n2 = this.discountA;
        } else {
            n2 = this.discountB;
        }
        int n3 = n - n2;
        if (b2) {
            n3 += n3 / 10;
        }
        if (!b) {
            n3 -= this.getMonthlyAdjusted(true);
        }
        return n3;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMonths(final int months) {
        this.months = months;
    }

    public void setCarriers(final Carrier carrier, final Carrier subCarrier) {
        this.carrier = carrier;
        this.subCarrier = subCarrier;
    }
}
