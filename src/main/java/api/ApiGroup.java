package api;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of product groups with the promotions and promotion tiers they share.
 */
public final class ApiGroup {
    private String name;
    private List<ApiProductGroup> productGroups = new ArrayList<>();
    private List<ApiPromotionItem> promotions = new ArrayList<>();
    private List<ApiPromotionAdd> promotionAdds = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<ApiProductGroup> getProductGroups() {
        return productGroups;
    }

    public List<ApiPromotionItem> getPromotions() {
        return promotions;
    }

    public List<ApiPromotionAdd> getPromotionAdds() {
        return promotionAdds;
    }
}
