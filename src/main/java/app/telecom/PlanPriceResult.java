/*
 * Precomputes twelve period-based amounts for one PhonePlan. The PhonePlan constructor builds a
 * new PhonePlan from p and reads the applied support in GONGSI mode, then the limits and discounts
 * in CHOICE mode. It passes them to PriceCalculator for 12-period, 18-period and other period
 * counts. The sub, fee and addon getters clamp negatives to 0, while the grade and discount
 * getters do not. computeTotal sums one mode's getters for one period.
 */
package app.telecom;

import app.model.AgreementType;
import app.model.PhonePlan;

import pricing.PriceCalculator;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanPriceResult implements Parcelable {

	int fee12;
	int fee18;

	int sub12;
	int sub18;
	int addon12;
	int addon18;
	int addonThree;
	int addonNine;

	int grade12;
	int grade18;
	int discount12;
	int discount18;

	public PlanPriceResult(PhonePlan p) {
		PhonePlan phonePlan = new PhonePlan(p);
		// The applied support is read under GONGSI, and every getter after the switch below runs
		// under CHOICE, so moving a read across the switch may change its value.
		phonePlan.setDiscountMode(AgreementType.GONGSI);

		int fixedSupport = phonePlan.getAppliedSupport();
		// Taken from the original p, not from the mode-switched plan.
		int fixedSupport_annualSubsidy = p.getPointDiscount();

		phonePlan.setDiscountMode(AgreementType.CHOICE);
		int serviceLimit_12 = phonePlan.getBaseLimit();

		int serviceFee_12 = phonePlan.getChoiceDiscount(true);

		int addonLimit_12 = phonePlan.getBaseDiscount();

		// The contract discount plus one named option discount, passed on as the addon amount.
		int addonFee_18_6 = phonePlan.getContractDiscount(true) + phonePlan.getOptionDiscountByName(true, true, "프리미어");

		Carrier carrier = phonePlan.getCarrier();
		Carrier prevCarrier = phonePlan.getPreviousCarrier();
		boolean mnp = phonePlan.isFlagOn();

		computeRates(fixedSupport, fixedSupport_annualSubsidy, addonFee_18_6, serviceFee_12,
				addonLimit_12, serviceLimit_12, carrier, prevCarrier, mnp);
	}

	/**
	 * Fills every field from PriceCalculator, each call keyed by a period count and the carrier
	 * pair. The 12 and 18 fields feed computeTotal, while addonThree and addonNine are exposed
	 * only through their getters.
	 */
	private void computeRates(int fixedSupport, int fixedSupportAnnualSubsidy, int addonFee,
							  int serviceFee, int addonLimit, int serviceLimit,
							  Carrier carrier, Carrier prevCarrier, boolean mnp) {

		fee12 = PriceCalculator.byDeviceDiscount(12, fixedSupport, carrier, prevCarrier).getDeviceAmount();
		fee18 = PriceCalculator.byDeviceDiscount(18, fixedSupport, carrier, prevCarrier).getDeviceAmount();

		grade12 = PriceCalculator.byPointDiscount(12, fixedSupportAnnualSubsidy, carrier, prevCarrier).getPointAmount();
		grade18 = PriceCalculator.byPointDiscount(18, fixedSupportAnnualSubsidy, carrier, prevCarrier).getPointAmount();

		discount12 = PriceCalculator.byPointDiscountWithLimit(12, fixedSupportAnnualSubsidy, carrier, prevCarrier, serviceLimit).getPointAmount();
		discount18 = PriceCalculator.byPointDiscountWithLimit(18, fixedSupportAnnualSubsidy, carrier, prevCarrier, serviceLimit).getPointAmount();

		addon12 = PriceCalculator.byAddonFee(12, addonFee, carrier, prevCarrier, addonLimit).getAddonAmount();
		addon18 = PriceCalculator.byAddonFee(18, addonFee, carrier, prevCarrier, addonLimit).getAddonAmount();
		addonThree = PriceCalculator.byAddonFee(3, addonFee, carrier, prevCarrier, addonLimit).getAddonAmount();
		addonNine = PriceCalculator.byAddonFee(9, addonFee, carrier, prevCarrier, addonLimit).getAddonAmount();

		sub12 = PriceCalculator.byLineDiscount(12, serviceFee, carrier, prevCarrier, serviceLimit).getLineAmount();
		// When mnp is set, sub18 holds the 6-period line amount instead of the 18-period one, so
		// the field name no longer matches its period.
		if (mnp) {
			sub18 = PriceCalculator.byLineDiscount(6, serviceFee, carrier, prevCarrier, serviceLimit).getLineAmount();
		} else {
			sub18 = PriceCalculator.byLineDiscount(18, serviceFee, carrier, prevCarrier, serviceLimit).getLineAmount();
		}
	}

	public int getDiscount12() {
		return discount12;
	}

	public int getDiscount18() {
		return discount18;
	}

	public int getSub12() {
		// Negative amounts are clamped to 0 here and in the fee and addon getters.
		return sub12 < 0 ? 0 : sub12;
	}

	public int getSub18() {
		return sub18 < 0 ? 0 : sub18;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Unlike the sub, fee and addon getters, grade and discount values come back unclamped, so
	 * computeTotal can include negatives from them.
	 */
	public int getGrade12() {
		return grade12;
	}

	public int getGrade18() {
		return grade18;
	}

	public int getFee12() {
		return fee12 < 0 ? 0 : fee12;
	}

	public int getFee18() {
		return fee18 < 0 ? 0 : fee18;
	}

	/**
	 * isGs picks fee + addon + grade, otherwise sub + addon + discount. Month 12 uses the 12
	 * fields and any other month the 18 fields. For example, isGs with fee12 -500, addon12 2000
	 * and grade12 -300 gives 0 + 2000 - 300 = 1700.
	 */
	public int computeTotal(boolean isGs, int month) {
		if (isGs) {
			if (month == 12) {
				return getFee12() + getAddon12() + getGrade12();
			} else {
				return getFee18() + getAddon18() + getGrade18();
			}
		}

		if (month == 12) {
			return getSub12() + getAddon12() + getDiscount12();
		} else {
			return getSub18() + getAddon18() + getDiscount18();
		}
	}

	public int getAddon12() {
		return addon12 < 0 ? 0 : addon12;
	}

	public int getAddon18() {
		return addon18 < 0 ? 0 : addon18;
	}

	public int getAddonThree() {
		return addonThree < 0 ? 0 : addonThree;
	}

	public int getAddonNine() {
		return addonNine < 0 ? 0 : addonNine;
	}

	@Override
	public void writeToParcel(Parcel out, int i) {

		// Twelve ints in this exact order, matching the Parcel constructor's reads. Change both sides
		// together.
		out.writeInt(this.fee12);
		out.writeInt(this.fee18);
		out.writeInt(this.sub12);
		out.writeInt(this.sub18);
		out.writeInt(this.addon12);
		out.writeInt(this.addon18);
		out.writeInt(this.addonThree);
		out.writeInt(this.addonNine);
		out.writeInt(this.grade12);
		out.writeInt(this.grade18);
		out.writeInt(this.discount12);
		out.writeInt(this.discount18);
	}

	public static final Parcelable.Creator<PlanPriceResult> CREATOR = new Creator<PlanPriceResult>() {
		@Override
		public PlanPriceResult createFromParcel(Parcel source) {
			return new PlanPriceResult(source);
		}

		@Override
		public PlanPriceResult[] newArray(int size) {
			return new PlanPriceResult[size];
		}
	};

	public PlanPriceResult(Parcel parcel) {

		fee12 = parcel.readInt();
		fee18 = parcel.readInt();

		sub12 = parcel.readInt();
		sub18 = parcel.readInt();

		addon12 = parcel.readInt();
		addon18 = parcel.readInt();
		addonThree = parcel.readInt();
		addonNine = parcel.readInt();

		grade12 = parcel.readInt();
		grade18 = parcel.readInt();
		discount12 = parcel.readInt();
		discount18 = parcel.readInt();
	}
}
