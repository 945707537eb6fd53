package api;

/**
 * A promotion of a product group (groupId); discountYn "Y" marks one with tiers.
 */
public final class ApiPromotionItem {
    private String id;
    private String groupId;
    private String name;
    private String discountYn;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getDiscountYn() {
        return discountYn;
    }
}
