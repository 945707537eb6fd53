/*
 * Turns a plan name, device type and agreement flag into a family-discount figure read from
 * keywords in the name. A name lacking either family-discount keyword passes the caller's value
 * through unchanged. Otherwise non-phone devices get 0, and phones and KIDSJOON get -1 unless a
 * period keyword matches.
 */
package app.telecom;

import app.model.DeviceType;

public abstract class FamilyDiscount {

	static public int familyDiscountYears(String carrierName, DeviceType deviceType, boolean isAddAgreement, int familyDiscount) {
		int outfamilyDiscount = familyDiscount;
		if (carrierName.contains("온가족") && carrierName.contains("할인")) {
			outfamilyDiscount = 0;
			if (DeviceType.isPhone(deviceType) || (deviceType == DeviceType.KIDSJOON)) {
				// -1: no matching period in the plan name
				outfamilyDiscount = -1;
				// Without an added agreement, the checks run 10, 20, 30 in order, so a name
				// holding both "10년" and "30년" gets 10. A "30년" name gets 50 unless "미만" also
				// appears.
				if (isAddAgreement == false) {
					if (carrierName.contains("10년")) {
						outfamilyDiscount = 10;
					} else if (carrierName.contains("20년")) {
						outfamilyDiscount = 20;
					} else if (carrierName.contains("30년")) {
						if (carrierName.contains("미만")) {
							outfamilyDiscount = 30;
						} else {
							outfamilyDiscount = 50;
						}
					}
				} else {
					// With an added agreement, 10- and 20-year names give 0 rather than -1.
					if (carrierName.contains("10년") || carrierName.contains("20년")) {
						outfamilyDiscount = 0;
					} else if (carrierName.contains("30년")) {
						if (carrierName.contains("미만")) { // 30년미만:10%, 30년 이상:30%
							outfamilyDiscount = 10;
						} else {
							outfamilyDiscount = 30;
						}
					}
				}
			}
		}

		return outfamilyDiscount;
	}
}
