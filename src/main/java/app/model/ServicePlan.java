/*
 * Fixed catalogue of contracted life-service plans, each with its carrier, display name, discount
 * type, image, fee and support amounts, months, total price, payment and notice texts and a color.
 * plansForGroup splits them into group 0 and group 1, and firstPlanLabel and valuesFor build on
 * it. The remaining getters return the stored values, several under second names that the
 * consultation screen reads.
 */
package app.model;

import app.R;
import app.telecom.Carrier;

public enum ServicePlan
{
    DAEMYEONG(Carrier.LG, "대명U라이프", "요금할인", R.drawable.daemyung, 40000, 960000, 24, 5940000,
            "44,000원 X 135회 납부", "※ M월 납입완료 시 M+2월초 전산 반영", null, 0xFF8E80BB),
    KYOWON85V3(Carrier.KT, "교원라이프 85 V3", "요금할인", R.drawable.kyowon_kt, 35400, 850000, 24, 4290000,
            "42,900원 X 100회, 0원 X 80회 납부 (총 180회)", "※ M월 15일 이전 납입완료 시 M+1월초 전산 반영 / 15일 이후 납입완료 시 M+2월초 전산 반영", "※ 24회차 35,800원 할인", 0xFF8E80BB),
    KYOWON120(Carrier.KT, "교원라이프 120", "요금할인", R.drawable.kyowon_kt, 33000, 1200000, 36, 5990000,
            "48,900원 X 120회, 2,050원 X 59회, 1,050원 X 1회 납부 (총 180회)", "※ M월 15일 이전 납입완료 시 M+1월초 전산 반영 / 15일 이후 납입완료 시 M+2월초 전산 반영", "※ 1회차 45,000원 할인", 0xFFFB9971),
    BORAM85N(Carrier.KT, "보람 85 N", "요금할인", R.drawable.khbr, 35400, 850000, 24, 4290000,
            "42,900원 X 100회, 0원 X 80회 납부 (총 180회)", "※ 납입완료 시 익월 청구서 할인", "※ 24회차 35,800원 요금할인", 0xFF41A5DE),
    BORAM120(Carrier.KT, "보람 120", "요금할인", R.drawable.khbr, 33000, 1200000, 36, 5990000,
            "45,000원 X 120회, 10,000원 X 59회 납부 (총 179회)", "※ 납입완료 시 익월 청구서 할인", "※ 36회차 45,000원 요금할인", 0xFFE58AC2);

    final String name;
    Carrier carrier;
    final String discountType;
    final int initialFee;
    final int subsidy;
    final int months;
    final int totalPrice;
    final String paymentSchedule;
    final String notice;
    final String discountNote;
    int imageResId;
    public final int color;

    /**
     * Parameters come in a different order from the field declarations, carrier first and
     * imageResId fourth, so a new constant must follow this list.
     */
    private ServicePlan(Carrier carrier, String name, String discountType,
                        int imageResId, int initialFee, int subsidy, int months, int totalPrice,
                        String paymentSchedule, String notice, String discountNote, int color)
    {
        this.carrier = carrier;
        this.name = name;
        this.discountType = discountType;
        this.imageResId = imageResId;
        this.initialFee = initialFee;
        this.subsidy = subsidy;
        this.months = months;
        this.totalPrice = totalPrice;
        this.paymentSchedule = paymentSchedule;
        this.notice = notice;
        this.discountNote = discountNote;
        this.color = color;
    }

    /**
     * Group 0 gives DAEMYEONG alone, group 1 the four KT plans, and any other group gives null.
     */
    public static ServicePlan[] plansForGroup(int group) {
        if(group == 0) {
            return new ServicePlan[] { DAEMYEONG };
        } else if(group == 1) {
            return new ServicePlan[] { KYOWON85V3, KYOWON120, BORAM85N, BORAM120 };
        }
        return null;
    }

    /**
     * Group 0 uses the full name, so it gives 대명U라이프란?; other groups use the first plan's short
     * name, so group 1 gives 교원라이프란?. Any group other than 0 or 1 throws NullPointerException,
     * since plansForGroup returns null.
     */
    public static String firstPlanLabel(int group) {

        if(group == 0) {
            return DAEMYEONG.getFullName()+"란?";
        }
        return plansForGroup(group)[0].getDisplayName(true)+"란?";

    }

    public String getFullName() {
        return getDisplayName(false);
    }

    /**
     * The short form cuts at the first space, so 교원라이프 120 becomes 교원라이프, while a name with no
     * space comes back whole.
     */
    public String getDisplayName(boolean short_form) {

        String full = name;

        if (short_form && full.contains(" ")) {
            return name.substring(0, name.indexOf(" "));
        }
        return full;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public int getSubsidy() {
        return subsidy;
    }

    public String getNotice() {
        return notice;
    }

    public int getInitialFee() {
        return initialFee;
    }

    public int getMonths() {
        return months;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscountNote() {
        return discountNote;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getPaymentSchedule() {
        return paymentSchedule;
    }

    // The plan as the consultation screen's life-service rows read it (MobileDetailActivity).

    public static ServicePlan[] valuesFor(int group) {
        // Returns null for groups other than 0 and 1, like plansForGroup.
        return plansForGroup(group);
    }

    /**
     * getTitle and getContractLabel both return the same text as getDisplayName.
     */
    public String getTitle(boolean shortForm) {
        return getDisplayName(shortForm);
    }

    public String getContractLabel(boolean shortForm) {
        return getDisplayName(shortForm);
    }

    /** The plan's full name, as a consultation's bundle text carries it. */
    public String getContractSeries() {
        return getFullName();
    }

    /** The months the rate discount runs. */
    public int getSubFee() {
        return months;
    }

    /**
     * Returns discountType, the text such as 요금할인 stored with each plan.
     */
    public String getSubFeeLabel() {
        return discountType;
    }

    /** The monthly rate discount of one account. */
    public int getSubFeeCount() {
        // Returns initialFee, for example 33000 for KYOWON120.
        return initialFee;
    }

    /** The support one account brings. */
    public int getBaseLimit() {
        return subsidy;
    }
}
