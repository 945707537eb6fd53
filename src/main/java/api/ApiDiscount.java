package api;

/**
 * One spending tier of a card's product: the product's id, the amount and the benefit as text.
 */
public final class ApiDiscount {
    private String productId;
    private String amount;
    private String benefit;

    public String getProductId() {
        return productId;
    }

    public String getAmount() {
        return amount;
    }

    public String getBenefit() {
        return benefit;
    }
}
