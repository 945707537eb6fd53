package app.renewal;

import app.model.ItemRecord;

/**
 * Told which saved record was picked in a record list, and whether it is a mobile (true) or a
 * wired (false) record.
 */
public interface OnSaveDataListener {
    void onSaveData(ItemRecord data, boolean isMobile);
}
