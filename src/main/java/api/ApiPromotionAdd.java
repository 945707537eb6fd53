package api;

/**
 * One spending tier of a promotion: the promotion's id, the amount and the benefit as text.
 */
public final class ApiPromotionAdd {
    private String promotionId;
    private String amount;
    private String benefit;

    public String getPromotionId() {
        return promotionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getBenefit() {
        return benefit;
    }
}
