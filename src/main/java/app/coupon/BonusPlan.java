/*
 * Computes per-line discount amounts for a bundle of up to four plan lines, then adds a fixed
 * combined bonus that depends on the tier and goes either to one chosen line or is split across
 * the lines. normalize first sets each line's amount from the valid-line count and that line's
 * fee. It then places those amounts either on each line or as one sum on selectedIndex, depending
 * on the sharing mode, and adds the tier bonus on top. The enabled flag, tier and bonus line
 * travel through the copy constructor and the parcel alongside the inherited state.
 */
package app.coupon;

import app.model.PlanDetail;
import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

public class BonusPlan extends BaseCoupon
{
	public enum BonusTier
	{
		NONE(0),
		OVER15(15),
		OVER30(30);

		int value;

		BonusTier(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}

		/** getValue under the name the form writer reads (what fromValue reads back). */
		public int getTotal()
		{
			return value;
		}

		/**
		 * Only exact matches of 15 and 30 map to a tier; 0 and any other value fall back to NONE.
		 */
		public static BonusTier fromValue(int value)
		{
			if (value == OVER15.value)
				return OVER15;
			else if (value == OVER30.value)
				return OVER30;
			else
				return NONE;
		}
	}

	/**
	 * -1 means auto distribution (see isAutoSelect); any other value is used directly as the slot
	 * index that receives the whole combined bonus.
	 */
	int bonusLine = -1;
	boolean bonusEnabled = false;
	BonusTier bonusTier = BonusTier.NONE;

	public BonusPlan(String planName, PlanDetail[] items)
	{
		// The bonus fields keep their defaults: auto line, disabled, no tier.
		super(Carrier.LG, null, planName, items);
	}

	public BonusPlan(String planName, PlanDetail[] items, boolean bonusEnabled, BonusTier bonusTier, int bonusLine)
	{
		super(Carrier.LG, null, planName, items);

		this.bonusEnabled = bonusEnabled;
		this.bonusTier = bonusTier;
		this.bonusLine = bonusLine;
	}

	@Override
	protected boolean isValid(PlanDetail item)
	{
		// A line is invalid if the item is null, its monthly fee is not positive, or its
		// upper-cased display name matches an excluded name.
		return item != null && item.getMonthlyFee() > 0 && !isExcludedPlan(item.getDisplayName().toUpperCase());
	}

	@Override
	public boolean isKtCarrier()
	{
		return true;
	}

	private boolean isExcludedPlan(String modelName)
	{
		// The name only has to contain both CAR and FI somewhere, not as one word; the two exact
		// names below are excluded as well.
		boolean car_fi = modelName.contains("CAR") && modelName.contains("FI");

		boolean card_only = false;

		if (modelName.equals("LTE 데이터 10GB") || modelName.equals("LTE 데이터 5GB"))
			card_only = true;

		return car_fi || card_only;
	}

	public int getBonusLine()
	{
		return bonusLine;
	}

	public BonusTier getBonusTier()
	{
		return bonusTier;
	}

	public boolean isAutoSelect()
	{
		return bonusLine == -1;
	}

	public boolean isBonusEnabled()
	{
		return bonusEnabled;
	}

	@Override
	protected void normalize()
	{
		compact();

		int count = countValid();

		int bonus_total = 0;
		// This local array shadows the field; the field only supplies the length.
		int[] amounts = new int[this.amounts.length];

		for (int i = 0; i < getItems().length; i++)
		{
			if (items[i] != null && !items[i].getDisplayName().equals("LTE 복지 16.5"))
			{
				// Reset for each line, so a line's amount is 0 when count is 1. Example: with
				// three valid lines, a fee of 50000 gives 4000 and a fee of 30000 gives 2000.
				bonus_total = 0;

				// 44000 이상 또는 5G 슬림+ 요금제는 상위 금액
				if (items[i].getTotalFeeAfterDiscount(isKtCarrier()) >= 44000 || items[i].getDisplayName().equals("5G 슬림+"))
				{
					if (count == 2)
						bonus_total = 3000;

					else if (count == 3)
						bonus_total = 4000;

					else if (count >= 4)
						bonus_total = 5000;
				}
				else
				{
					if (count == 2)
						bonus_total = 1500;

					else if (count == 3)
						bonus_total = 2000;

					else if (count >= 4)
						bonus_total = 2500;
				}

				amounts[i] = bonus_total;
			}
		}

		// discount by each line
		if (getDiscountType() == SharingMode.ALL)
		{
			int benCount = 0;

			for (int i = 0; i < amounts.length; i++)
			{
				if (amounts[i] != 0)
				{
					benCount += 1;
				}
			}

			// Per-line mode writes only the positive amounts through setAmount; slots whose
			// computed amount is 0 are not written.
			if (benCount > 0)
			{
				for (int i = 0; i < amounts.length; i++)
				{
					if (amounts[i] > 0)
					{
						setAmount(i, amounts[i]);
					}
				}
			}
		}
		// discount by bulk
		else
		{
			int totalAmt = 0;

			for (int amount : amounts)
				totalAmt += amount;

			// Bulk mode puts the sum of all line amounts on selectedIndex; for example, lines at
			// 3000 and 1500 give 4500 there.
			setAmount(selectedIndex, totalAmt);
		}

		// 결합 보너스
		int amount = BonusTier.OVER15 == bonusTier ? 10000 : BonusTier.OVER30 == bonusTier ? 20000 : 0;

		// 자동분배로 체크된 경우, 접수된 라인 수로 나눈다
		if (bonusLine == -1)
		{
			int itemCount = 0;

			for (PlanDetail item : items)
			{
				if (item != null)
					itemCount += 1;
			}

			if (itemCount > 0)
			{
				for (int i = 0; i < amounts.length; i++)
				{
					// Integer division drops the remainder: a 20000 bonus over 3 filled lines adds
					// 6666 at each index of amounts.
					setAmount(i, getAmount(i) + amount / itemCount);
				}
			}
		}
		// 사용자가 지명
		else
		{
			// bonusLine must be a valid slot index here. The whole bonus goes to that one
			// line.
			setAmount(bonusLine, getAmount(bonusLine) + amount);
		}
	}

	@Override
	public BaseCoupon copy()
	{
		return new BonusPlan(this);
	}

	public BonusPlan(BonusPlan other)
	{
		super(other);

		bonusEnabled = other.bonusEnabled;
		bonusTier = other.bonusTier;
		bonusLine = other.bonusLine;
	}

	public void clearSelection()
	{
		bonusLine = -1;
	}

	public void setBonusLine(int line)
	{
		bonusLine = line;
	}

	public void setBonusEnabled(boolean enabled)
	{
		bonusEnabled = enabled;

		// Turning the bonus off also resets the tier, so the next normalize adds no combined
		// bonus; turning it on leaves the tier unchanged.
		if (!enabled)
			setBonusTier(BonusTier.NONE);
	}

	@Override
	public int maxItems()
	{
		return 4;
	}

	public void setBonusTier(BonusTier bonusTier)
	{
		this.bonusTier = bonusTier;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		// The write order must match the Parcel constructor: enabled flag, tier, then line, all
		// after the base fields.
		dest.writeInt(bonusEnabled ? 1 : 0);
		dest.writeSerializable(bonusTier);
		dest.writeInt(bonusLine);
	}

	public BonusPlan(Parcel in)
	{
		super(in);

		bonusEnabled = in.readInt() == 1;
		bonusTier = (BonusTier)in.readSerializable();
		bonusLine = in.readInt();
	}

	public static final Parcelable.Creator<BonusPlan> CREATOR = new Parcelable.Creator<BonusPlan>()
	{
		@Override
		public BonusPlan createFromParcel(Parcel source)
		{
			return new BonusPlan(source);
		}

		@Override
		public BonusPlan[] newArray(int size)
		{
			return new BonusPlan[size];
		}
	};
}
