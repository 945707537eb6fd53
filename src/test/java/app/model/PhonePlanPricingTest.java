package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.telecom.Carrier;
import app.telecom.PlanPriceResult;

/**
 * Job 14: carrier, plan, agreement type, contract months and installment give the monthly price.
 * An SKT 5G plan of 69,000 won (25% rate discount 17,250) on a 1,200,000 won phone with 500,000
 * won device support.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhonePlanPricingTest {

    private static PhonePlan consultation(AgreementType mode, int months) {
        PlanDetail plan = new PlanDetail();
        plan.setPlanIdx("101");
        plan.setPlanName("5GX 프라임");
        plan.setType(DeviceType.PHONE5G);
        plan.setPlanPrice(69000);
        plan.setRawFee(17250);
        plan.setContractFee(500000);
        ProductDetail phone = new ProductDetail();
        phone.setProductCode("1");
        phone.setCount(1200000);
        PhonePlan consultation = new PhonePlan();
        consultation.setCarrier(Carrier.SKT);
        consultation.setPlan(plan);
        consultation.setContract(phone);
        consultation.setDiscountMode(mode);
        consultation.setContractPeriod(months);
        return consultation;
    }

    @Test
    public void monthlyPriceByAgreementTypeAndInstallment() {
        // Device support: 700,000 won paid over 24 months at 5.9% (30,990) plus the plan with tax.
        PhonePlan gongsi = consultation(AgreementType.GONGSI, 24);
        assertEquals(30990, gongsi.getBasePrice());
        assertEquals(75900, gongsi.getMonthlyTotal(true, false));
        assertEquals(106890, gongsi.getDisplayPrice(false, true, false));
        // Rate discount: the whole price is paid off and the plan is 18,980 won cheaper.
        PhonePlan choice = consultation(AgreementType.CHOICE, 24);
        assertEquals(0, choice.getAppliedSupport());
        assertEquals(18980, choice.getChoiceDiscount(true));
        assertEquals(53130 + 56920, choice.getDisplayPrice(false, true, false));
        // Paid at once: only the plan is monthly.
        assertEquals(75900, consultation(AgreementType.GONGSI, 0).getDisplayPrice(false, true, false));
    }

    @Test
    public void discountsAboveTheNetPriceAreDropped() {
        PhonePlan plan = consultation(AgreementType.GONGSI, 24);
        plan.setPointDiscount(500000);
        plan.setOtherDiscount(300000);
        plan.setSharedDiscount(100000);
        plan.setCashDiscount(50000);
        plan.recalculate();
        // 950,000 of discounts on a 700,000 won net price: other and cash go, the rest fits.
        assertEquals(500000, plan.getPointDiscount());
        assertEquals(0, plan.getOtherDiscount());
        assertEquals(100000, plan.getSharedDiscount());
        assertEquals(0, plan.getCashDiscount());
        assertEquals(4420, plan.getBasePrice());
    }

    @Test
    public void welfareAndFamilyBundleDiscounts() {
        PhonePlan plan = consultation(AgreementType.GONGSI, 24);
        plan.setCustomerType("차상위");
        plan.setPercentValue(12000);
        // 12,000 plus 35% of the rest of the fee, capped at 10,500, with tax.
        assertEquals(24750, plan.getWelfareDiscount(true));
        plan.setCustomerType("장애");
        plan.setCalcUnit(PriceType.PERCENT);
        plan.setPercentValue(20);
        assertEquals(15180, plan.getWelfareDiscount(true));

        PhonePlan family = consultation(AgreementType.GONGSI, 24);
        family.setPlanName("온가족할인 20년");
        family.setDiscountUnit(PriceType.PERCENT);
        family.setFixedDiscount(10);
        // SKT's family discount takes its rate from the years in the name: 20% of 69,000.
        assertEquals(15180, family.getBundleDiscount(true));
        assertEquals(75900 - 15180, family.getMonthlyTotal(true, false));
    }

    @Test
    public void earlyTerminationChargesByAgreementType() {
        PlanPriceResult gongsi = new PlanPriceResult(consultation(AgreementType.GONGSI, 24));
        // Half of the device support is returned after 12 of 24 months, a quarter after 18.
        assertEquals(250000, gongsi.computeTotal(true, 12));
        assertEquals(125000, gongsi.computeTotal(true, 18));
        PlanPriceResult choice = new PlanPriceResult(consultation(AgreementType.CHOICE, 24));
        // The rate discount received is returned in full for the first 12 months, then less.
        assertEquals(12 * 18980, choice.computeTotal(false, 12));
        assertEquals(14 * 18980, choice.computeTotal(false, 18));
        // A chosen premier promotion (5,500 won a month with tax) is returned for each month used.
        PhonePlan premier = consultation(AgreementType.CHOICE, 24);
        app.option.OptionItem item = promotion("PRICE", 5000);
        item.setTitle("프리미어 할인");
        premier.setPlanItems(new java.util.ArrayList<>(java.util.List.of(item)));
        assertEquals(12 * 18980 + 12 * 5500, new PlanPriceResult(premier).computeTotal(false, 12));
    }

    /** A bundle consultation of the carrier on a plan of the given fee and device type. */
    private static PhonePlan bundle(Carrier carrier, String bundleName, DeviceType type, int fee, String registered) {
        PlanDetail plan = new PlanDetail();
        plan.setPlanIdx("201");
        plan.setPlanName("LTE 데이터 요금제");
        plan.setType(type);
        plan.setPlanPrice(fee);
        plan.setSummary(registered);
        PhonePlan consultation = new PhonePlan();
        consultation.setCarrier(carrier);
        consultation.setPlan(plan);
        consultation.setPlanName(bundleName);
        return consultation;
    }

    @Test
    public void ktAndLgBundleDiscountsFollowTheirCarrierTables() {
        // KT's olleh bundle on a net-price plan: plans registered after 2024-08-19 keep the lowest
        // tier up to 26,999; other plans take the table without the bundle.
        PhonePlan after = bundle(Carrier.KT, "뭉치면 올레 2", DeviceType.PHONE4G, 25000, "2024-09-01");
        after.getPlan().setEnabled(true);
        assertEquals(1650, after.getBundleDiscount(true));
        PhonePlan before = bundle(Carrier.KT, "뭉치면 올레 2", DeviceType.PHONE4G, 25000, "2024-01-02");
        before.getPlan().setEnabled(true);
        assertEquals(3300, before.getBundleDiscount(true));
        assertEquals(1650, bundle(Carrier.KT, "뭉치면 올레 2", DeviceType.PHONE4G, 25000, "2024-01-02").getBundleDiscount(true));
        // Olleh counts no 3G phones; the wireless family bundle does (its table without the bundle).
        assertEquals(0, bundle(Carrier.KT, "뭉치면 올레 2", DeviceType.PHONE3G, 25000, "2024-09-01").getBundleDiscount(false));
        assertEquals(1000, bundle(Carrier.KT, "가족 무선결합", DeviceType.PHONE3G, 25000, "").getBundleDiscount(false));
        // KT's (old) family bundle: a percent by the number of members, smaller on 5G.
        PhonePlan family = bundle(Carrier.KT, "(구)가족결합 3인", DeviceType.PHONE4G, 50000, "");
        family.setDiscountUnit(PriceType.PERCENT);
        assertEquals(16500, family.getBundleDiscount(true));
        family.getPlan().setType(DeviceType.PHONE5G);
        assertEquals(11000, family.getBundleDiscount(true));
        // LG's one-shot YO bundle of internet and TV, with the fixed sum its name adds.
        assertEquals(5000, bundle(Carrier.LG, "한방YO 인터넷+TV", DeviceType.PHONE5G, 61000, "").getBundleDiscount(false));
        assertEquals(10000, bundle(Carrier.LG, "한방YO 인터넷+TV", DeviceType.PHONE5G, 62000, "").getBundleDiscount(false));
        assertEquals(8000, bundle(Carrier.LG, "한방YO 인터넷 3천원", DeviceType.PHONE5G, 40000, "").getBundleDiscount(false));
    }

    @Test
    public void searchResultMonthlyTotalsByAgreementAndTransfer() {
        // A 1,200,000 won phone with 500,000 (change) or 600,000 (MNP) won of support on a 69,000
        // won plan whose 25% rate discount is 17,250.
        PaymentCalculator result = new PaymentCalculator("1", "11", "갤럭시", "SM-S921N", DeviceType.PHONE5G,
                1200000, 500000, 600000, 17250, 0, "101", "5GX 프라임", 69000, 0, 0);
        assertEquals(600000, result.getNetPrice(true, SubscriptionType.MNP));
        assertEquals(700000, result.getNetPrice(true, SubscriptionType.CHANGE));
        // Support: 600,000 left over 24 months at 5.9%, and the plan with tax.
        assertEquals(26560 + 75900, result.calcTotalPaymentWithDiscount(Carrier.SKT, true, true, SubscriptionType.MNP));
        // Rate discount: the whole phone in installments and the plan less 18,980 won.
        assertEquals(53130 + 56920, result.calcTotalPaymentWithDiscount(Carrier.SKT, false, true, SubscriptionType.MNP));
        assertEquals(18980 * 24, result.getContractTotal());
    }

    private static app.option.OptionItem promotion(String unit, int amount) {
        app.option.OptionItem item = new app.option.OptionItem("1", "프로모션", "", "", "", 0, "",
                app.promotion.PromoSelect.DISCOUNT, false, new java.util.ArrayList<>(),
                new java.util.ArrayList<>(java.util.List.of("GONGSI")), new java.util.ArrayList<>(),
                new java.util.ArrayList<>(), app.promotion.PromotionType.ALL, app.promotion.DiscountCondition.ALWAYS);
        item.setUnit(unit);
        item.setAmount(amount);
        return item;
    }

    @Test
    public void chosenPromotionsLowerTheBaseOfTheLaterPercentOnes() {
        PhonePlan plan = consultation(AgreementType.GONGSI, 24);
        plan.setPlanItems(new java.util.ArrayList<>(java.util.List.of(promotion("PRICE", 3000), promotion("PERCENT", 10),
                promotion("PRICE", 0))));
        // 3,300 with tax, then 10% of the 72,600 left; the promotion not chosen gives nothing.
        assertEquals(3300 + 7260, plan.getOptionDiscountTotal(true));
        assertEquals(75900 - 3300 - 7260, plan.getMonthlyTotal(true, false));
    }

    @Test
    public void aConsultationPassedBetweenScreensKeepsItsPrice() {
        PhonePlan plan = consultation(AgreementType.CHOICE, 24);
        plan.setPlanItems(new java.util.ArrayList<>(java.util.List.of(promotion("PRICE", 3000))));
        app.model.PlanDetail second = new PlanDetail();
        second.setPlanIdx("102");
        second.setPlanName("5GX 레귤러");
        second.setType(DeviceType.PHONE5G);
        second.setPlanPrice(55000);
        app.model.Product2 giga = new app.model.Product2();
        giga.setCode("NET1");
        giga.setName("기가인터넷");
        app.coupon.MobilePlan family = new app.coupon.MobilePlan(Carrier.SKT, "요즘가족 결합",
                new PlanDetail[] {plan.getPlan(), second, null, null, null}, giga, null, null);
        family.reset();
        plan.setBenefitRule(family);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(plan, 0);
        parcel.setDataPosition(0);
        PhonePlan copy = parcel.readParcelable(PhonePlan.class.getClassLoader());
        parcel.recycle();
        assertEquals(3500 + 3300, plan.getBundleDiscount(true) + plan.getOptionDiscountTotal(true));
        assertEquals(plan.getDisplayPrice(false, true, false), copy.getDisplayPrice(false, true, false));
        assertEquals(plan.getMonthlyTotal(true, false), copy.getMonthlyTotal(true, false));
    }

    @Test
    public void ktWelfareWithAPercentPromotionIsPriced() {
        // KT's disability welfare (35%) is taken from the fee left after the chosen promotions,
        // and a 10% promotion from the fee.
        PhonePlan plan = consultation(AgreementType.GONGSI, 24);
        plan.setCarrier(Carrier.KT);
        plan.setCustomerType("장애인 복지할인");
        plan.setCalcUnit(PriceType.PERCENT);
        plan.setPercentValue(35);
        plan.setPlanItems(new java.util.ArrayList<>(java.util.List.of(promotion("PERCENT", 10))));
        assertEquals(7590, plan.getOptionDiscountTotal(true));
        // 35% of 69,000 less 6,900 is 21,735, with tax 23,910.
        assertEquals(23910, plan.getWelfareDiscount(true));
    }
}
