/*
 * Banner detail kinds; BannerData's defaulting constructor falls back to IMAGES.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DetailType {
    IMAGES,
    LINK,
    POPUP;

    private static final EnumEntries<DetailType> entries = EnumEntriesKt.enumEntries(values());
}
