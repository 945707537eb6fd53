/*
 * Holds one bundle coupon: a carrier, a plan name, fixed plan-line slots with a discount amount
 * per slot, a sharing mode, a selected line, a limit index, a memo and a hidden flag. Subclasses
 * supply maxItems, isValid, normalize and copy, and the constructor sizes the arrays through
 * allocateArrays before copying lines in. Line edits through setItem and setItems end in compact,
 * which packs lines forward and moves selectedIndex and limit with them. reset zeroes amounts and
 * then runs normalize, and the object round-trips through an Android Parcel in a fixed field
 * order.
 */
package app.coupon;

import app.util.StringUtils;

import app.model.DeviceType;
import app.model.PlanDetail;

import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class BaseCoupon implements Parcelable {

    // 핵심 구조
    protected Carrier carrier;
    protected Carrier secondaryCarrier;
    /**
     * Plan lines by slot; a null entry or one with an empty name counts as a free slot, and
     * allocateArrays makes the array at least five long.
     */
    protected PlanDetail[] items;
    /**
     * Kept parallel to items by index; setAmount forces 0 for a free or ineligible slot.
     */
    protected int[] amounts;               // 할인액
    protected String planName;             // 요금제 이름

    // 할인 정책
    SharingMode discountType = SharingMode.ALL;

    /**
     * Index of the chosen main line; -1 means none, and compact moves it so it still names the
     * same plan after lines shift.
     */
    protected int selectedIndex = 0;
    /**
     * Slot index that compact shifts with the lines; -1, or an index resting on a free slot, is
     * treated as unlimited and becomes 0.
     */
    protected int limit = 0;

    protected String memo = "";

    /**
     * Parceled inverted: written as 0 when hidden and read back as hidden when the stored int is
     * 0.
     */
    boolean hidden;


    // =========================
    //  Validation (각 쿠폰이 구현)
    // =========================
    protected abstract boolean isValid(PlanDetail item);

    // =========================
    //  Normalize (각 쿠폰이 정책 적용)
    // =========================
    protected abstract void normalize();

    // =========================
    //  Copy
    // =========================
    public abstract BaseCoupon copy();

    /**
     * maxItems and any allocateArrays override run here, before the subclass constructor body.
     * Given lines are deep-copied through the PlanDetail copy constructor, and a null array leaves
     * every slot null.
     */
    protected BaseCoupon(Carrier carrier, Carrier secondaryCarrier, String planName, PlanDetail[] items) {

        // KT 요금제 할인 정책 초기화
        if (carrier == Carrier.KT) {
            // KT only: fixed-discount plans start in FLAT_RATE, premium-family plans in
            // PREMIUM_ALL; every other plan keeps ALL.
            if (PlanType.isFixedDiscount(planName)) {
                this.discountType = SharingMode.FLAT_RATE;
            }
            else if (PlanType.isPremiumFamily(planName)) {
                this.discountType = SharingMode.PREMIUM_ALL;
            }
        }
        this.planName = planName;
        this.carrier = carrier;

        this.secondaryCarrier = secondaryCarrier;

        allocateArrays();

        if (items != null) {
            // Loops over capacity, not input length: with capacity 5 and three given lines, slots
            // 3 and 4 stay null, and a sixth given line would be dropped.
            for (int i = 0; i < this.items.length; i++) {
                if (i < items.length) {
                    this.items[i] = items[i] == null ? null : new PlanDetail(items[i]);
                } else {
                    this.items[i] = null;
                }
            }
        }
    }

    public abstract int maxItems();

    /** The most lines this coupon bundles, under the name the wired consultation calls. */
    public int getMaxItems() {
        return maxItems();
    }

    /**
     * Runs the shared count over this coupon's own lines.
     */
    protected boolean hasEligibleItems(
            int minItems,
            int minAmount,
            int fallBackAmount,
            int minAmount2
    ) {
        return hasEligibleItemsIn(
                items,
                minItems,
                minAmount,
                fallBackAmount,
                minAmount2
        );
    }

    /**
     * Counts lines that are non-null, eligible for this carrier and plan, and whose discounted fee
     * passes isEligible, then compares the count with minItems; with minItems 0 the result is true
     * even when no line qualifies.
     */
    protected boolean hasEligibleItemsIn(
            PlanDetail[] slots,
            int minItems,
            int minAmount,
            int fallBackAmount,
            int minAmount2
    ) {

        int count = 0;

        for (PlanDetail item : slots) {
            if (item == null) continue;
            if (!item.isEligibleFor(carrier, planName)) continue;

            // 5G phones use minAmount2 only when it is positive: with minAmount 50000, minAmount2
            // 60000 and a fee of 55000, a non-5G line counts but a 5G phone line does not, and
            // with minAmount2 0 both count.
            int threshold =
                    (minAmount2 > 0
                            && item.getDeviceType() == DeviceType.PHONE5G)
                            ? minAmount2
                            : minAmount;

            if (isEligible(item, threshold, fallBackAmount)) {
                count++;
            }
        }

        return count >= minItems;
    }

    /**
     * Enabled lines must reach minAmount and disabled lines fallBackAmount, each fee computed with
     * the KT flag of this coupon.
     */
    private boolean isEligible(
            PlanDetail item,
            int minAmount,
            int fallBackAmount
    ) {
        if (item.isEnabled()
                && item.getTotalFeeAfterDiscount(isKtCarrier())
                >= minAmount) {
            return true;
        }
        return !item.isEnabled()
                && item.getTotalFeeAfterDiscount(isKtCarrier())
                >= fallBackAmount;
    }

    /**
     * Same count as hasEligibleItems with the 5G threshold turned off by passing 0.
     */
    protected boolean hasEligibleItemsWithin(
            int minItems,
            int minAmount,
            int fallBackAmount
    ) {
        return hasEligibleItemsIn(
                items,
                minItems,
                minAmount,
                fallBackAmount,
                0
        );
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Any index at or past the end counts as free, so callers can probe past the array; a negative
     * index throws.
     */
    public boolean isSlotFree(int i) {
        return items.length <= i
                || items[i] == null
                || StringUtils.isEmpty(items[i].getName());
    }

    /** 빈 칸을 앞으로 당겨 정리 */
    public void compact() {

        // Packs non-null lines to the front in order; entries with empty names stay. Example:
        // items [A, null, B, C, null], limit 3 (slot 3 holds C, so not unlimited): the null at
        // index 1 lowers newLimit to 2, items become [A, B, C, null, null], and limit 2 still
        // points at C.
        int originLimit = getLimit();

        boolean isUnlimited =
                originLimit == -1 || isSlotFree(limit);

        // Taken before the shuffle so the selection can be found again; selectedIndex must be -1
        // or a valid index here.
        PlanDetail selected =
                (selectedIndex == -1)
                        ? null
                        : items[selectedIndex];

        ArrayList<PlanDetail> kept = new ArrayList<>();
        int newLimit = originLimit;

        for (int i = 0; i < items.length; i++) {

            PlanDetail x = items[i];

            if (x != null) {
                kept.add(x);
            }
            else if (!isUnlimited && i < newLimit) {
                newLimit--;
            }
        }

        if (isUnlimited) {
            newLimit = 0;
        } else {
            // Math.max keeps the limit from going below 0.
            newLimit = Math.max(0, newLimit);
        }

        // kept.get throws once i passes the kept count, and the catch leaves that slot null, which
        // clears the tail.
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
            try {
                items[i] = kept.get(i);
            } catch (Exception ignored) {
            }
        }

        // The selected plan was non-null, so it is in kept, and indexOf (by equals) gives its
        // packed position.
        if (selected != null) {
            selectedIndex = kept.indexOf(selected);
        } else if (selectedIndex > 0 && items[selectedIndex] == null) {
            selectedIndex = 0;
        }

        this.limit = newLimit;
    }

    /**
     * Final so the order holds: amounts are zeroed first, then the subclass's normalize packs the
     * data.
     */
    public final void reset() {
        resetAmounts();
        normalize();
    }

    /**
     * A null source leaves the field defaults, with items and amounts null. Lines are deep-copied
     * and amounts copied element by element, so the copy shares no arrays with the source.
     */
    protected BaseCoupon(BaseCoupon other) {

        if (other == null) {
            return;
        }
        carrier = other.carrier;
        secondaryCarrier = other.secondaryCarrier;

        items = new PlanDetail[other.items.length];

        for (int i = 0; i < items.length; i++) {
            if (other.items[i] == null) {
                items[i] = null;
            } else {
                items[i] = new PlanDetail(other.items[i]);
            }
        }

        discountType = other.discountType;
        selectedIndex = other.selectedIndex;
        limit = other.limit;
        memo = other.memo;

        amounts = new int[other.amounts.length];
        for (int i = 0; i < amounts.length; i++) {
            amounts[i] = other.amounts[i];
        }

        planName = other.planName;
        hidden = other.hidden;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be made to
     * the other.
     */
    public BaseCoupon(Parcel in) {

        carrier = (Carrier) in.readSerializable();
        secondaryCarrier = (Carrier) in.readSerializable();

        Parcelable[] temp = in.readParcelableArray(PlanDetail.class.getClassLoader());
        items = new PlanDetail[temp.length];

        for (int i = 0; i < temp.length; i++)
            items[i] = (PlanDetail) temp[i];

        discountType = (SharingMode) in.readSerializable();
        selectedIndex = in.readInt();
        limit = in.readInt();
        memo = in.readString();

        // readIntArray fills this array, which is sized to the item count, so the written amounts
        // must have the same length as items.
        amounts = new int[items.length];
        in.readIntArray(amounts);

        planName = in.readString();
        hidden = in.readInt() == 0;
    }

    // =========================
    //  할인금액 0으로 초기화
    // =========================
    public void resetAmounts() {
        // Zeros sized to the current items array, not to maxItems.
        amounts = new int[items.length];
    }

    protected void allocateArrays() {
        // At least five slots: maxItems 3 gives 5, maxItems 8 gives 8.
        int size = Math.max(5, maxItems());
        items = new PlanDetail[size];
        amounts = new int[size];
    }
    
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAmounts(int[] amounts) {
        this.amounts = amounts;
    }

    public void setAmount(int index, int amount) {
        // Out-of-range indexes are ignored without changing anything.
        if (index <= -1 || index >= this.amounts.length) {
            return;
        }

        // 기기 · 칸 대상이 아니면 할인액 0
        if (isSlotFree(index) || !items[index].isEligibleFor(carrier, planName)) {
            this.amounts[index] = 0;
            return;
        }
        this.amounts[index] = amount;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Stores a copy, then compacts, so the line may end up below index i. In CHOICE mode, clearing
     * the selected slot resets the selection to 0 before compacting.
     */
    public void setItem(int i, PlanDetail x) {

        if (x == null) {
            items[i] = null;
        } else {
            items[i] = new PlanDetail(x);
        }

        if (x == null
                && discountType == SharingMode.CHOICE
                && i == selectedIndex) {
            selectedIndex = 0;
        }

        compact();
    }

    /**
     * Keeps the caller's array itself and compacts it in place, so the caller sees the packed
     * order; in CHOICE mode a selection left on a free slot goes back to 0.
     */
    public void setItems(PlanDetail[] items) {
        this.items = items;
        compact();

        if (discountType == SharingMode.CHOICE && isSlotFree(selectedIndex)) {
            selectedIndex = 0;
        }
    }

    public void setDiscountType(SharingMode discountType) {
        this.discountType = discountType;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    // =========================
    //  조회 API
    // =========================
    public Carrier getSecondaryCarrier() {
        return secondaryCarrier;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public boolean isKtCarrier() {
        return carrier == Carrier.KT;
    }

    public String getPlanName() {
        return planName;
    }

    // 유효 칸 개수
    public final int countValid() {
        // Counts occupied slots passing the subclass's isValid, capped at maxItems: with maxItems
        // 4 and six valid lines the result is 4.
        int cnt = 0;

        for (int i = 0; i < items.length; i++) {
            if (isSlotFree(i)) continue;

            if (isValid(items[i])
                    && cnt < maxItems()) {
                cnt++;
            }
        }
        return cnt;
    }

    public int getMultiplier() {
        // Returns 2 for SK-group plans whose name contains 플랜 and LG plans whose name contains
        // 무무선, else 1; isComplete needs at least this many valid lines.
        if ((Carrier.isSkGroup(carrier) && planName.contains("플랜"))
                || (carrier == Carrier.LG && planName.contains("무무선"))) {
            return 2;
        }
        return 1;
    }

    public int[] getAmounts() {
        return amounts;
    }

    public int[] copyAmounts(int length) {
        // When length reaches the array length, the live array itself is returned; a shorter
        // length gets a new array of the first entries, e.g. length 3 of 5 gives entries 0 to 2.
        if (length >= this.amounts.length) {
            return this.amounts;
        }

        int[] copiedAmounts = new int[length];
        for (int i = 0; i < length; i++) {
            copiedAmounts[i] = this.amounts[i];
        }

        return copiedAmounts;
    }

    public int getAmount(int i) {
        return amounts[i];
    }

    public PlanDetail getItem(int index) {
        return items[index];
    }

    /** The plan chosen as the main line. */
    public int getMainIndex() {
        return selectedIndex;
    }

    public PlanDetail[] getPlanDetails() {
        return getItems();
    }

    public PlanDetail[] getItems() {
        return items;
    }

    /**
     * One-line aliases: getMinMembers returns the multiplier, and getSelectedPosition and
     * setSelectedPosition read and write limit, not selectedIndex.
     */
    public PlanDetail getPlan(int index) { return getItem(index); }

    public void restoreSelection(int i, PlanDetail x) { setItem(i, x); }

    public PlanDetail[] getPlans() { return getItems(); }

    public void setPlan(int i, PlanDetail x) { setItem(i, x); }

    public boolean isEmptyAt(int i) { return isSlotFree(i); }

    public SharingMode getSharingMode() { return getDiscountType(); }

    public void setSharingMode(SharingMode mode) { setDiscountType(mode); }

    public void setTypeOption(int i) { setSelectedIndex(i); }

    public boolean hasEnoughMembers() { return isComplete(); }

    public int getMemberCount() { return countValid(); }

    public int getMinMembers() { return getMultiplier(); }

    public int getSelectedPosition() { return getLimit(); }

    public void setSelectedPosition(int i) { setLimit(i); }

    /** The consultation's model name, which the memo holds. */
    public void setModelName(String modelName) { setMemo(modelName); }

    /** Whether enough members are joined for the bundle's discount. */
    public boolean isConditionMet() { return isComplete(); }

    /** The TV column shows in the contribution modes. */
    public boolean isTvColumnShown() { return getDiscountType() == SharingMode.CONTRIBUTE || getDiscountType() == SharingMode.PREMIUM_CONTRIBUTE; }

    /** Only coupons with TV slots (ExtendedCoupon) can hold a TV. */
    public boolean hasTv() { return false; }

    /**
     * Result has exactly maxItems entries: shorter items leave trailing nulls, longer items are
     * cut off, and the PlanDetail objects are shared, not copied.
     */
    public PlanDetail[] getItemsPadded(int maxItems) {

        PlanDetail[] result = new PlanDetail[maxItems];

        for (int i = 0; i < maxItems; i++) {
            if (i < items.length) {
                result[i] = items[i];
            }
        }

        return result;
    }

    public boolean isPremium() {
        return (discountType == SharingMode.PREMIUM_ALL)
                || (discountType == SharingMode.PREMIUM_CONTRIBUTE)
                || (discountType == SharingMode.PREMIUM_FLAT_RATE);
    }

    /**
     * ALL has a KT-specific label; any mode other than ALL, SHARE, CONTRIBUTE and CHOICE,
     * FLAT_RATE included, gets the premium label.
     */
    public String getDiscountLabel() {
        if (discountType == SharingMode.ALL) {
            return isKtCarrier()
                    ? "동일할인"
                    : "균등할인";
        }
        if (discountType == SharingMode.SHARE) {
            return "나눔할인";
        }
        if (discountType == SharingMode.CONTRIBUTE) {
            return "기여도할인";
        }
        if (discountType == SharingMode.CHOICE) {
            return "지정할인";
        }
        return "프리미엄";
    }

    public boolean isContribution() {
        return discountType == SharingMode.CONTRIBUTE || discountType == SharingMode.PREMIUM_CONTRIBUTE;
    }

    public SharingMode getDiscountType() {
        return discountType;
    }

    public String getMemo() {
        return memo;
    }

    public int getLimit() {
        return limit;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getIndex() { return getSelectedIndex(); }

    public int getTotalAmount() {
        return sumAmounts();
    }

    /**
     * Sums every slot; free slots add whatever they hold, which setAmount keeps at 0.
     */
    public int sumAmounts() {
        int sum = 0;
        for (int amount : amounts) {
            sum += amount;
        }

        return sum;
    }

    public boolean isComplete() {
        return countValid() >= getMultiplier();
    }

    /**
     * Same test as isContribution.
     */
    public boolean isPreMined() {
        return getDiscountType() == SharingMode.CONTRIBUTE
                || getDiscountType() == SharingMode.PREMIUM_CONTRIBUTE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: carriers, items, mode, selectedIndex, limit,
        // memo, amounts, plan name, hidden.
        dest.writeSerializable(carrier);
        dest.writeSerializable(secondaryCarrier);
        dest.writeParcelableArray(items, flags);
        dest.writeSerializable(discountType);
        dest.writeInt(selectedIndex);
        dest.writeInt(limit);
        dest.writeString(memo);
        dest.writeIntArray(amounts);

        dest.writeString(planName);

        // hidden 은 0 으로 기록
        dest.writeInt(!hidden ? 1 : 0);
    }

    /** Set on plans read back from a device (ds/BMC) preset. */
    boolean dsFlag;

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public void setDsFlag(boolean dsFlag) {
        this.dsFlag = dsFlag;
    }

    // The consultation screen's names (MobileDetailActivity).

    public String getName() { return getPlanName(); }

    /** Puts the plan in line i, as setItem. */
    public void applyPlan(int i, PlanDetail plan) { setItem(i, plan); }

    /** Recomputes the amounts from the lines, as reset. */
    public void recalculate() { reset(); }
}
