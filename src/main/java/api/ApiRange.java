package api;

/**
 * A range from the server.
 */
public final class ApiRange {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
