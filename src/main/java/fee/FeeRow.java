package fee;

/**
 * A fee row.
 */
public class FeeRow {
    private int amount;
    private String detail;
    private String month;

    public int getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }

    public String getMonth() {
        return month;
    }
}
