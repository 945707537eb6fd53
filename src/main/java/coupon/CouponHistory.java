package coupon;

/**
 * Coupon use history.
 */
public class CouponHistory {
}
