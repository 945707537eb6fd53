package cards;

/**
 * Card data.
 */
public interface CardRepository {
}
