package model;

/**
 * One discount step of a card or of a card's product: from baseAmount of spending the card gives
 * benefit; baseBenefit keeps the product's own benefit before the card's tier is added.
 */
public class DiscountItem {
    private String id;
    private String title;
    private int baseAmount;
    private int baseBenefit;
    private int benefit;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(int baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setBaseBenefit(int baseBenefit) {
        this.baseBenefit = baseBenefit;
    }

    public int getBenefit() {
        return benefit;
    }

    public void setBenefit(int benefit) {
        this.benefit = benefit;
    }
}
