package card;

import java.util.List;

import model.CardTerm;

/**
 * A group of a card's options that share one discount rate and period text.
 */
public class CardGroup {
    private String groupId = "";
    private String discountRate = "";
    private String periodText = "";
    private CardTerm[] options = new CardTerm[0];
    // A named group of card products, as CardMapper builds it from the server's group.
    private String name;
    private List<CardProduct> products;

    public CardGroup() {
    }

    public CardGroup(String name, List<CardProduct> products) {
        this.name = name;
        this.products = products;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getPeriodText() {
        return periodText;
    }

    public CardTerm[] getOptions() {
        return options;
    }
}
