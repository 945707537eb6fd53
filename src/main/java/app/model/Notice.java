/*
 * Holds a titled counter with active and visible flags, an optional product category and a level,
 * and carries it across Android parcels. writeToParcel and the Parcel constructor must handle the
 * same six values in the same order: title, count, category, level, then the two flags.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Notice implements Parcelable {
	ProductType category;
	String title;
	int count;
	boolean active;
	boolean visible;
	int level;

	public Notice(String title, int count, boolean active, boolean visible) {
		// The short form leaves category null and level 0.
		this(null, 0, title, count, active, visible);
	}
	
	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isActive() {
		return active;
	}

	public int describeContents() {
		return 0;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(count);
		// The category is written through Java serialization, so the constructor below must cast
		// it back to ProductType.
		dest.writeSerializable(category);
		dest.writeInt(level);
		// flags are stored inverted: 0 means true
		dest.writeInt(active ? 0 : 1);
		dest.writeInt(visible ? 0 : 1);
	}

	public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
		public Notice createFromParcel(Parcel in) {
			return new Notice(in);
		}

		public Notice[] newArray(int size) {
			return new Notice[size];
		}
	};

	public Notice(Parcel in) {
		title = in.readString();
		count = in.readInt();
		category = (ProductType) in.readSerializable();
		level = in.readInt();
		// Reads back the inverted encoding, so a stored 0 becomes true and any other value false.
		active = in.readInt() == 0;
		visible = in.readInt() == 0;
	}

	public Notice(ProductType category, int level, String title, int count, boolean active, boolean visible) {
		this.category = category;
		this.level = level;
		this.title = title;
		this.count = count;
		this.active = active;
		this.visible = visible;
	}
}
