package app.util;

import app.model.AgreementType;
import app.model.PhonePlan;
import app.model.Vector3D;
import app.product.Product;
import app.telecom.Carrier;

/**
 * Device installment: the principal is the device price less the support (gongsi mode only) and
 * the discounts; it is paid over the period in equal monthly payments of principal and interest
 * at the carriers' 5.9% a year. A period of 0 means the device is paid at once.
 */
public class FeeCalculator {

    /** Yearly installment interest. */
    public static final double ANNUAL_RATE = 0.059;

    private final Carrier carrier;
    private final Product rental;
    private final AgreementType mode;
    private final int months;
    private final int price;
    private final int support;
    private final int discounts;
    private final int card;
    private final int storage;

    /**
     * @param card the card (mainFee) amount, counted when withCard
     * @param storage the storage-card amount, counted when withStorage
     */
    public FeeCalculator(Carrier carrier, Product rental, AgreementType mode, int months, int price, int support,
                         int cash, int point, int other, int shared, int option, int addon,
                         int card, boolean withCard, int storage, boolean withStorage) {
        this.carrier = carrier;
        this.rental = rental;
        this.mode = mode;
        this.months = Math.max(0, months);
        this.price = price;
        this.support = mode == AgreementType.GONGSI ? support : 0;
        this.discounts = cash + point + other + shared + option + addon;
        this.card = withCard ? card : 0;
        this.storage = withStorage ? storage : 0;
    }

    public FeeCalculator(Carrier carrier, AgreementType mode, PhonePlan plan) {
        this(carrier, mode, plan, true, true);
    }

    public FeeCalculator(Carrier carrier, AgreementType mode, PhonePlan plan, boolean withCard, boolean withStorage) {
        this(carrier, plan.isRental() ? plan.getDiscountInfo() : null, mode, plan.getPeriodValue(),
                plan.getContract() == null ? 0 : plan.getContractFee(),
                plan.getAppliedSupport(mode == AgreementType.GONGSI, true),
                plan.getCashDiscount(), plan.getPointDiscount(), plan.getOtherDiscount(), plan.getSharedDiscount(),
                plan.getOptionAmount(), plan.getAddonAmount(), plan.getMainFeeCapped(), withCard,
                plan.getStorageDiscount(), withStorage);
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public AgreementType getMode() {
        return mode;
    }

    public int getSupport() {
        return support;
    }

    /**
     * The discounts taken off the device price, with the support when asked.
     */
    public int getDiscount(boolean withSupport) {
        return discounts + card + storage + (withSupport ? support : 0);
    }

    /**
     * The installment principal, never below 0.
     */
    public int getNetPrice() {
        return Math.max(0, price - getDiscount(true));
    }

    public int getPrincipal() {
        return getNetPrice();
    }

    /**
     * The exact monthly payment of principal and interest.
     */
    public double monthlyInstallment() {
        int principal = getNetPrice();
        if (months == 0 || principal == 0) {
            return 0;
        }
        double rate = ANNUAL_RATE / 12;
        return principal * rate / (1 - Math.pow(1 + rate, -months));
    }

    /**
     * The monthly device payment, truncated to tens. A rental pays its own monthly amount instead.
     */
    public int getMonthlyFee() {
        if (rental != null) {
            return rental.getPrice();
        }
        return (int) (Math.floor(monthlyInstallment() / 10) * 10);
    }

    public int calculate() {
        return getMonthlyFee();
    }

    /**
     * The installment at a glance: x the monthly payment, y the principal, z the interest over
     * the period.
     */
    public Vector3D getInstallmentTotals() {
        Vector3D installment = new Vector3D();
        installment.setX(getMonthlyFee());
        installment.setY(getNetPrice());
        installment.setZ(getSummary().getInterest());
        return installment;
    }

    /**
     * Everything paid over the period: the payments, or for a rental its amount times the period.
     */
    public Summary getSummary() {
        if (rental != null) {
            return new Summary((double) rental.getPrice() * months, 0);
        }
        double payments = months == 0 ? getNetPrice() : monthlyInstallment() * months;
        return new Summary(payments, payments - getNetPrice());
    }

    /**
     * The total paid and the part of it that is interest.
     */
    public static class Summary {
        private final double total;
        private final double interest;

        Summary(double total, double interest) {
            this.total = total;
            this.interest = interest;
        }

        public double getTotal() {
            return total;
        }

        public double getInterest() {
            return interest;
        }
    }
}
