package card;

/**
 * A range from min to max.
 */
public class CardRange {
    private final int min;
    private final int max;

    public CardRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
