package app.util;

import app.model.AgreementType;
import app.model.PhonePlan;
import app.model.Vector3D;
import app.product.Product;
import app.telecom.Carrier;
import model.SummaryVector;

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

    /**
     * A device-support installment of the contract (the resell check): the support counts, as in
     * the gongsi mode.
     */
    public FeeCalculator(Carrier carrier, Product rental, app.model.ProductDetail contract, int months, int price, int support,
                         int cash, int point, int other, int shared, int option, int addon,
                         int card, boolean withCard, int storage, boolean withStorage) {
        this(carrier, rental, AgreementType.GONGSI, months, price, support, cash, point, other, shared, option, addon,
                card, withCard, storage, withStorage);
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

    /** The support, as a segment whose principal it is. */
    public SummaryVector getSupport() {
        return new SummaryVector(0, support, 0);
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

    /** The monthly device payment as the contract form prints it (principal and interest). */
    public int calcPlanFee() {
        return (int) Math.round(monthlyInstallment());
    }

    /** LG rentals print their own monthly amount, an installment otherwise. */
    public int calcLgPlanFee() {
        return getMonthlyFee();
    }

    /** Everything paid for the device over the period. */
    public int calcContractTotal() {
        return (int) Math.round(getSummary().getTotal());
    }

    /** The device price left to pay after support and discounts. */
    public int calcFreeAmount() {
        return getNetPrice();
    }

    public Summary getCharges() {
        return getSummary();
    }

    /**
     * A rental paid in two sections (its discount info's paid count of its total count) splits
     * the installment schedule there: x the section's monthly payment, y the principal repaid in
     * it, z its interest. Without sections the whole installment is the first section.
     */
    public Vector3D getBeforeInfo() {
        int paid = sectionMonths();
        return paid > 0 ? section(0, paid) : getInstallmentTotals();
    }

    /** The second section, null when the installment runs in one. */
    public Vector3D getAfterInfo() {
        int paid = sectionMonths();
        return paid > 0 ? section(paid, months) : null;
    }

    public double getBeforeAmount() {
        return getBeforeInfo().getX();
    }

    public double getAfterAmount() {
        Vector3D after = getAfterInfo();
        return after == null ? 0 : after.getX();
    }

    private int sectionMonths() {
        if (rental == null || rental.getExtraCount() <= 0 || rental.getExtraCount() >= months) {
            return 0;
        }
        return rental.getExtraCount();
    }

    /** Payments from month start (exclusive) to end (inclusive) of the amortization schedule. */
    private Vector3D section(int start, int end) {
        double rate = ANNUAL_RATE / 12;
        double payment = monthlyInstallment();
        double balance = getNetPrice();
        double principal = 0, interest = 0;
        for (int m = 1; m <= end; m++) {
            double due = balance * rate;
            if (m > start) {
                interest += due;
                principal += payment - due;
            }
            balance -= payment - due;
        }
        Vector3D info = new Vector3D();
        info.setX(Math.floor(payment / 10) * 10);
        info.setY(principal);
        info.setZ(interest);
        return info;
    }

    /**
     * The total paid and the part of it that is interest.
     */
    public static class Summary extends SummaryVector {
        private final double total;
        private final double interest;

        Summary(double total, double interest) {
            this.total = total;
            this.interest = interest;
            setY(total - interest);
            setZ(interest);
        }

        public double getTotal() {
            return total;
        }

        public double getInterest() {
            return interest;
        }

        /** The principal part of what is paid. */
        public double getDeviceCharge() {
            return total - interest;
        }

        public double getServiceCharge() {
            return interest;
        }
    }

    // The consultation screen's figures (MobileDetailActivity).

    /** The device price before support and discounts. */
    public int getBasePrice() {
        return price;
    }

    /** The device price less the support when asked: what the discounts may take from. */
    public int getBaseAmount(boolean withSupport) {
        return price - (withSupport ? support : 0);
    }

    public int getBaseAmount() {
        return getBaseAmount(true);
    }

    /** The amount a first section is measured against: the base amount. */
    public int computeAmount(boolean withSupport) {
        return getBaseAmount(withSupport);
    }

    /** The first section, as the base it is measured with. */
    public SummaryVector getBase() {
        return getFirstSection();
    }

    public int calcDiscount(boolean withSupport) {
        return getDiscount(withSupport);
    }

    public int getTotal(boolean withSupport) {
        return getDiscount(withSupport);
    }

    /** The cash-like discounts, with the card when asked. */
    public int getCashTotal(boolean withCard) {
        return discounts + storage + (withCard ? card : 0);
    }

    /** The most a further discount may take: the principal still left. */
    public int getMaxApplicable() {
        return getNetPrice();
    }

    /** The most all discounts together may take: the price less the support. */
    public int getMaxDiscount() {
        return Math.max(0, price - support);
    }

    /** Everything paid for the device over the period. */
    public int getValue() {
        return (int) Math.round(getSummary().getTotal());
    }

    public int getMonthlyPayment() {
        return getMonthlyFee();
    }

    /** The first installment section (the whole installment when it runs in one). */
    public SummaryVector getFirstSection() {
        return SummaryVector.of(getBeforeInfo());
    }

    public int getFirstSectionAmount() {
        return (int) getFirstSection().getAmount();
    }

    /** The principal repaid in the first section; with the card discount added back when asked. */
    public int getFirstSectionPrincipal(boolean beforeCard) {
        return (int) getFirstSection().getY() + (beforeCard ? card : 0);
    }

    /** The second section a compensation rental pays later, null when there is none. */
    public SummaryVector getCompensation() {
        return SummaryVector.of(getAfterInfo());
    }

    /** The second section a resell rental's guarantee covers, null when there is none. */
    public SummaryVector getResellGuarantee() {
        return SummaryVector.of(getAfterInfo());
    }

    /** The first section as the consultation screen spreads it over its months: x its total, principal and interest. */
    public SummaryVector getMainAmount() {
        return spread(getFirstSection());
    }

    /** The second section as the screen spreads it, null when there is none. */
    public SummaryVector getExtraAmount() {
        return spread(SummaryVector.of(getAfterInfo()));
    }

    private static SummaryVector spread(SummaryVector section) {
        if (section != null) {
            section.setX(section.getAmount());
        }
        return section;
    }
}
