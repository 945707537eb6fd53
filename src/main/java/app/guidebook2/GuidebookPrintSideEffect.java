/*
 * Defines four immutable effect values for the print screen. Apply, Cancel and Close each carry
 * three guide lists, and Reset carries the selected guides and a GuideType category. Every
 * constructor rejects null arguments through Intrinsics checks before storing them, so the
 * getters, equals, hashCode and toString can use the fields without null guards. The three
 * list-carrying variants have the same fields and logic; only their class and toString prefix set
 * them apart. equals never matches across variants, because each one requires an instance of its
 * own class.
 */
package app.guidebook2;

import app.guidebook.GuideType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Side effects of the guidebook print screen. Each variant is a final value class, so two effects are
 * equal only when they are the same variant with equal fields.
 */
public interface GuidebookPrintSideEffect {
  /**
   * Apply stores the three lists as given rather than copying them. If a caller later mutates a
   * passed list, the change shows through the getters and alters equals and hashCode.
   */
  final class Apply implements GuidebookPrintSideEffect {
    private final List transmissionCacheGuides;
    private final List bugaServiceCacheGuides;
    private final List etcCacheGuides;

    public Apply(List transmissionCacheGuides, List bugaServiceCacheGuides, List etcCacheGuides) {
      // checkNotNullParameter throws with the parameter name when an argument is null, so a
      // constructed effect never holds a null list.
      Intrinsics.checkNotNullParameter(transmissionCacheGuides, "transmissionCacheGuides");
      Intrinsics.checkNotNullParameter(bugaServiceCacheGuides, "bugaServiceCacheGuides");
      Intrinsics.checkNotNullParameter(etcCacheGuides, "etcCacheGuides");
      this.transmissionCacheGuides = transmissionCacheGuides;
      this.bugaServiceCacheGuides = bugaServiceCacheGuides;
      this.etcCacheGuides = etcCacheGuides;
    }

    public final List getBugaServiceCacheGuides() {
      return this.bugaServiceCacheGuides;
    }

    public final List getEtcCacheGuides() {
      return this.etcCacheGuides;
    }

    public final List getTransmissionCacheGuides() {
      return this.transmissionCacheGuides;
    }

    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof GuidebookPrintSideEffect.Apply)) {
        return false;
      } else {
        GuidebookPrintSideEffect.Apply other = (GuidebookPrintSideEffect.Apply)object;
        // Fields are compared in declaration order, and the first mismatch returns false. areEqual
        // is a null-safe equals, which for lists means the same size with pairwise equal elements
        // in order.
        if (!Intrinsics.areEqual(this.transmissionCacheGuides, other.transmissionCacheGuides)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bugaServiceCacheGuides, other.bugaServiceCacheGuides)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.etcCacheGuides, other.etcCacheGuides);
        }
      }
    }

    public int hashCode() {
      // Combines the three list hashes as (a*31+b)*31+c in int arithmetic, matching equals field
      // for field. With hashes 1, 2 and 3 this gives (31+2)*31+3 = 1026. Large hashes overflow and
      // wrap silently.
      return (this.transmissionCacheGuides.hashCode() * 31 + this.bugaServiceCacheGuides.hashCode()) * 31 + this.etcCacheGuides.hashCode();
    }

    public String toString() {
      // The locals only snapshot the fields; each list is rendered by its own toString.
      List transmissionCacheGuides = this.transmissionCacheGuides;
      List bugaServiceCacheGuides = this.bugaServiceCacheGuides;
      List etcCacheGuides = this.etcCacheGuides;
      return "Apply(transmissionCacheGuides=" + transmissionCacheGuides + ", bugaServiceCacheGuides=" + bugaServiceCacheGuides + ", etcCacheGuides=" + etcCacheGuides + ")";
    }
  }

  /**
   * Cancel has the same fields, null checks and equality rules as Apply. An Apply and a Cancel
   * holding equal lists are still unequal, because equals requires the exact class.
   */
  final class Cancel implements GuidebookPrintSideEffect {
    private final List transmissionCacheGuides;
    private final List bugaServiceCacheGuides;
    private final List etcCacheGuides;

    public Cancel(List transmissionCacheGuides, List bugaServiceCacheGuides, List etcCacheGuides) {
      Intrinsics.checkNotNullParameter(transmissionCacheGuides, "transmissionCacheGuides");
      Intrinsics.checkNotNullParameter(bugaServiceCacheGuides, "bugaServiceCacheGuides");
      Intrinsics.checkNotNullParameter(etcCacheGuides, "etcCacheGuides");
      this.transmissionCacheGuides = transmissionCacheGuides;
      this.bugaServiceCacheGuides = bugaServiceCacheGuides;
      this.etcCacheGuides = etcCacheGuides;
    }

    public final List getBugaServiceCacheGuides() {
      return this.bugaServiceCacheGuides;
    }

    public final List getEtcCacheGuides() {
      return this.etcCacheGuides;
    }

    public final List getTransmissionCacheGuides() {
      return this.transmissionCacheGuides;
    }

    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof GuidebookPrintSideEffect.Cancel)) {
        return false;
      } else {
        GuidebookPrintSideEffect.Cancel other = (GuidebookPrintSideEffect.Cancel)object;
        if (!Intrinsics.areEqual(this.transmissionCacheGuides, other.transmissionCacheGuides)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bugaServiceCacheGuides, other.bugaServiceCacheGuides)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.etcCacheGuides, other.etcCacheGuides);
        }
      }
    }

    public int hashCode() {
      return (this.transmissionCacheGuides.hashCode() * 31 + this.bugaServiceCacheGuides.hashCode()) * 31 + this.etcCacheGuides.hashCode();
    }

    public String toString() {
      List transmissionCacheGuides = this.transmissionCacheGuides;
      List bugaServiceCacheGuides = this.bugaServiceCacheGuides;
      List etcCacheGuides = this.etcCacheGuides;
      return "Cancel(transmissionCacheGuides=" + transmissionCacheGuides + ", bugaServiceCacheGuides=" + bugaServiceCacheGuides + ", etcCacheGuides=" + etcCacheGuides + ")";
    }
  }

  /**
   * Close repeats the same three-list shape; only its class and its toString prefix differ from
   * Apply and Cancel.
   */
  final class Close implements GuidebookPrintSideEffect {
    private final List transmissionCacheGuides;
    private final List bugaServiceCacheGuides;
    private final List etcCacheGuides;

    public Close(List transmissionCacheGuides, List bugaServiceCacheGuides, List etcCacheGuides) {
      Intrinsics.checkNotNullParameter(transmissionCacheGuides, "transmissionCacheGuides");
      Intrinsics.checkNotNullParameter(bugaServiceCacheGuides, "bugaServiceCacheGuides");
      Intrinsics.checkNotNullParameter(etcCacheGuides, "etcCacheGuides");
      this.transmissionCacheGuides = transmissionCacheGuides;
      this.bugaServiceCacheGuides = bugaServiceCacheGuides;
      this.etcCacheGuides = etcCacheGuides;
    }

    public final List getBugaServiceCacheGuides() {
      return this.bugaServiceCacheGuides;
    }

    public final List getEtcCacheGuides() {
      return this.etcCacheGuides;
    }

    public final List getTransmissionCacheGuides() {
      return this.transmissionCacheGuides;
    }

    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof GuidebookPrintSideEffect.Close)) {
        return false;
      } else {
        GuidebookPrintSideEffect.Close other = (GuidebookPrintSideEffect.Close)object;
        if (!Intrinsics.areEqual(this.transmissionCacheGuides, other.transmissionCacheGuides)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bugaServiceCacheGuides, other.bugaServiceCacheGuides)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.etcCacheGuides, other.etcCacheGuides);
        }
      }
    }

    public int hashCode() {
      return (this.transmissionCacheGuides.hashCode() * 31 + this.bugaServiceCacheGuides.hashCode()) * 31 + this.etcCacheGuides.hashCode();
    }

    public String toString() {
      List transmissionCacheGuides = this.transmissionCacheGuides;
      List bugaServiceCacheGuides = this.bugaServiceCacheGuides;
      List etcCacheGuides = this.etcCacheGuides;
      return "Close(transmissionCacheGuides=" + transmissionCacheGuides + ", bugaServiceCacheGuides=" + bugaServiceCacheGuides + ", etcCacheGuides=" + etcCacheGuides + ")";
    }
  }

  /**
   * Reset carries the current selection and category instead of the three grouped lists.
   */
  final class Reset implements GuidebookPrintSideEffect {
    private final List selectedGuides;
    private final GuideType category;

    public Reset(List selectedGuides, GuideType category) {
      Intrinsics.checkNotNullParameter(selectedGuides, "selectedGuides");
      Intrinsics.checkNotNullParameter(category, "category");
      this.selectedGuides = selectedGuides;
      this.category = category;
    }

    public final GuideType getCategory() {
      return this.category;
    }

    public final List getSelectedGuides() {
      return this.selectedGuides;
    }

    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof GuidebookPrintSideEffect.Reset)) {
        return false;
      } else {
        GuidebookPrintSideEffect.Reset other = (GuidebookPrintSideEffect.Reset)object;
        if (!Intrinsics.areEqual(this.selectedGuides, other.selectedGuides)) {
          return false;
        } else {
          // category is compared by reference with ==, while selectedGuides uses value equality.
          // Two Reset values are therefore equal only if they hold the same GuideType instance.
          return this.category == other.category;
        }
      }
    }

    public int hashCode() {
      // A selectedGuides hash of 2 and a category hash of 5 give 2*31+5 = 67. category cannot be
      // null here because the constructor checked it.
      return this.selectedGuides.hashCode() * 31 + this.category.hashCode();
    }

    public String toString() {
      List selectedGuides = this.selectedGuides;
      GuideType category = this.category;
      return "Reset(selectedGuides=" + selectedGuides + ", category=" + category + ")";
    }
  }
}
