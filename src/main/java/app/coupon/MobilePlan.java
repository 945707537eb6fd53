/*
 * Models a mobile-line coupon that works out per-line discounts, an attached internet-option
 * amount and an optional bonus, with different rules for each Carrier value. Line details live in
 * the inherited items array, and the fee thresholds from getThreshold decide which lines count as
 * "qualified" in a premium bundle. normalize is the central step: it reads line fees and the first
 * option's title, picks a total discount and option amount from fixed tables, and writes per-line
 * values through setAmount. The getters then add bonusValue on top of those values when
 * hasBonusActive holds. Parcel writing and reading must keep the same field order.
 */
package app.coupon;

import app.util.StringUtils;

import app.model.PlanDetail;
import app.model.DeviceType;
import app.model.Product2;


import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class MobilePlan extends ExtendedCoupon {
    /**
     * Standard Android Parcelable factory; createFromParcel delegates to the Parcel constructor,
     * which reads fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<MobilePlan> CREATOR = new Parcelable.Creator<MobilePlan>() {
        @Override
        public MobilePlan createFromParcel(Parcel parcel) {
            return new MobilePlan(parcel);
        }

        @Override
        public MobilePlan[] newArray(int i) {
            return new MobilePlan[i];
        }
    };
    /**
     * Only the Carrier.KT branch of normalize sets these two. primaryAmount holds the shared total
     * plus per-line extras, and secondaryAmount holds the sum given to qualified lines.
     * getPrimaryFee adds them instead of summing the stored amounts.
     */
    int primaryAmount = 0;
    int secondaryAmount = 0;
    /**
     * bonusData is separate from bonusValue. Only bonusValue is added to a line's amount, and only
     * while hasBonusActive is true.
     */
    int bonusData = 0;
    int bonusValue = 0;
    /**
     * discounted is a precondition for hasBonusActive; promo only chooses between the two bonus
     * sizes in normalize's SK-group branch.
     */
    boolean discounted = false;
    boolean promo = false;
    /**
     * Index of the line that receives bonusValue; -1 means no line. getSlotCounts indexes the
     * amounts array with it directly.
     */
    int tvPosition = -1;
    /**
     * Has effect only through isContributing, which also requires isAllQualified.
     */
    boolean contributing = false;
    /**
     * Sets of boxed line indices. setItem shifts them when a line is removed so they keep pointing
     * at the same lines.
     */
    HashSet primarySlots = new HashSet();
    HashSet secondarySlots = new HashSet();
    /**
     * Set only in normalize's Carrier.KT live-together handling, to 0, 2000 or 3000 depending on
     * the first option's name.
     */
    private int extraCharge = 0;
    private boolean flagged = false;

    /**
     * Uses the same carrier for both carrier arguments of the fuller constructor.
     */
    public MobilePlan(Carrier carrier, String planName, PlanDetail[] items, Product2 option1, Product2 option2, Product2 option3) {
        this(carrier, carrier, planName, items, option1, option2, option3);
    }

    public MobilePlan(Carrier carrier, Carrier primaryCarrier, String planName, PlanDetail[] items, Product2 option1, Product2 option2, Product2 option3) {
        // Each single option is wrapped in a one-element array, so the superclass sees three
        // option groups of one product each.
        super(carrier, null, primaryCarrier, planName, items, new Product2[]{option1}, new Product2[]{option2}, new Product2[]{option3});
    }

    /**
     * Rebuilds both slot sets from boxed Integers, so later slot edits on either object do not
     * affect the other.
     */
    public MobilePlan(MobilePlan mobilePlan) {
        super(mobilePlan);
        this.bonusData = mobilePlan.bonusData;
        this.bonusValue = mobilePlan.bonusValue;
        this.discounted = mobilePlan.discounted;
        this.promo = mobilePlan.promo;
        this.tvPosition = mobilePlan.tvPosition;
        this.contributing = mobilePlan.contributing;
        this.primarySlots = new HashSet();
        Iterator it2 = mobilePlan.primarySlots.iterator();
        while (it2.hasNext()) {
            this.primarySlots.add(Integer.valueOf(((Integer) it2.next()).intValue()));
        }
        this.secondarySlots = new HashSet();
        Iterator it3 = mobilePlan.secondarySlots.iterator();
        while (it3.hasNext()) {
            this.secondarySlots.add(Integer.valueOf(((Integer) it3.next()).intValue()));
        }
        this.flagged = mobilePlan.flagged;
    }

    /**
     * The fields are reset first and then filled from the parcel in exactly the order
     * writeToParcel writes them; reordering either side corrupts every later field.
     */
    public MobilePlan(Parcel parcel) {
        super(parcel);
        this.primaryAmount = 0;
        this.secondaryAmount = 0;
        this.bonusData = 0;
        this.bonusValue = 0;
        this.discounted = false;
        this.promo = false;
        this.tvPosition = -1;
        this.contributing = false;
        this.primarySlots = new HashSet();
        this.secondarySlots = new HashSet();
        this.extraCharge = 0;
        this.flagged = false;
        this.bonusData = parcel.readInt();
        this.bonusValue = parcel.readInt();
        // Booleans are stored inverted: writeToParcel writes 0 for true and 1 for false, so a read
        // of 0 means true.
        this.discounted = parcel.readInt() == 0;
        this.promo = parcel.readInt() == 0;
        this.tvPosition = parcel.readInt();
        this.contributing = parcel.readInt() == 0;
        this.primarySlots.clear();
        // Each set arrives as a count followed by an int array; the count sizes the array before
        // readIntArray fills it.
        int readInt = parcel.readInt();
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        for (int i : iArr) {
            this.primarySlots.add(Integer.valueOf(i));
        }
        int readInt2 = parcel.readInt();
        int[] iArr2 = new int[readInt2];
        parcel.readIntArray(iArr2);
        for (int i2 : iArr2) {
            this.secondarySlots.add(Integer.valueOf(i2));
        }
        this.flagged = parcel.readInt() == 0;
    }

    /**
     * Meaningful only after normalize has run the Carrier.KT branch; otherwise both parts stay 0.
     */
    private int getSumAmount() {
        return this.primaryAmount + this.secondaryAmount;
    }

    public int getBonusData() {
        return this.bonusData;
    }

    /**
     * The youth/existing methods below are aliases over the primary/secondary slot sets and their
     * eligibility checks, with no logic of their own.
     */
    public HashSet getYouthPositions() { return getPrimarySlots(); }

    public void setYouthPositions(HashSet positions) { setPrimarySlots(positions); }

    public HashSet getExistingPositions() { return getSecondarySlots(); }

    public void setExistingPositions(HashSet positions) { setSecondarySlots(positions); }

    public boolean isYouth(int i) { return isPrimarySlot(i); }

    public boolean isExisting(int i) { return isSecondarySlot(i); }

    public void addYouth(int i) { addPrimarySlot(i); }

    public void removeYouth(int i) { removePrimarySlot(i); }

    public void addExisting(int i) { addSecondarySlot(i); }

    public void removeExisting(int i) { removeSecondarySlot(i); }

    /**
     * Youth eligibility maps to the 5G phone fee rule, and existing eligibility maps to the
     * premium-only 4G fee window.
     */
    public boolean isYouthEligible(PlanDetail planDetail) { return isPhone5gEligible(planDetail); }

    public boolean isExistingEligible(PlanDetail planDetail) { return isPhone4gEligible(planDetail); }

    public boolean isYouthAvailable() { return hasPhone5g(); }

    public boolean isExistingAvailable() { return hasPhone4g(); }

    public boolean isPremiumEligible() { return isAllQualified(); }

    /** A premium family bundle, whose lines may keep an existing discount. */
    public boolean isBundled() { return isPremium(); }

    public boolean isParentChildEligible() { return hasMultipleHighPhones(); }

    public boolean isMobileDiscount() { return isContributing(); }

    public void setMobileDiscount(boolean z) { setContributing(z); }

    /**
     * The getter and setter are not symmetric: setTvCombined only sets discounted, but
     * isTvCombined also checks the first bonus option's name, so setting true can still read back
     * false.
     */
    public boolean isTvCombined() { return hasBonusActive(); }

    public void setTvCombined(boolean z) { setDiscounted(z); }

    public boolean isTvNew() { return getPromo(); }

    public void setTvNew(boolean z) { setPromo(z); }

    /**
     * Clears only the bonus line index; clearBonusSelection also resets discounted and promo.
     */
    public void clearTvCombination() { setTvPosition(-1); }

    public int getMinPrice(DeviceType deviceType, int i) { return getThreshold(deviceType, i); }

    /**
     * Passing false leaves bonusValue out even when a bonus is active.
     */
    public int getBaseDiscount() { return getPrimaryFee(false); }

    public int getMobileDiscount(boolean bonusActive) { return getPrimaryFee(bonusActive); }

    public int getTotalDiscount(boolean bonusActive) { return getTotalFee(bonusActive); }

    public int getTvDiscount() { return getActiveBonusValue(); }

    public void setTvDiscount(int i) { setBonusValue(i); }

    public int getTvIndex() { return getTvPosition(); }

    public double getDiscountRate(int i) { return getSharePercent(i); }

    public PlanDetail[] getLines() { return getItems(); }

    public Product2[] getInternetProducts() { return getOptions(); }

    public int getLineDiscount() { return sumOptionAmounts(); }

    public int getTvPosition() {
        return this.tvPosition;
    }

    /**
     * The flag is ANDed with hasBonusActive before reaching getPrimaryFee, which checks it again.
     * The option amounts are always added.
     */
    public int getTotalFee(boolean bonusActive) {
        return getPrimaryFee(bonusActive && hasBonusActive()) + sumOptionAmounts();
    }

    public int getPrimaryFee(boolean bonusActive) {
        // Calls super.sumAmounts explicitly because this class overrides sumAmounts to call
        // getPrimaryFee, so the unqualified call would recurse forever.
        int sumAmounts = this.carrier == Carrier.KT ? getSumAmount() : super.sumAmounts();
        // Example: stored amounts 10000 and 5000 with bonusValue 2000, bonus requested and active,
        // give 17000.
        return (bonusActive && hasBonusActive()) ? sumAmounts + this.bonusValue : sumAmounts;
    }

    /**
     * Sums each line's fee after discount. When checkEligibility is set in a qualified premium
     * bundle, lines after the first that meet their threshold are left out. Example: fees 80000,
     * 75000, 50000 with thresholds of 70000 each give 80000 + 50000 = 130000.
     */
    public int sumPayments(boolean checkEligibility) {
        int i = 0;
        for (int i2 = 0; i2 < getItems().length; i2++) {
            PlanDetail planDetail = getItems()[i2];
            // An exception from a line, such as a null entry, skips only that line instead of
            // failing the whole sum.
            try {
                int i3 = planDetail.getTotalFeeAfterDiscount(isKtCarrier());
                if ((i2 == 0 || !checkEligibility || !isAllQualified() || !isPremium() || i3 < getThreshold(planDetail.getDeviceType(), i2))
                        && PlanDetail.isPlanAvailable(this.carrier, planDetail.getDeviceType())) {
                    i += i3;
                }
            } catch (Exception ignored) {
            }
        }
        return i;
    }

    @Override
    public boolean isComplete() {
        // Also requires at least one valid option.
        return super.isComplete() && countValidOptions() > 0;
    }

    public HashSet getPrimarySlots() {
        return this.primarySlots;
    }

    @Override
    public boolean isKtCarrier() {
        return this.carrier == Carrier.KT;
    }

    public boolean getFlagged() {
        return this.flagged;
    }

    @Override
    public void resetAmounts() {
        super.resetAmounts();
        this.bonusData = 0;
        this.primaryAmount = 0;
        this.secondaryAmount = 0;
    }

    /**
     * Only Carrier.KT can qualify. The first line must meet its own threshold and at least one
     * other line must meet its threshold; any other carrier returns false.
     */
    public boolean isAllQualified() {
        boolean z = false;
        if (this.carrier == Carrier.KT) {
            int i2 = 0;
            for (int i3 = 1; i3 < getItems().length; i3++) {
                PlanDetail planDetail = this.items[i3];
                if (planDetail != null && planDetail.getTotalFeeAfterDiscount(isKtCarrier()) >= getThreshold(this.items[i3].getDeviceType(), i3)) {
                    i2++;
                }
            }
            if (i2 > 0 && this.items[0].getTotalFeeAfterDiscount(isKtCarrier()) >= getThreshold(this.items[0].getDeviceType(), 0)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * True only when at least two lines pass the 5G eligibility test.
     */
    public boolean hasMultipleHighPhones() {
        int i = 0;
        for (PlanDetail planDetail : this.items) {
            if (isPhone5gEligible(planDetail)) {
                i++;
            }
        }
        return i > 1;
    }

    /**
     * Example: a PHONE5G line at 72728 qualifies, one at 72727 does not, and a PHONE4G line never
     * does, whatever its fee.
     */
    public boolean isPhone5gEligible(PlanDetail planDetail) {
        return planDetail != null && planDetail.getTotalFeeAfterDiscount(isKtCarrier()) >= 72728 && planDetail.getDeviceType() == DeviceType.PHONE5G;
    }

    /**
     * Unlike isPrimarySlot, this needs no bundle qualification. getThreshold relies on it to pick
     * the lower device-specific thresholds.
     */
    public boolean isSecondarySlot(int i) {
        return this.secondarySlots != null && this.secondarySlots.contains(Integer.valueOf(i));
    }

    public boolean hasPhone5g() {
        for (PlanDetail planDetail : this.items) {
            if (isPhone5gEligible(planDetail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stored flag counts only while isAllQualified holds, so it drops off automatically once a
     * line falls below its threshold.
     */
    public boolean isContributing() {
        return this.contributing && isAllQualified();
    }

    @Override
    public void setItem(int i, PlanDetail planDetail) {
        super.setItem(i, planDetail);
        // tvPosition falls back to 0 when its own line is cleared or it now points past the
        // last valid line.
        if ((this.tvPosition == i && planDetail == null) || this.tvPosition > countValid() - 1) {
            this.tvPosition = 0;
        }
        for (int i2 = 0; i2 < this.items.length; i2++) {
            if (this.items[i2] != null) {
                StringUtils.isEmpty(this.items[i2].getDisplayName());
            }
        }
        if (planDetail == null) {
            // Shift the remaining slot indices down past the removed item
            this.primarySlots.remove(Integer.valueOf(i));
            int size = this.primarySlots.size();
            // The values are copied to an array and decremented there, because a HashSet cannot be
            // edited while it is being iterated, and decrementing in place could collide with an
            // index not yet shifted.
            int[] iArr = new int[size];
            Iterator it2 = this.primarySlots.iterator();
            int i3 = 0;
            while (it2.hasNext()) {
                iArr[i3] = ((Integer) it2.next()).intValue();
                i3++;
            }
            for (int i4 = 0; i4 < size; i4++) {
                if (i < iArr[i4]) {
                    iArr[i4] = iArr[i4] - 1;
                }
            }
            this.primarySlots.clear();
            for (int add : iArr) {
                this.primarySlots.add(Integer.valueOf(add));
            }
            this.secondarySlots.remove(Integer.valueOf(i));
            int size2 = this.secondarySlots.size();
            int[] iArr2 = new int[size2];
            Iterator it3 = this.secondarySlots.iterator();
            int i5 = 0;
            while (it3.hasNext()) {
                iArr2[i5] = ((Integer) it3.next()).intValue();
                i5++;
            }
            for (int i6 = 0; i6 < size2; i6++) {
                if (i < iArr2[i6]) {
                    iArr2[i6] = iArr2[i6] - 1;
                }
            }
            this.secondarySlots.clear();
            for (int add2 : iArr2) {
                this.secondarySlots.add(Integer.valueOf(add2));
            }
        }
    }

    /**
     * Example for a premium bundle: a PHONE4G line at 65000 passes; one at 70000 fails because the
     * upper bound is exclusive; one at 59899 fails the lower bound.
     */
    public boolean isPhone4gEligible(PlanDetail planDetail) {
        return isPremium() && planDetail != null && planDetail.getDeviceType() == DeviceType.PHONE4G && planDetail.getTotalFeeAfterDiscount(isKtCarrier()) >= 59900 && planDetail.getTotalFeeAfterDiscount(isKtCarrier()) < 70000;
    }

    public boolean hasPhone4g() {
        for (PlanDetail planDetail : this.items) {
            if (isPhone4gEligible(planDetail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the effective mode, so a premium mode that getEffectiveType downgrades in an
     * unqualified bundle returns false.
     */
    public boolean isPremiumContribute(boolean z) {
        return getEffectiveType(z) == SharingMode.PREMIUM_CONTRIBUTE || getEffectiveType(z) == SharingMode.PREMIUM_ALL || getEffectiveType(z) == SharingMode.PREMIUM_FLAT_RATE;
    }

    /**
     * Active only when discounted is set and either there is no first bonus option or its name
     * lacks the listed marker; with discounted false it is always inactive.
     */
    public boolean hasBonusActive() {
        boolean z = true;
        boolean z2 = this.discounted;
        // When a first bonus option exists, its name alone decides the second condition, replacing
        // the initial copy of discounted.
        if (getBonusOptions()[0] != null) {
            z2 = !getBonusOptions()[0].getName().contains("B tv pop");
        }
        if (!this.discounted || !z2) {
            z = false;
        }
        return z;
    }

    public boolean getPromo() {
        return this.promo;
    }

    /**
     * A listed index counts only while the whole bundle qualifies.
     */
    public boolean isPrimarySlot(int i) {
        return this.primarySlots != null && this.primarySlots.contains(Integer.valueOf(i)) && isAllQualified();
    }

    @Override
    protected void normalize() {
        super.normalize();
        String str = "";
        int countValid = countValid();
        int sumPayments = sumPayments(true);
        String str2 = "";
        // With no first option, or if either getter throws, title and product name stay empty,
        // which skips the discount block below.
        try {
            str = this.options[0].getTitle(true);
            str2 = this.options[0].getProductName();
        } catch (Exception e) {
        }
        int multiplier = super.getMultiplier();
        // This works out to: at least getMultiplier valid lines and a non-empty option title. The
        // second clause's first half can never hold once the first condition is true.
        if (countValid >= multiplier && (countValid < multiplier || !StringUtils.isEmpty(str))) {
            int i2 = 0;
            // SK-group tables key on line count and markers in the plan name and option title. For
            // example, a plan name containing the first marker with three lines gives i2 = 16364.
            if (Carrier.isSkGroup(this.carrier)) {
                if (this.planName.contains("요즘")) {
                    if (countValid == 1) {
                        i2 = 3182;
                    } else if (countValid == 2) {
                        i2 = 6364;
                    } else if (countValid == 3) {
                        i2 = 16364;
                    }
                    if (str.contains("광랜")) {
                        this.optionAmounts[0] = 4000;
                        if (countValid >= 4) {
                            i2 = 16364;
                        }
                    } else if (str.contains("기가") || str.contains("GIGA")) {
                        if (str.contains("라이트") || str.contains("LIGHT")) {
                            this.optionAmounts[0] = 10000;
                        } else {
                            this.optionAmounts[0] = 12000;
                        }
                        if (countValid >= 4) {
                            i2 = 21819;
                        }
                    }
                    if (hasBonusActive() && countValid > 0) {
                        this.bonusData = 1000;
                    }
                } else if (!str.contains("패밀리")) {
                    if (str.contains("광랜")) {
                        this.optionAmounts[0] = 5100;
                        if (countValid >= 3) {
                            i2 = 15000;
                        } else if (countValid == 2) {
                            i2 = hasEligibleItems(1, 59000, 75000, 62728) ? 13000 : 5000;
                        }
                    } else if (str.contains("기가") || str.contains("GIGA")) {
                        if (str.contains("라이트") || str.contains("LIGHT")) {
                            this.optionAmounts[0] = 10100;
                            if (countValid >= 4) {
                                i2 = 20000;
                            } else if (countValid == 3) {
                                i2 = 15000;
                            } else if (countValid == 2) {
                                i2 = 5000;
                            }
                        } else {
                            this.optionAmounts[0] = 12100;
                            if (countValid == 5) {
                                i2 = 23000;
                            } else if (countValid == 4) {
                                i2 = 20000;
                            } else if (countValid == 3) {
                                i2 = 15000;
                            } else if (countValid == 2) {
                                i2 = 5000;
                            }
                        }
                    }
                }
                // The option amount is cancelled when the first option is missing, has an empty
                // code, or is not available for this plan; i2 is kept.
                if (this.options[0] == null || StringUtils.isEmpty(this.options[0].getCode()) || !this.options[0].isAvailableFor(this.planName)) {
                    this.optionAmounts[0] = 0;
                }
            } else if (this.carrier == Carrier.KT) {
                int i = 3000;
                int i3;
                // Example: sumPayments 130000 with a matching title and a non-flat mode reaches
                // the 129000 tier, so i3 = 25100.
                if (this.discountType != SharingMode.FLAT_RATE && this.discountType != SharingMode.PREMIUM_FLAT_RATE && (str.toUpperCase().contains("1G") || str.toUpperCase().contains("500M") || str.contains("기가") || str.contains("베이직") || str.contains("에센스") || str.contains("프리미엄"))) {
                    if (sumPayments >= 159000) {
                        i3 = 30100;
                    } else if (sumPayments >= 129000) {
                        i3 = 25100;
                    } else if (sumPayments >= 99000) {
                        i3 = 20100;
                    } else if (sumPayments >= 59000) {
                        i3 = 10000;
                    } else if (sumPayments < 20000) {
                        i3 = 2000;
                    } else {
                        i3 = 5000;
                    }
                } else if (!SharingMode.isFlatRate(this.discountType)) {
                    if (sumPayments >= 159000) {
                        i3 = 26000;
                    } else if (sumPayments >= 129000) {
                        i3 = 22000;
                    } else if (sumPayments >= 99000) {
                        i3 = 18000;
                    } else if (sumPayments >= 59000) {
                        i3 = 8000;
                    } else if (sumPayments >= 20000) {
                        i3 = 3000;
                    } else {
                        i3 = 1500;
                    }
                } else {
                    i3 = 5000;
                }
                // In this branch the option receives any live-together extra charge plus up to
                // 5000 taken from i3. The branch applies when the product name lacks the listed
                // markers and the bundle is not a contributing premium one whose first line meets
                // its threshold.
                if (!str2.contains("패밀리") && !str2.equals("GiGA Wi 싱글") && (!isContributing() || !isPremium() || this.items[0] == null || this.items[0].getRoundedFee(false) < getThreshold(this.items[0].getDeviceType(), 0))) {
                    if (PlanType.isLiveTogether(this.planName)) {
                        Product2 product2 = this.options[0];
                        if (product2 != null && !product2.getName().contains("슬림") && !product2.getName().contains("패밀리") && !product2.getName().equals("싱글 인터넷 베이직")) {
                            if (product2.getName().contains("베이직")) {
                                this.extraCharge = 2000;
                                i = 2000;
                            } else {
                                this.extraCharge = 3000;
                            }
                        } else {
                            this.extraCharge = 0;
                            i = 0;
                        }
                    } else {
                        i = 0;
                    }
                    // Up to 5000 of the line discount moves onto the internet option
                    i += Math.min(i3, 5000);
                } else if (PlanType.isLiveTogether(this.planName)) {
                    Product2 product2 = this.options[0];
                    if (product2 != null && !product2.getName().contains("슬림") && !product2.getName().contains("패밀리") && !product2.getName().equals("싱글 인터넷 베이직")) {
                        if (product2.getName().contains("베이직")) {
                            this.extraCharge = 2000;
                            i = 2000;
                        } else {
                            this.extraCharge = 3000;
                        }
                    } else {
                        this.extraCharge = 0;
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                // Every branch leaves the lines i3 minus at most 5000; continuing the example,
                // 25100 - 5000 = 20100.
                i2 = i3 - Math.min(i3, 5000);
                this.optionAmounts[0] = i;
            } else {
                boolean z = str.contains("기가") || str.contains("GIGA") || str.contains("500M");
                // A plan name containing both the listed word and the digit 2 uses its own table,
                // and later caps the sharing lines at three.
                if (this.planName.toUpperCase().contains("HOME") && this.planName.contains("2")) {
                    if (z) {
                        if (countValid == 1) {
                            if (hasEligibleItemsWithin(1, 44000, 62000)) {
                                this.optionAmounts[0] = 5000;
                                i2 = 3000;
                            }
                        } else if (countValid == 2) {
                            if (hasEligibleItemsWithin(1, 59900, 80000)) {
                                this.optionAmounts[0] = 10000;
                                i2 = 12950;
                            } else {
                                this.optionAmounts[0] = 5000;
                                i2 = 5000;
                            }
                        } else if (countValid >= 3) {
                            this.optionAmounts[0] = 10000;
                            i2 = hasEligibleItemsWithin(1, 59900, 80000) ? 13050 : 9050;
                        }
                    } else {
                        this.optionAmounts[0] = 5000;
                        if (countValid == 1) {
                            if (hasEligibleItemsWithin(1, 44000, 62000)) {
                                i2 = 3000;
                            }
                        } else if (countValid == 2) {
                            i2 = hasEligibleItemsWithin(1, 59900, 80000) ? 14050 : 5000;
                        } else if (countValid >= 3) {
                            i2 = 14050;
                        }
                    }
                } else if (hasEligibleItemsWithin(1, 59900, 80000)) {
                    if (z) {
                        this.optionAmounts[0] = countValid <= 1 ? 5000 : 10000;
                    } else {
                        this.optionAmounts[0] = 5000;
                    }
                    if (countValid == 1) {
                        i2 = 5000;
                    } else if (countValid == 2) {
                        i2 = 15100;
                    } else if (countValid == 3) {
                        i2 = 20100;
                    } else if (countValid == 4) {
                        i2 = 25100;
                    } else if (countValid == 5) {
                        i2 = 30100;
                    }
                } else {
                    this.optionAmounts[0] = 5000;
                    if (countValid == 2) {
                        i2 = 5000;
                    } else if (countValid == 3) {
                        i2 = 15100;
                    } else if (countValid == 4) {
                        i2 = 20100;
                    } else if (countValid == 5) {
                        i2 = 25100;
                    }
                }
            }
            // Spread the total discount over the lines
            if (Carrier.isSkGroup(this.carrier)) {
                // SK group: CHOICE gives the whole total to the selected line; otherwise it is
                // split evenly with integer division, so 16364 over 3 lines gives 5454 each and
                // drops 2. The split is skipped entirely when the title has the family marker.
                if (!str.contains("패밀리")) {
                    if (this.discountType == SharingMode.CHOICE) {
                        setAmount(this.selectedIndex, i2);
                    } else {
                        // Writes only indices below countValid, so it assumes valid lines fill the
                        // leading positions.
                        for (int i3 = 0; i3 < countValid; i3++) {
                            setAmount(i3, i2 / countValid);
                        }
                    }
                }
            } else if (this.carrier == Carrier.KT) {
                // Marks lines after the first that meet their threshold in a qualified premium
                // bundle; a null line throws NullPointerException, which is caught, and the line
                // stays unmarked.
                boolean[] zArr = new boolean[getItems().length];
                for (int i5 = 0; i5 < getItems().length; i5++) {
                    try {
                        if (isAllQualified() && isPremium() && getItems()[i5].getTotalFeeAfterDiscount(isKtCarrier()) >= getThreshold(getItems()[i5].getDeviceType(), i5) && i5 > 0) {
                            zArr[i5] = true;
                        }
                    } catch (NullPointerException e) {
                    }
                }
                // The two totals restart here on each normalize, so repeated calls do not
                // accumulate.
                this.secondaryAmount = 0;
                this.primaryAmount = i2;
                int i6 = 0;
                for (int i7 = 0; i7 < getItems().length; i7++) {
                    if (getItems()[i7] != null && zArr[i7]) {
                        i6++;
                    }
                }
                for (int i8 = 0; i8 < getItems().length; i8++) {
                    boolean z = isPremiumContribute(true) && this.items[i8] != null && this.items[i8].getRoundedFee(false) >= getThreshold(this.items[i8].getDeviceType(), i8);
                    if (zArr[i8]) {
                        // Qualified lines get a quarter of their fee
                        int totalFeeAfterDiscount = this.items[i8].getTotalFeeAfterDiscount(isKtCarrier());
                        // A fee ending in 900 is rounded up to the next thousand before taking
                        // 25%: 69900 becomes 70000, which gives 17500.
                        if (totalFeeAfterDiscount % 1000 == 900) {
                            totalFeeAfterDiscount += 100;
                        }
                        // The float multiply truncates toward zero when cast to int, so 50100
                        // gives 12525.
                        int i9 = (int) (((float) totalFeeAfterDiscount) * 0.25f);
                        if (isPrimarySlot(i8) && z) {
                            i9 += 5000;
                        }
                        if (i8 == 0 && z) {
                            i9 += 5000;
                        }
                        this.secondaryAmount += i9;
                        setAmount(i8, i9);
                    } else {
                        int i4;
                        // Unmarked lines share i2 by mode: CHOICE gives it all to the selected
                        // line; ALL splits it evenly over all valid lines; PREMIUM_ALL splits it
                        // only over the unmarked ones; any other mode uses the line's share
                        // percentage.
                        if (this.discountType == SharingMode.CHOICE) {
                            i4 = i8 == this.selectedIndex ? i2 : 0;
                        } else if (this.discountType == SharingMode.ALL) {
                            i4 = i2 / countValid;
                        } else if (this.discountType == SharingMode.PREMIUM_ALL) {
                            // Example: i2 20100 with four valid lines, one of them marked, gives
                            // 20100 / 3 = 6700 each.
                            i4 = i2 / (countValid - i6);
                        } else {
                            i4 = (int) Math.round(getSharePercent(i8) * i2 * 0.01d);
                        }
                        if (isPrimarySlot(i8) && z) {
                            this.primaryAmount += 5000;
                            i4 += 5000;
                        }
                        if (i8 == 0 && isContributing() && z && !str2.contains("패밀리") && !str2.equals("GiGA Wi 싱글")) {
                            this.primaryAmount += 5000;
                            i4 += 5000;
                        }
                        if (SharingMode.isFlatRate(this.discountType)) {
                            PlanDetail planDetail = this.items[i8];
                            if (planDetail != null) {
                                // The fee plus a tenth is rounded to the nearest ten, e.g. 50000
                                // becomes 55000, which falls in the 37000 to 61000 band and adds
                                // 2727. Each extra is also added to primaryAmount so the total
                                // stays in step with the lines.
                                int roundedMonthly = Math.round((planDetail.getTotalFeeAfterDiscount(isKtCarrier()) + planDetail.getTotalFeeAfterDiscount(isKtCarrier()) / 10) / 10f) * 10;
                                if (roundedMonthly >= 37000) {
                                    if (roundedMonthly < 61000) {
                                        this.primaryAmount += 2727;
                                        i4 += 2727;
                                    } else if (roundedMonthly < 77000) {
                                        this.primaryAmount += 4545;
                                        i4 += 4545;
                                    } else {
                                        this.primaryAmount += 6364;
                                        i4 += 6364;
                                    }
                                }
                            }
                        }
                        setAmount(i8, i4);
                    }
                }
            } else if (this.discountType == SharingMode.ALL) {
                int min;
                if (this.planName.toUpperCase().contains("HOME") && this.planName.contains("2")) {
                    // Example: four valid lines on such a plan give min 3, so the fourth line gets
                    // no share.
                    min = Math.min(countValid(), 3);
                } else {
                    min = countValid;
                }
                for (int i3 = 0; i3 < min; i3++) {
                    int i4 = this.items[i3] != null && getItems()[i3] != null && isValid(getItems()[i3]) ? i2 / min : 0;
                    if (i3 < this.items.length) {
                        setAmount(i3, i4);
                    }
                }
            } else {
                setAmount(this.selectedIndex, i2);
            }
        }
        // Bonus sizes are set after the line discounts. In the SK group, a promo gives value 1000
        // and data 1000; otherwise value 2000 and data 0. This applies only with an active bonus,
        // at least one line, a chosen bonus line and a plan name without the marker.
        if (Carrier.isSkGroup(this.carrier)) {
            if (hasBonusActive() && countValid > 0 && this.tvPosition != -1 && !this.planName.contains("요즘")) {
                Product2 product2 = getBonusOptions()[0];
                if (this.promo) {
                    this.bonusValue = 1000;
                    this.bonusData = 1000;
                } else {
                    this.bonusValue = 2000;
                    this.bonusData = 0;
                }
            }
        } else if (this.carrier == Carrier.KT) {
            // For live-together plans, bonusData is set to 2000 when the first option lacks the
            // listed markers. Otherwise 2000 is added to the existing value when a bonus option
            // without its marker exists.
            if (PlanType.isLiveTogether(this.planName)) {
                if (this.options[0] != null && !this.options[0].getName().contains("패밀리") && !this.options[0].getName().contains("슬림") && !this.options[0].getName().equals("싱글 인터넷 베이직")) {
                    this.bonusData = 2000;
                } else {
                    Product2 bonusOption = getBonusOptions()[0];
                    if (bonusOption != null && !bonusOption.getName().contains("스카이라이프")) {
                        this.bonusData += 2000;
                    }
                }
            }
        } else if (this.carrier == Carrier.LG && hasBonusActive() && this.planName.toUpperCase().contains("HOME") && this.planName.contains("2")) {
            // The 2000 bonus value applies only to a single line whose fee falls in the window and
            // when a first option exists; in every other case it is reset to 0.
            if (countValid != 1 || !hasEligibleItemsWithin(1, 44000, 62000) || getFirstPlan() == null) {
                this.bonusValue = 0;
            } else {
                this.bonusValue = 2000;
            }
        }
    }

    public void setContributing(boolean z) {
        this.contributing = z;
    }

    @Override
    public BaseCoupon copy() {
        return new MobilePlan(this);
    }

    public void setBonusData(int i) {
        this.bonusData = i;
    }

    public void setDiscounted(boolean z) {
        this.discounted = z;
    }

    public void setPromo(boolean z) {
        this.promo = z;
    }

    @Override
    public int maxItems() {
        if (this.planName.toUpperCase().contains("HOME") && this.planName.contains("2")) {
            return 3;
        }
        if (PlanType.isExtendedPlan(this.carrier, this.planName)) {
            return 10;
        }
        return 5;
    }

    public void setTvPosition(int i) {
        this.tvPosition = i;
    }

    @Override
    public int getMultiplier() {
        // A Carrier.KT premium bundle needs at least two valid lines before normalize computes any
        // discount.
        if (this.carrier == Carrier.KT && isPremium()) {
            return 2;
        }
        return super.getMultiplier();
    }

    public void setPrimarySlots(HashSet hashSet) {
        this.primarySlots = hashSet;
    }

    @Override
    public int[] getAmounts() {
        // Returns a copy with the bonus included, so callers see bonus-inclusive amounts while the
        // stored array stays unchanged.
        return getSlotCounts(hasBonusActive());
    }

    @Override
    public int getAmount(int i) {
        // The bonus is added only to the tvPosition line, and only while hasBonusActive holds.
        return getSlotValue(i, hasBonusActive());
    }

    public void addSecondarySlot(int i) {
        // A null set, which is possible only through setSecondarySlots, makes add and remove do
        // nothing.
        if (this.secondarySlots != null) {
            this.secondarySlots.add(Integer.valueOf(i));
        }
    }

    public void addPrimarySlot(int i) {
        if (this.primarySlots != null) {
            this.primarySlots.add(Integer.valueOf(i));
        }
    }

    /**
     * Returns 0 while the bonus is inactive even if bonusValue is set, so a stale value never
     * leaks into totals.
     */
    public int getActiveBonusValue() {
        if (!hasBonusActive()) {
            return 0;
        }
        return this.bonusValue;
    }

    public HashSet getSecondarySlots() {
        return this.secondarySlots;
    }

    @Override
    public int getTotalAmount() {
        return getTotalFee(hasBonusActive());
    }

    public Product2 getFirstPlan() {
        return this.options[0];
    }

    @Override
    public int sumAmounts() {
        // This override routes superclass callers to the bonus-aware fee; getPrimaryFee in turn
        // uses super.sumAmounts for the raw sum.
        return getPrimaryFee(hasBonusActive());
    }

    public void removeSecondarySlot(int i) {
        if (this.secondarySlots != null) {
            this.secondarySlots.remove(Integer.valueOf(i));
        }
    }

    public void removePrimarySlot(int i) {
        if (this.primarySlots != null) {
            this.primarySlots.remove(Integer.valueOf(i));
        }
    }

    public void clearBonusSelection() {
        // Resets every bonus choice field but leaves bonusValue and bonusData as they are.
        this.tvPosition = -1;
        this.discounted = false;
        this.promo = false;
    }

    // Minimum fee a KT line needs to qualify; non-phone devices never qualify
    public int getThreshold(DeviceType deviceType, int i) {
        if (this.carrier != Carrier.KT) {
            return 0;
        }
        if (deviceType != DeviceType.PHONE5G && deviceType != DeviceType.PHONE4G) {
            return 999999;
        }
        // Example for a Carrier.KT line: a PHONE5G line that is not a secondary slot needs 70000;
        // as a secondary slot it needs 72728, or 59900 for PHONE4G.
        if (!isSecondarySlot(i)) {
            return 70000;
        }
        return deviceType == DeviceType.PHONE5G ? 72728 : 59900;
    }

    /**
     * Works on a copy, so the bonus added to the tvPosition line never changes the stored
     * amounts.
     */
    public int[] getSlotCounts(boolean z) {
        int[] copyOf = Arrays.copyOf(this.amounts, this.amounts.length);
        if (z && hasBonusActive() && this.tvPosition != -1) {
            copyOf[this.tvPosition] = copyOf[this.tvPosition] + this.bonusValue;
        }
        return copyOf;
    }

    public int getSlotValue(int i, boolean z) {
        // Single-line form of getSlotCounts: the bonus is added only when requested, active and i
        // equals tvPosition.
        int slotValue = super.getAmount(i);
        return (!z || !hasBonusActive() || i != this.tvPosition) ? slotValue : slotValue + this.bonusValue;
    }

    @Override
    protected boolean isValid(PlanDetail planDetail) {
        // Null lines and lines not eligible for this carrier and plan name are invalid; the SK
        // group also rejects display names carrying the listed marker.
        if (planDetail == null || !planDetail.isEligibleFor(this.carrier, this.planName)) {
            return false;
        }
        return !Carrier.isSkGroup(this.carrier) || !planDetail.getDisplayName().contains("함께쓰기");
    }

    public void setBonusValue(int i) {
        this.bonusValue = i;
    }

    public void setFlagged(boolean z) {
        this.flagged = z;
    }

    public void setSecondarySlots(HashSet hashSet) {
        this.secondarySlots = hashSet;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.bonusData);
        parcel.writeInt(this.bonusValue);
        // Inverted encoding: 1 means false, 0 means true, matching the reader's == 0 test.
        parcel.writeInt(!this.discounted ? 1 : 0);
        parcel.writeInt(!this.promo ? 1 : 0);
        parcel.writeInt(this.tvPosition);
        parcel.writeInt(this.contributing ? 0 : 1);
        int[] iArr = new int[this.primarySlots.size()];
        Iterator it2 = this.primarySlots.iterator();
        int i2 = 0;
        while (it2.hasNext()) {
            iArr[i2] = ((Integer) it2.next()).intValue();
            i2++;
        }
        // The count is written before the array because the reader allocates an array of that size
        // before readIntArray fills it.
        parcel.writeInt(this.primarySlots.size());
        parcel.writeIntArray(iArr);
        int[] iArr2 = new int[this.secondarySlots.size()];
        Iterator it3 = this.secondarySlots.iterator();
        int i3 = 0;
        while (it3.hasNext()) {
            iArr2[i3] = ((Integer) it3.next()).intValue();
            i3++;
        }
        parcel.writeInt(this.secondarySlots.size());
        parcel.writeIntArray(iArr2);
        parcel.writeInt(!this.flagged ? 1 : 0);
    }

    public SharingMode getEffectiveType(boolean z) {
        // Other carriers, non-premium bundles, and calls with the flag off all get the stored
        // mode.
        if (!z || this.carrier != Carrier.KT || !isPremium()) {
            return super.getDiscountType();
        }
        // An unqualified premium bundle is downgraded: PREMIUM_CONTRIBUTE to CONTRIBUTE,
        // PREMIUM_FLAT_RATE to FLAT_RATE, and any other mode to ALL.
        return isAllQualified() ? getDiscountType() : getDiscountType() == SharingMode.PREMIUM_CONTRIBUTE ? SharingMode.CONTRIBUTE : getDiscountType() == SharingMode.PREMIUM_FLAT_RATE ? SharingMode.FLAT_RATE : SharingMode.ALL;
    }

    /**
     * Free slots get 0. Qualified premium lines other than the first also get 0, because
     * sumPayments(true) leaves them out of the denominator too.
     */
    public double getSharePercent(int i) {
        double totalFeeAfterDiscount;
        if (isSlotFree(i)) {
            return 0.0d;
        }
        PlanDetail planDetail = this.items[i];
        double roundedMonthly = PlanDetail.isPlanAvailable(this.carrier, planDetail.getDeviceType()) ? (double) (planDetail.getTotalFeeAfterDiscount(isKtCarrier())) : 0.0d;
        if (!isAllQualified() || !isPremium() || roundedMonthly < ((double) getThreshold(planDetail.getDeviceType(), i)) || i == 0) {
            // Rounded to two decimals: 50000 of 130000 gives 38.4615, which becomes 38.46.
            totalFeeAfterDiscount = Math.round((roundedMonthly / ((double) sumPayments(true))) * 100.0d * 100.0d) / 100.0d;
        } else {
            totalFeeAfterDiscount = 0.0d;
        }
        return totalFeeAfterDiscount;
    }

    public int getExtraCharge() {
        return this.extraCharge;
    }

    /** The sharing mode the recalculated lines end up with, as getEffectiveType. */
    public SharingMode getResultSharingMode(boolean checkPremium) { return getEffectiveType(checkPremium); }

    /**
     * Alias for setSelectedIndex, the index CHOICE mode hands the whole discount to.
     */
    public void selectIndex(int i) { setSelectedIndex(i); }
}
