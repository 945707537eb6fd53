/*
 * Events a screen raises when the user taps either a category, identified by its index, or an
 * insurance item, carrying the item itself. Both are value classes whose equality, hash and text
 * come from their single field. Two clicks on the same index, or on equal items, therefore compare
 * equal.
 */
package app.garnevan;

import kotlin.jvm.internal.Intrinsics;

import app.caldelix.CaldeLixPlus;

public interface InsuranceClickEvent {

    public static final class OnCategoryClick implements InsuranceClickEvent {
        private final int idx;

        public OnCategoryClick(int idx) {
            this.idx = idx;
        }

        public final int getIdx() {
            return this.idx;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnCategoryClick)) {
                return false;
            } else {
                OnCategoryClick click = (OnCategoryClick) other;
                return this.idx == click.idx;
            }
        }

        @Override
        public int hashCode() {
            // The index itself is the hash, so equal indexes give equal hashes as equals requires.
            return this.idx;
        }

        @Override
        public String toString() {
            return "OnCategoryClick(idx=" + this.idx + ")";
        }
    }

    public static final class OnItemClick implements InsuranceClickEvent {
        private final CaldeLixPlus insurance;

        public OnItemClick(CaldeLixPlus insurance) {
            // A null item is rejected here, so hashCode below never meets null.
            Intrinsics.checkNotNullParameter(insurance, "insurance");
            this.insurance = insurance;
        }

        public final CaldeLixPlus getInsurance() {
            return this.insurance;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnItemClick)) {
                return false;
            } else {
                OnItemClick click = (OnItemClick) other;

                return Intrinsics.areEqual(this.insurance, click.insurance);
            }
        }

        @Override
        public int hashCode() {
            // Delegates to the item's hash, matching equals, which delegates to the item's equals.
            return this.insurance.hashCode();
        }

        @Override
        public String toString() {
            return "OnItemClick(insurance=" + this.insurance + ")";
        }
    }
}
