package valvoria;

/**
 * Receives a selected list item.
 */
public interface OnSelectListItemListener {
}
