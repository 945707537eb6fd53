/*
 * Carries one bill line (product type, name, price and three flags) across a Parcel. writeToParcel
 * and the Parcel constructor handle the same six fields in the same order, and that order must
 * stay in step for reading to work. Each flag is stored inverted, as 1 for false, and is read back
 * with == 0, so values round-trip.
 */
package app.dialog;

import app.model.ProductType;

import android.os.Parcel;
import android.os.Parcelable;

class BillItem implements Parcelable
{
	public static final Creator<BillItem> CREATOR = new Creator<>()
	{
		@Override
		public BillItem createFromParcel(Parcel parcel)
		{
			return new BillItem(parcel);
		}

		@Override
		public BillItem[] newArray(int i)
		{
			return new BillItem[i];
		}
	};

	ProductType productType;

	String productName;
	int price;

	boolean hideOnDismiss;
	boolean showMessage;
	boolean isDeleted;

	/**
	 * Leaves every field at its default (null, 0, false) for callers that fill the fields
	 * directly.
	 */
	public BillItem()
	{

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeSerializable(productType);
		parcel.writeString(productName);
		parcel.writeInt(price);
		// True is written as 0 here; the == 0 tests in the Parcel constructor undo this.
		parcel.writeInt(!hideOnDismiss ? 1 : 0);
		parcel.writeInt(!showMessage ? 1 : 0);
		parcel.writeInt(!isDeleted ? 1 : 0);
	}

	public BillItem(Parcel parcel)
	{
		productType = (ProductType) parcel.readSerializable();
		productName = parcel.readString();
		price = parcel.readInt();
		hideOnDismiss = parcel.readInt() == 0;
		showMessage = parcel.readInt() == 0;
		isDeleted = parcel.readInt() == 0;
	}
}
