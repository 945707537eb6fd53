/*
 * Lists the selectable mobile carrier choices, ending with NONE, and keeps a private entries list
 * built from values().
 */
package app.coupon;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MobileCarrier
{
	SEVEN_MOBILE,
	TOSS_MOBILE,
	LIIV_MOBILE,
	EYAGI_MOBILE,
	EYES_MOBILE,
	MOBING_MOBILE,
	T_PLUS,
	SMT,
	NONE;

	private static final EnumEntries<MobileCarrier> lookup = EnumEntriesKt.enumEntries(values());
}
