package card;

import kotlin.jvm.internal.DefaultConstructorMarker;

import model.DiscountItem;

/**
 * A card product of a group: its texts and options, the group's spending tiers, the promotions
 * it adds, and its place in the sort and conflict orders.
 */
public class CardProduct {
    private final String id;
    private final String name;
    private final String subTitle;
    private final String backgroundImageUrl;
    private final String notice;
    private final String tag;
    private final String period;
    private final String[] options;
    private final DiscountItem[] discounts;
    private final CardSubProduct[] subProducts;
    private final int sortOrder;
    private final int conflictOrder;
    private final double weight;

    /** Each set bit of mask (bit 0 for id ... bit 12 for weight) takes the default. */
    public CardProduct(String id, String name, String subTitle, String backgroundImageUrl, String notice, String tag,
                       String period, String[] options, DiscountItem[] discounts, CardSubProduct[] subProducts,
                       int sortOrder, int conflictOrder, double weight, int mask, DefaultConstructorMarker marker) {
        this.id = (mask & 1) != 0 ? "" : id;
        this.name = (mask & 2) != 0 ? "" : name;
        this.subTitle = (mask & 4) != 0 ? null : subTitle;
        this.backgroundImageUrl = (mask & 8) != 0 ? null : backgroundImageUrl;
        this.notice = (mask & 16) != 0 ? null : notice;
        this.tag = (mask & 32) != 0 ? null : tag;
        this.period = (mask & 64) != 0 ? null : period;
        this.options = (mask & 128) != 0 ? null : options;
        this.discounts = (mask & 256) != 0 ? new DiscountItem[0] : discounts;
        this.subProducts = (mask & 512) != 0 ? new CardSubProduct[0] : subProducts;
        this.sortOrder = (mask & 1024) != 0 ? 0 : sortOrder;
        this.conflictOrder = (mask & 2048) != 0 ? 0 : conflictOrder;
        this.weight = (mask & 4096) != 0 ? 0.0 : weight;
    }
}
