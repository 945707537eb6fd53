/*
 * Holds one immutable snapshot of the guidebook print screen: three guide lists, the current
 * selection, the active GuideType category and the PrintSettings. The main constructor checks all
 * six arguments for null and stores them as given. equals, hashCode and toString cover every field
 * in declaration order. A second constructor substitutes empty lists for any of the first three
 * arguments chosen by a bit mask, then delegates to the main constructor.
 */
package app.guidebook2;

import app.guidebook.GuideType;

import guidebook.PrintSettings;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuidebookPrintUiState {
  /**
   * transmission, join and etc are the three guide groups; they are the only fields the mask
   * constructor can default to empty lists.
   */
  private final List transmission;
  private final List join;
  private final List etc;
  private final List selectedGuides;
  private final GuideType category;
  private final PrintSettings availableGuideStatus;

  public GuidebookPrintUiState(List transmission, List join, List etc, List selectedGuides, GuideType category, PrintSettings availableGuideStatus) {
    Intrinsics.checkNotNullParameter(transmission, "transmission");
    Intrinsics.checkNotNullParameter(join, "join");
    Intrinsics.checkNotNullParameter(etc, "etc");
    Intrinsics.checkNotNullParameter(selectedGuides, "selectedGuides");
    Intrinsics.checkNotNullParameter(category, "category");
    Intrinsics.checkNotNullParameter(availableGuideStatus, "availableGuideStatus");
    this.transmission = transmission;
    this.join = join;
    this.etc = etc;
    this.selectedGuides = selectedGuides;
    this.category = category;
    this.availableGuideStatus = availableGuideStatus;
  }

  public final PrintSettings getAvailableGuideStatus() {
    return this.availableGuideStatus;
  }

  public final GuideType getCategory() {
    return this.category;
  }

  public final List getEtc() {
    return this.etc;
  }

  public final List getJoin() {
    return this.join;
  }

  public final List getSelectedGuides() {
    return this.selectedGuides;
  }

  public final List getTransmission() {
    return this.transmission;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof GuidebookPrintUiState)) {
      return false;
    } else {
      GuidebookPrintUiState other = (GuidebookPrintUiState)object;
      if (!Intrinsics.areEqual(this.transmission, other.transmission)) {
        return false;
      } else if (!Intrinsics.areEqual(this.join, other.join)) {
        return false;
      } else if (!Intrinsics.areEqual(this.etc, other.etc)) {
        return false;
      } else if (!Intrinsics.areEqual(this.selectedGuides, other.selectedGuides)) {
        return false;
      } else if (this.category != other.category) {
        return false;
      } else {
        return Intrinsics.areEqual(this.availableGuideStatus, other.availableGuideStatus);
      }
    }
  }

  public int hashCode() {
    // Folds the six field hashes left to right with multiplier 31, so a change in any field can
    // change the result. For example, hashes 1, 0, 0, 0, 0, 0 give 31^5 = 28629151.
    return ((((this.transmission.hashCode() * 31 + this.join.hashCode()) * 31 + this.etc.hashCode()) * 31 + this.selectedGuides.hashCode()) * 31 + this.category.hashCode()) * 31 + this.availableGuideStatus.hashCode();
  }

  public String toString() {
    List transmission = this.transmission;
    List join = this.join;
    List etc = this.etc;
    List selectedGuides = this.selectedGuides;
    GuideType category = this.category;
    PrintSettings availableGuideStatus = this.availableGuideStatus;
    return "GuidebookPrintUiState(transmission=" + transmission + ", join=" + join + ", etc=" + etc + ", selectedGuides=" + selectedGuides + ", category=" + category + ", availableGuideStatus=" + availableGuideStatus + ")";
  }

  // Default-argument constructor: bits 1, 2 and 4 of the mask replace the first three lists with empty lists.
  public GuidebookPrintUiState(List transmission, List join, List etc, List selectedGuides, GuideType category, PrintSettings availableGuideStatus, int defaultMask, DefaultConstructorMarker marker) {
    // With mask 5 (bits 1 and 4), transmission and etc become empty while the passed join is kept.
    // The marker argument is ignored, and selectedGuides, category and availableGuideStatus still
    // go through the main constructor's null checks.
    this((defaultMask & 1) != 0 ? CollectionsKt.emptyList() : transmission, (defaultMask & 2) != 0 ? CollectionsKt.emptyList() : join, (defaultMask & 4) != 0 ? CollectionsKt.emptyList() : etc, selectedGuides, category, availableGuideStatus);
  }

}
