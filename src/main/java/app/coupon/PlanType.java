/*
 * Classifies bundle plan names into categories by label matching, and checks plan names against
 * four exact discount names. fromName drives the category helpers such as isSpecialName and
 * isExtendedPlan. The exact-name checks back isDiscountFor and the short alias methods.
 */
package app.coupon;

import app.telecom.Carrier;
import app.util.StringUtils;

public enum PlanType {
    TYPE_NONE(""),
    TYPE_NORMAL("일반"),
    TYPE_SIMPLE("유무선결합"),
    TYPE_DUAL("케이블 가족결합", "온가족 케이블 플랜", "케이블 총액결합",
            "참 쉬운 케이블 가족결합"),
    TYPE_PRICESUM("요즘가족결합","NEW 온가족플랜", "총액결합할인", "한방에Home2","가족무한사랑(유무선)","5G 프리미엄가족결합 청소년 할인 프로모션", "정액결합할인", "프리미엄 가족결합", "따로 살아도 가족결합"),
    TYPE_GAMUSA_MOBILE("가족무한사랑(무무선)"),
    TYPE_LGEASY("참 쉬운 가족결합"),
    TYPE_UTOGETHER("U+ 투게더"),
    TYPE_FRUGAL("알뜰한 결합");

    /**
     * Labels that fromName looks for inside a plan name.
     */
    String[] labels;

    private PlanType(String... labels) {
        this.labels = labels;
    }

    /**
     * Null, NONE, NORMAL and GAMUSA_MOBILE are ordinary; every other type counts as special.
     */
    public static boolean isSpecialType(PlanType type) {
        return type != null && type != TYPE_NONE && type != TYPE_NORMAL && type != TYPE_GAMUSA_MOBILE;
    }

    /**
     * Short aliases that delegate to the named methods below.
     */
    public static boolean isFixedAmount(String planname) { return isFixedDiscount(planname); }

    public static boolean isPremium(String planname) { return isPremiumFamily(planname); }

    public static boolean isTotalSum(String planname) { return isTotalDiscount(planname); }

    public static boolean isAdditional(String planname) { return isLiveTogether(planname); }

    public static String getDefaultName() { return getPremiumFamilyName(); }

    public static PlanType getType(String name) { return fromName(name); }

    /**
     * Uses exact equals, so unlike fromName, spaces and case matter; planname must not be null.
     */
    public static boolean isFixedDiscount(String planname){
        return planname.equals("정액결합할인");
    }

    /**
     * Only KT plans qualify, and only under the four exact names checked below.
     */
    public static boolean isDiscountFor(Carrier carrier, String planname){
        if(carrier != Carrier.KT){
            return false;
        }
        return isTotalDiscount(planname) || isFixedDiscount(planname) || isPremiumFamily(planname) || isLiveTogether(planname);
    }

    public static boolean isPremiumFamily(String planname){
        return planname.equals("프리미엄 가족결합");
    }

    public static boolean isTotalDiscount(String planname){
        return planname.equals("총액결합할인");
    }

    public static boolean isLiveTogether(String planname){
        return planname.equals("따로 살아도 가족결합");
    }

    public static String getFixedDiscountName(){
        return "정액결합할인";
    }

    private String[] getLabels() {
        return this.labels;
    }

    /**
     * Both the name and each label have their spaces removed and are upper-cased, then matched by
     * substring. Types and labels are tried in declaration order and the first hit wins, so a name
     * containing the NORMAL label is NORMAL even if it also holds a later label. Empty names give
     * NONE, and names that match no label give NORMAL.
     */
    public static PlanType fromName(String name) {
        if (StringUtils.isEmpty(name)) {
            return TYPE_NONE;
        }
        PlanType[] types = values();
        if (!StringUtils.isEmpty(name)) {
            PlanType[] candidates = types;
            int typeCount = types.length;

            for(int i = 0; i < typeCount; ++i) {
                PlanType type = candidates[i];
                if (type != TYPE_NONE) {
                    String[] typeLabels = type.getLabels();
                    int labelCount = typeLabels.length;

                    for(int j = 0; j < labelCount; ++j) {
                        String label = typeLabels[j];
                        if (name.replace(" ", "").toUpperCase().contains(label.replace(" ", "").toUpperCase())) {
                            return type;
                        }
                    }
                }
            }
        }

        return TYPE_NORMAL;
    }

    public static String getPremiumFamilyName(){
        return "프리미엄 가족결합";
    }

    public static String getTotalDiscountName(){
        return "총액결합할인";
    }

    public static String getLiveTogetherName(){
        return "따로 살아도 가족결합";
    }

    /**
     * FLAT_RATE gives the fixed name. Any premium mode, including PREMIUM_FLAT_RATE, gives the
     * premium name, and every other mode gives the total name.
     */
    public static String getNameFor(SharingMode mode){
        return mode == SharingMode.FLAT_RATE ? getFixedDiscountName() : SharingMode.isPremium(mode) ? getPremiumFamilyName() : getTotalDiscountName();
    }

    /**
     * LG's easy family bundle takes up to ten lines instead of five.
     */
    public static boolean isExtendedPlan(Carrier carrier, String name) {
        return carrier == Carrier.LG && fromName(name) == TYPE_LGEASY;
    }

    public static boolean isSpecialName(String name) {
        return isSpecialType(fromName(name));
    }

    /** Bundle types whose member lines and plan a saved consultation rebuilds. */
    public static boolean isDiscountable(PlanType type) {
        return isSpecialType(type);
    }

    public static boolean isCarrierPlan(String planName) {
        return isSpecialType(fromName(planName));
    }
}
