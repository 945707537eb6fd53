package app.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Rectangle edges that createBorderDrawable checks to choose its layer insets.
 */
public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
