/*
 * Defines the one-off events the guidebook screen can emit: open a photo dialog, open a print
 * dialog, or show a guide image. Each event is a final class nested in the interface, so a
 * receiver branches on the concrete type and reads the payload through getters. All three carry a
 * non-null GuideType category. Equality compares every field, so two events built from the same
 * values are equal.
 */
package app.guidebook;

import app.telecom.Carrier;

import kotlin.jvm.internal.Intrinsics;

public interface GuidebookEvent {

    /**
     * Carries only the category, which must be non-null.
     */
    final class NavigateToPhotoDialog implements GuidebookEvent {
        private final GuideType category;

        public NavigateToPhotoDialog(GuideType category) {
            Intrinsics.checkNotNullParameter(category, "category");
            this.category = category;
        }

        public final GuideType getCategory() {
            return this.category;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof NavigateToPhotoDialog)) {
                    return false;
                }
                // The category is compared by reference with ==.
                return this.category == ((NavigateToPhotoDialog) obj).category;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.category.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToPhotoDialogFragment(category=" + this.category + ")";
        }
    }

    /**
     * Both carriers may be null; only the category is null-checked.
     */
    final class NavigateToPrintDialog implements GuidebookEvent {
        private final Carrier telecom;
        private final Carrier subTelecom;
        private final GuideType category;

        public NavigateToPrintDialog(Carrier carrier, Carrier carrier2, GuideType category) {
            Intrinsics.checkNotNullParameter(category, "category");
            this.telecom = carrier;
            this.subTelecom = carrier2;
            this.category = category;
        }

        public final GuideType getCategory() {
            return this.category;
        }

        public final Carrier getSubTelecom() {
            return this.subTelecom;
        }

        public final Carrier getTelecom() {
            return this.telecom;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof NavigateToPrintDialog)) {
                    return false;
                }
                NavigateToPrintDialog navigateToPrintDialog = (NavigateToPrintDialog) obj;
                // Carriers and category compare with ==, so a null carrier matches only another
                // null.
                return this.telecom == navigateToPrintDialog.telecom && this.subTelecom == navigateToPrintDialog.subTelecom && this.category == navigateToPrintDialog.category;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Carrier carrier = this.telecom;
            int i = 0;
            // A null carrier adds 0 to the hash, which matches the null-tolerant equals. Example:
            // with both carriers null the result is (0 * 31 + 0) * 31 plus the category hash,
            // which is the category hash alone.
            int hashCode = carrier == null ? 0 : carrier.hashCode();
            Carrier carrier2 = this.subTelecom;
            if (carrier2 != null) {
                i = carrier2.hashCode();
            }
            return (((hashCode * 31) + i) * 31) + this.category.hashCode();
        }

        @Override
        public String toString() {
            Carrier carrier = this.telecom;
            Carrier carrier2 = this.subTelecom;
            GuideType guideType = this.category;
            return "NavigateToPrintDialogFragment(telecom=" + carrier + ", subTelecom=" + carrier2 + ", category=" + guideType + ")";
        }
    }

    /**
     * Both the image URL and the category are required non-null.
     */
    final class ShowGuide implements GuidebookEvent {
        private final String imgUrl;
        private final GuideType category;

        public ShowGuide(String imgUrl, GuideType category) {
            Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
            Intrinsics.checkNotNullParameter(category, "category");
            this.imgUrl = imgUrl;
            this.category = category;
        }

        public final GuideType getCategory() {
            return this.category;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ShowGuide)) {
                    return false;
                }
                ShowGuide showGuide = (ShowGuide) obj;
                // The URL compares by string content and the category by reference.
                return Intrinsics.areEqual(this.imgUrl, showGuide.imgUrl) && this.category == showGuide.category;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.imgUrl.hashCode() * 31) + this.category.hashCode();
        }

        @Override
        public String toString() {
            String str = this.imgUrl;
            GuideType guideType = this.category;
            return "ShowGuide(imgUrl=" + str + ", category=" + guideType + ")";
        }
    }
}
