package app.cardissue;

/**
 * Card detail with an amount.
 */
public class CardAmountDialog extends CardIssueFragment {
}
