/*
 * Computes a monthly bundle discount for three plan keys by comparing a minimum amount with a
 * channel-dependent threshold. Any key other than the internet and TV keys gets the combined
 * rates. meetsThreshold separately tests eligibility at 11900.
 */
package app.telecom;

public abstract class LgYoDiscount {

	public static String internetPlan = "lgYoInternet";
	public static String tvPlan = "lgYoTV";
	public static String allPlan = "lgYoAll";

	static public boolean meetsThreshold( int minAmount ) {
		return minAmount >= 11900;
	}

	static public int discountFor(String desiredPlan, boolean isTopChannel, int minAmount) {
		int discount = 0;
		// For example, 50000 clears the 44000 top-channel threshold but not the 62000 one.
		int threshold = isTopChannel ? 44000 : 62000;
		if ( desiredPlan.equals(internetPlan) ) {
		    discount = minAmount < threshold ? 5000 : 8000;
		} else if ( desiredPlan.equals(tvPlan) ) {
			discount = minAmount < threshold ? 0 : 2000;
		} else { // 인터넷 + tv
			discount = minAmount < threshold ? 5000 : 10000;
		}
		return discount;
	}
}
