/*
 * Immutable value for one printable content entry: index, title, detail text, image reference, a
 * contentIsOneImg value held as a string, and a selection flag. All five strings must be non-null
 * at construction and on copy. Equality and hashing cover all six fields in constructor order, so
 * toggling selected gives an unequal object with a different hash.
 */
package app.guide.print;

import kotlin.jvm.internal.Intrinsics;

public final class PrintContent {
    private final String contentDetail;

    private final String contentIdx;

    private final String contentImg;

    private final String contentIsOneImg;

    private final String contentTitle;

    private final boolean selected;

    /**
     * Each of the five strings throws on null through Kotlin's Intrinsics check, in parameter
     * order, so the first null one is the one reported.
     */
    public PrintContent(String contentIdx, String contentTitle, String contentDetail, String contentImg, String contentIsOneImg, boolean selected) {
        Intrinsics.checkNotNullParameter(contentIdx, "contentIdx");
        Intrinsics.checkNotNullParameter(contentTitle, "contentTitle");
        Intrinsics.checkNotNullParameter(contentDetail, "contentDetail");
        Intrinsics.checkNotNullParameter(contentImg, "contentImg");
        Intrinsics.checkNotNullParameter(contentIsOneImg, "contentIsOneImg");
        this.contentIdx = contentIdx;
        this.contentTitle = contentTitle;
        this.contentDetail = contentDetail;
        this.contentImg = contentImg;
        this.contentIsOneImg = contentIsOneImg;
        this.selected = selected;
    }

    public final String getContentDetail() {
        return this.contentDetail;
    }

    public final String getContentIdx() {
        return this.contentIdx;
    }

    public final String getContentImg() {
        return this.contentImg;
    }

    public final String getContentTitle() {
        return this.contentTitle;
    }

    public final String getContentIsOneImg() {
        return this.contentIsOneImg;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * The null checks run here before delegating to the constructor, which checks again, so
     * copying fails the same way construction does.
     */
    public final PrintContent copy(String contentIdx, String contentTitle, String contentDetail, String contentImg, String contentIsOneImg, boolean isSelected) {
        Intrinsics.checkNotNullParameter(contentIdx, "contentIdx");
        Intrinsics.checkNotNullParameter(contentTitle, "contentTitle");
        Intrinsics.checkNotNullParameter(contentDetail, "contentDetail");
        Intrinsics.checkNotNullParameter(contentImg, "contentImg");
        Intrinsics.checkNotNullParameter(contentIsOneImg, "contentIsOneImg");
        return new PrintContent(contentIdx, contentTitle, contentDetail, contentImg, contentIsOneImg, isSelected);
    }

    /**
     * Mask bits pick which arguments are replaced by the receiver's values: 1 idx, 2 title, 4
     * detail, 8 img, 16 contentIsOneImg, 32 selected. For example, mask 31 with selected false
     * returns the same strings with the selection cleared.
     */
    public static /* synthetic */ PrintContent copy$default(PrintContent printContent, String contentIdx, String contentTitle, String contentDetail, String contentImg, String contentIsOneImg, boolean selected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            contentIdx = printContent.contentIdx;
        }
        if ((mask & 2) != 0) {
            contentTitle = printContent.contentTitle;
        }
        if ((mask & 4) != 0) {
            contentDetail = printContent.contentDetail;
        }
        if ((mask & 8) != 0) {
            contentImg = printContent.contentImg;
        }
        if ((mask & 16) != 0) {
            contentIsOneImg = printContent.contentIsOneImg;
        }
        if ((mask & 32) != 0) {
            selected = printContent.selected;
        }
        String isOneImg = contentIsOneImg;
        boolean isSelected = selected;
        return printContent.copy(contentIdx, contentTitle, contentDetail, contentImg, isOneImg, isSelected);
    }

    @Override
    public String toString() {
        // The label is GuidePrintContents, which differs from the class name.
        StringBuilder sb = new StringBuilder("GuidePrintContents(contentIdx=");
        sb.append(this.contentIdx);
        sb.append(", contentTitle=");
        sb.append(this.contentTitle);
        sb.append(", contentDetail=");
        sb.append(this.contentDetail);
        sb.append(", contentImg=");
        sb.append(this.contentImg);
        sb.append(", contentIsOneImg=");
        sb.append(this.contentIsOneImg);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds the five strings left to right with factor 31, then multiplies once more before
        // adding Boolean.hashCode(selected), which is 1231 for true and 1237 for false. Two
        // entries that differ only in selection therefore have hashes exactly 6 apart.
        return Boolean.hashCode(this.selected) + (((((this.contentIdx.hashCode() * 31 + this.contentTitle.hashCode()) * 31 + this.contentDetail.hashCode()) * 31 + this.contentImg.hashCode()) * 31 + this.contentIsOneImg.hashCode()) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrintContent)) {
            return false;
        }
        PrintContent printContent = (PrintContent) other;
        // Fields are compared in the same order as in hashCode, returning false at the first
        // mismatch. The string checks are null-safe, though the constructor already forbids null.
        if (!Intrinsics.areEqual(this.contentIdx, printContent.contentIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentTitle, printContent.contentTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentDetail, printContent.contentDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentImg, printContent.contentImg)) {
            return false;
        }
        if (Intrinsics.areEqual(this.contentIsOneImg, printContent.contentIsOneImg)) {
            return this.selected == printContent.selected;
        }
        return false;
    }
}
