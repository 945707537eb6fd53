/*
 * Holds what the guidebook screen shows: four lists of GuidebookItem named transmission, join, etc
 * and appUsage, plus the selected GuideType category. All five fields are final and non-null.
 * equals, hashCode and toString use all five, so two states with equal lists and the same category
 * compare equal.
 */
package app.guidebook;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuidebookUiState {
    /**
     * Stored as raw List; the getters return these same list objects as List<GuidebookItem>
     * without copying, so callers share them.
     */
    private final List transmission;
    private final List join;
    private final List etc;
    private final List appUsage;
    private final GuideType category;

    public GuidebookUiState(List transmission, List join, List etc, List appUsage, GuideType category) {
        Intrinsics.checkNotNullParameter(transmission, "transmission");
        Intrinsics.checkNotNullParameter(join, "join");
        Intrinsics.checkNotNullParameter(etc, "etc");
        Intrinsics.checkNotNullParameter(appUsage, "appUsage");
        Intrinsics.checkNotNullParameter(category, "category");
        this.transmission = transmission;
        this.join = join;
        this.etc = etc;
        this.appUsage = appUsage;
        this.category = category;
    }

    /**
     * Mask bits 1, 2, 4 and 8 replace transmission, join, etc and appUsage with an empty list. The
     * category has no default and must always be passed non-null. Example: mask 12 keeps
     * transmission and join but empties etc and appUsage.
     */
    public GuidebookUiState(List transmission, List join, List etc, List appUsage, GuideType category, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : transmission, (mask & 2) != 0 ? CollectionsKt.emptyList() : join, (mask & 4) != 0 ? CollectionsKt.emptyList() : etc, (mask & 8) != 0 ? CollectionsKt.emptyList() : appUsage, category);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GuidebookUiState)) {
                return false;
            }
            GuidebookUiState guidebookUiState = (GuidebookUiState) obj;
            // The lists compare element by element through List.equals, and the category compares
            // by reference.
            return Intrinsics.areEqual(this.transmission, guidebookUiState.transmission) && Intrinsics.areEqual(this.join, guidebookUiState.join) && Intrinsics.areEqual(this.etc, guidebookUiState.etc) && Intrinsics.areEqual(this.appUsage, guidebookUiState.appUsage) && this.category == guidebookUiState.category;
        }
        return true;
    }

    public final List<GuidebookItem> getAppUsage() {
        return this.appUsage;
    }

    public final GuideType getCategory() {
        return this.category;
    }

    public final List<GuidebookItem> getEtc() {
        return this.etc;
    }

    public final List<GuidebookItem> getJoin() {
        return this.join;
    }

    public final List<GuidebookItem> getTransmission() {
        return this.transmission;
    }

    @Override
    public int hashCode() {
        return (((((((this.transmission.hashCode() * 31) + this.join.hashCode()) * 31) + this.etc.hashCode()) * 31) + this.appUsage.hashCode()) * 31) + this.category.hashCode();
    }

    @Override
    public String toString() {
        List list = this.transmission;
        List list2 = this.join;
        List list3 = this.etc;
        List list4 = this.appUsage;
        GuideType guideType = this.category;
        return "GuidebookUiState(transmission=" + list + ", join=" + list2 + ", etc=" + list3 + ", appUsage=" + list4 + ", category=" + guideType + ")";
    }
}
