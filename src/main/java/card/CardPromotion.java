package card;

/**
 * A promotion of a card, by its title.
 */
public class CardPromotion {
    private final String title;

    public CardPromotion(String title) {
        this.title = title;
    }
}
