/*
 * Holds a selection state: an id string, two chosen positions with their names, and a result
 * count. Updates go through copy, which builds a new instance, so whoever holds a state never sees
 * it change. Equality and hashing use all six fields.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StandardHalbuYakjungState {
    private final String tkIdx;
    private final int halbuPosition;
    private final String halbuName;
    private final int yakjungPosition;
    private final String yakjungName;
    private final int resultCount;

    /** Nothing chosen yet: ("", -1, "", -1, "", 0). */
    public StandardHalbuYakjungState() {
        // Mask 63 sets bits 1 through 32, so every argument takes its default and the nulls passed
        // here are never used.
        this(null, 0, null, 0, null, 0, 63, null);
    }

    /**
     * The three strings must be non-null; positions and the count are not range-checked, so -1 is
     * accepted.
     */
    public StandardHalbuYakjungState(String tkIdx, int halbuPosition, String halbuName, int yakjungPosition, String yakjungName, int resultCount) {
        Intrinsics.checkNotNullParameter(tkIdx, "tkIdx");
        Intrinsics.checkNotNullParameter(halbuName, "halbuName");
        Intrinsics.checkNotNullParameter(yakjungName, "yakjungName");
        this.tkIdx = tkIdx;
        this.halbuPosition = halbuPosition;
        this.halbuName = halbuName;
        this.yakjungPosition = yakjungPosition;
        this.yakjungName = yakjungName;
        this.resultCount = resultCount;
    }

    /**
     * Takes every field with no defaults, so callers must pass the unchanged values again.
     */
    public final StandardHalbuYakjungState copy(String tkIdx, int halbuPosition, String halbuName, int yakjungPosition, String yakjungName, int resultCount) {
        Intrinsics.checkNotNullParameter(tkIdx, "tkIdx");
        Intrinsics.checkNotNullParameter(halbuName, "halbuName");
        Intrinsics.checkNotNullParameter(yakjungName, "yakjungName");
        return new StandardHalbuYakjungState(tkIdx, halbuPosition, halbuName, yakjungPosition, yakjungName, resultCount);
    }

    public final String getHalbuName() {
        return this.halbuName;
    }

    public final int getResultCount() {
        return this.resultCount;
    }

    public final String getTkIdx() {
        return this.tkIdx;
    }

    public final String getYakjungName() {
        return this.yakjungName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StandardHalbuYakjungState)) {
                return false;
            }
            StandardHalbuYakjungState standardHalbuYakjungState = (StandardHalbuYakjungState) obj;
            return Intrinsics.areEqual(this.tkIdx, standardHalbuYakjungState.tkIdx) && this.halbuPosition == standardHalbuYakjungState.halbuPosition && Intrinsics.areEqual(this.halbuName, standardHalbuYakjungState.halbuName) && this.yakjungPosition == standardHalbuYakjungState.yakjungPosition && Intrinsics.areEqual(this.yakjungName, standardHalbuYakjungState.yakjungName) && this.resultCount == standardHalbuYakjungState.resultCount;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals with multiplier 31, so equal states hash alike.
        return (((((((((this.tkIdx.hashCode() * 31) + this.halbuPosition) * 31) + this.halbuName.hashCode()) * 31) + this.yakjungPosition) * 31) + this.yakjungName.hashCode()) * 31) + this.resultCount;
    }

    @Override
    public String toString() {
        return "StandardHalbuYakjungState(tkIdx=" + this.tkIdx + ", halbuPosition=" + this.halbuPosition + ", halbuName=" + this.halbuName + ", yakjungPosition=" + this.yakjungPosition + ", yakjungName=" + this.yakjungName + ", resultCount=" + this.resultCount + ")";
    }

    /**
     * Bits 1, 4 and 16 give empty strings for tkIdx, halbuName and yakjungName, bits 2 and 8 give
     * position -1, and bit 32 gives count 0. Example: mask 6 keeps tkIdx but sets halbuPosition to
     * -1 and halbuName to empty.
     */
    public StandardHalbuYakjungState(String tkIdx, int halbuPosition, String halbuName, int yakjungPosition, String yakjungName, int resultCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : tkIdx, (mask & 2) != 0 ? -1 : halbuPosition, (mask & 4) != 0 ? "" : halbuName, (mask & 8) != 0 ? -1 : yakjungPosition, (mask & 16) != 0 ? "" : yakjungName, (mask & 32) != 0 ? 0 : resultCount);
    }
}
