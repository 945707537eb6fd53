package pricing;

/**
 * One row of a price table: its label, such as "7개월 째", and the amount as shown.
 */
public class PriceItem {
    private final String label;
    private final String value;

    public PriceItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
