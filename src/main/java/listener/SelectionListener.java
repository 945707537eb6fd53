package listener;

/**
 * Receives selected options and add-ons.
 */
public interface SelectionListener {
}
