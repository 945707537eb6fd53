package app.coupon;

import app.model.PlanDetail;
import app.model.Product2;
import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

public class CarrierPlan extends ExtendedCoupon
{
	public CarrierPlan(String planName, PlanDetail[] items, Product2[] options, Product2[] extraOptions)
	{
		super(Carrier.LG, null, Carrier.LG, planName, items, options, extraOptions);
	}

	@Override
	public int getBaseCount()
	{
		return 3;
	}

	@Override
	public boolean isComplete()
	{
		// at least two valid entries in total (lines and options), at least one of them a line
		int c = countValid();

		// Example: one line plus one option passes, but two options with no line fail.
		return (c + countValidOptions()) >= 2 && c >= 1;
	}

	@Override
	protected boolean isValid(PlanDetail item)
	{
		return item.isEligibleFor(carrier, planName);
	}

	@Override
	protected void normalize()
	{
		super.normalize();

		int count = countValid();

		if (count > 0)
		{
			int amount = 0;

			// not including any options
			int[] itemAmounts = new int[amounts.length];

			for (int i = 0; i < items.length; i++)
			{
				if (!isSlotFree(i) && items[i].isEligibleFor(Carrier.LG, getPlanName()))
				{
					// The fee is raised by 10% and truncated before the tier check, so 80000
					// becomes 88000 and reaches the top tier.
					int total = (int)(items[i].getTotalFeeAfterDiscount(!items[i].isEnabled()) * 1.1f);
					// The line count is capped at 4. Six lines at the top tier get 8000 each, not
					// 12000.
					int multiplier = (int)Math.min(4, count);

					amount = 0;

					// a single line gets no benefit
					if (count > 1)
					{
						// a plan worth over 88,000 krw including surtax qualifies for the maximum benefit
						if (total >= 88000)
						{
							amount = multiplier * 2000;
						}
						// a plan worth over 69,000 krw including surtax qualifies for the medium benefit
						else if (total >= 69000)
						{
							amount = multiplier * 1500;

							// three lines get an extra 500
							if (count == 3)
								amount += 500;
						}
						else
						{
							// a plan under 69,000 qualifies for minimal benefit
							amount = multiplier * 1000;
						}
					}

					itemAmounts[i] = amount;
				}
				else
				{
					itemAmounts[i] = 0;
				}
			}

			// ALL keeps each line's own amount. Any other mode puts the sum on selectedIndex
			// alone.
			if (discountType == SharingMode.ALL)
			{
				setAmounts(itemAmounts);
			}
			else
			{
				int totalAmount = 0;

				for (int i = 0; i < itemAmounts.length; i++)
					totalAmount += itemAmounts[i];

				setAmount(selectedIndex, totalAmount);
			}

			// Only the first getBaseCount() option slots are priced, so options and optionAmounts
			// need at least that many entries.
			for (int i = 0; i < getBaseCount(); i++)
			{
				if (options[i] == null)
				{
					optionAmounts[i] = 0;
				}
				else
				{
					amount = 0;

					// Names are uppercased, so the Latin markers match in any case. In the next
					// test && binds before ||, so any name containing 1G gets 12000 even if it
					// also mentions SLIM.
					String modelName = options[i].getName().toUpperCase();

					// giga internet gets 12000
					if (modelName.contains("1G") || modelName.contains("기가") && !modelName.contains("SLIM") && !modelName.contains("슬림") && !(modelName.contains("스마트기가") && modelName.contains("500M")))
					{
						amount = 12000;
					}
					// 500mbps internet gets 9000
					else if (modelName.contains("500M") || modelName.contains("기가") || modelName.contains("SLIM") || modelName.contains("슬림") || (modelName.contains("스마트기가") && modelName.contains("500M")))
					{
						amount = 9000;
					}
					// 100mbps internet gets 5000
					else if (modelName.contains("100M") || modelName.contains("광랜"))
					{
						amount = 5000;
					}

					optionAmounts[i] = amount;
				}
			}
		}
	}

	@Override
	public BaseCoupon copy()
	{
		return new CarrierPlan(this);
	}

	public CarrierPlan(CarrierPlan other)
	{
		super(other);
	}

	@Override
	public int maxItems()
	{
		return 10;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}

	public CarrierPlan(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<CarrierPlan> CREATOR = new Parcelable.Creator<CarrierPlan>()
	{
		@Override
		public CarrierPlan createFromParcel(Parcel source)
		{
			return new CarrierPlan(source);
		}

		@Override
		public CarrierPlan[] newArray(int size)
		{
			return new CarrierPlan[size];
		}
	};
}
