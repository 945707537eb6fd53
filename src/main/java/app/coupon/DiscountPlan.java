/*
 * Computes a wired-plus-wireless bundle discount with one internet option. The option earns a
 * share of its base fee minus a deduction, and each line earns either a flat amount or 10% of its
 * discounted price. normalize runs the inherited step first, then sets the option amount and the
 * per-line amounts. The deduction and the agreement type feed these sums and are carried through
 * copy and parcel.
 */
package app.coupon;

import app.util.StringUtils;

import app.model.AgreementType;
import app.model.PlanDetail;
import app.model.DeviceType;
import app.model.Product2;
import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountPlan extends ExtendedCoupon
{
	/**
	 * Subtracted from the internet option's base fee before the 0.3 or 0.5 multiplier is applied.
	 */
	int deduction = 0;
	AgreementType planType = AgreementType.GONGSI;

	public DiscountPlan(AgreementType planType, PlanDetail[] items, Product2 option, Product2 extraOption)
	{
		super(Carrier.Hello, Carrier.KT, Carrier.Hello, "유무선결합", items, new Product2[] {option}, new Product2[] {extraOption});

		this.planType = planType;
	}

	/**
	 * Subtracts both the discountedFee result (called with the choice-agreement flag and a 24
	 * argument) and getFee24 from the monthly fee; a null card gives 0.
	 */
	private int calcDiscountedPrice(PlanDetail planCard)
	{
		if (planCard == null)
			return 0;

		int discount = 0;

		discount += planCard.discountedFee(false, planType == AgreementType.CHOICE, 24, carrier == Carrier.Hello && secondaryCarrier == Carrier.LG);

		discount += planCard.getFee24();

		return planCard.getMonthlyFee() - discount;
	}

	@Override
	public int getBaseCount()
	{
		return 1;
	}

	@Override
	protected boolean isValid(PlanDetail item)
	{
		return item.isEligibleFor(carrier, planName);
	}

	@Override
	public int getMultiplier()
	{
		return 1;
	}

	@Override
	public boolean isComplete()
	{
		// On top of the inherited check, this needs either a hidden coupon or at least one valid
		// option.
		return super.isComplete() && (isHidden() || countValidOptions() > 0);
	}

	@Override
	protected void normalize()
	{
		super.normalize();

		int count = countValid();

		Product2 internet = options[0];

		// getMultiplier is 1 here, so one valid line plus a chosen internet option is enough.
		// Example: base fee 33000, deduction 3000 and a non-3G first line give (30000 × 0.5) =
		// 15000.
		if (count >= getMultiplier() && internet != null)
		{
			float multiplier = items[0].getDeviceType() == DeviceType.PHONE3G ? 0.3f : 0.5f;

			int amount = 0;

			// apply first option's base fee and calculate benefit
			amount = (int)((internet.getBaseFee() - deduction) * multiplier);

			setOptionAmounts(new int[] {amount});
		}

		for (int i = 0; i < items.length; i++) {
			// Lines earn anything only when the coupon is hidden or the internet option has a
			// non-empty product code; otherwise every slot is set to 0.
			if (isHidden() || (internet != null && !StringUtils.isEmpty(internet.getProductCode())))
			{
				if (items[i] != null && !StringUtils.isEmpty(items[i].getId()))
				{
					// a 3g device gets a flat 1000
					if (items[i].getDeviceType() == DeviceType.PHONE3G)
					{
						setAmount(i, 1000);
					}
					// 10% of the discounted price
					else
					{
						// The result is truncated to int; for example, a discounted price of 55000
						// gives 5500.
						setAmount(i, (int)(calcDiscountedPrice(items[i]) * 0.1f));
					}
				}
				else
				{
					setAmount(i, 0);
				}
			}
			else
			{
				setAmount(i, 0);
			}
		}
	}

	public void setPlanType(AgreementType planType)
	{
		this.planType = planType;
	}

	public void setDeduction(int deduction)
	{
		this.deduction = deduction;
	}

	@Override
	public BaseCoupon copy()
	{
		return new DiscountPlan(this);
	}

	public DiscountPlan(DiscountPlan other)
	{
		super(other);

		deduction = other.deduction;
		planType = other.planType;
	}

	@Override
	public int maxItems()
	{
		return 5;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		// Must stay in the order the Parcel constructor reads: deduction, then plan type.
		dest.writeInt(deduction);
		dest.writeSerializable(planType);
	}

	public DiscountPlan(Parcel in)
	{
		super(in);

		deduction = in.readInt();
		planType = (AgreementType)in.readSerializable();
	}

	public static final Parcelable.Creator<DiscountPlan> CREATOR = new Parcelable.Creator<DiscountPlan>()
	{
		@Override
		public DiscountPlan createFromParcel(Parcel source)
		{
			return new DiscountPlan(source);
		}

		@Override
		public DiscountPlan[] newArray(int size)
		{
			return new DiscountPlan[size];
		}
	};
}
