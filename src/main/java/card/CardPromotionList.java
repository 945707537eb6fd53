package card;

import java.util.List;

/**
 * A card's promotions in the server's order.
 */
public class CardPromotionList {
    private final List<CardPromotion> promotions;

    public CardPromotionList(List<CardPromotion> promotions) {
        this.promotions = promotions;
    }
}
