/*
 * Computes a bundle discount for up to five or ten lines plus one internet option, using rules
 * that differ by carrier. normalize runs the inherited step first. If enough lines are valid and
 * an internet option is set, it gives the option a percentage of its base fee and then applies one
 * of three line-benefit rules. These are a fixed table keyed on line count and internet fee, a
 * per-line fee tier, or a total-fee tier split by each line's share of the summed price. sumPrices
 * and getPriceRatio supply that share.
 */
package app.coupon;

import app.model.PlanDetail;
import app.model.Product2;
import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

public class SkyPlan extends ExtendedCoupon
{
	public SkyPlan(Carrier carrier, Carrier secondaryCarrier, String planName, PlanDetail[] items, Product2 option, Product2 extraOption)
	{
		super(carrier, null, secondaryCarrier, planName, items, new Product2[] {option}, new Product2[] {extraOption});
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
		// Returns 2 only for one carrier when the plan name contains that word, which raises the
		// number of valid lines normalize needs before it sets any amount.
		return carrier == Carrier.SKT && planName.contains("플랜") ? 2 : 1;
	}

	@Override
	public boolean isComplete()
	{
		return super.isComplete() && (isHidden() || countValidOptions() > 0);
	}

	/**
	 * Adds the after-discount fee of each non-null item; empty slots contribute nothing.
	 */
	private int sumPrices()
	{
		int total = 0;

		for (PlanDetail item : items)
		{
			if (item == null)
				continue;

			int price = item.getTotalFeeAfterDiscount(isKtCarrier());
			total += price;
		}

		return total;
	}

	/**
	 * Returns slot i's fee as a percentage of sumPrices, rounded to two decimals; a free slot, or
	 * one whose device type the carrier does not allow, gives 0. Example: fees of 60000 and 30000
	 * give 66.67 and 33.33.
	 */
	public double getPriceRatio(int i)
	{
		double priceRatio = 0d;

		if (!isSlotFree(i))
		{
			PlanDetail itemInfo = items[i];

			if (PlanDetail.isPlanAvailable(carrier, itemInfo.getDeviceType()))
			{
				priceRatio += itemInfo.getTotalFeeAfterDiscount(isKtCarrier());
			}

			int totalPrice = sumPrices();
			priceRatio = priceRatio / (double)totalPrice * 100.d;
			priceRatio = (double)Math.round(priceRatio * 100) / 100;
		}

		return priceRatio;
	}

	@Override
	protected void normalize()
	{
		super.normalize();

		// items could have null entries, so get the count of non-null items
		int count = countValid();
		Product2 internet = options[0];

		if (count >= getMultiplier() && internet != null)
		{
			// The option bonus is 30% of the base fee for the first carrier when that fee is at
			// least 30000 and the plan-name and company-name test allows it, and 20% otherwise;
			// for example, 33000 gives 9900 and 25000 gives 5000.
			optionAmounts[0] = (int)(internet.getBaseFee() * (carrier == Carrier.SKT && internet.getBaseFee() >= 30000 && (!planName.contains("플랜") || !internet.getCompanyName().contains("현대")) ? 0.3f : 0.2f)); // high speed internet bonus
			// 13000 marks a gigabit-class option; it drops to 5000 when the name and the labels
			// carry none of the listed markers. Only the final branch reads this value, and only
			// as a yes/no flag.
			int baseAmount = 13000;

			if (!internet.getName().contains("기가") && !internet.getLabel(true).contains("GIGA") && !internet.getLabel(true).contains("1G") && !internet.getLabel(true).contains("500M"))
				baseAmount = 5000;

			if (carrier == Carrier.SKT)
			{
				int amount = 0;

				if (planName.contains("플랜"))
				{
					if (internet.getBaseFee() >= 30000)
					{
						if (count >= 4)
							amount = 20000;
						else if (count == 3)
							amount = 15000;
						else if (count == 2)
							amount = 5000;
						else
							amount = 0;
					}
					else
					{
						if (count < 3)
						{
							// With a base fee under 30000 and fewer than three lines,
							// hasEligibleItems with these four fee figures chooses between 13000
							// and the small count-based amount.
							if (!hasEligibleItems(1, 59000, 75000, 59000))
							{
								if (count == 2)
									amount = 5000;
								else
									amount = 0;
							}
							else
								amount = 13000;
						}
						else
							amount = 15000;
					}
				}
				else
				{
					if (internet.getBaseFee() >= 30000)
					{
						if (count >= 4)
							amount = 21819;
						else if (count == 3)
							amount = 16364;
						else if (count == 2)
							amount = 6364;
						else if (count == 1)
							amount = 3182;
					}
					else
					{
						if (count >= 3)
							amount = 16364;
						else if (count == 2)
							amount = 6364;
						else if (count == 1)
							amount = 3182;
					}
				}

				// sharing all
				if (discountType == SharingMode.ALL)
				{
					// Each filled slot gets an equal integer share; for example, 16364 over 3
					// lines gives 5454 each.
					for (int i = 0; i < items.length; i++)
					{
						if (items[i] != null)
							setAmount(i, amount / countValid());
						else
							setAmount(i, 0);
					}
				}
				// sharing one
				else
				{
					setAmount(selectedIndex, amount);
				}
			}
			else if (carrier != Carrier.KT)
			{
				int amount = 0;
				int monthlyFee = 0;
				int[] benefitAmounts = new int[amounts.length];

				for (int i = 0; i < items.length; i++)
				{
					// A single line earns nothing here. Example: three lines with a rounded fee of
					// 70000 give 3 × 1500 + 500 = 5000.
					if (items[i] != null && count != 1)
					{
						monthlyFee = items[i].getRoundedFee(true); // use rounded fee as applicable amount

						int multiplier = (int)Math.min(4, count);

						// >= 88,000
						if (monthlyFee >= 88000)
							amount = multiplier * 2000;

							// >= 69,000
						else if (monthlyFee >= 69000)
						{
							amount = multiplier * 1500;
							if (count == 3)
								amount += 500;
						}
						// < 69,000
						else
							amount = multiplier * 1000;

						benefitAmounts[i] = amount;
					}
					else
						benefitAmounts[i] = 0;
				}

				// sharing all
				if (discountType == SharingMode.ALL)
					amounts = benefitAmounts;
					// sharable plan
				else
				{
					// Shared mode adds up every line's amount and puts the total on selectedIndex.
					amount = 0;
					for (int i : benefitAmounts)
						amount += i;

					setAmount(selectedIndex, amount);
				}
			}
			else
			{
				int amount = 0;
				int totalFee = sumPrices();
				boolean supportPlan = baseAmount != 5000; // support internet plan if baseAmount is 13k
				int benefitTier = 0;

				// These total-fee tiers are higher when the option is gigabit-class; for example,
				// a total of 130000 gives 20100, or 17000 without it.
				if (totalFee >= 159000)
					benefitTier = supportPlan ? 25100 : 21000;
				else if (totalFee >= 129000)
					benefitTier = supportPlan ? 20100 : 17000;
				else if (totalFee >= 99000)
					benefitTier = supportPlan ? 15100 : 13000;
				else if (totalFee >= 59000)
					benefitTier = supportPlan ? 5000 : 3000;
				else
					benefitTier = 0;

				for (int i = 0; i < amounts.length; i++)
				{
					if (discountType == SharingMode.ALL)
					{
						// The tier is split by each slot's percentage share: a 66.67% slot of a
						// 20100 tier gets (int)(66.67 × 20100 × 0.01) = 13400.
						setAmount(i, (int)(getPriceRatio(i) * benefitTier * 0.01));
					}
					else
					{
						// Shared mode gives the whole tier to selectedIndex and sets every other
						// slot to 0.
						amount = i == selectedIndex ? benefitTier : 0;
						setAmount(i, amount);
					}
				}
			}
		}
	}

	@Override
	public BaseCoupon copy()
	{
		return new SkyPlan(this);
	}

	public SkyPlan(SkyPlan other)
	{
		super(other);
	}

	@Override
	public int maxItems()
	{
		// Ten slots for one carrier, five for the others.
		return carrier == Carrier.LG ? 10 : 5;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}

	public SkyPlan(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<SkyPlan> CREATOR = new Parcelable.Creator<SkyPlan>()
	{
		@Override
		public SkyPlan createFromParcel(Parcel source)
		{
			return new SkyPlan(source);
		}

		@Override
		public SkyPlan[] newArray(int size)
		{
			return new SkyPlan[size];
		}
	};
}
