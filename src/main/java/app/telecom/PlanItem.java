/*
 * Holds one plan's fee components with an optional PlanPriceResult and computes a carrier-specific
 * total for a 12-month or other period. computeTotal merges base, addon and discount fees into one
 * monthly figure and weights month blocks by per-carrier factors. Carriers outside the four
 * handled cases total 0. Parceling writes six values and the guide, and the Parcel constructor
 * reads them back in the same order.
 */
package app.telecom;


import android.os.Parcel;
import android.os.Parcelable;

public class PlanItem implements Parcelable {

	private final Carrier carrier;
	private final int baseFee;
	private final int addonFee;
	private final int discountFee;
	/**
	 * Not final, because only the seven-argument and Parcel constructors set it; the five-argument
	 * constructor leaves it 0 and guide null.
	 */
	private int monthlyCount;
	private final int extraFee;
	private PlanPriceResult guide;

	public PlanItem(final Carrier carrier, final int baseFee, final int addonFee, final int discountFee, final int extraFee) {
		this.carrier = carrier;
		this.baseFee = baseFee;
		this.addonFee = addonFee;
		this.discountFee = discountFee;
		this.extraFee = extraFee;
	}

	public PlanItem(final Carrier carrier, final int baseFee, final int addonFee, final int discountFee, final int monthlyCount, final int extraFee, final PlanPriceResult guide) {
		this.carrier = carrier;
		this.baseFee = baseFee;
		this.addonFee = addonFee;
		this.discountFee = discountFee;
		this.monthlyCount = monthlyCount;
		this.extraFee = extraFee;
		this.guide = guide;
	}

	public int getBaseFee() {
		return baseFee;
	}

	public int computeTotal(final int calculateMonth) {
		// discountFee is added as is, so a reduction must be passed as a negative value.
		final int downFee = baseFee + addonFee + discountFee;
		if (Carrier.chargesExtraFee(carrier)) {
			// Any month other than 12 takes the longer formula. With downFee 10000, month 12 gives
			// 80000 + 36000 = 116000 and any other month gives 132000, each plus extraFee times
			// (36 - month). The int cast truncates fractions.
			if (calculateMonth == 12) {
				return (int) ((downFee * 8) + (downFee * 4 * 0.9)) + extraFee * (36 - calculateMonth);
			} else {
				return (int) ((downFee * 8) + ((downFee * 4) * 0.9) + ((downFee * 4) * 0.35) + ((downFee * 2) * 0.1)) + extraFee * (36 - calculateMonth);
			}
		} else if (carrier == Carrier.KT) {
			if (calculateMonth == 12) {
				// With downFee 10000, month 12 gives 60000 + 42000 = 102000 and any other month
				// gives 126000. extraFee is not added in this branch or the two below.
				return (int) ((downFee * 6) + ((downFee * 6) * 0.7));
			} else {
				return (int) ((downFee * 6) + ((downFee * 6) * 0.7) + ((downFee * 4) * 0.35) + ((downFee * 4) * 0.25));
			}
		} else if (carrier == Carrier.LG) {
			if (calculateMonth == 12) {
				return (int) ((downFee * 9) * 0.85 + (downFee * 3) * 0.8);
			} else {
				return (int) ((downFee * 9) * 0.85 + (downFee * 3) * 0.8 + (downFee * 6) * 0.3);
			}
		} else if (carrier == Carrier.Hello) {
			if (calculateMonth == 12) {
				return (int) ((downFee * 6) + (downFee * 0.9 * 6));
			} else {
				return (int) ((downFee * 6) + (downFee * 0.9 * 6) + (downFee * 0.2 * 6));
			}
		}

		return 0;
	}

	public PlanPriceResult getGuide() {
		return guide;
	}

	public int getDiscountFee() {
		return discountFee;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getMonthlyCount() {
		return monthlyCount;
	}

	public int getAddonFee() {
		return addonFee;
	}

	public void setGuide(final PlanPriceResult guide) {
		this.guide = guide;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order must match the Parcel constructor's reads; carrier travels as a
		// Serializable.
		out.writeSerializable(this.carrier);
		out.writeInt(this.baseFee);
		out.writeInt(this.addonFee);
		out.writeInt(this.discountFee);
		out.writeInt(this.monthlyCount);
		out.writeInt(this.extraFee);
		out.writeParcelable(this.guide, flags);
	}

	public static final Creator<PlanItem> CREATOR = new Creator<PlanItem>() {
		@Override
		public PlanItem createFromParcel(Parcel source) {
			return new PlanItem(source);
		}

		@Override
		public PlanItem[] newArray(int size) {
			return new PlanItem[size];
		}
	};

	public PlanItem(Parcel in) {
		this.carrier = (Carrier) in.readSerializable();
		this.baseFee = in.readInt();
		this.addonFee = in.readInt();
		this.discountFee = in.readInt();
		this.monthlyCount = in.readInt();
		this.extraFee = in.readInt();
		this.guide = in.readParcelable(PlanPriceResult.class.getClassLoader());
	}
}
