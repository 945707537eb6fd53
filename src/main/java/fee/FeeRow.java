package fee;

/**
 * A row of the consultation's bill preview: what is charged, the month it is charged in (null
 * for the standing row) and the total.
 */
public class FeeRow {
    private int amount;
    private String detail;
    private String month;

    public FeeRow(String detail, String month, int amount) {
        this.detail = detail;
        this.month = month;
        this.amount = amount;
    }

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
