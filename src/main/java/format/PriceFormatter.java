package format;

import app.model.PlanKind;
import app.telecom.Carrier;

/**
 * Labels of the device subsidy and the plan discount as the consultation screens show them. The
 * three mobile carriers publish a public subsidy (공시지원금); the resellers give a device
 * discount (단말할인) instead. The second carrier of each pair is the sub-carrier or the previous
 * carrier and does not change the label.
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /**
     * The short word before "지원" or "/선택": "공시" for the mobile carriers, "단말" otherwise.
     */
    public static String getSubsidyPrefix(Carrier carrier, Carrier other) {
        return Carrier.isMobileCarrier(carrier) ? "공시" : "단말";
    }

    /**
     * The subsidy's full name, for example "공시지원금".
     */
    public static String getSubsidyName(Carrier carrier, Carrier other) {
        return Carrier.isMobileCarrier(carrier) ? "공시지원금" : "단말할인";
    }

    /** The subsidy's full name, as the consultation's change notices print it. */
    public static String discountLabel(Carrier carrier, Carrier other) {
        return getSubsidyName(carrier, other);
    }

    public static String formatPlanLabel(Carrier carrier, Carrier other) {
        return getSubsidyName(carrier, other);
    }

    /**
     * The plan-fee discount that goes with the subsidy.
     */
    public static String formatPlanPrice(Carrier carrier, Carrier other) {
        return "요금할인";
    }

    /**
     * The device discount's label on the forms and the purchase confirmation, for example
     * "공시지원" ("금" is added where the amount is named).
     */
    public static String formatCarrierDevice(Carrier carrier, Carrier other) {
        return getSubsidyPrefix(carrier, other) + "지원";
    }

    /**
     * The support added on top of the subsidy (up to its 15 %), as its row is labelled.
     */
    public static String formatCarrierPlan(Carrier carrier, Carrier other) {
        return "추가지원금";
    }

    /**
     * The label of a subsidy amount that differs from the list, as the print footer names it.
     */
    public static String getPlanLabel(Carrier carrier, Carrier other) {
        return getSubsidyName(carrier, other);
    }

    /** The subsidy's full name, as getSubsidyName. */
    public static String format(Carrier carrier, Carrier other) {
        return getSubsidyName(carrier, other);
    }

    /**
     * The label that stands for a subsidy type named with "지원" in the device search's filters,
     * as formatCarrierDevice gives it, for example "공시지원".
     */
    public static String subsidyLabel(Carrier carrier, Carrier other) {
        return formatCarrierDevice(carrier, other);
    }
    // The labels as the consultation screen (MobileDetailActivity) asks for them.

    /** The subsidy's label before "금" or "과", for example "공시지원". */
    public static String getSupportLabel(Carrier carrier, Carrier other) {
        return formatCarrierDevice(carrier, other);
    }

    public static String formatSupportName(Carrier carrier, Carrier other) {
        return formatCarrierDevice(carrier, other);
    }

    /** The short word before "/선택" of the compare buttons. */
    public static String formatCarrierPair(Carrier carrier, Carrier other) {
        return getSubsidyPrefix(carrier, other);
    }

    public static String getDiscountName(Carrier carrier, Carrier other) {
        return getSubsidyName(carrier, other);
    }

    /** The device-support label of a rental: the plan kind's name, or the subsidy's without one. */
    public static String formatRange(PlanKind kind, Carrier previous) {
        return kind == null || kind == PlanKind.NONE ? "공시지원금" : kind.getName();
    }

    /** The compared model as the compare screen titles it. */
    public static String format(String modelName, Carrier carrier, Carrier other) {
        return modelName;
    }
    /** The subsidy's full name before "차액" on the plan-change rows, as getSubsidyName. */
    public static String formatPrice(Carrier carrier, Carrier other) {
        return getSubsidyName(carrier, other);
    }

    /** The installment row's subsidy label, as formatCarrierDevice. */
    public static String formatBasePrice(Carrier carrier, Carrier other) {
        return formatCarrierDevice(carrier, other);
    }

    /** The gap between two monthly fees, for example "10,000원 " before "차액". */
    public static String formatDifference(int price, int otherPrice) {
        return app.util.StringUtils.formatNumber(Math.abs(price - otherPrice)) + "원 ";
    }
}
