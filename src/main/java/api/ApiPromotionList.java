package api;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions the server lists.
 */
public final class ApiPromotionList {
    private List<ApiPromotion> promotions = new ArrayList<>();

    public List<ApiPromotion> getPromotions() {
        return promotions;
    }
}
