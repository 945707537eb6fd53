/*
 * Immutable response for one phone's details: a result string, an optional PhoneSpecType, a list
 * of PhoneImage entries, a list of integer option numbers and an error message. It is Parcelable,
 * so writeToParcel and SpecCreator.createFromParcel must agree on one flat layout. That layout is
 * result, then a 0/1 presence flag and the spec, then the image count and the images, then the
 * option count and the ints, then errorMessage.
 */
package valvoria.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValvoriaSpec implements Parcelable {

    public static final Parcelable.Creator<ValvoriaSpec> CREATOR = new SpecCreator();
    private final String result;
    private final PhoneSpecType phoneSpec;
    /**
     * writeToParcel casts every element to PhoneImage, so any other element throws
     * ClassCastException while parcelling.
     */
    private final List phoneImages;
    /**
     * On writing, elements must be Numbers and only their intValue is kept, so a Long outside int
     * range loses its upper bits. After reading back, the list holds Integer values.
     */
    private final List optionNums;
    private final String errorMessage;
    public static final int STABILITY = 8;

    /**
     * phoneSpec is the only reference argument not checked for null, and every other member treats
     * it as possibly absent.
     */
    public ValvoriaSpec(String result, PhoneSpecType phoneSpec, List phoneImages, List optionNums, String errorMessage) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(phoneImages, "phoneImages");
        Intrinsics.checkNotNullParameter(optionNums, "optionNums");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.result = result;
        this.phoneSpec = phoneSpec;
        this.phoneImages = phoneImages;
        this.optionNums = optionNums;
        this.errorMessage = errorMessage;
    }

    public final List getPhoneImages() {
        return this.phoneImages;
    }

    public final PhoneSpecType getPhoneSpec() {
        return this.phoneSpec;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValvoriaSpec)) {
            return false;
        }
        ValvoriaSpec valvoriaSpec = (ValvoriaSpec) obj;
        if (!Intrinsics.areEqual(this.result, valvoriaSpec.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneSpec, valvoriaSpec.phoneSpec)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneImages, valvoriaSpec.phoneImages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionNums, valvoriaSpec.optionNums)) {
            return false;
        }
        return Intrinsics.areEqual(this.errorMessage, valvoriaSpec.errorMessage);
    }

    public int hashCode() {
        int hashCode = this.result.hashCode() * 31;
        PhoneSpecType phoneSpecType = this.phoneSpec;
        // A missing phoneSpec adds 0, which matches equals treating two null specs as equal.
        return (((hashCode + (phoneSpecType == null ? 0 : phoneSpecType.hashCode())) * 31 + this.phoneImages.hashCode()) * 31 + this.optionNums.hashCode()) * 31 + this.errorMessage.hashCode();
    }

    public String toString() {
        String result = this.result;
        PhoneSpecType phoneSpecType = this.phoneSpec;
        List images = this.phoneImages;
        List options = this.optionNums;
        String message = this.errorMessage;
        StringBuilder sb = new StringBuilder("ValvoriaSpec(result=");
        sb.append(result);
        sb.append(", phoneSpec=");
        sb.append(phoneSpecType);
        sb.append(", phoneImages=");
        sb.append(images);
        sb.append(", optionNums=");
        sb.append(options);
        sb.append(", errorMessage=");
        sb.append(message);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.result);
        PhoneSpecType phoneSpecType = this.phoneSpec;
        // The int flag tells the reader whether a spec follows. A 0 means null and no spec data is
        // written after it.
        if (phoneSpecType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            phoneSpecType.writeToParcel(parcel, flags);
        }
        List images = this.phoneImages;
        // The count comes before the items so the reader knows how many PhoneImage records to
        // take. For example, two images write 2 and then six strings.
        parcel.writeInt(images.size());
        Iterator it = images.iterator();
        while (it.hasNext()) {
            ((PhoneImage) it.next()).writeToParcel(parcel, flags);
        }
        List options = this.optionNums;
        parcel.writeInt(options.size());
        Iterator it2 = options.iterator();
        while (it2.hasNext()) {
            // For example, options [1, 3] write 2, then 1, then 3, which the reader turns back
            // into Integer values 1 and 3.
            parcel.writeInt(((Number) it2.next()).intValue());
        }
        parcel.writeString(this.errorMessage);
    }

    public static final class SpecCreator implements Parcelable.Creator {
        @Override
        public final ValvoriaSpec createFromParcel(Parcel parcel) {
            PhoneSpecType phoneSpecType;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            // The reader treats any nonzero flag as present, although writeToParcel only ever
            // writes 1.
            if (parcel.readInt() == 0) {
                phoneSpecType = null;
            } else {
                phoneSpecType = PhoneSpecType.CREATOR.createFromParcel(parcel);
            }
            int imageCount = parcel.readInt();
            // The list is pre-sized from the count. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException before any image is read.
            ArrayList images = new ArrayList(imageCount);
            for (int index = 0; index != imageCount; index++) {
                images.add(PhoneImage.CREATOR.createFromParcel(parcel));
            }
            int optionCount = parcel.readInt();
            ArrayList options = new ArrayList(optionCount);
            for (int index = 0; index != optionCount; index++) {
                options.add(Integer.valueOf(parcel.readInt()));
            }
            // errorMessage is read last, after every image and option, matching its last place in
            // writeToParcel. If a null string is read here, the constructor check fails.
            return new ValvoriaSpec(readString, phoneSpecType, images, options, parcel.readString());
        }

        @Override
        public final ValvoriaSpec[] newArray(int size) {
            return new ValvoriaSpec[size];
        }
    }
}
