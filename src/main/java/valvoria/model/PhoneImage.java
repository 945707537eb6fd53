/*
 * Immutable value holding an image url together with a color and its colorName, each required to
 * be non-null by the constructor. It travels between Android components as a Parcelable.
 * writeToParcel emits the three strings, and ImageCreator rebuilds the object by reading them back
 * in the same order. equals, hashCode and toString compare, hash and print all three fields.
 */
package valvoria.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneImage implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when unparcelling a PhoneImage, and
     * ValvoriaSpec also calls it directly for each image in its list.
     */
    public static final Parcelable.Creator<PhoneImage> CREATOR = new ImageCreator();
    private final String url;
    private final String color;
    private final String colorName;
    public static final int STABILITY = 8;

    public PhoneImage(String url, String color, String colorName) {
        // Each check throws on null, so every field of a built instance is non-null, which is why
        // hashCode can call hashCode on every field without null guards.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.url = url;
        this.color = color;
        this.colorName = colorName;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneImage)) {
            return false;
        }
        PhoneImage phoneImage = (PhoneImage) obj;
        if (!Intrinsics.areEqual(this.url, phoneImage.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, phoneImage.color)) {
            return false;
        }
        return Intrinsics.areEqual(this.colorName, phoneImage.colorName);
    }

    public int hashCode() {
        // This uses the usual 31-multiplier fold over url, color and colorName, the same fields
        // equals compares, so equal images always hash alike.
        return (this.url.hashCode() * 31 + this.color.hashCode()) * 31 + this.colorName.hashCode();
    }

    public String toString() {
        String url = this.url;
        String color = this.color;
        String colorName = this.colorName;
        StringBuilder sb = new StringBuilder("PhoneImage(url=");
        sb.append(url);
        sb.append(", color=");
        sb.append(color);
        sb.append(", colorName=");
        sb.append(colorName);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // createFromParcel depends on the write order url, color, colorName, so reordering these
        // lines without changing the reader would swap the fields.
        parcel.writeString(this.url);
        parcel.writeString(this.color);
        parcel.writeString(this.colorName);
    }

    /**
     * ValvoriaSpec reads its images through this creator one after another, so each image must
     * consume exactly the three strings it writes.
     */
    public static final class ImageCreator implements Parcelable.Creator {
        @Override
        public final PhoneImage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads land in url, color and
            // colorName in the order they were written. If a null string is read, the constructor
            // check fails.
            return new PhoneImage(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PhoneImage[] newArray(int size) {
            return new PhoneImage[size];
        }
    }
}
