/*
 * Names two service kinds; entries holds the constants in declaration order.
 */
package app.guidebook;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceType {
    BUGASERVICE,
    RENTAL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
