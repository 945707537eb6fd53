package app.dialog;

import app.model.ProductType;

import android.os.Parcel;
import android.os.Parcelable;

class PromotionParcel implements Parcelable
{
	public static final Creator<PromotionParcel> CREATOR = new Creator<>()
	{
		@Override
		public PromotionParcel createFromParcel(Parcel parcel)
		{
			return new PromotionParcel(parcel);
		}

		@Override
		public PromotionParcel[] newArray(int i)
		{
			return new PromotionParcel[i];
		}
	};

	ProductType productType;

	String productName;
	int price;

	boolean hideOnDismiss;
	boolean showMessage;
	boolean isDeleted;

	public PromotionParcel()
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
		// The write order here must match the read order in the Parcel constructor.
		parcel.writeSerializable(productType);
		parcel.writeString(productName);
		parcel.writeInt(price);
		// Booleans are stored inverted, with 1 for false. The constructor's "== 0" reverses that,
		// so the values survive the round trip.
		parcel.writeInt(!hideOnDismiss ? 1 : 0);
		parcel.writeInt(!showMessage ? 1 : 0);
		parcel.writeInt(!isDeleted ? 1 : 0);
	}

	public PromotionParcel(Parcel parcel)
	{
		// The serialized value is cast back to ProductType.
		productType = (ProductType) parcel.readSerializable();
		productName = parcel.readString();
		price = parcel.readInt();
		hideOnDismiss = parcel.readInt() == 0;
		showMessage = parcel.readInt() == 0;
		isDeleted = parcel.readInt() == 0;
	}
}
