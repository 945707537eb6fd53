package card;

/**
 * A card category: its non-empty names in slot order and the category's name.
 */
public class CardCategory {
    private final String[] names;
    private final String categoryName;

    public CardCategory(String[] names, String categoryName) {
        this.names = names;
        this.categoryName = categoryName;
    }
}
