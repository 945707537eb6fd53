package card;

import model.CardTerm;

/**
 * A group of a card's options that share one discount rate and period text.
 */
public class CardGroup {
    private String groupId = "";
    private String discountRate = "";
    private String periodText = "";
    private CardTerm[] options = new CardTerm[0];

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
