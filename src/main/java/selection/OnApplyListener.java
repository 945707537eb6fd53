/*
 * Receives a map of GroupedItems (or null) plus the phone flag when the selection sheet closes
 * through apply or confirm.
 */
package selection;

import app.group.GroupedItems;

import java.util.Map;

public interface OnApplyListener {
	void onApply(Map<String, GroupedItems> data, boolean isPhone);
}
