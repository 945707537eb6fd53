package price;

import app.model.PhonePlan;
import app.util.FeeCalculator;

/**
 * The monthly figures the fee comparison shows for one phone and plan, all with tax: the device
 * installment after the support, the plan fee less its discounts, and their sum.
 */
public class ComparePriceInfo {

    /** The device's list price. */
    public int getDevicePrice(PhonePlan plan) {
        return plan.getContractPrice();
    }

    /** The support taken off the device price (gongsi mode only). */
    public int getSupport(PhonePlan plan) {
        return plan.getAppliedSupport();
    }

    /** The monthly device payment; 0 without a device. */
    public int getInstallment(PhonePlan plan) {
        if (plan.getContract() == null) {
            return 0;
        }
        return new FeeCalculator(plan.getCarrier(), plan.getDiscountMode(), plan).getMonthlyFee();
    }

    public int getPlanFee(PhonePlan plan) {
        return plan.getPlanFee(true);
    }

    /**
     * The discounts on the plan fee, as the plan comparison takes them: the contract discount of
     * the agreed months and the choice-agreement discount (0 in gongsi mode).
     */
    public int getPlanDiscount(PhonePlan plan) {
        return plan.getContractDiscount(true) + plan.getChoiceDiscount(true);
    }

    /** What the customer pays a month: installment plus plan fee less its discount. */
    public int getMonthlyTotal(PhonePlan plan) {
        return getInstallment(plan) + getPlanFee(plan) - getPlanDiscount(plan);
    }
}
