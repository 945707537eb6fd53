/*
 * Looks up a flat monthly discount from a plan key, amount, device type and bundle flag. The olleh
 * table covers only 4G and 5G phones, and any other key falls to the second table, which skips EGG
 * and tablets. A device outside its table gets 0. Bands use strict < bounds checked in ascending
 * order, so an amount equal to a bound lands in the next band up.
 */
package app.telecom;

import app.model.DeviceType;

public abstract class KtPlanPrice {

	public static String ollehPlan = "ktOlleh2";
	public static String moosunPlan = "ktMoosun";

	static public int discountFor(String desiredPlan, int amount, DeviceType deviceType, boolean bundleYn, boolean isFamilyDiscountYears) {
		int discount = 0;
		if ( desiredPlan.equals(ollehPlan) ) {
			if ( deviceType == DeviceType.PHONE4G || deviceType == DeviceType.PHONE5G) {
				if ( bundleYn ) {
					// The lowest band's bound depends on the family flag: with it, 25000 still
					// gets 1500; without it, 25000 skips to the under-36000 band and gets 3000.
					if ( (isFamilyDiscountYears == true && amount < 27000) || (isFamilyDiscountYears == false && amount < 21000)  ) {
						discount = 1500;
					} else if ( amount < 36000 ) {
						discount = 3000;
					} else if ( amount < 49900 ) {
						discount = 5000;
					} else if ( amount < 77000 ) {
						discount = 8000;
					} else {
						discount = 10000;
					}
				} else {
					if ( amount < 34000 ) {
						discount = 1500;
					} else if ( amount < 52000 ) {
						discount = 3000;
					} else if ( amount < 67000 ) {
						discount = 5000;
					} else if ( amount < 97000 ) {
						discount = 8000;
					} else {
						discount = 10000;
					}
				}
			}
		} else { // moosunplan: 태블릿, 에그는 제외
			if ( deviceType != DeviceType.EGG && DeviceType.isTablet(deviceType) == false) {
				if ( bundleYn ) {
					// Below 49900, 3G phones switch from 1000 to 3000 at 21000 and other devices
					// at 27000, so 24000 gives 3000 for 3G and 1000 otherwise.
					if ( amount < 49900 ) {
						if ( deviceType == DeviceType.PHONE3G) {
							if ( amount < 21000 ) {
								discount = 1000;
							} else {
								discount = 3000;
							}
						} else {
							if ( amount < 27000 ) {
								discount = 1000;
							} else {
								discount = 3000;
							}
						}
					} else if ( amount < 67000 ) {
						discount = 5000;
					} else if ( amount < 77000 ) {
						discount = 7000;
					} else {
						discount = 10000;
					}
				} else {
					if ( amount < 34000 ) {
						discount = 1000;
					} else if ( amount < 67000 ) {
						discount = 3000;
					} else if ( amount < 87000 ) {
						discount = 5000;
					} else if ( amount < 97000 ) {
						discount = 7000;
					} else {
						discount = 10000;
					}
				}
			}
		}
		return discount;
	}
}
