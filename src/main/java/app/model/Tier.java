/*
 * Tier ranks entries in five levels plus NONE; the companion turns a name string into a level
 * without throwing for unknown names.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Tier {
    PREMIUM,
    HIGH,
    NORMAL,
    WORTHY,
    NONE;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Tier.Companion companion = new Tier.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // Falls back to NONE for names that are not a tier.
        public final Tier parse(String type) {
            Tier companion;
            // A null type throws here, outside the try, so it is not turned into NONE. valueOf is
            // case-sensitive, so "premium" gives NONE, while "PREMIUM" gives PREMIUM.
            Intrinsics.checkNotNullParameter(type, "type");
            try {
                companion = Tier.valueOf(type);
            } catch (Exception e) {
                companion = Tier.NONE;
            }
            return companion;
        }

        /**
         * Lets the static companion field build the companion through the private constructor by
         * passing null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
