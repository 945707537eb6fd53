/*
 * Computes per-line discount amounts for a bundle of up to five plan lines, on top of the coupon
 * state it inherits from ExtendedCoupon. normalize fills the inherited amounts according to the
 * sharing mode, using a per-line table keyed by line count. setItem keeps selectedLines and
 * shareCounts aligned with line positions when a line is removed. Selected lines carry an extra
 * lineDiscounts value, masked by eligibility in getLineBenefits, which the amount getters add when
 * read rather than storing it in amounts. The three per-line fields are deep-copied by the copy
 * constructor and written to and read from a Parcel in a fixed order.
 */
package app.coupon;

import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.Product2;
import app.telecom.Carrier;
import app.util.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class MultiLinePlan extends ExtendedCoupon {
    public static final Parcelable.Creator<MultiLinePlan> CREATOR = new Parcelable.Creator<MultiLinePlan>() {
        @Override
        public MultiLinePlan createFromParcel(Parcel parcel) {
            return new MultiLinePlan(parcel);
        }

        @Override
        public MultiLinePlan[] newArray(int size) {
            return new MultiLinePlan[size];
        }
    };
    /**
     * Positions of lines that receive the extra line benefit. The set is raw but holds Integer
     * values, and setItem shifts it when a line is removed.
     */
    HashSet selectedLines;
    /**
     * Extra amount per line position, set by normalize and filtered through getLineBenefits before
     * anyone reads it; sized to items.
     */
    int[] lineDiscounts;
    /**
     * Share amount per line in SHARE mode, where -1 marks a line whose share is not set yet;
     * normalize clamps -1 to 0.
     */
    int[] shareCounts;

    /**
     * Per-line amount by line count: 2 lines give 9091, 3 give 12727, 4 or more give 18182, and 0
     * or 1 give 0. Callers multiply by the count for the bundle total, so 3 lines give 38181.
     */
    public static int discountFor(int count) {
        if (count >= 4) {
            return 18182;
        } else if (count == 3) {
            return 12727;
        } else {
            return count == 2 ? 9091 : 0;
        }
    }

    /**
     * Case-sensitive substring test, so any name holding an uppercase G counts; name must not be
     * null.
     */
    private boolean isGigaData(String name) {
        if (!name.contains("500M") && !name.contains("G") && !name.contains("GIGA")) {
            return name.contains("기가");
        }
        return true;
    }

    public void setShareAt(int index, int value){
        shareCounts[index] = value;
    }
    public void setShareCounts(int[] share){
        shareCounts = share;
    }

    public void setSelectedLines(HashSet selectedLines){
        this.selectedLines = selectedLines;
    }

    /**
     * Complete with two or more valid lines, or with exactly one when at least one option product
     * passes isGigaData.
     */
    @Override
    public boolean isComplete() {
        Product2[] productArray = options;
        int length = productArray.length;
        int i = 0;
        int gigaCount;
        for(gigaCount = 0; i < length; ++i) {
            Product2 product = productArray[i];
            if (product != null && this.isGigaData(product.getName())) {
                ++gigaCount;
            }
        }

        return this.countValid() > 1 || this.countValid() == 1 && gigaCount > 0;
    }

    @Override
    public void resetAmounts() {
        super.resetAmounts();
        lineDiscounts = new int[items.length];
    }

    /**
     * After the parent stores the plan, counts the lines with a non-empty name. That count, taken
     * after the change, drives both the removal bookkeeping and the SHARE top-up.
     */
    @Override
    public void setItem(int index, PlanDetail plan) {
        super.setItem(index, plan);
        int i = 0;

        int filled;
        for(filled = 0; i < this.items.length; ++i) {
            PlanBase item = this.items[i];
            if (item != null) {
                if (!StringUtils.isEmpty(item.getName())) {
                    ++filled;
                }
            }
        }
        // A null plan means the line at index is being removed; with fewer than two lines left,
        // the selection is cleared and every share is reset to unset.
        if (plan == null) {
            if (filled < 2) {
                this.selectedLines.clear();
                this.shareCounts = new int[this.items.length];
                Arrays.fill(this.shareCounts, -1);
            }

            // HashSet.remove(Object) autoboxes index, so this removes that value, not an element
            // at a position.
            if (this.selectedLines.contains(index)) {
                this.selectedLines.remove(index);
            }

            // Lines after the removed one move down by one position
            Object[] selection = this.selectedLines.toArray();
            // The set is rebuilt because its elements cannot be changed in place. For example,
            // removing index 1 from {0, 2, 3} yields {0, 1, 2}.
            this.selectedLines.clear();
            int k = 0;
            while (k < selection.length) {
                int item = (Integer) selection[k];
                if (index < item) {
                    selection[k] = item - 1;
                }
                this.selectedLines.add(selection[k]);
                ++k;
            }
            // Shares also shift left and the last slot is reset to -1: removing index 1 from [a,
            // b, c, d, e] gives [a, c, d, e, -1]. The loop runs to j == length so it can write
            // that final -1.
            if (index != shareCounts.length-1) {
                for(int j = 0; j <= shareCounts.length; ++j) {
                    if (index < j) {
                        shareCounts[j - 1] = (j == shareCounts.length) ? -1 : shareCounts[j];
                    }
                }
            }else{
                shareCounts[index] = -1;
            }
        }
        if (getDiscountType() == SharingMode.SHARE) {
            boolean allSet = true;
            // With fewer than three lines, a share of 0 is treated as unset.
            if (filled < 3) {
                for(int j = 0; j < filled; ++j) {
                    if (this.shareCounts[j] == 0) {
                        this.setShareAt(j, -1);
                    }
                }
            }
            // total sums only the shares that are set, and allSet records whether every line other
            // than index has a share.
            int total = 0;

            for(int j = 0; j < filled; ++j) {
                total += Math.max(this.shareCounts[j], 0);
                if (j != index && this.shareCounts[j] == -1) {
                    allSet = false;
                }
            }

            // Nothing to top up until at least one share is set.
            if (total == 0) {
                return;
            }

            // When the last line's share is unset and every other line's share is set, the last
            // line takes the full bundle amount minus the others. With 3 lines that is 12727 * 3 =
            // 38181, so shares of 20000 and 10000 leave 8181.
            int last = filled - 1;
            if (index == last && this.shareCounts[index] == -1) {
                discountFor(last);
                // The last line gets whatever remains of the full discount
                if (allSet) {
                    this.setShareAt(last, discountFor(filled) * filled - total);
                }
            }
        }

    }

    @Override
    public void compact() {
        super.compact();
    }

    /**
     * Runs after the parent normalizes, and applies amounts only when the valid line count reaches
     * the parent's multiplier. CHOICE puts the whole bundle amount on selectedIndex (3 lines give
     * 38181), SHARE copies each share with -1 clamped to 0, and any other mode gives each line
     * discountFor(count).
     */
    @Override
    protected void normalize() {
        super.normalize();
        int count = this.countValid();
        this.hasGigaLine();
        if (count >= super.getMultiplier()) {
            int discount = discountFor(count);
            SharingMode mode = this.discountType;
            int i;
            if (mode == SharingMode.CHOICE) {
                this.setAmount(this.selectedIndex, discount * count);
            } else if (mode == SharingMode.SHARE) {
                for(i = 0; i < count; ++i) {
                    this.setAmount(i, Math.max(this.getShareCountsArray()[i], 0));
                }
            } else {
                for(i = 0; i < count; ++i) {
                    this.setAmount(i, discount);
                }
            }

            // Line benefits are set only for bundles of two or more lines: 9091 on each selected
            // position and 0 elsewhere.
            if (count > 1) {
                for(i = 0; i < count; ++i) {
                    if (this.selectedLines.contains(i)) {
                        this.lineDiscounts[i] = 9091;
                    } else {
                        this.lineDiscounts[i] = 0;
                    }
                }
            }

            // Each option product that passes isGigaData gets a fixed 10000 in optionAmounts.
            for(i = 0; i < this.options.length; ++i) {
                Product2 product = this.options[i];
                if (product != null && this.isGigaData(product.getName())) {
                    this.optionAmounts[i] = 10000;
                }
            }

        }
    }

    @Override
    public int getBaseCount() {
        return 5;
    }

    /**
     * Uses carrier for both carrier arguments of the full constructor.
     */
    public MultiLinePlan(Carrier carrier, String planName, PlanDetail[] plans, Product2[] products, Product2[] extraProducts) {
        this(carrier, carrier, planName, plans, products, extraProducts);
        this.lineDiscounts = new int[this.items.length];
        this.shareCounts = new int[this.items.length];
        Arrays.fill(this.shareCounts, -1);
    }

    @Override
    public BaseCoupon copy() {
        return new MultiLinePlan(this);
    }

    @Override
    public int maxItems() {
        return 5;
    }

    @Override
    public int getMultiplier() {
        return 1;
    }

    /**
     * Returns a copy of amounts with each selected line's benefit added, so the stored amounts
     * never include benefits.
     */
    @Override
    public int[] getAmounts(){
        int[] copied = Arrays.copyOf(this.amounts, this.amounts.length);
        int[] benefits = this.getLineBenefits();
        Iterator iterator = this.selectedLines.iterator();
        while(iterator.hasNext()){
            int index = (int)iterator.next();
            copied[index] += benefits[index];
        }
        return copied;
    }

    /**
     * Applies the same per-line rule as getAmounts, for a single index.
     */
    @Override
    public int getAmount(int index){
        int amount = super.getAmount(index);
        if(this.selectedLines.contains(index)){
            return amount + this.getLineBenefits()[index];
        }
        return amount;
    }

    public void addSelectedLine(int pos){
        if(this.selectedLines != null){
            this.selectedLines.add(pos);
        }
    }

    /**
     * Returns the live array, so writes by callers change this plan's shares.
     */
    public int[] getShareCountsArray(){
        return this.shareCounts;
    }

    public int getBaseAmount(int count){
        return calcAmount(count, false);
    }

    /**
     * Bundle amount for the current valid lines, including line benefits, plus the option amounts.
     */
    @Override
    public int getTotalAmount(){

        return this.calcAmount(this.countValid(), true) + this.sumOptionAmounts();
    }

    /**
     * Rebuilds the bundle amount from the same table as discountFor, times count, and ignores the
     * stored amounts. For example, count 2 gives 18182, plus each selected line's benefit when
     * withLineBenefits is set.
     */
    public int calcAmount(int count, boolean withLineBenefits) {
        int total = 0;
        if (count >= 4) {
            total = 18182;
        } else if (count == 3){
            total = 12727;
        } else if (count == 2) {
            total = 9091;
        }

        total *= count;
        if (withLineBenefits) {
            Iterator iterator = this.selectedLines.iterator();

            while(iterator.hasNext()) {
                int index = (Integer)iterator.next();
                total += this.getLineBenefits()[index];
            }
        }

        return total;
    }

    @Override
    public int sumAmounts() {
        int amount = super.sumAmounts();
        int index;
        // The loop's update clause adds each selected line's benefit after its index has been
        // read.
        for(Iterator iterator = this.selectedLines.iterator(); iterator.hasNext(); amount += this.getLineBenefits()[index]) {
            index = (Integer)iterator.next();
        }

        return amount;
    }

    /**
     * A position keeps its lineDiscounts value only if its plan is non-null and eligible for
     * Carrier.LG under planName. The array is rebuilt on every call.
     */
    public int[] getLineBenefits() {
        int length = this.lineDiscounts.length;
        int[] benefits = new int[length];

        for(int i = 0; i < length; ++i) {
            PlanDetail plan = this.items[i];
            if (plan != null && plan.isEligibleFor(Carrier.LG, this.planName)) {
                benefits[i] = this.lineDiscounts[i];
            } else {
                benefits[i] = 0;
            }
        }

        return benefits;
    }

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<Integer> getSelectedLinesSet() {
        return this.selectedLines;
    }

    @Override
    protected boolean isValid(PlanDetail plan) {
        return plan != null && plan.isEligibleFor(this.carrier, this.planName);
    }

    /**
     * Writes the count, the selected positions, lineDiscounts and then shareCounts; the Parcel
     * constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int[] selection = new int[this.selectedLines.size()];
        Object[] values = this.selectedLines.toArray();
        int i = 0;

        int length;
        for(length = values.length; i < length; ++i) {
            selection[i] = (Integer)values[i];
        }

        parcel.writeInt(this.selectedLines.size());
        parcel.writeIntArray(selection);
        parcel.writeIntArray(this.lineDiscounts);
        parcel.writeIntArray(this.shareCounts);
    }

    /**
     * Passes null as the parent's second carrier. All three per-line fields start empty, with
     * every share unset.
     */
    public MultiLinePlan(Carrier carrier, Carrier lineCarrier, String planName, PlanDetail[] plans, Product2[] products, Product2[] extraProducts) {
        super(carrier, (Carrier)null, lineCarrier, planName, plans, products, extraProducts);
        this.selectedLines = new HashSet();
        this.lineDiscounts = new int[this.items.length];
        this.shareCounts = new int[this.items.length];
        Arrays.fill(this.shareCounts, -1);
    }

    public boolean hasGigaLine() {
        Product2[] productArray = options;
        int length = productArray.length;
        for(int i = 0; i < length; ++i) {
            Product2 product = productArray[i];
            if (product != null && this.isGigaData(product.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Drops index from the selection first if its item slot is empty, so a removed line never
     * reads as selected.
     */
    public boolean isSelected(int index) {
        if (items[index] == null){
            this.selectedLines.remove(index);
        }
        return this.selectedLines != null && this.selectedLines.contains(index);
    }

    /**
     * Deep-copies the set and both arrays, so edits on the copy leave other untouched; an array
     * that is null in other stays unassigned here.
     */
    public MultiLinePlan(MultiLinePlan other) {
        super(other);
        this.selectedLines = new HashSet();
        if (other.lineDiscounts != null) {
            this.lineDiscounts = new int[other.lineDiscounts.length];
            for(int i = 0; i < this.lineDiscounts.length; ++i) {
                this.lineDiscounts[i] = other.lineDiscounts[i];
            }
        }

        if (other.selectedLines != null) {
            this.selectedLines = new HashSet();
            for (Object obj:other.selectedLines){
                this.selectedLines.add(obj);
            }
        }
        if (other.shareCounts != null){
            this.shareCounts = new int[other.shareCounts.length];
            for(int i = 0; i < this.shareCounts.length; ++i){
                this.shareCounts[i] = other.shareCounts[i];
            }
        }
    }

    /**
     * Reads in the order writeToParcel wrote. Both arrays are allocated at items.length, so the
     * written arrays must have that length for readIntArray to accept them.
     */
    public MultiLinePlan(Parcel parcel) {
        super(parcel);
        this.selectedLines = new HashSet();
        this.selectedLines.clear();
        int size = parcel.readInt();
        int[] selections = new int[size];
        parcel.readIntArray(selections);
        for(int i = 0; i < size; ++i) {
            this.selectedLines.add(selections[i]);
        }
        this.lineDiscounts = new int[items.length];
        parcel.readIntArray(this.lineDiscounts);
        this.shareCounts = new int[items.length];
        parcel.readIntArray(this.shareCounts);
    }

    /**
     * Like addSelectedLine, this does nothing when the set is null; removal is by value.
     */
    public void removeSelectedLine(int index) {
        if(this.selectedLines != null){
            this.selectedLines.remove(index);
        }
    }
}
