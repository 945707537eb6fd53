package model;

/**
 * Monthly amounts by part.
 */
public class SummaryVector {
    private int x;
    private int y;
    private int z;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
