package coupon;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Coupon lists already shown to the user in this run, so the same list is not shown again on its
 * own.
 */
public class CouponHistory {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final Set<String> shown = new HashSet<>();

        private Companion() {
        }

        public synchronized boolean isAlreadyShown(List<?> coupons) {
            return coupons != null && shown.contains(String.valueOf(coupons));
        }

        public synchronized void markShown(List<?> coupons) {
            if (coupons != null) {
                shown.add(String.valueOf(coupons));
            }
        }
    }
}
