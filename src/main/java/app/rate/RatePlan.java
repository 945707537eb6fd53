package app.rate;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.DetailItem;
import app.product.OsType;

/**
 * The device plan of an MVNO consultation: its id, name (label), detail text, monthly price, the
 * device OS it is for, the chosen option (code and kind) and whether it is applied.
 */
public class RatePlan extends DetailItem implements Parcelable {

    private String id = "";
    private String name = "";
    private String text = "";
    private String detailText = "";
    private int price;
    private OsType osType = OsType.ANDROID;
    private Option option;
    private boolean applied;
    private app.model.PlanSummary careInsurance;

    public static final Creator<RatePlan> CREATOR = new Creator<RatePlan>() {
        @Override
        public RatePlan createFromParcel(Parcel source) {
            return new RatePlan(source);
        }

        @Override
        public RatePlan[] newArray(int size) {
            return new RatePlan[size];
        }
    };

    public RatePlan() {
    }

    /**
     * The insurance an insurance reply lists (BohumKind): its code, name, content, short content,
     * monthly fee, platform and the care insurance taken with it.
     */
    public RatePlan(app.product.Product insurance) {
        id = insurance.getCode() == null ? "" : insurance.getCode();
        name = insurance.getName() == null ? "" : insurance.getName();
        text = insurance.getDescription() == null ? "" : insurance.getDescription();
        detailText = insurance.getSummary() == null ? "" : insurance.getSummary();
        price = insurance.getMonthlyFee();
        if (insurance.getInsuranceType() != null) {
            osType = insurance.getInsuranceType();
        }
        careInsurance = insurance.getCareInsurance();
    }

    protected RatePlan(Parcel in) {
        id = in.readString();
        name = in.readString();
        text = in.readString();
        detailText = in.readString();
        price = in.readInt();
        osType = (OsType) in.readSerializable();
        if (in.readInt() != 0) {
            option = new Option(in.readString(), in.readString());
        }
        applied = in.readInt() != 0;
        careInsurance = in.readParcelable(app.model.PlanSummary.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(detailText);
        dest.writeInt(price);
        dest.writeSerializable(osType);
        dest.writeInt(option == null ? 0 : 1);
        if (option != null) {
            dest.writeString(option.code);
            dest.writeString(option.kind);
        }
        dest.writeInt(applied ? 1 : 0);
        dest.writeParcelable(careInsurance, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    /**
     * The monthly price, with 10% tax when asked.
     */
    public int getPrice(boolean withTax) {
        return withTax ? price + price / 10 : price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public OsType getOsType() {
        return osType;
    }

    public void setOsType(OsType osType) {
        this.osType = osType;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setEnabled(boolean applied) {
        this.applied = applied;
    }

    /**
     * The chosen option of the device plan.
     */
    public static class Option {
        final String code;
        final String kind;

        public Option(String code, String kind) {
            this.code = code;
            this.kind = kind;
        }

        public String getCode() {
            return code;
        }

        public String getKind() {
            return kind;
        }
    }

    // The insurance as an item of the consultation (MobileDetailActivity).

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getCode() {
        return id;
    }

    public String getIdx() {
        return id;
    }

    /**
     * The care insurance taken together with this one, as the charge table lists it: its title and
     * its monthly fee (the summary's quantity); null when none is taken.
     */
    public app.coupon.PlanSummary getLinkedPlan() {
        if (careInsurance == null) {
            return null;
        }
        app.coupon.PlanSummary linked = new app.coupon.PlanSummary();
        linked.setTitle(careInsurance.getTitle());
        linked.setRank(careInsurance.getMonthlyFee());
        return linked;
    }

    /** The care insurance taken together with this insurance, or null. */
    public app.model.PlanSummary getSummary() {
        return careInsurance;
    }

    public void setPlanSummary(app.model.PlanSummary careInsurance) {
        this.careInsurance = careInsurance;
    }

    /** The insurance as a plan: itself, told apart by its code. */
    public RatePlan getPlan() {
        return this;
    }
}
