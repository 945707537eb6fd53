/*
 * Wraps a possibly null map from string keys to GroupedItems so it can travel in a Bundle as a
 * Parcelable. writeToParcel writes a presence flag, then the entry count, then each key followed
 * by that value's own parcel form. TelecomMapCreator reads the same sequence back into a
 * LinkedHashMap, so the read order must mirror the write order exactly. Equality and hash code
 * depend only on the wrapped map.
 */
package selection;

import kotlin.jvm.internal.Intrinsics;

import app.group.GroupedItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 인수에 전달할 MAP 객체
 */
public final class TelecomMapParcelable implements Parcelable {
    /**
     * May be null; null survives the parcel round trip as null rather than as an empty map.
     */
    private final Map<String, GroupedItems> map;

    public TelecomMapParcelable(Map<String, GroupedItems> map) {
        this.map = map;
    }

    /**
     * Returns the wrapped map itself, which may be null; callers that change it change this
     * wrapper's state.
     */
    public final Map getMap() {
        return this.map;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelecomMapParcelable)) {
            return false;
        }
        TelecomMapParcelable telecomMapParcelable = (TelecomMapParcelable) obj;
        // Intrinsics.areEqual is null-safe, so two wrappers around null maps compare equal.
        if (!Intrinsics.areEqual(this.map, telecomMapParcelable.map)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<String, GroupedItems> map2 = this.map;
        // A null map hashes to 0, consistent with equals treating two null maps as equal.
        return map2 == null ? 0 : map2.hashCode();
    }

    @Override
    public String toString() {
        return "ParcelableJahryoshilMap(map=" + this.map + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Layout: int 0 for a null map, or int 1 followed by the size and then key/value pairs.
        // For example, a two-entry map writes 1, 2, key1, value1, key2, value2.
        Map<String, GroupedItems> current = this.map;
        if (current == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(current.size());
            for (Map.Entry next : current.entrySet()) {
                // Key before value; createFromParcel reads in this same order and relies on
                // GroupedItems.CREATOR reading back what GroupedItems.writeToParcel wrote.
                parcel.writeString((String) next.getKey());
                ((GroupedItems) next.getValue()).writeToParcel(parcel, i);
            }
        }
    }

    public static final class TelecomMapCreator implements Parcelable.Creator<TelecomMapParcelable> {
        @Override
        public TelecomMapParcelable createFromParcel(Parcel parcel) {
            LinkedHashMap linkedHashMap;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A leading 0 restores null rather than an empty map, so null and empty stay distinct
            // after the round trip.
            if (parcel.readInt() == 0) {
                linkedHashMap = null;
            } else {
                int readInt = parcel.readInt();
                // LinkedHashMap keeps entries in the order they were written, which is the source
                // map's iteration order.
                linkedHashMap = new LinkedHashMap(readInt);
                // Loops exactly the written count, so each entry's bytes are consumed before the
                // next key is read.
                for (int i = 0; i != readInt; i++) {
                    linkedHashMap.put(parcel.readString(), GroupedItems.CREATOR.createFromParcel(parcel));
                }
            }
            return new TelecomMapParcelable(linkedHashMap);
        }

        @Override
        public TelecomMapParcelable[] newArray(int i) {
            return new TelecomMapParcelable[i];
        }
    }

    public static final int $stable = 8;
    /**
     * Parcelable requires this static CREATOR so that Bundle.getParcelable can rebuild instances.
     */
    public static final Parcelable.Creator<TelecomMapParcelable> CREATOR = new TelecomMapCreator();

}
