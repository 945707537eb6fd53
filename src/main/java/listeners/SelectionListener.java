package listeners;

/**
 * Receives a fold change of the spec panel: the height it takes when expanded and whether it is.
 */
public interface SelectionListener {
    void onSelectionChanged(int expandedHeight, boolean expanded);
}
