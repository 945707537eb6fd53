package card;

/**
 * A discount card.
 */
public class CardInfo {
}
