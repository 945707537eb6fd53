/*
 * Installation-fee waiver promotions for internet and IPTV, and the case where none applies.
 */
package app.model;

public enum DiscountType {
    INSTALL_DISCOUNT("인터넷 출동비 면제"),
    TV_INSTALL_DISCOUNT("IPTV 출동비 면제"),
    NO_DISCOUNT("프로모션 적용 불가");

    private final String label;
    private DiscountType(String label) {
        this.label = label;
    }
}
