package valvoria.model;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A phone's spec sheet: its spec index, name and model, and the lines of its sheet (system, chip,
 * display, cameras, memory, battery, release date), written to a parcel in that order.
 */
public final class PhoneSpecType implements Parcelable {
    public static final Parcelable.Creator<PhoneSpecType> CREATOR = new Parcelable.Creator<PhoneSpecType>() {
        @Override
        public PhoneSpecType createFromParcel(Parcel parcel) {
            String[] values = new String[FIELDS];
            for (int i = 0; i < FIELDS; i++) {
                values[i] = parcel.readString();
            }
            return new PhoneSpecType(values);
        }

        @Override
        public PhoneSpecType[] newArray(int size) {
            return new PhoneSpecType[size];
        }
    };
    private static final int FIELDS = 13;

    /** idx, name, model, os, cpu, display, displaySize, cameraFront, cameraBack, ram, inMemory, battery, releaseDate. */
    private final String[] values;

    public PhoneSpecType(String... values) {
        this.values = new String[FIELDS];
        for (int i = 0; i < FIELDS; i++) {
            this.values[i] = i < values.length && values[i] != null ? values[i] : "";
        }
    }

    public String getIdx() {
        return values[0];
    }

    public String getName() {
        return values[1];
    }

    public String getModel() {
        return values[2];
    }

    /** The sheet's lines after idx, name and model, in the constructor's order. */
    public String get(int index) {
        return values[3 + index];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        for (String value : values) {
            parcel.writeString(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhoneSpecType && java.util.Arrays.equals(values, ((PhoneSpecType) o).values);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "PhoneSpecType(" + String.join(", ", values) + ")";
    }
}
