package app.model;

import app.product.Product;

/**
 * How the device discount is taken: the carrier's public subsidy (GONGSI), the 25% plan-fee
 * discount of a selective agreement (CHOICE), or neither.
 */
public enum AgreementType {
    GONGSI,
    CHOICE,
    NONE;

    /**
     * A rental plan with section pricing can take an agreement only when its first-section amount
     * reaches the base amount under that agreement; every other plan can take either.
     */
    public static boolean isApplicable(PhonePlan plan, AgreementType type, Product discountInfo) {
        if (plan == null || discountInfo == null || !plan.isRental() || !plan.hasSectionPricing()) {
            return true;
        }
        PhonePlan copy = new PhonePlan(plan);
        copy.setDiscountMode(type);
        return copy.createSectionCalcInput().computeAmount(true) >= copy.createSectionCalcInput().computeAmount(false);
    }

    /**
     * Whether the agreement is both offered by the discount info and applicable to the plan.
     */
    public static boolean matches(PhonePlan plan, AgreementType type, Product discountInfo) {
        if (discountInfo == null) {
            return false;
        }
        boolean offered = type == GONGSI ? discountInfo.isGongsiEnabled() : discountInfo.isChoiceEnabled();
        return offered && isApplicable(plan, type, discountInfo);
    }
}
