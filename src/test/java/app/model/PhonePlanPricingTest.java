package app.model;

import static org.junit.Assert.assertEquals;

import app.telecom.Carrier;

import org.junit.Test;

/**
 * The consultation's price through PhonePlan (job 14): the agreement type moves the saving from
 * the device (support) to the monthly plan fee (25% rate discount), contract months pick the
 * plan's own contract discount, and the device is paid over the installment months at 5.9% a year.
 */
public class PhonePlanPricingTest {

    /** SKT, a 89,000 plan with a 22,250 rate discount and 445,000 support, on a 1,155,000 phone. */
    private static PhonePlan consultation() {
        PlanDetail plan = new PlanDetail();
        plan.setPlanPrice(89000);
        plan.setTotalFee(89000);
        plan.setRawFee(22250);
        plan.setFee12(5000);
        plan.setFee24(11000);
        plan.setContractFee(445000);
        ProductDetail phone = new ProductDetail();
        phone.setCount(1155000);
        phone.setProductCode("1");

        PhonePlan consultation = new PhonePlan();
        consultation.setCarrier(Carrier.SKT);
        consultation.setPlan(plan);
        consultation.setContract(phone);
        consultation.setContractPeriod(24);
        consultation.setBaseDiscount(0);
        return consultation;
    }

    @Test
    public void agreementTypeMovesTheDiscountFromThePhoneToThePlan() {
        PhonePlan consultation = consultation();

        // Device support: 1,155,000 - 445,000 = 710,000 over 24 months at 5.9% is 31,435.65,
        // shown as 31,430; the plan is paid in full, 89,000 + 10% tax.
        assertEquals(445000, consultation.getAppliedSupport());
        assertEquals(31430, consultation.getBasePrice());
        assertEquals(97900, consultation.getMonthlyTotal(true, true));
        assertEquals(31430 + 97900, consultation.getDisplayPrice(false, true, true));

        // The rate discount: no support, so the whole 1,155,000 is paid off (51,130 a month), and
        // the plan loses 22,250 + tax = 24,480 (rounded to tens) a month.
        consultation.setDiscountMode(AgreementType.CHOICE);
        consultation.setFinalPrice(24);
        assertEquals(0, consultation.getAppliedSupport());
        assertEquals(24480, consultation.getChoiceDiscount(true));
        assertEquals(51130, consultation.getBasePrice());
        assertEquals(97900 - 24480, consultation.getMonthlyTotal(true, true));

        // With no rate-discount months the discount is not granted.
        consultation.setFinalPrice(0);
        assertEquals(0, consultation.getChoiceDiscount(true));
    }

    @Test
    public void contractAndInstallmentMonthsSetTheDiscountAndTheInterest() {
        PhonePlan consultation = consultation();

        // The plan's contract discount for the chosen months, with tax: 11,000 + 1,100 for 24,
        // 5,000 + 500 for 12.
        consultation.setBaseDiscount(24);
        assertEquals(12100, consultation.getContractDiscount(true));
        assertEquals(97900 - 12100, consultation.getMonthlyTotal(true, true));
        consultation.setBaseDiscount(12);
        assertEquals(5500, consultation.getContractDiscount(true));

        // Longer installments lower the payment but add interest; 0 months pays the phone at once.
        consultation.setContractPeriod(36);
        assertEquals(21560, consultation.getBasePrice());
        assertEquals(21567.42 * 36 - 710000, consultation.createFeeCalculator().getSummary().getInterest(), 1.0);
        consultation.setContractPeriod(0);
        assertEquals(0, consultation.getBasePrice());
        assertEquals(710000, consultation.createFeeCalculator().getNetPrice());

        // A shop discount comes off the principal: 710,000 - 110,000 over 24 months.
        consultation.setContractPeriod(24);
        consultation.setOtherDiscount(110000);
        assertEquals(600000, consultation.createFeeCalculator().getNetPrice());
        assertEquals(26560, consultation.getBasePrice());
    }
}
