package billing;

/**
 * A charge of a bundled item: the monthly fee an add-on service costs when it is taken with the
 * named plan, in place of its own price.
 */
public class ChargeRecord {
    private final String planName;
    private final String itemId;
    private final String itemName;
    private int fee;

    public ChargeRecord(String planName, String itemId, String itemName, int fee) {
        this.planName = planName;
        this.itemId = itemId;
        this.itemName = itemName;
        this.fee = fee;
    }

    public String getPlanName() {
        return planName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getFee() {
        return fee;
    }
}
