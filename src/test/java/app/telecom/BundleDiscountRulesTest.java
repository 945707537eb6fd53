/*
 * Pins the carriers' discount tables and wired rate policies with exact amounts at chosen inputs,
 * mostly at tier edges. KT's discountFor takes a table, a monthly price, the device type and two
 * flags, and LG's takes a product table, a flag and a price. FamilyDiscount maps a family-discount
 * name, device type and flag to a year value, falling back to the value passed in. The rate
 * policies price a Product2, or a product type with a name.
 */
package app.telecom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.DeviceType;
import app.model.Product2;
import app.model.ProductType;

/**
 * The carriers' bundle and family discount tables and the wired rate policies.
 */
public class BundleDiscountRulesTest {

    @Test
    public void ktOllehTiersDependOnBundleAndFamilyYears() {
        // Bundled olleh: upper bounds are exclusive.
        assertEquals(3000, KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, 35999, DeviceType.PHONE5G, true, false));
        // 35,999 still falls in the 3,000 tier, and 36,000 reaches the 5,000 one.
        assertEquals(5000, KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, 36000, DeviceType.PHONE5G, true, false));
        // The lowest tier reaches further for plans counted in family years.
        assertEquals(3000, KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, 25000, DeviceType.PHONE4G, true, false));
        assertEquals(1500, KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, 25000, DeviceType.PHONE4G, true, true));
        // With the fourth argument false, 97,000 on a 4G phone gives 10,000.
        assertEquals(10000, KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, 97000, DeviceType.PHONE4G, false, false));
        // Olleh gives tablets nothing; the wireless family plan leaves out eggs and tablets too.
        assertEquals(0, KtPlanPrice.discountFor(KtPlanPrice.ollehPlan, 50000, DeviceType.TABLET, true, false));
        assertEquals(0, KtPlanPrice.discountFor(KtPlanPrice.moosunPlan, 50000, DeviceType.EGG, true, false));
        // At the same 21,000, the device type picks the amount: 3,000 for a 3G phone and 1,000 for
        // a 4G one.
        assertEquals(3000, KtPlanPrice.discountFor(KtPlanPrice.moosunPlan, 21000, DeviceType.PHONE3G, true, false));
        assertEquals(1000, KtPlanPrice.discountFor(KtPlanPrice.moosunPlan, 21000, DeviceType.PHONE4G, true, false));
    }

    @Test
    public void lgYoDiscountByProductAndChannel() {
        assertEquals(8000, LgYoDiscount.discountFor(LgYoDiscount.internetPlan, true, 44000));
        // Only the flag differs from the line above: at 44,000 it moves the internet discount from
        // 8,000 to 5,000.
        assertEquals(5000, LgYoDiscount.discountFor(LgYoDiscount.internetPlan, false, 44000));
        assertEquals(0, LgYoDiscount.discountFor(LgYoDiscount.tvPlan, true, 43999));
        assertEquals(10000, LgYoDiscount.discountFor(LgYoDiscount.allPlan, false, 62000));
    }

    @Test
    public void sktFamilyYearsAndAddedAgreement() {
        String name = "온가족할인 30년 미만";
        assertEquals(30, FamilyDiscount.familyDiscountYears(name, DeviceType.PHONE5G, false, 7));
        // The same name with the flag set gives 10 instead of 30.
        assertEquals(10, FamilyDiscount.familyDiscountYears(name, DeviceType.PHONE5G, true, 7));
        assertEquals(50, FamilyDiscount.familyDiscountYears("온가족할인 30년 이상", DeviceType.PHONE4G, false, 7));
        assertEquals(0, FamilyDiscount.familyDiscountYears("온가족할인 20년", DeviceType.PHONE4G, true, 7));
        // Non-phones get nothing, names without both keywords keep the given value.
        assertEquals(0, FamilyDiscount.familyDiscountYears(name, DeviceType.TABLET, false, 7));
        assertEquals(7, FamilyDiscount.familyDiscountYears("가족결합", DeviceType.PHONE4G, false, 7));
        // A family-discount name with no year part gives -1 rather than the 7 passed in.
        assertEquals(-1, FamilyDiscount.familyDiscountYears("온가족할인", DeviceType.PHONE4G, false, 7));
    }

    @Test
    public void wiredRatePoliciesPriceByProductType() {
        Product2 net = new Product2();
        net.setProductType(ProductType.NET);
        Product2 wifi = new Product2();
        wifi.setProductType(ProductType.WIFI);
        wifi.setName("기가 와이파이 웨이브2");
        // The WiFi policy charges 4,000 for a plain internet product and 9,000 for this WiFi
        // model; the internet policy charges 3,000 for internet and nothing for WiFi.
        assertEquals(4000, new WifiRatePolicy().amountFor(net));
        assertEquals(9000, new WifiRatePolicy().amountFor(wifi));
        assertEquals(3000, new NetRatePolicy().amountFor(net));
        assertEquals(0, new NetRatePolicy().amountFor(wifi));
        assertEquals(4000, new WifiRatePolicy().amountForType(ProductType.SETTOP, "기가지니 3"));
        assertEquals(0, new NoneRatePolicy().amountForType(ProductType.NET, ""));
    }
}
