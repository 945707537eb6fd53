/*
 * Events a screen reacts to for popups: show or hide a progress bar, or hand over a single
 * insurance item. Popup in this package also implements this interface. The two progress events
 * are singletons reached through INSTANCE, since their constructors are private. GetSingleItem
 * wraps one non-null InsuranceParcelable.
 */
package app.garnevan;

import kotlin.jvm.internal.Intrinsics;

public interface PopupEvent {

    public static final class DismissProgressBar implements PopupEvent {
        public static final DismissProgressBar INSTANCE = new DismissProgressBar();

        private DismissProgressBar() {
        }

        /**
         * Any DismissProgressBar equals any other, so the fixed hash below keeps equals and
         * hashCode consistent.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof DismissProgressBar)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return 1438396451;
        }

        @Override
        public String toString() {
            return "DismissProgressBar";
        }

    }

    public static final class GetSingleItem implements PopupEvent {
        private final InsuranceParcelable insurance;

        public GetSingleItem(InsuranceParcelable insurance) {
            Intrinsics.checkNotNullParameter(insurance, "insurance");
            this.insurance = insurance;
        }

        public final InsuranceParcelable getInsurance() {
            return this.insurance;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GetSingleItem)) {
                return false;
            } else {
                GetSingleItem item = (GetSingleItem) other;

                // Delegates to the wrapped item's equals, so whether two events match depends on
                // how the items compare.
                return Intrinsics.areEqual(this.insurance, item.insurance);
            }
        }

        @Override
        public int hashCode() {
            return this.insurance.hashCode();
        }

        @Override
        public String toString() {
            return "GetSingleItem(insurance=" + this.insurance + ")";
        }
    }

    public static final class ShowProgressBar implements PopupEvent {
        public static final ShowProgressBar INSTANCE = new ShowProgressBar();

        private ShowProgressBar() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowProgressBar)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A fixed hash for the same reason as DismissProgressBar: every instance is equal to every
         * other.
         */
        @Override
        public int hashCode() {
            return 939820642;
        }

        @Override
        public String toString() {
            return "ShowProgressBar";
        }
    }
}
