/*
 * Tracks, for a fixed number of slots, whether each one is agreed, confirmed, completed or
 * pending, using parallel boolean arrays of the same length. Per-slot setters change one slot,
 * confirmAt and completeAt set several flags at once, and the all-queries fold an array through
 * allEqual.
 */
package app.model;

public class SelectionState {

    boolean[] agreed;
    boolean[] confirmed;
    boolean[] completed;
    boolean[] pending;
    Product2[] items;
    PriceItem[] extras;
    int size;

    public SelectionState() {
        this(1);
    }

    public SelectionState(int size) {
        this.size = size;
        agreed = new boolean[size];
        confirmed = new boolean[size];
        completed = new boolean[size];
        pending = new boolean[size];
        items = new Product2[size];
        extras = new PriceItem[size];
    }

    // Returns equals when every element matches it, otherwise !equals
    public boolean allEqual(boolean[] b, boolean equals) {
        // With an empty array the loop never runs and equals is returned, so with size 0
        // allConfirmed and allCompleted are true and hasPending is false.
        for (int i = 0; i < b.length; i++) { if (b[i] != equals) return !equals;}
        return equals;
    }

    public int getSize() {
        return size;
    }

    public boolean allConfirmed() {
        return allEqual(confirmed, true);
    }

    /**
     * True when every slot is agreed and, if p is true, every slot is also completed.
     */
    public boolean isAgreed(boolean p) {
        return allEqual(agreed, true) && (!p || allCompleted());
    }

    public boolean allCompleted() {
        return allEqual(completed, true);
    }

    public boolean hasPending() {
        return !allEqual(pending, false);
    }

    public boolean isConfirmedAt(int i2) {
        // Reports true when there are no slots; otherwise an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException, as in every setter below.
        if (confirmed.length == 0) {
            return true;
        } else {
            return confirmed[i2];
        }
    }

    public void setConfirmedAt(int i2, boolean p) {
        if (confirmed.length > 0) confirmed[i2] = p;
    }

    public void setAgreedAt(int i2, boolean p) {
        if (agreed.length > 0) agreed[i2] = p;
    }

    public void confirmAt(int i2) {
        if (agreed.length > 0) agreed[i2] = true;
        if (confirmed.length > 0) confirmed[i2] = true;
        completeAt(i2);
    }

    public void setPendingAt(int i2, boolean p) {
        if (pending.length > 0) pending[i2] = p;
    }

    public void setCompletedAt(int i2, boolean p) {
        if (completed.length > 0) completed[i2] = p;
    }

    public void completeAt(int i2) {
        if (completed.length > 0) completed[i2] = true;
        if (pending.length > 0) pending[i2] = false;
    }
}
