package app.format;

import app.telecom.Carrier;

/**
 * Names of the carrier's device subsidy. The three network carriers announce theirs publicly
 * ("공시지원"); resellers on a host network, and no carrier, give a plain "지원".
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** The subsidy's name without its final "금", for titles such as "공시지원금 변동내역". */
    /** A product's monthly fee, with the care insurance's fee added when withCare and one is given. */
    public static int calculateMonthlyFee(boolean withCare, app.model.PlanSummary careInsurance, int monthlyFee) {
        return withCare && careInsurance != null ? monthlyFee + careInsurance.getMonthlyFee() : monthlyFee;
    }

    public static String formatCarriers(Carrier carrier, Carrier subCarrier) {
        return Carrier.isMobileCarrier(carrier) ? "공시지원" : "지원";
    }

    /** The subsidy's full name, "공시지원금" or "지원금", as the search results head a carrier's column. */
    public static String formatCarrier(Carrier carrier, Carrier subCarrier) {
        return formatCarriers(carrier, subCarrier) + "금";
    }
}
