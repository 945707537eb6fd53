package app.coupon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.PlanDetail;
import app.model.Product2;

/**
 * Multi-line bundle discounts of the coupons.
 */
public class CouponRulesTest {

    @Test
    public void multiLineTotalGrowsWithTheLineCount() {
        MultiLinePlan together = new MultiLinePlan(app.telecom.Carrier.LG, "U+ 투게더", new PlanDetail[5], new Product2[5], new Product2[5]);
        assertEquals(0, together.calcAmount(1, false));
        assertEquals(9091 * 2, together.calcAmount(2, false));
        assertEquals(12727 * 3, together.calcAmount(3, false));
        assertEquals(18182 * 4, together.calcAmount(4, false));
        assertEquals(9091, MultiLinePlan.discountFor(2));
    }
}
