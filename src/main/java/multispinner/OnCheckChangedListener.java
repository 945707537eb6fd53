package multispinner;

import java.util.List;

/**
 * Told when a row of a multi-select spinner was checked or unchecked, with all the rows.
 */
public interface OnCheckChangedListener {
    void onCheckChanged(List<CheckableItem> items, int position);
}
