package app.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.PlanDetail;
import app.model.Product2;
import app.telecom.Carrier;

/**
 * The budget-carrier bundle ("알뜰한 결합"): lines of a budget carrier on SK's network (frugalType)
 * with SK Broadband internet. The internet gets a monthly discount by its speed, and a TV in the
 * cart (other than B tv pop) adds the TV key, which the cart turns into its extra discount.
 */
public class FrugalPlan extends ExtendedCoupon {

    /** The key the cart asks about for its TV discount. */
    public static final String KEY_TV = "TV";

    private boolean tvExist;
    private boolean bTvPop;
    private MobileCarrier frugalType = MobileCarrier.NONE;

    public FrugalPlan(PlanDetail[] items, Product2 option, Product2 secondaryOption) {
        super(Carrier.SKB, null, Carrier.SKB, PlanType.TYPE_FRUGAL.labels[0], items,
                new Product2[]{option}, new Product2[]{secondaryOption});
    }

    public FrugalPlan(FrugalPlan other) {
        super(other);
        tvExist = other.tvExist;
        bTvPop = other.bTvPop;
        frugalType = other.frugalType;
    }

    public FrugalPlan(Parcel in) {
        super(in);
        tvExist = in.readInt() != 0;
        bTvPop = in.readInt() != 0;
        frugalType = (MobileCarrier) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(tvExist ? 1 : 0);
        dest.writeInt(bTvPop ? 1 : 0);
        dest.writeSerializable(frugalType);
    }

    public static final Parcelable.Creator<FrugalPlan> CREATOR = new Parcelable.Creator<FrugalPlan>() {
        @Override
        public FrugalPlan createFromParcel(Parcel source) {
            return new FrugalPlan(source);
        }

        @Override
        public FrugalPlan[] newArray(int size) {
            return new FrugalPlan[size];
        }
    };

    @Override
    public BaseCoupon copy() {
        return new FrugalPlan(this);
    }

    @Override
    protected boolean isValid(PlanDetail item) {
        return item != null;
    }

    @Override
    public int maxItems() {
        return 5;
    }

    @Override
    public int getBaseCount() {
        return 1;
    }

    @Override
    public boolean isComplete() {
        return super.isComplete() && countValidOptions() > 0 && frugalType != MobileCarrier.NONE;
    }

    /**
     * The internet discount: 2,000 won up to 100M, 4,000 up to 500M, 5,000 for gigabit lines.
     */
    @Override
    protected void normalize() {
        super.normalize();
        int[] amounts = new int[options.length];
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null && frugalType != MobileCarrier.NONE) {
                amounts[i] = discountFor(options[i].getName());
            }
        }
        setOptionAmounts(amounts);
    }

    static int discountFor(String internet) {
        String name = internet == null ? "" : internet.toUpperCase();
        if (name.contains("1G") || name.contains("GIGA") || name.contains("\uae30\uac00")) {
            return 5000;
        }
        if (name.contains("500M")) {
            return 4000;
        }
        return 2000;
    }

    /**
     * The internet's monthly fee after the discount, before tax.
     */
    public int getMonthlyPrice() {
        Product2 internet = options[0];
        return internet == null ? 0 : Math.max(0, internet.getBaseFee() - optionAmounts[0]);
    }

    public String[] getKeys() {
        return new String[]{KEY_TV};
    }

    public boolean isEnabled(String key) {
        return KEY_TV.equals(key) && tvExist && !bTvPop;
    }

    public boolean isTvExist() {
        return tvExist;
    }

    public void setTvExist(boolean tvExist) {
        this.tvExist = tvExist;
    }

    public boolean getBTvPop() {
        return bTvPop;
    }

    public void setBTvPop(boolean bTvPop) {
        this.bTvPop = bTvPop;
    }

    public MobileCarrier getFrugalType() {
        return frugalType;
    }

    public void setFrugalType(MobileCarrier frugalType) {
        this.frugalType = frugalType;
    }
}
