/*
 * Value holder grouping a raw List of guides under a telecom name and index, with equality and
 * hashing over all three fields.
 */
package guidebook;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GuidebookEtcSection {

    private final String telecomName;
    private final int telecomIdx;
    /**
     * Stored as given without a copy, so later changes to the caller's list show through getGuides
     * and alter equals and hashCode.
     */
    private final List guides;
    public GuidebookEtcSection(String telecomName, int telecomIdx, List guides) {
        Intrinsics.checkNotNullParameter(telecomName, "telecomName");
        // Both reference arguments must be non-null; the int index needs no check.
        Intrinsics.checkNotNullParameter(guides, "guides");
        this.telecomName = telecomName;
        this.telecomIdx = telecomIdx;
        this.guides = guides;
    }

    public final List getGuides() {
        return this.guides;
    }

    public final int getTelecomIdx() {
        return this.telecomIdx;
    }

    public final String getTelecomName() {
        return this.telecomName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuidebookEtcSection)) return false;

        GuidebookEtcSection other = (GuidebookEtcSection) o;
        if (!Intrinsics.areEqual(telecomName, other.telecomName)) return false;
        if (telecomIdx != other.telecomIdx) return false;
        // List equality compares elements in order, so two sections holding the same guides in a
        // different order are unequal.
        return Intrinsics.areEqual(guides, other.guides);
    }

    @Override
    public int hashCode() {
        int result = telecomName.hashCode();
        result = 31 * result + telecomIdx;
        result = 31 * result + guides.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GuidebookEtcSection(telecomName=" + telecomName
                + ", telecomIdx=" + telecomIdx
                + ", guides=" + guides + ")";
    }
}
