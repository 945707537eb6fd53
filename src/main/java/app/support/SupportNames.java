package app.support;

import app.telecom.Carrier;

/**
 * What a carrier calls the device support that a plan change settles: SKT's common support, the
 * public support of KT and LG, and plain support for budget carriers.
 */
public final class SupportNames {

    private SupportNames() {
    }

    public static String of(Carrier carrier, Carrier previousCarrier) {
        if (carrier == Carrier.SKT) {
            return "\uacf5\ud1b5\uc9c0\uc6d0\uae08";
        }
        if (carrier == Carrier.KT || carrier == Carrier.LG) {
            return "\uacf5\uc2dc\uc9c0\uc6d0\uae08";
        }
        return "\uc9c0\uc6d0\uae08";
    }
}
