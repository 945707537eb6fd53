package billing;

/**
 * A charge of a bundled item.
 */
public class ChargeRecord {
    private int fee;

    public int getFee() {
        return fee;
    }
}
