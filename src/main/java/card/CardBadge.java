package card;

/**
 * The badge a card shows; the server names it by the constant's name, and no badge is NONE.
 */
public enum CardBadge {
    NONE
}
