package ui.screen.familypoint;

import java.util.List;

/**
 * Receives what the point dialog applies: the point park coupons and amount, and the family
 * point coupons and amount. Applying without coupons reports null lists and zero amounts.
 */
public interface CouponSelectionListener {
    void onCouponsSelected(List pointParkCoupons, int pointValue, List familyCoupons, int familyValue);
}
