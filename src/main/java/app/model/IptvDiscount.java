/*
 * Whether the IPTV installation-fee waiver promotion applies, each with its label.
 */
package app.model;

public enum IptvDiscount {
    INSTALL_DISCOUNT("IPTV 출동비 면제"),
    NO_DISCOUNT("IPTV 출동비 면제 프로모션 적용 불가");

    private final String label;

    IptvDiscount(String label) {
        this.label = label;
    }
}
