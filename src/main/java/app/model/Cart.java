/*
 * Holds a customer's product selection and turns it into prices and discount text. Items sit in
 * fixed-size slot arrays (main, secondary, alt paired with alt-sub, bundle paired with addon,
 * rental, option) and in the mobile, internet and cart lists. Setters place items by slot and can
 * move empty slots to the end. Each measure method sums one group's monthly price, and every item
 * passes through itemPrice, which picks the lowest price variant allowed by which other groups are
 * filled. Discount getters and setters go to a MobilePlan rule when one is set and to the cart's
 * own fields otherwise. A copy constructor and the Parcelable pair duplicate or transfer the whole
 * state.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.booking.BookingSummary;
import app.coupon.FrugalPlan;
import app.coupon.BaseCoupon;
import app.coupon.ConnectionType;
import app.coupon.MobilePlan;
import app.coupon.PlanSummary;
import app.coupon.PlanType;
import app.extra.ExtraInfo;
import app.telecom.Carrier;
import app.util.StringUtils;

public class Cart implements Parcelable {
	/**
	 * Only setExtra and getExtra touch this field; reset, the copy constructor and the parcel
	 * methods leave it out.
	 */
	private ExtraInfo extra;

	/**
	 * Only the main and secondary arrays follow this value; the other arrays have fixed lengths of
	 * five, three or one.
	 */
	public static int slotCount = 3; // 슬롯 개수
	/**
	 * These are parallel arrays. altItems[i] belongs with altSubItems[i], bundleItems[i] with
	 * addonItems[i], and applyByType fills mainItems[i] together with secondaryItems[i]. A slot
	 * counts as filled only when its item is non-null and has a non-empty code (see
	 * countNonEmpty).
	 */
	Product2[] mainItems = new Product2[slotCount], secondaryItems = new Product2[slotCount], altItems = new Product2[5], altSubItems = new Product2[5], bundleItems = new Product2[3], addonItems = new Product2[3];
	/**
	 * These are raw lists: the mobile list is read back as SubscriptionItem and the internet list
	 * as ProductPlan. Their counters skip null entries and add up each entry's rank rather than
	 * counting entries.
	 */
	ArrayList mobileItems = new ArrayList<>(1), internetItems = new ArrayList<>(1);
	Product2[] rentalItems = new Product2[1], optionItems = new Product2[1];
	/**
	 * Holds Product2 entries; getCartCount adds up each entry's count field, while totalCartSize
	 * counts entries.
	 */
	ArrayList cartItems = new ArrayList<>();
	/**
	 * installment and promo count as present only when their code or display name is non-empty. A
	 * MobilePlan rule takes over the discount amount and the extra discount from the int fields
	 * below.
	 */
	BookingSummary installment = null;
	PlanSummary promo = null;
	BaseCoupon rule = null;
	/**
	 * discountAmount and extraDiscount are only read or written when rule is not a MobilePlan;
	 * otherwise the rule's bonus values are used instead.
	 */
	int discountAmount, extraDiscount, cardDiscount, planDiscount, rentalDiscount, giftDiscount;
	public int getRentalDiscount() {
		return rentalDiscount;
	}

	String discountLabel = "", summary = "";
	SohoType serviceType = SohoType.NORMAL;
	/**
	 * These flags, and confirmed below, are written to a parcel as inverted ints; ignoreDiscount
	 * is not parcelled, copied or reset.
	 */
	boolean hasBundle, locked, ignoreDiscount;
	ConnectionType contractType = ConnectionType.NONE;
	boolean confirmed;

	public Cart() {
	}

	/**
	 * Returns true when the list is null or empty, or when every non-null entry is hidden; it
	 * returns false at the first visible entry.
	 */
	public boolean isMobileComplete() {
		if (mobileItems == null || mobileItems.isEmpty()) return true;
		for (int i = 0; i < mobileItems.size(); i++)
			if (mobileItems.get(i) != null && !(((SubscriptionItem) mobileItems.get(i)).isHidden()))
				return false;
		return true;
	}

	public void setInternetItems(ArrayList items) {
		this.internetItems = items;
	}

	public ConnectionType getContractType() {
		return contractType;
	}

	public boolean hasOptionItems() {
		return countOptionItems() > 0;
	}
	
	public void setMobileItems(ArrayList items) {
		this.mobileItems = items;
	}
	
	public PlanSummary getPromo() {
		return promo;
	}
	public boolean hasCartItems() {
		return totalCartSize() > 0;
	}
	
	/**
	 * i must be below mainItems.length, or setAt throws. With sort the whole array is reordered,
	 * so the item may not stay at slot i.
	 */
	public void setMainItem(int i, Product2 item, boolean sort) {
		mainItems = setAt(mainItems, i, item, sort);
	}
	
	/**
	 * Any failure, such as an index outside the list or an entry of another type, yields null
	 * instead of an exception.
	 */
	public ProductPlan getInternetItem(int index) {
		try {
			return (ProductPlan) internetItems.get(index);
		} catch(Exception e) {
			return null;
		}
	}
	
	public boolean hasRentalItems() {
		return getRentalCount() > 0;
	}
	
	/**
	 * The caller's array is stored and sorted in place without copying, so later changes the
	 * caller makes to it show up in this cart.
	 */
	public void setMainItems(Product2[] items, boolean sort) {
		mainItems = sortIfNeeded(items, sort);
	}
	
	/**
	 * Adds ranks rather than counting entries. For example, plans with ranks 2 and 1 give 3, and a
	 * plan with rank 0 adds nothing, so hasInternetItems can be false while the list holds
	 * entries.
	 */
	public int countInternetItems() {
		if(internetItems == null) return 0;
		int count = 0;
		for (int i = 0; i < internetItems.size(); i++) {
			if(internetItems.get(i) != null) {
				count += ((ProductPlan)internetItems.get(i)).getRank();
			}
		}
		return count;
	}
	
	public boolean hasInstallment() {
		return installment != null && !StringUtils.isEmpty(installment.getCode());
	}
	
	/**
	 * slotCount is static, so this also sizes main and secondary arrays of every Cart created
	 * later. Current contents of both arrays are discarded.
	 */
	public void setSlotCount(int count) {
		slotCount = count;
		mainItems = new Product2[slotCount];
		secondaryItems = new Product2[slotCount];
	}
	public ArrayList getInternetItems() {
		return internetItems;
	}
	public boolean hasAddonItems() {
		return countAddonItems() > 0;
	}
	public void setIgnoreDiscount(boolean val) {
		ignoreDiscount = val;
	}
	
	/**
	 * For each plan, the first unit costs itemPrice and each extra unit costs the monthly fee,
	 * floored at 0. Example with rank 3, itemPrice 20000 and monthly 15000: 20000 + 2 * 15000 =
	 * 50000. flag chooses discounted over raw prices.
	 */
	public int measureInternet(Carrier carrier, boolean flag) {
		if (internetItems == null)
			return 0;
		int price = 0;
		for (int i = 0; i < internetItems.size(); i++) {
			ProductPlan p = (ProductPlan) internetItems.get(i);
			// Entries with a null type are skipped, so they add nothing.
			if(p == null || p.getType() == null) continue;
			int subPrice;
			if(flag) subPrice = p.getDiscountedMonthly();
			else subPrice = p.getRawMonthly();
			subPrice = Math.max(0, itemPrice(p, flag) + (p.getRank() - 1) * subPrice);
			price += subPrice;
		}
		return price;
	}
	/**
	 * Checks every item group plus promo and installment; cart items and discount amounts do not
	 * make a cart non-plain.
	 */
	public boolean isPlainCart() {
		return !hasMainItems() && !hasSecondaryItems() && !hasAltItems() && !hasAltSubItems() && !hasBundleItems() &&
			!hasAddonItems() && !hasMobileItems() && !hasInternetItems() && !hasPromo() && !hasInstallment() && !hasRentalItems() && !hasOptionItems();
	}

	public void setRule(BaseCoupon rule) {
		this.rule = rule;
	}
	/**
	 * i must be within mainItems. The result is true only when that slot is filled and its tags
	 * contain the listed tag text.
	 */
	public boolean hasPackageAt(int i) {
		boolean has = false;
		if(mainItems[i] != null) {
			if(mainItems[i].getTags().contains("패밀리")) {
				has = true;
			}
		}
		return has;
	}
	public void setConfirmed(boolean b) {
		confirmed = b;
	}

	/**
	 * Uses the same formula as measureInternet: itemPrice for the first unit plus (rank - 1) times
	 * the monthly fee, never below 0 per item.
	 */
	public int measureMobile(Carrier carrier, boolean b) {
		if (mobileItems == null)
			return 0;
		int price = 0;
		for (int i = 0; i < mobileItems.size(); i++) {
			SubscriptionItem p = (SubscriptionItem) mobileItems.get(i);
			if(p == null || p.getType() == null) continue;
			int subPrice;
			if(b) {
				subPrice = p.getDiscountedMonthly();
			} else {
				subPrice = p.getRawMonthly();
			}
			subPrice = Math.max(0, itemPrice(p, b) + (p.getRank() - 1) * subPrice);
			price += subPrice;
		}
		return price;
	}

	public boolean hasPromo() {
		return promo != null && !StringUtils.isEmpty(promo.getDisplayName());
	}
	public void setExtra(ExtraInfo extra3) {
		extra = extra3;
	}

	/**
	 * Returns null for an index outside the list or an entry that is not a SubscriptionItem.
	 */
	public SubscriptionItem getMobileItem(int slot) {
		try {
			return (SubscriptionItem) mobileItems.get(slot);
		} catch(Exception e) {
			return null;
		}
	}

	public boolean hasInternetItems() {
		return countInternetItems() > 0;
	}
	public void setBundleItem(int index, Product2 item, boolean sort) {
		bundleItems = setAt(bundleItems, index, item, sort);
	}
	
	/**
	 * Adds ranks in the same way as countInternetItems, skipping null entries.
	 */
	public int countMobileItems() {
		if(mobileItems == null) return 0;
		int count = 0;
		for (int i = 0; i < mobileItems.size(); i++) {
			if(mobileItems.get(i) != null) {
				count += ((SubscriptionItem)mobileItems.get(i)).getRank();
			}
		}
		return count;
	}
	
	public boolean hasMobileItems() {
		return countMobileItems() > 0;
	}
	
	public void setBundleItems(Product2[] items, boolean sort) {
		bundleItems = sortIfNeeded(items, sort);
	}

	public ArrayList getMobileItems() {
		return mobileItems;
	}

	/**
	 * Stops at the first non-null entry whose type is IOT_PACKAGE.
	 */
	public boolean hasIotPackage() {
		boolean value = false;
		if(mobileItems == null) return value;
		for (int i = 0; i < mobileItems.size(); i++) {
			if(mobileItems.get(i) != null && ((SubscriptionItem)mobileItems.get(i)).getType() == ProductType.IOT_PACKAGE) {
				value = true;
				break;
			}
		}
		return value;
	}
	public void setHasBundle(boolean b) {
		hasBundle = b;
	}


	/**
	 * Prices one slot array. For each filled slot, three promotion checks decide whether a TV-plus
	 * carrier leaves the item out. Otherwise slot 0, or every slot when ignoreDiscount is set,
	 * costs itemPrice, and later slots cost their monthly or install price. The checks read
	 * mainItems and altItems directly, whichever array is passed in.
	 */
	public int measureItems(Carrier carrier, Product2[] items, boolean flag, boolean ignoreDiscount) {
		int price = 0;

		for(int i = 0; i < items.length; i++) {
			// The promotion flags are reset for every slot, so one slot's result never carries
			// over to the next.
			boolean norenalTeengage = false;
			boolean b1t1 = false;
			boolean mainCheckPromotionKTIPTV = false;
			boolean tvPromotionChecked = true;
			if(items[i] == null || items[i].getType() == null) continue;
			// mainItems[i] can be null, or out of range when items is the five-slot alt array. The
			// exception is caught and the slot is treated as having no promotion.
			try {
				//기가플 원더풀 프로모션 할인 적용 계산
				if(items[i].getType() == ProductType.NET && (mainItems[i].getDescription().contains("기가플 원더풀 프로모션")
						|| mainItems[i].getDescription().contains("기가플 원더풀2 프로모션")) && mainItems[i].getDiscountType() == DiscountType.INSTALL_DISCOUNT){
					norenalTeengage = true;
				}

			} catch(Exception e) {
				norenalTeengage = false;
			}
			// A null alt or main item at slot 0, or a null description, throws here; that marks
			// the TV check as failed and skips the third check below.
			try {
				//TV원더풀 프로모션 할인 적용 계산
				if(items[i].getType() == ProductType.TV && altItems[i] != null && altItems[0].getDiscountType() == DiscountType.TV_INSTALL_DISCOUNT && mainItems[0].getDescription().contains("기가플 원더풀 프로모션")) {
					b1t1 = true;
				}

				if(items[i].getType() == ProductType.TV && altItems[i] != null && altItems[i].getDescription() != null && altItems[i].getDescription().contains("기가플 원더풀2 프로모션") && altItems[i].getDiscountType() == DiscountType.TV_INSTALL_DISCOUNT){
					b1t1 = true;
				}
			}catch (Exception e){
				tvPromotionChecked = false;
			}

			// 앞의 TV 프로모션 확인이 실패하면 건너뜀
			if (tvPromotionChecked) {
				try {
					// Passes only for TV slots, and only when slot 0 of main has the listed
					// promotion text and an install-discount consulting kind while slot 0 of alt
					// lacks the listed upper-case marker.
					if(items[i].getType() == ProductType.TV && mainItems[0] != null && altItems[i] != null &&
							mainItems[0].getDescription() != null && !altItems[0].getName().toUpperCase().contains("POP") && mainItems[0].getDescription().contains("함께하고 행복하세요 프로모션")
							&& mainItems[0].getConsultingKind() == IptvDiscount.INSTALL_DISCOUNT) {
						mainCheckPromotionKTIPTV = true;
					}
				}catch(Exception e) {
					mainCheckPromotionKTIPTV = false;
				}
			}

			// Promotion flags only matter for TV-plus carriers; for every other carrier the slot
			// is always priced.
			if(Carrier.isTvPlusCarrier(carrier)&&(norenalTeengage || b1t1 || mainCheckPromotionKTIPTV)){
				// 프로모션 적용 시 요금에 포함하지 않음
			}else {
				// measureMain sets ignoreDiscount when, for the carrier it tests, main and alt
				// have the same number of filled slots; every main slot then gets the lowest
				// variant from itemPrice.
				if(ignoreDiscount || i == 0) {
					int subprice = itemPrice(items[i], flag);
					price += subprice;
				}
				else {
					// For the carrier tested here, a TV slot after the first costs its install
					// price once main items exist; all other later slots cost the monthly price.
					if(carrier == Carrier.LG && items[i].getType() == ProductType.TV && this.hasMainItems()) {
						price += (flag ? items[i].getDiscountedInstall() : items[i].getRawInstall());
					}
					else {
						price += (flag ? items[i].getDiscountedMonthly() : items[i].getRawMonthly());
					}
				}
			}
		}
		return price;
	}


	public boolean hasMainItems() {
		return countMainItems() > 0;
	}
	
	public void setServiceType(SohoType type) {
		serviceType = type;
	}

	/**
	 * Returns a fresh empty Product2 for an index past the end, but may return null for an empty
	 * slot inside the array. A negative index throws.
	 */
	public Product2 getMainItem(int i) {
		if(i >= mainItems.length) return new Product2();
		return mainItems[i];
	}


	public boolean hasMainMatch(String... strings) {
		return containsAny(mainItems, strings);
	}


	public void setAltSubItem(int i, Product2 altSubItem) {
		altSubItems = setAt(altSubItems, i, altSubItem, false);
	}

	public int countMainItems() {
		return countNonEmpty(mainItems);
	}

	/**
	 * Skips items whose name is empty but matches the queries against getDisplayName(true). It
	 * returns true on the first substring hit and false when no queries are given.
	 */
	public boolean containsAny(Product2[] items, String... queries) {
		for (Product2 item : items) {
			if (item != null && !StringUtils.isEmpty(item.getName())) {
				for (String query : queries) {
					if (item.getDisplayName(true).contains(query))
						return true;
				}
			}
		}
		return false;
	}
	public void setLocked(boolean b) {
		locked = b;
	}


	public Product2[] getMainItems() {
		return mainItems;
	}


	/** A bundle promotion is chosen, so the mobile lines follow its rule. */
	public boolean isPrimary() {
		return hasPromo();
	}

	public boolean isConfirmed() {
		return confirmed;
	}


	public void setAltItem(int i, Product2 item) {
		altItems = setAt(altItems, i, item, false);
	}


	/**
	 * Past the end, getMainItem returns an empty Product2, so item is non-null there. An empty
	 * name is returned as it is, and otherwise the display name is used.
	 */
	public String getItemLabel(int i, boolean b) {
		Product2 item = getMainItem(i);
		if(item != null) {
			if(StringUtils.isEmpty(getMainItem(i).getName()))
				return getMainItem(i).getName();
			else
				return getMainItem(i).getDisplayName(true);
		}
		else
			return "";
	}


	/**
	 * Only bundleItems are searched for the type.
	 */
	public boolean hasType(ProductType productType) {
		for (Product2 item : bundleItems) {
			if(item != null && item.getType() != null && item.getType().equals(productType)) return true;
		}
		return false;
	}


	/**
	 * Always re-sorts the alt pairs after writing slot i.
	 */
	public void setAlternatePair(int i, Product2 item, Product2 item1) {
		setPairAt(i, item, item1, true);
	}
	/**
	 * For the carrier tested first, ignoreDiscount is true exactly when main and alt have the same
	 * filled count. Example: two main and two alt items give true, so both main slots get
	 * itemPrice.
	 */
	public int measureMain(Carrier carrier, boolean flag) {
		boolean isKt = carrier == Carrier.KT;
		if(isKt) {
			int a = countNonEmpty(mainItems);
			int b = countNonEmpty(altItems);
			return measureItems(carrier, mainItems, flag, a == b);
		}
		return measureItems(carrier, mainItems, flag, false);
	}


	public boolean hasBundleItems() {
		return countBundleItems() > 0;
	}


	/**
	 * Both arrays are written without per-array sorting. sortAlternates then reorders them as
	 * pairs so each sub item stays beside its alt item.
	 */
	public void setPairAt(int i, Product2 item, Product2 item1, boolean sort) {
		altItems = setAt(altItems, i, item, false);
		altSubItems = setAt(altSubItems, i, item1, false);
		if(sort)
			sortAlternates();
	}


	public boolean isHasBundle() {
		return hasBundle;
	}

	public boolean hasBundle() {
		return isHasBundle();
	}


	/**
	 * The arrays are stored as given. Sorting happens only through sortAlternates, as pairs, which
	 * reads five slots from each array.
	 */
	public void setAlternateItems(Product2[] items, Product2[] items1,
			boolean sort) {
		altItems = sortIfNeeded(items, false);
		altSubItems = sortIfNeeded(items1, false);
		if(sort) sortAlternates();
	}
	public void applyItems(Product2[] items, Product2[] items1, ProductType type) {
		applyByType(items, items1, type, true);
	}


	public boolean isSohoService() {
		return serviceType != null ? serviceType.equals(SohoType.SOHO) : false;
	}


	public void setSecondaryItem(int i, Product2 item, boolean sort) {
		secondaryItems = setAt(secondaryItems, i, item, sort);

	}


	/**
	 * Drops entries whose item is null or has an empty code, moving the matching companion entry
	 * along, then sends both arrays to the group chosen by type. Example: items [A, null, C] with
	 * items1 [a, b, c] become [A, C, null] and [a, c, null].
	 */
	public void applyByType(Product2[] items, Product2[] items1,
			ProductType type, boolean oneStep) {
		ArrayList newItems = new ArrayList(items.length);
		ArrayList newAddons = new ArrayList(items.length);

		for (int i = 0; i < items.length; i++) {
			if (items[i] == null || StringUtils.isEmpty(items[i].getCode()))
				continue;
			newItems.add(items[i]);
			try {
				// A failure to read a companion entry, such as an index past the end of items1, is
				// printed and skipped, and the item stays in newItems.
				newAddons.add(items1[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The target arrays have the original length, so the slots after the kept entries are
		// null.
		items = (Product2[]) newItems.toArray(new Product2[items.length]);
		items1 = (Product2[]) newAddons.toArray(new Product2[items.length]);
		// TELL and NET_TELL fill bundle and addon, NET fills main and secondary, TV fills the alt
		// pairs (sorted when oneStep is set), and any other type changes nothing.
		switch (type) {
		case TELL:
		case NET_TELL:
			setBundleItems(items, false);
			setAddonItems(items1, false);
			break;
		case NET:
			setMainItems(items, false);
			setSecondaryItems(items1, false);
			break;
		case TV:
			setAlternateItems(items, items1, oneStep);
			break;
		default:
			break;
		}
	}


	public boolean hasAltSubItems() {
		return countAltSubItems() > 0;
	}


	public void setSecondaryItems(Product2[] items, boolean sort) {
		secondaryItems = sortIfNeeded(items, sort);

	}


	public boolean hasAltSubMatch(String... strings) {
		return containsAny(altSubItems, strings);
	}


	/**
	 * Takes the highest raw price among alt slots, counting empty slots as 0, so the result is
	 * never below 0.
	 */
	public int maxAltPrice() {
		return maxPrice(altItems);
	}


	public boolean isLocked() {
		return locked;
	}


	public boolean hasAltItems() {
		return countAltItems() > 0;
	}


	public boolean hasAltMatch(String... strings) {
		return containsAny(altItems, strings);
	}


	public BaseCoupon getRule() {
		return rule;
	}

	public boolean hasSecondaryItems() {
		return countSecondaryItems() > 0;
	}
	/**
	 * Returns 0 when the first alt item's name holds the listed text. Otherwise a MobilePlan
	 * rule's active bonus is returned, and only when there is no such rule the stored
	 * discountAmount.
	 */
	public int getDiscount() {
		if (hasAltItems() && altItems[0].getName().contains("B tv pop"))
			return 0;
		if (rule != null) {
			if (rule instanceof MobilePlan) {
				return ((MobilePlan) rule).getActiveBonusValue();
			}
		}

			return discountAmount;
		}


	public ExtraInfo getExtra() {
		return extra;
	}


	/**
	 * For a MobilePlan rule, the label is empty when both bonus values are 0 and otherwise depends
	 * on the rule's carrier. Any other rule, or no rule, falls back to discountLabel.
	 */
	public String getDiscountLabel() {
		if (rule != null) {
			if (rule instanceof MobilePlan) {
				if(((MobilePlan) rule).getActiveBonusValue() == 0 && ((MobilePlan) rule).getBonusData() == 0) {
					return "";
				}
				return Carrier.isTvPlusCarrier(rule.getCarrier())?"TV플러스":"결합추가할인";
			}
		}
		return discountLabel;
	}


	public Product2 getBundleItem(int i) {
		if(i >= bundleItems.length) return new Product2();
		return bundleItems[i];
	}


	/**
	 * Clears in place: the arrays keep their lengths and the list objects are reused, so
	 * references already handed out by getters see the emptied state. serviceType, ignoreDiscount
	 * and extra are left unchanged.
	 */
	public void reset() {
		installment = null;
		promo = null;
		rule = null;
		discountAmount = 0;
		discountLabel = "";
		extraDiscount = 0;
		summary = "";

		cardDiscount = 0;

		rentalDiscount = 0;
		planDiscount = 0;
		giftDiscount = 0;

		clearArray(mainItems);
		clearArray(secondaryItems);
		clearArray(altItems);
		clearArray(altSubItems);
		clearArray(bundleItems);
		clearArray(addonItems);
		
		clearList(mobileItems);
		clearList(internetItems);
		clearArray(rentalItems);
		clearArray(optionItems);
		clearList(cartItems);

		hasBundle = false;
		locked = false;
		contractType = ConnectionType.NONE;
		confirmed = false;
	}


	/**
	 * Checks run in order: the alt-name check, then a MobilePlan's bonus data, then a FrugalPlan,
	 * which gives 1000 only when its first key is enabled and alt items exist, and finally
	 * extraDiscount.
	 */
	public int getExtraDiscount() {
		if (hasAltItems() && altItems[0].getName().contains("B tv pop"))
			return 0;
		if (rule != null) {
			if (rule instanceof MobilePlan) {
				return ((MobilePlan) rule).getBonusData();
			}
			if(rule instanceof FrugalPlan){
				return (((FrugalPlan) rule).isEnabled(((FrugalPlan) rule).getKeys()[0]) && hasAltItems()) ? 1000 : 0;
			}
		}
		return extraDiscount;
	}


	public int countBundleItems() {
		return countNonEmpty(bundleItems);
	}


	/**
	 * Clears the MobilePlan bonus value as well, so getDiscount returns 0 on both the rule path
	 * and the field path afterwards.
	 */
	public void clearLabel() {
		discountAmount = 0;
		discountLabel = "";
		if (rule != null) {
			if (rule instanceof MobilePlan) {
				((MobilePlan) rule).setBonusValue(0);
			}
		}
	}

	/**
	 * For a MobilePlan with a bonus, the text depends on the carrier: TV-plus carriers use the
	 * plan name when it contains the listed text. For the carrier tested next, a live-together
	 * promo name replaces the text; promo is dereferenced only on that path and must then be set.
	 */
	public String getSummary() {
		if (rule != null) {
			if (rule instanceof MobilePlan) {
				if(((MobilePlan) rule).getActiveBonusValue() == 0 && ((MobilePlan) rule).getBonusData() == 0) {
					return "";
				}
				Carrier carrier = rule.getCarrier();
				String txtTv = Carrier.isTvPlusCarrier(carrier)?(rule.getPlanName().contains("요즘"))?rule.getPlanName():"TV플러스" :"결합추가할인";
				String extraDc = (carrier == Carrier.KT && PlanType.isLiveTogether(promo.getDisplayName())?PlanType.getLiveTogetherName():txtTv);
				return extraDc;
			}
			else if(rule instanceof  FrugalPlan){
				// Empty when the FrugalPlan yields no extra discount, so label and amount stay
				// consistent.
				if(getExtraDiscount() == 0) return "";
				return "알뜰한 결합";
			}

		}
		return summary;
	}


	public Product2[] getBundleItems() {
		return bundleItems;
	}


	/**
	 * Also clears the MobilePlan's bonus data and discounted flag, so getExtraDiscount and
	 * getSummary both fall to empty values.
	 */
	public void clearSummary() {
		extraDiscount = 0;
		summary = "";
		if (rule != null) {
			if (rule instanceof MobilePlan) {
				((MobilePlan) rule).setBonusData(0);
				((MobilePlan) rule).setDiscounted(false);
			}
		}
	}


	@Override
	public int describeContents() {
		return 0;
	}


	public int getGiftDiscount() {
		return giftDiscount;
	}


	public ProductType getBundleType(int i) {
		return typeAt(bundleItems, i);
	}


	/**
	 * A null list is ignored.
	 */
	public void clearList(ArrayList arrayList) {
		if (arrayList != null) {
			arrayList.clear();
		}
	}

	public int getPlanDiscount() {
		return planDiscount;
	}


	public ProductType[] getBundleTypes() {
		return typesOf(bundleItems);
	}


	/**
	 * Nulls every slot but keeps the array object and its length.
	 */
	public void clearArray(Product2[] products) {
		for (int i = 0; i < products.length; i++) {
			products[i] = null;
		}
	}

	/**
	 * The first carrier branch is free when main and alt are both filled. The second, under the
	 * same condition, is free with one bundle item; otherwise it skips slot 0 and adds the install
	 * price of each later slot with a non-empty label, plus its addon's itemPrice. Every other
	 * case goes through the general loop below.
	 */
	public int measureBundle(Carrier carrier, boolean flag) {
		int price = 0;
		if (carrier == Carrier.SKT
				&& hasMainItems() && hasAltItems())
			return 0;
		if (carrier == Carrier.SKB
				&& hasMainItems() && hasAltItems()) {
			if (countBundleItems() == 1)
				return 0;
			for (int i = 1; i < bundleItems.length; i++) {
				// This branch tests the label field, not the code, to decide whether a slot is
				// filled.
				if (bundleItems[i] == null || StringUtils.isEmpty(bundleItems[i].label))
					continue;
				price += flag ? bundleItems[i].getDiscountedInstall()
				: bundleItems[i].getRawInstall();
				if (addonItems[i] != null) {
					price += itemPrice(addonItems[i], flag);
				}
			}
		} else {
			// CPG 부가상품은 한 번만 더함
			boolean cpgAdded = false;
			for (int i = 0; i < bundleItems.length; i++) {
				Product2 subitem = null;
				Product2 addonitem = null;

				subitem = bundleItems[i];
				if (i < addonItems.length)
					addonitem = addonItems[i];

				int subprice = 0;
				if (subitem != null) {
					int subtotal = flag ? subitem.getDiscountedMonthly()
					: subitem.getRawMonthly();
					// Slot 0, or a slot whose raw price equals its monthly price, takes the lowest
					// variant. Example with flag false: raw 20000 and monthly 20000 gives
					// itemPrice, while raw 30000 and monthly 25000 in slot 1 gives 25000.
					subprice = (i == 0 || subitem.getRawPrice() == subtotal) ? itemPrice(subitem, flag) : subtotal;
					// For the carrier tested here the addon is added only when the bundle slot
					// priced to 0. A CPG addon is counted once in the whole loop, so a second CPG
					// addon in a later slot adds nothing.
					if ((carrier != Carrier.LG || subprice == 0) && addonitem != null
							&& (addonitem.getType() != ProductType.CPG || !cpgAdded)) {
						subprice += (i == 0 || subitem.getRawPrice() == subtotal) ? itemPrice(
								addonitem, flag) : (flag ? addonitem.getDiscountedMonthly()
								: addonitem.getRawMonthly());
						if(addonitem.getType() == ProductType.CPG){
							cpgAdded = true;
						}
					}

				}
				price += subprice;
			}
		}

		return price;
	}


	/**
	 * With a MobilePlan rule the amount goes into the rule's bonus value and discountAmount stays
	 * unchanged.
	 */
	public void setDiscountAmount(int discount) {
		if (rule != null && rule instanceof MobilePlan) {
			((MobilePlan) rule).setBonusValue(discount);
		} else
			this.discountAmount = discount;
	}


	public int getCardDiscount() {
		return cardDiscount;
	}


	public String[] getBundleNames() {
		return collectNames(bundleItems);
	}


	public void setDiscountLabel(String label) {
		this.discountLabel = label;
	}


	public Product2 getOptionItem(int i) {
		if(i >= optionItems.length) return new Product2();
		return optionItems[i];
	}


	public SohoType getServiceType() {
		return serviceType;
	}


	/**
	 * With a MobilePlan rule the value goes into the rule's bonus data and extraDiscount stays
	 * unchanged.
	 */
	public void setExtraDiscount(int discount) {
		if (rule != null && rule instanceof MobilePlan) {
			((MobilePlan) rule).setBonusData(discount);
		} else
			this.extraDiscount = discount;
	}


	public int countOptionItems() {
		return countNonEmpty(optionItems);
	}


	public Product2 getAltSubItem(int i) {
		if(i >= altSubItems.length) return new Product2();
		return altSubItems[i];
	}


	public void setSummary(String summary) {
		this.summary = summary;
	}


	public Product2[] getOptionItems() {
		return optionItems;
	}


	public int countAltSubItems() {
		return countNonEmpty(altSubItems);
	}


	public void setGiftDiscount(int discount) {
		this.giftDiscount = discount;
	}


	/**
	 * Past the end this returns a fresh empty Product2; a negative index throws.
	 */
	public Product2 getCartItem(int i) {
		if(i >= cartItems.size()) return new Product2();
		return (Product2) cartItems.get(i);
	}
	public Product2[] getAltSubItems() {
		return altSubItems;
	}

	public void setPlanDiscount(int i) {
		planDiscount = i;
	}

	public int totalCartSize() {
		return cartItems == null ? 0 : cartItems.size();
	}

	public String[] getAltSubNames() {
		return collectNames(altSubItems);
	}


	public void setRentalDiscount(int discount) {
		this.rentalDiscount = discount;
	}


	/**
	 * Adds up each entry's count field rather than counting entries; for example, two entries with
	 * counts 2 and 3 give 5.
	 */
	public int getCartCount() {
		if(cartItems == null) return 0;
		int total = 0;
		for(Product2 item: (ArrayList<Product2>) cartItems) {
			total += item.count;
		}
		return total;
	}


	public void setCardDiscount(int discount) {
		cardDiscount = discount;
	}

	public Product2 getAltItem(int i) {
		if(i >= altItems.length) return new Product2();
		return altItems[i];
	}

	public int countAltItems() {
		return countNonEmpty(altItems);
	}

	public void setOptionItem(int i, Product2 item, boolean sort) {
		optionItems = setAt(optionItems, i, item, sort);
	}

	public Product2 getRentalItem(int i) {
		if(i >= rentalItems.length)
			return new Product2();
		return rentalItems[i];
	}
	public Product2[] getAltItems() {
		return altItems;
	}

	/**
	 * The item is inserted at index, shifting later entries, and then written to the same slot
	 * again, with an optional sort. The list is then replaced by a new ArrayList, so a list
	 * obtained earlier from getCartItems or passed to setCartItems no longer follows this cart.
	 */
	public void addCartItem(int index, Product2 item, boolean sort) {
		cartItems.add(index, item);
		List<Product2> list = Arrays.asList(setAt((Product2[]) cartItems.toArray(new Product2[cartItems.size()]), index, item, sort));
		cartItems = new ArrayList<Product2>(list);
	}

	/**
	 * Only slot 0 is read, and its rank is the count.
	 */
	public int getRentalCount() {
		return rentalItems[0] != null ? rentalItems[0].getRank() : 0;
	}

	public int measureAltItems(Carrier carrier, boolean flag) {
		return measureItems(carrier, altItems, flag, false);
	}

	public void setCartItems(ArrayList items) {
		this.cartItems = items;
	}
	
	public Product2[] getRentalItems() {
		return rentalItems;
	}

	public String[] getAltItemNames() {
		return collectNames(altItems);
	}
	
	public void setRentalItem(int i, Product2 item, boolean sort) {
		rentalItems = setAt(rentalItems, i, item, sort);
	}

	/**
	 * Uses the same per-item formula as measureMobile: itemPrice plus (rank - 1) times the monthly
	 * fee, floored at 0.
	 */
	public int measureRental(boolean flag) {
		
		if (rentalItems == null)
			return 0;
		int price = 0;
		for(int i = 0; i < rentalItems.length; i++) {
			if(rentalItems[i] != null) {
				int subPrice = flag ? rentalItems[i].getDiscountedMonthly() : rentalItems[i].getRawMonthly();
				subPrice = Math.max(0, itemPrice(rentalItems[i], flag) + (rentalItems[i].getRank() - 1) * subPrice);
				price += subPrice; 
			}
		}
		return price;
	}

	/**
	 * Adds deposit fee times rank for each plan; visible true includes hidden plans, and false
	 * counts only non-hidden ones. Example: deposit 5000 with rank 2 adds 10000, and flag then
	 * adds giftDiscount to the total.
	 */
	public int sumInternetPrice(boolean flag, boolean visible) {
		int sum = 0;
		for (ProductPlan product : (ArrayList<ProductPlan>) internetItems) {
			if(visible || (!visible && !product.hidden)) {
				sum += product.getDepositFee() * product.getRank();
			}
		}
		return flag ? sum + giftDiscount : sum;
	}
	
	public void setRentalItems(Product2[] rentalItems) {
		this.rentalItems = rentalItems;
	}

	public BookingSummary getInstallment() {
		return installment;
	}

	/**
	 * Works like sumInternetPrice, but flag adds planDiscount instead of giftDiscount.
	 */
	public int sumMobilePrice(boolean flag, boolean visible) {
		int sum = 0;
		for (SubscriptionItem product : (ArrayList<SubscriptionItem>) mobileItems) {
			if(visible || (!visible && !product.hidden)) {
				sum += product.getDepositFee() * product.getRank();
			}
		}
		return flag ? sum + planDiscount : sum;
	}

	public void setInstallment(BookingSummary installment) {
		this.installment = installment;
	}

	public Product2 getAddonItem(int i) {
		if(i >= addonItems.length) return new Product2();
		return addonItems[i];
	}
	public void setAddonItem(int i, Product2 item, boolean sort) {
		addonItems = setAt(addonItems, i, item, sort);
	}

	public int countAddonItems() {
		return countNonEmpty(addonItems);
	}


	public void setAddonItems(Product2[] items, boolean sort) {
		addonItems = sortIfNeeded(items, sort);
	}


	public Product2[] getAddonItems() {
		return addonItems;
	}


	public Product2 getSecondaryItem(int i) {
		if(i >= secondaryItems.length) return new Product2();
		return secondaryItems[i];
	}


	public ProductType[] getAddonTypes() {
		return typesOf(addonItems);
	}
	public int countSecondaryItems() {
		return countNonEmpty(secondaryItems);
	}


	public Product2[] getSecondaryItems() {
		return secondaryItems;
	}


	public void setContractType(ConnectionType type) {
		contractType = type;
	}


	public String[] getAddonNames() {
		return collectNames(addonItems);
	}


	/**
	 * Returns true when the list is null or empty, or when every non-null plan is hidden.
	 */
	public boolean isInternetComplete() {
		if (internetItems == null || internetItems.isEmpty()) return true;
		for (int i = 0; i < internetItems.size(); i++)
			if (internetItems.get(i) != null && !(((ProductPlan) internetItems.get(i)).isHidden()))
				return false;
		return true;
	}


	public void setPromo(PlanSummary promo) {
		this.promo = promo;
	}


	/**
	 * The field initializers have already created the arrays at their default lengths, with main
	 * and secondary at the current slotCount, before the copy loops run. Items are rebuilt through
	 * their copy constructors, the rule through copy(), and promo and installment are shared
	 * references.
	 */
	public Cart(Cart config) {
		promo = config.promo;
		rule = config.getRule() == null ? null : config.rule.copy();

		for (int i = 0; i < config.mainItems.length; i++) {
			mainItems[i] = config.mainItems[i] == null ? null : new Product2(config.mainItems[i]);
		}
		
		for (int i = 0; i < config.secondaryItems.length; i++) {
			secondaryItems[i] = config.secondaryItems[i] == null ? null : new Product2(config.secondaryItems[i]);
		}
		
		for (int i = 0; i < config.altItems.length; i++) {
			altItems[i] = config.altItems[i] == null ? null : new Product2(config.altItems[i]);
		}
		for (int i = 0; i < config.altSubItems.length; i++) {
			altSubItems[i] = config.altSubItems[i] == null ? null : new Product2(config.altSubItems[i]);
		}
		for (int i = 0; i < config.bundleItems.length; i++) {
			bundleItems[i] = config.bundleItems[i] == null ? null : new Product2(config.bundleItems[i]);
		}
		for (int i = 0; i < config.addonItems.length; i++) {
			addonItems[i] = config.addonItems[i] == null ? null : new Product2(config.addonItems[i]);
		}
		// Null entries are dropped, so list positions can shift compared with the source.
		for (int i = 0; i < config.mobileItems.size(); i++) {
			if(config.mobileItems.get(i) !=null) {
				mobileItems.add(new SubscriptionItem((SubscriptionItem) config.mobileItems.get(i)));
			}
		}
		for (int i = 0; i < config.internetItems.size(); i++) {
			if(config.internetItems.get(i) != null) {
				internetItems.add(new ProductPlan((ProductPlan) config.internetItems.get(i)));
			}
		}
		
		for (int i = 0; i < config.rentalItems.length; i++) {
			rentalItems[i] = config.rentalItems[i] == null ? null : new Product2(config.rentalItems[i]);
		}
		for (int i = 0; i < config.optionItems.length; i++) {
			optionItems[i] = config.optionItems[i] == null ? null : new Product2(config.optionItems[i]);
		}
		for (int i = 0; i < config.cartItems.size(); i++) {
			if(config.cartItems.get(i) != null) {
				cartItems.add(new Product2((Product2) config.cartItems.get(i)));
			}
		}
		
		if(config.getInstallment() != null) installment = config.getInstallment();
		discountAmount = config.discountAmount;
		extraDiscount = config.extraDiscount;
		discountLabel = config.discountLabel;
		summary = config.summary;
		cardDiscount = config.cardDiscount;
		planDiscount = config.planDiscount;
		rentalDiscount = config.rentalDiscount;
		giftDiscount = config.giftDiscount;
		serviceType = config.serviceType;
		hasBundle = config.hasBundle;
		locked = config.locked;
		contractType = config.contractType;
		confirmed = config.confirmed;
	}
	/**
	 * Multiplies each total by rank. Example: rank 3 with a monthly fee of 10000 gives 30000. With
	 * wrap, a rank above 1 appends the rank and a unit suffix to the name. Any exception returns
	 * null.
	 */
	public static Product2 buildItem(Subscription item, int Category, boolean wrap) {
		try {
			Product2 p = new Product2(item);
			if (wrap) {
				p.setName(item.getName() + (item.getRank() > 1 ? " " + item.getRank() + "개" : ""));
			}
			
			p.setPrice(item.sumTotal() * item.getRank());
			p.setMonthlyFee(item.getMonthlyFee() * item.getRank());
			p.setDeposit(item.getDepositFee() * item.getRank());
			p.setInstallFee(item.getInstallFee() * item.getRank());
			return p;
		} catch (Exception exception) {
			return null;
		}
	}
	
	/**
	 * Counts only slots with a non-null item that has a non-empty code; a null array throws.
	 */
	public static int countNonEmpty(Product2[] items) {
		int count = 0;
		for (Product2 item : items) {
			if (item != null && !StringUtils.isEmpty(item.getCode())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Collects the regular price and up to six other variants. Each other variant is -1 unless its
	 * group condition holds, and the lowest variant that is not -1 is returned. Example with flag
	 * false, main items present and a TV item: regular 30000 and install 25000 give 25000.
	 */
	private int itemPrice(Product2 item, boolean flag) {
		int regular  = flag ? item.getDiscountedPrice() : item.getRawPrice();
		int install  = hasMainItems() && item.getType() != ProductType.NET ? flag ? item.getDiscountedInstall() : item.getRawInstall() : -1;
		int alt1     = hasAltItems() && item.getType() != ProductType.TV ? flag ? item.getDiscountedAlt() : item.getRawAlt() : -1;
		int fee      = hasBundleItems() && !(item.getType() == ProductType.TELL || 
				item.getType() == ProductType.NET_TELL || 
				item.getType() == ProductType.CPG) ? flag ? item.getDiscountedFee() : item.getRawFee() : -1;
		int promo    = hasRentalItems() && item.getType() != ProductType.CCTV ? flag ? item.getDiscountedPrice() : item.getRawPrice() : -1;
		int alt2     = hasBundleItems() 
				&& hasAltItems() 
				&& !(item.getType() == ProductType.TELL || item.getType() == ProductType.NET_TELL || item.getType() == ProductType.CPG) 
				&& item.getType() != ProductType.TV ? flag ? item.getDiscountedAlt2() : item.getRawAlt2() : -1;

		// When the second alt price applies, it replaces the fee and first alt prices, so those
		// two are never combined with it.
		if(alt2 != -1) {
			fee = -1;
			alt1 = -1;
		}
		// The deposit variant applies only when mobile items exist and the item is neither an IoT
		// package nor an IoT terminal.
		int deposit  = hasMobileItems() && !ProductType.isIotPackage(item.getType()) && !ProductType.isIotTerminal(item.getType()) ? flag ? item.getDiscountedDeposit() : item.getRawDeposit() : -1;
		int[] prices = {
			regular,
			install,
			alt1,
			fee,
			deposit,
			alt2,
			promo	
		};

		// -1(해당 없음)을 제외한 최저가
		int tmp = prices[0];
		for (int i = 1; i < prices.length; i++) {
			tmp = tmp > prices[i] && prices[i] != -1 ? prices[i] : tmp;
		}
		return tmp;
	}
	
	/**
	 * A null slot throws inside the try and is recorded as an empty string; the output always has
	 * the input's length.
	 */
	private String[] collectNames(Product2[] items) {
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			try {
				names[i] = items[i].getName();
			} catch(Exception e){
				names[i] = "";
			}
		}
		return names;
	}
	
	/**
	 * readParcelableArray returns Parcelable[], so each entry is cast to restore the typed array.
	 */
	private Product2[] toItemArray(Parcelable[] items) {
		Product2[] a = new Product2[items.length];
		for (int i = 0; i < items.length; i++) {
			a[i] = (Product2) items[i];
		}
		return a;
	}

	/**
	 * i must be within the array; an empty slot gives a null type.
	 */
	private ProductType typeAt(Product2[] items, int i) {
		Product2 item = items[i];
		return item != null ? item.getType() : null;
	}


	private ProductType[] typesOf(Product2[] items) {
		ProductType[] types = new ProductType[items.length];
		for (int i = 0; i < items.length; i++) {
			ProductType type = typeAt(items, i);
			if (type == null)
				types[i] = null;
			else
				types[i] = type;
		}
		return types;
	}
	
	/**
	 * Writes into the passed array and returns that same array, so the caller's reassignment keeps
	 * the same object.
	 */
	private Product2[] setAt(Product2[] items, int slot, Product2 item, boolean sort) {
		items[slot] = item;
		if (sort)
			sortItems(items);
		return items;
	}
	
	private Product2[] sortIfNeeded(Product2[] items, boolean sort) {
		if (sort)
			sortItems(items);
		return items;
	}
	/**
	 * Keeps an alt item with its sub item so sorting moves them together.
	 */
	private class ItemPair {
		Product2 item;
		Product2 partner;
	}

	/**
	 * Filled items sort before empty ones, and any two filled items compare equal. Arrays.sort on
	 * objects is stable, so [null, A, B] becomes [A, B, null] with A still before B.
	 */
	private Comparator itemComparator = new Comparator() {
		private int compareProducts(Product2 a, Product2 b) {
			boolean aa = a == null || StringUtils.isEmpty(a.getCode());
			boolean bb = b == null || StringUtils.isEmpty(b.getCode());
			if (aa ^ bb)
				return aa ? 1 : -1;
			return 0;
		}

		@Override
		public int compare(Object a, Object b) {
			return compareProducts((Product2) a, (Product2) b);
		};
	};
	
	
	private void sortItems(Product2[] items) {
		Arrays.sort(items, itemComparator);
	}
	
	/**
	 * Reads a[0] directly, so the array needs at least one slot.
	 */
	private int maxPrice(Product2[] items) {
		int[] a = new int[items.length];
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null) {
				a[i] = items[i].getRawPrice();
			} else {
				a[i] = 0;
			}
		}
		int tmp = a[0];
		for (int i = 1; i < items.length; i++) {
			tmp = Math.max(tmp, a[i]);
		}
		return tmp;
	}
	/**
	 * Filled items come first, then higher raw price first. Equal prices keep their order.
	 */
	private Comparator plainComparator = new Comparator() {
		public int comparePlainItems(ItemPair a, ItemPair b) {
			boolean aa = a.item == null || StringUtils.isEmpty(a.item.getCode());
			boolean bb = b.item == null || StringUtils.isEmpty(b.item.getCode());
			if (aa ^ bb)
				return aa ? 1 : -1;
			if(a.item != null && b.item != null && a.item.getRawPrice() != b.item.getRawPrice()) {
				return a.item.getRawPrice() > b.item.getRawPrice() ? -1 : 1;
			}
			return 0;
		}

		@Override
		public int compare(Object a, Object b) {
			return comparePlainItems((ItemPair) a, (ItemPair) b);
		}
	};
	/**
	 * Filled items come first, then items without the listed tag before items with it.
	 */
	private Comparator labelComparator = new Comparator() {
		public int compareLabelItems(ItemPair a, ItemPair b) {
			boolean aa = a.item == null || StringUtils.isEmpty(a.item.getCode());
			boolean bb = b.item == null || StringUtils.isEmpty(b.item.getCode());
			if (aa ^ bb)
				return aa ? 1 : -1;

			if(a.item != null && b.item != null){
				boolean one = a.item.getTags().contains("케이블");
				boolean two = b.item.getTags().contains("케이블");
				if(one ^ two){
					return !a.item.getTags().contains("케이블") ? -1 : 1;
				}
			}
			return 0;
		}

		@Override
		public int compare(Object a, Object b) {
			return compareLabelItems((ItemPair) a, (ItemPair)b);
		}
	};


	/**
	 * The first non-null alt item's carrier picks the comparator: tag order for TV-plus carriers,
	 * price order otherwise. Example with price order: alt [null, X at 10000, Y at 20000] becomes
	 * [Y, X, null], and the sub items move with them. Both loops use five slots.
	 */
	private void sortAlternates() {
		ItemPair[] pairs = new ItemPair[altItems.length];
		Carrier c = null;
		for (int i = 0; i < 5; i++) {
			ItemPair pp = new ItemPair();
			Product2 item = altItems[i];
			pp.item = item;
			pp.partner = altSubItems[i];
			pairs[i] = pp;
			if(c == null && item != null) c = item.getCarrier();
		}
		Arrays.sort(pairs, Carrier.isTvPlusCarrier(c)? labelComparator : plainComparator);
		for (int i = 0; i < 5; i++) {
			if(pairs[i] == null) {
				altItems[i] = null;
				altSubItems[i] = null;
			} else {
				altItems[i] = pairs[i].item;
				altSubItems[i] = pairs[i].partner;
			}
		}
	}
	public ArrayList<Product2> getCartItems() {
		return cartItems;
	}
	
	/**
	 * ignoreDiscount and extra are not written, so a cart read back from the parcel has their
	 * defaults.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the read order in Cart(Parcel) exactly, including mobile
		// before internet and the inverted booleans at the end.
		dest.writeParcelable(promo, flags);
		dest.writeParcelable(rule, flags);
		dest.writeParcelableArray(mainItems, flags);
		dest.writeParcelableArray(secondaryItems, flags);
		dest.writeParcelableArray(altItems, flags);
		dest.writeParcelableArray(altSubItems, flags);
		dest.writeParcelableArray(bundleItems, flags);
		dest.writeParcelableArray(addonItems, flags);
		dest.writeParcelableArray(rentalItems, flags);
		dest.writeParcelableArray(optionItems, flags);
		dest.writeTypedList(cartItems);
		dest.writeTypedList(mobileItems);
		dest.writeTypedList(internetItems);
		dest.writeParcelable(installment, flags);
		
		dest.writeInt(discountAmount);
		dest.writeInt(extraDiscount);
		dest.writeString(discountLabel);
		dest.writeString(summary);
		dest.writeInt(cardDiscount);
		dest.writeInt(planDiscount);
		dest.writeInt(rentalDiscount);
		dest.writeInt(giftDiscount);
		dest.writeSerializable(serviceType);
		// A true value is written as 0, and the reader treats 0 as true.
		dest.writeInt(!hasBundle ? 1 : 0);
		dest.writeInt(!locked ? 1 : 0);
		dest.writeSerializable(contractType);
		dest.writeInt(!confirmed ? 1 : 0);
	}
	public static final Creator<Cart> CREATOR = new Creator<Cart>() {
		
		@Override
		public Cart createFromParcel(Parcel source) {
			return new Cart(source);
		}
		
		@Override
		public Cart[] newArray(int size) {
			return new Cart[size];
		}
	};
	/**
	 * The field initializers run first. Each array is then replaced by the one read from the
	 * parcel, so array lengths come from the sender, not from slotCount.
	 */
	public Cart(Parcel in) {
		promo = in.readParcelable(PlanSummary.class.getClassLoader());
		rule = in.readParcelable(BaseCoupon.class.getClassLoader());
		mainItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		secondaryItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		altItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		altSubItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		bundleItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		addonItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		rentalItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		optionItems = toItemArray(in.readParcelableArray(Product2.class.getClassLoader()));
		cartItems = new ArrayList<>();
		// The lists are read in the order they were written: cart, then mobile, then internet.
		// Each uses the creator of its element type.
		in.readTypedList(cartItems, Product2.CREATOR);
		
		
		mobileItems = new ArrayList<>();
		internetItems = new ArrayList<>();
		in.readTypedList(mobileItems, SubscriptionItem.CREATOR);
		in.readTypedList(internetItems, ProductPlan.CREATOR);
	
		installment = in.readParcelable(PriceItem.class.getClassLoader());
		
		discountAmount = in.readInt();
		extraDiscount = in.readInt();
		discountLabel = in.readString();
		summary = in.readString();
		cardDiscount = in.readInt();
		planDiscount = in.readInt();
		rentalDiscount = in.readInt();
		giftDiscount = in.readInt();
		serviceType = (SohoType) in.readSerializable();
		// 0 means true here, matching the inverted writes.
		hasBundle = in.readInt() == 0;
		locked = in.readInt() == 0;
		contractType = (ConnectionType) in.readSerializable();
		confirmed = in.readInt() == 0;
	}
}
