package app.cardissue;

/**
 * Payment card detail.
 */
public class OutgoingDialog extends CardIssueFragment {
}
