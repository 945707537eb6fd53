/*
 * Lists the ways a bundle discount is split across lines, with helpers that group the flat-rate
 * modes and the premium modes.
 */
package app.coupon;

public enum SharingMode {
    ALL,
    CHOICE,
    SHARE,
    CONTRIBUTE,
    PREMIUM_ALL,
    PREMIUM_CONTRIBUTE,
    PREMIUM_FLAT_RATE,
    FLAT_RATE;

    public static boolean isFlatRate(SharingMode mode){
        return mode == SharingMode.PREMIUM_FLAT_RATE || mode == SharingMode.FLAT_RATE;
    }

    public static boolean isPremium(SharingMode mode){
        return mode == PREMIUM_ALL || mode == SharingMode.PREMIUM_CONTRIBUTE || mode == SharingMode.PREMIUM_FLAT_RATE;
    }

}
