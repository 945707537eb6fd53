package listener;

import java.util.ArrayList;
import java.util.List;

import ui.screen.familypoint.CouponSelectionListener;

/**
 * Receives selected options and add-ons: the point dialog's coupon lists and their amounts (null
 * lists and zero amounts when none is taken).
 */
public interface SelectionListener extends CouponSelectionListener {
    void onSelected(ArrayList optionList, int optionAmount, ArrayList addonList, int addonAmount);

    @Override
    default void onCouponsSelected(List pointParkCoupons, int pointValue, List familyCoupons, int familyValue) {
        onSelected(pointParkCoupons == null ? null : new ArrayList(pointParkCoupons), pointValue,
                familyCoupons == null ? null : new ArrayList(familyCoupons), familyValue);
    }
}
