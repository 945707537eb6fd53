/*
 * Unit tests for the coupon bundle discounts, built from phone lines and an internet product made
 * by the two factories below. DiscountPlan, MobilePlan and MultiLinePlan are built from those
 * lines; the amount tests call reset() after construction and again after each change of lines,
 * option, sharing mode or selected line, and only then read per-line, option or primary-fee
 * amounts. The TV tests instead link a MobilePlan to a PhonePlan through setBenefitRule and check
 * that the consultation and the plan report the same benefit.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.AgreementType;
import app.model.DeviceType;
import app.model.PlanDetail;
import app.model.Product2;

/**
 * Wired-wireless and multi-line bundle discounts of the coupons.
 */
public class CouponRulesTest {

    /**
     * fee is the plan price, fee24 the 24-month contract discount, and choice, stored by
     * setRawFee, the choice discount that the rate-discount agreement also subtracts.
     */
    private static PlanDetail plan(String id, DeviceType type, int fee, int fee24, int choice) {
        PlanDetail plan = new PlanDetail();
        plan.setPlanIdx(id);
        plan.setPlanName("요금제 " + id);
        plan.setType(type);
        plan.setPlanPrice(fee);
        plan.setFee24(fee24);
        plan.setRawFee(choice);
        return plan;
    }

    /**
     * Every internet option shares the code NET1; price is the base fee whose half becomes the
     * option discount, so 33000 gives 16500.
     */
    private static Product2 internet(int price) {
        Product2 product = new Product2();
        product.setCode("NET1");
        product.setName("인터넷");
        product.setPrice(price);
        return product;
    }

    @Test
    public void wiredWirelessBundleGivesEachLineTenPercentOfItsNetFee() {
        // The 3G line has no discounts, so its amount comes only from the flat 3G rule.
        PlanDetail[] lines = {plan("1", DeviceType.PHONE4G, 50000, 5000, 12500), plan("2", DeviceType.PHONE3G, 30000, 0, 0)};
        DiscountPlan gongsi = new DiscountPlan(AgreementType.GONGSI, lines, internet(33000), null);
        // Amounts are read only after reset(), which computes them from the lines and option.
        gongsi.reset();
        // 10% of 50000 less the 24-month contract discount; a 3G line gets a flat 1000.
        assertEquals(4500, gongsi.getAmount(0));
        assertEquals(1000, gongsi.getAmount(1));
        // The internet option gets half of its base fee.
        assertEquals(16500, gongsi.getOptionAmounts()[0]);

        // The same lines under CHOICE: 10% of 50000 - 5000 - 12500 = 32500 gives 3250.
        DiscountPlan choice = new DiscountPlan(AgreementType.CHOICE, lines, internet(33000), null);
        choice.reset();
        // Under the rate discount the choice discount is taken off as well.
        assertEquals(3250, choice.getAmount(0));
        assertTrue(choice.isComplete());
    }

    @Test
    public void aTvDiscountSetOnTheConsultationIsTheOneItsTvLineReads() {
        // Five empty line slots are enough; only the TV position against the selected index
        // matters here.
        MobilePlan tv = new MobilePlan(app.telecom.Carrier.SKT, "요즘가족", new PlanDetail[5], null, null, null);
        tv.setDiscounted(true);
        app.model.PhonePlan consultation = new app.model.PhonePlan();
        consultation.setBenefitRule(tv);
        consultation.setExtraBenefit(2000);
        // Counted while the TV sits on the line picked; the TV breakdown reads the same amount.
        tv.setTvPosition(tv.getSelectedIndex());
        assertEquals(2000, consultation.getExtraBenefit());
        assertEquals(2000, tv.getTvDiscount());
        // Moving the TV off the selected line drops the consultation's extra benefit to 0.
        tv.setTvPosition(tv.getSelectedIndex() + 1);
        assertEquals(0, consultation.getExtraBenefit());
    }

    @Test
    public void multiLineTotalGrowsWithTheLineCount() {
        MultiLinePlan together = new MultiLinePlan(app.telecom.Carrier.LG, "U+ 투게더", new PlanDetail[5], new Product2[5], new Product2[5]);
        // A single line earns nothing; from two lines up the total is the per-line discount times
        // the count.
        assertEquals(0, together.calcAmount(1, false));
        assertEquals(9091 * 2, together.calcAmount(2, false));
        assertEquals(12727 * 3, together.calcAmount(3, false));
        assertEquals(18182 * 4, together.calcAmount(4, false));
        assertEquals(9091, MultiLinePlan.discountFor(2));
    }

    @Test
    public void tvBundleBonusKeepsItsCombinationWhateverTheAmount() {
        // Only the first of five slots holds a line; the TV flags are what this test reads.
        PlanDetail[] lines = {plan("1", DeviceType.PHONE5G, 69000, 0, 17250), null, null, null, null};
        MobilePlan family = new MobilePlan(app.telecom.Carrier.SKT, "온가족 결합", lines, internet(33000), null, null);
        family.setTvCombined(true);
        app.model.PhonePlan consultation = new app.model.PhonePlan();
        consultation.setBenefitRule(family);
        // A TV bundled as before keeps 2,000 won; a new TV splits it as 1,000 won and 1,000 of data.
        consultation.setMainBenefit(2000);
        assertEquals(2000, consultation.getMainBenefit());
        assertTrue(family.isTvCombined());
        // Still combined, but 1,000 marks the TV as new rather than bundled as before.
        consultation.setMainBenefit(1000);
        assertEquals(1000, consultation.getMainBenefit());
        assertTrue(family.isTvNew());
    }

    @Test
    public void sktFamilyBundleSplitsItsTableAmountOverTheLines() {
        PlanDetail[] lines = {plan("1", DeviceType.PHONE5G, 69000, 0, 17250), plan("2", DeviceType.PHONE5G, 55000, 0, 13750), null, null, null};
        Product2 giga = internet(38500);
        giga.setName("기가인터넷");
        MobilePlan family = new MobilePlan(app.telecom.Carrier.SKT, "요즘가족 결합", lines, giga, null, null);
        family.reset();
        // Two lines of the family bundle share 6,364 won; giga internet takes 12,000 won.
        assertEquals(3182, family.getAmount(0));
        assertEquals(3182, family.getAmount(1));
        assertEquals(12000, family.getOptionAmounts()[0]);
        // Under CHOICE the whole 6,364 goes to the selected line, index 1, and the other line gets
        // 0.
        family.setDiscountType(SharingMode.CHOICE);
        family.setSelectedIndex(1);
        family.reset();
        assertEquals(0, family.getAmount(0));
        assertEquals(6364, family.getAmount(1));
        // A third line raises the share to 16,364 won over three.
        family.setItem(2, plan("3", DeviceType.PHONE5G, 49000, 0, 12250));
        family.setDiscountType(SharingMode.ALL);
        family.reset();
        assertEquals(5454, family.getAmount(2));
    }

    @Test
    public void aChoiceDiscountStaysOnItsLineWhenAnotherLineIsRemoved() {
        PlanDetail[] lines = {plan("1", DeviceType.PHONE5G, 69000, 0, 17250), plan("2", DeviceType.PHONE5G, 55000, 0, 13750), plan("3", DeviceType.PHONE5G, 49000, 0, 12250), null, null};
        Product2 giga = internet(38500);
        giga.setName("기가인터넷");
        MobilePlan family = new MobilePlan(app.telecom.Carrier.SKT, "요즘가족 결합", lines, giga, null, null);
        family.setDiscountType(SharingMode.CHOICE);
        family.setSelectedIndex(2);
        // The first line leaves; the third, now second, keeps the whole two-line discount.
        family.setItem(0, null);
        // reset() after the removal recomputes the amounts; the chosen line keeps the whole 6,364
        // at its new index 1.
        family.reset();
        assertEquals(0, family.getAmount(0));
        assertEquals(6364, family.getAmount(1));
    }

    @Test
    public void ktBundleDiscountGoesWhenItsInternetIsRemoved() {
        PlanDetail first = plan("1", DeviceType.PHONE5G, 69000, 0, 17250);
        // Both lines carry a total fee here, unlike the SKT tests, before the KT primary fee is
        // computed.
        first.setTotalFee(69000);
        PlanDetail second = plan("2", DeviceType.PHONE5G, 55000, 0, 13750);
        second.setTotalFee(55000);
        PlanDetail[] lines = {first, second, null, null, null};
        Product2 giga = internet(38500);
        giga.setName("기가인터넷");
        MobilePlan kt = new MobilePlan(app.telecom.Carrier.KT, "뭉치면 올레", lines, giga, null, null);
        kt.reset();
        assertEquals(15100, kt.getPrimaryFee(false));
        // Without its internet the bundle gives the lines nothing.
        kt.setOption(0, null);
        kt.reset();
        assertEquals(0, kt.getPrimaryFee(false));
    }
}
