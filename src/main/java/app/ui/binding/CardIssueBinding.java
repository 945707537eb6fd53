package app.ui.binding;

/**
 * Binding of the card detail.
 */
public final class CardIssueBinding {
}
