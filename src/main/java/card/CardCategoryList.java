package card;

import java.util.List;

/**
 * The card categories in the server's order.
 */
public class CardCategoryList {
    private final List<CardCategory> categories;

    public CardCategoryList(List<CardCategory> categories) {
        this.categories = categories;
    }
}
