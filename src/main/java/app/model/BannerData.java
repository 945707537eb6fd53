/*
 * BannerData is an immutable value for one banner: title, image, background colour, detail link,
 * detail type and a list of detail images. Every field is checked for null when it is constructed,
 * so equals, hashCode and toString use the fields without null guards. Four fields each have two
 * getters with different names that return the same value. The second constructor fills in chosen
 * arguments with defaults by bit mask and then hands off to the first.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerData {
    private final String backgroundColor;
    private final String detailLink;
    /**
     * Raw List kept as the reference passed in, so later changes the caller makes to that list
     * show through getDetailImages and getContents.
     */
    private final List detailImages;
    private final DetailType detailType;
    private final String image;
    private final String title;

    /**
     * Compares all six fields. detailType is compared by identity because enum constants are
     * singletons, and the others use Intrinsics.areEqual, so the image lists must hold equal
     * elements in the same order.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerData)) {
            return false;
        }
        BannerData bannerData = (BannerData) other;
        if (!Intrinsics.areEqual(this.title, bannerData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, bannerData.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, bannerData.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detailLink, bannerData.detailLink)) {
            return false;
        }
        if (this.detailType != bannerData.detailType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detailImages, bannerData.detailImages)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the same six fields as equals, in the same order, with multiplier 31, so equal
        // banners always hash alike; int overflow just wraps around.
        return (((((((((this.title.hashCode() * 31) + this.image.hashCode()) * 31) + this.backgroundColor.hashCode()) * 31) + this.detailLink.hashCode()) * 31) + this.detailType.hashCode()) * 31) + this.detailImages.hashCode();
    }

    public String toString() {
        String title = this.title;
        String image = this.image;
        String backgroundColor = this.backgroundColor;
        String detailLink = this.detailLink;
        DetailType detailType = this.detailType;
        List detailImages = this.detailImages;
        return "BannerData(title=" + title + ", image=" + image + ", backgroundColor=" + backgroundColor + ", detailLink=" + detailLink + ", detailType=" + detailType + ", detailImages=" + detailImages + ")";
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final List getDetailImages() {
        return this.detailImages;
    }

    public final DetailType getDetailType() {
        return this.detailType;
    }

    public final String getImage() {
        return this.image;
    }

    /** The names the home screen reads the banner by. */
    public final DetailType getType() {
        return this.detailType;
    }

    public final List getContents() {
        return this.detailImages;
    }

    public final String getImageUrl() {
        return this.image;
    }

    public final String getColor() {
        return this.backgroundColor;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Each checkNotNullParameter call throws, naming the argument, when that argument is null, so
     * no field is ever null after construction.
     */
    public BannerData(String title, String image, String backgroundColor, String detailLink, DetailType detailType, List detailImages) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(detailLink, "detailLink");
        Intrinsics.checkNotNullParameter(detailType, "detailType");
        Intrinsics.checkNotNullParameter(detailImages, "detailImages");
        this.title = title;
        this.image = image;
        this.backgroundColor = backgroundColor;
        this.detailLink = detailLink;
        this.detailType = detailType;
        this.detailImages = detailImages;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BannerData(String title, String image, String backgroundColor, String detailLink, DetailType detailType, List detailImages, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 (8 + 16) swaps detailLink for "" and detailType for IMAGES and keeps
        // the other four arguments. The replaced slots are ignored before the null checks run, so
        // callers may pass null in them; mask 0 keeps every argument.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : image, (mask & 4) != 0 ? "" : backgroundColor, (mask & 8) == 0 ? detailLink : "", (mask & 16) != 0 ? DetailType.IMAGES : detailType, (mask & 32) != 0 ? new ArrayList() : detailImages);
    }
}
