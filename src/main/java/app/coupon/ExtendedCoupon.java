/*
 * Adds option products to a coupon: per slot an option, a paired extra option, a bonus option and
 * an option discount, plus a product carrier and a customer channel. The option arrays are five
 * long, filled by the overridden allocateArrays during the base constructor before the
 * constructors here copy given products in. normalize packs non-empty options forward with their
 * extras, packs bonus options as well for KT live-together plans, then compacts the lines. The
 * total adds option discounts to line discounts, and the Parcel form appends these fields after
 * the base ones.
 */
package app.coupon;

import app.util.StringUtils;

import app.model.SohoType;
import app.model.PlanDetail;
import app.model.Product2;

import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class ExtendedCoupon extends BaseCoupon {

    /**
     * Paired with options by index; removeEmptyOptions moves each entry together with its option.
     */
    protected Product2[] extraOptions;
    Carrier productCarrier;
    protected Product2[] options;
    protected int[] optionAmounts;     // 옵션 할인액
    private SohoType channel = SohoType.NONE;

    /**
     * Packed by normalize only for KT live-together plans; hasTv reads its first slot.
     */
    private Product2[] bonusOptions;

    /**
     * The base constructor has already run allocateArrays, so getOptions().length is 5 and the new
     * arrays are five long. Given options and extras are copied from index 0, while bonusOptions
     * keeps the five empty slots from allocateArrays.
     */
    public ExtendedCoupon(
            Carrier carrier,
            Carrier secondaryCarrier,
            Carrier productCarrier,
            String planName,
            PlanDetail[] items,
            Product2[] options,
            Product2[] extraOptions
    ) {
        super(
                carrier,
                secondaryCarrier,
                planName,
                items
        );
        this.productCarrier = productCarrier;

        this.options = new Product2[getOptions().length];
        this.extraOptions = new Product2[getOptions().length];
        this.optionAmounts =
                new int[getOptions().length];

        if (options != null) {
            System.arraycopy(
                    options,
                    0,
                    this.options,
                    0,
                    options.length
            );
        }

        if (extraOptions != null) {
            System.arraycopy(
                    extraOptions,
                    0,
                    this.extraOptions,
                    0,
                    extraOptions.length
            );
        }
    }

    @Override
    protected void normalize() {
        removeEmptyOptions();
        compact();
    }

    /**
     * An option is kept when non-null with a non-empty name, and its extra moves to the same new
     * index even if null. Example: options [A, null, C] with extras [a, b, c] become [A, C, null]
     * and [a, c, null]; toArray into an array of the old length keeps the length with a null tail.
     */
    private void removeEmptyOptions() {
        ArrayList<Product2> validOptions = new ArrayList<>();
        ArrayList<Product2> validOptions2 = new ArrayList<>();
        ArrayList<Product2> validOptions3 = new ArrayList<>();

        for (int i = 0; i < options.length; i++) {
            if ((options[i] != null) && (!StringUtils.isEmpty(options[i].getName()))) {
                validOptions.add(options[i]);
                validOptions2.add(extraOptions[i]);
            }
        }

        options = validOptions.toArray(new Product2[options.length]);
        extraOptions = validOptions2.toArray(new Product2[extraOptions.length]);

        // Bonus options are packed only when the product carrier is KT and the plan is
        // live-together; otherwise they keep their positions.
        if ((productCarrier == Carrier.KT)
                && PlanType.isLiveTogether(planName)) {

            for (int i = 0; i < options.length; i++) {
                if ((bonusOptions[i] != null)
                        && (!StringUtils.isEmpty(bonusOptions[i].getName()))) {
                    validOptions3.add(bonusOptions[i]);
                }
            }

            bonusOptions = validOptions3.toArray(new Product2[bonusOptions.length]);
        }
    }

    @Override
    public void resetAmounts() {
        super.resetAmounts();
        optionAmounts = new int[options.length];
    }

    @Override
    protected void allocateArrays() {
        super.allocateArrays();

        options = new Product2[5];
        extraOptions = new Product2[5];
        bonusOptions = new Product2[5];
        optionAmounts = new int[5];
    }

    @Override
    public void setItem(int i, PlanDetail item) {
        super.setItem(i, item);
    }

    @Override
    public void compact() {
        super.compact();
    }

    public Carrier getProductCarrier() {
        return productCarrier;
    }

    public int getInternetCount() { return countValidOptions(); }

    @Override
    public boolean hasTv() { return getBonusOptions()[0] != null; }

    /**
     * Counts options that are non-null with a non-empty name, wherever they sit in the array.
     */
    public int countValidOptions() {
        int cnt = 0;

        for (Product2 x : options) {
            if ((x != null) && (!StringUtils.isEmpty(x.getName()))) {
                cnt++;
            }
        }
        return cnt;
    }

    public Product2[] getOptions() {
        return options;
    }

    public int[] getOptionAmounts() {
        return optionAmounts;
    }

    public int getBaseCount() {
        return 1;
    }

    public SohoType getChannel() {
        return channel;
    }

    public int sumOptionAmounts() {
        int sum = 0;
        for (int amount : optionAmounts) {
            sum += amount;
        }
        return sum;
    }

    public Product2[] getBonusOptions() {
        return bonusOptions;
    }

    public Product2[] getExtraOptions() {
        return extraOptions;
    }

    public boolean isSohoChannel() {
        return (channel != null)
                && (channel.equals(SohoType.SOHO));
    }

    public void setProductCarrier(Carrier productCarrier) {
        this.productCarrier = productCarrier;
    }

    public void setOptions(Product2[] options) {
        this.options = options;
    }

    /**
     * Writes in place without normalizing; i must be within the options array.
     */
    public void setOption(int i, Product2 option) {
        options[i] = option;
    }

    public void setOptionAmounts(int[] optionAmounts) {
        this.optionAmounts = optionAmounts;
    }

    public void setChannel(SohoType channel) {
        this.channel = channel;
    }

    public void setBonusOptions(Product2[] option) {
        bonusOptions = option;
    }

    public void setExtraOptions(Product2[] options) {
        extraOptions = options;
    }

    public void setExtraOption(int i, Product2 option) {
        // Writes in place without normalizing, so the pairing with options is up to the caller.
        extraOptions[i] = option;
    }

    /** The second product of slot i, the slot's extra option. */
    public void setSecondOption(int i, Product2 option) {
        setExtraOption(i, option);
    }

    /** The customer type (SOHO or not) the bundle is sold to. */
    public void setSohoType(SohoType type) {
        setChannel(type);
    }

    @Override
    public int getTotalAmount() {
        // Line discounts plus option discounts, e.g. 10000 and 5500 give 15500.
        return sumAmounts() + sumOptionAmounts();
    }

    /**
     * Same as the other constructor, but also copies given bonus options into a fresh array sized
     * from the five slots allocateArrays made.
     */
    public ExtendedCoupon(
            Carrier carrier,
            Carrier secondaryCarrier,
            Carrier productCarrier,
            String planName,
            PlanDetail[] items,
            Product2[] options,
            Product2[] extraOptions,
            Product2[] bonusOptions
    ) {
        super(
                carrier,
                secondaryCarrier,
                planName,
                items
        );
        this.productCarrier = productCarrier;

        this.options = new Product2[getOptions().length];
        this.extraOptions = new Product2[getOptions().length];
        this.bonusOptions = new Product2[getBonusOptions().length];
        this.optionAmounts = new int[getOptions().length];

        if (options != null) {
            System.arraycopy(
                    options,
                    0,
                    this.options,
                    0,
                    options.length
            );
        }
        if (extraOptions != null) {
            System.arraycopy(
                    extraOptions,
                    0,
                    this.extraOptions,
                    0,
                    extraOptions.length
            );
        }
        if (bonusOptions != null) {
            System.arraycopy(
                    bonusOptions,
                    0,
                    this.bonusOptions,
                    0,
                    bonusOptions.length
            );
        }
    }

    // 복사 생성자
    public ExtendedCoupon(ExtendedCoupon other) {
        // The base copy deep-copies lines, while options, extras and bonus options here are fresh
        // arrays holding the same Product2 references. The loop reads other.extraOptions by
        // options' indexes, so extras must be at least as long as options.
        super(other);

        productCarrier = other.productCarrier;

        options = new Product2[other.options.length];
        extraOptions = new Product2[other.extraOptions.length];

        for (int i = 0; i < options.length; i++) {
            options[i] = other.options[i];
            extraOptions[i] = other.extraOptions[i];
        }

        optionAmounts = new int[other.options.length];
        System.arraycopy(
                other.optionAmounts,
                0,
                optionAmounts,
                0,
                other.optionAmounts.length
        );

        bonusOptions = new Product2[other.bonusOptions.length];
        System.arraycopy(
                other.bonusOptions,
                0,
                bonusOptions,
                0,
                bonusOptions.length
        );

        channel = other.channel;
    }

    /**
     * Reads after the base fields in the order writeToParcel writes them: product carrier,
     * options, extras, bonus options, option amounts, channel.
     */
    public ExtendedCoupon(Parcel in) {
        super(in);
        productCarrier = (Carrier) in.readSerializable();

        Parcelable[] tmp1 = in.readParcelableArray(Product2.class.getClassLoader());
        Parcelable[] tmp2 = in.readParcelableArray(Product2.class.getClassLoader());
        Parcelable[] tmp3 = in.readParcelableArray(Product2.class.getClassLoader());

        options = new Product2[tmp1.length];
        extraOptions = new Product2[tmp2.length];
        bonusOptions = new Product2[tmp3.length];
        optionAmounts = new int[tmp1.length];

        for (int i = 0; i < options.length; i++) {
            options[i] = (Product2) tmp1[i];
            extraOptions[i] = (Product2) tmp2[i];
        }

        for (int i = 0; i < bonusOptions.length; i++) {
            bonusOptions[i] = (Product2) tmp3[i];
        }

        // createIntArray takes its length from the parcel, so the option amounts match what was
        // written.
        optionAmounts = in.createIntArray();
        channel = (SohoType) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // these.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(productCarrier);
        dest.writeParcelableArray(options, flags);
        dest.writeParcelableArray(extraOptions, flags);
        dest.writeParcelableArray(bonusOptions, flags);
        dest.writeIntArray(optionAmounts);
        dest.writeSerializable(channel);
    }

    /** The carrier the coupon's lines are priced for. */
    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }
}
