package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.api.response.BohumKind;
import java.util.List;

/**
 * An add-on service chosen for the consultation: name, category, content, monthly price and the
 * term it must be kept.
 */
public class DetailItem implements Parcelable {

    private String itemId = "";
    private String name = "";
    private String category = "";
    private String content = "";
    private int price;
    private CalendarTerm term;

    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel source) {
            return new DetailItem(source);
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };

    public DetailItem() {
    }

    /** A bill row of the consultation's charge table: its name, amount and when it is charged. */
    public DetailItem(String name, int price, BohumKind.ChargeType chargeType) {
        this.name = name == null ? "" : name;
        this.price = price;
        this.chargeType = chargeType;
    }

    protected DetailItem(Parcel in) {
        itemId = in.readString();
        name = in.readString();
        category = in.readString();
        content = in.readString();
        price = in.readInt();
        term = in.readParcelable(CalendarTerm.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(content);
        dest.writeInt(price);
        dest.writeParcelable(term, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public int getMonthlyFee() { return getPrice(); }

    public int getFee() { return getPrice(); }

    public String getCode() { return getItemId(); }
    /** The service's key, under the name the consultation's loader reads. */
    public String getBugaKey() { return getCode(); }

    public int getPrice() {
        return price;
    }

    public CalendarTerm getTerm() {
        return term;
    }

    public void setCalendarTerm(CalendarTerm term) {
        this.term = term;
    }

    /** The term the item must be kept, as the consultation's restore steps hand it over. */
    public void setSummary(CalendarTerm term) {
        setCalendarTerm(term);
    }

    // The charge table's row state (MobileDetailActivity): the month the row falls in, how it is
    // charged, the fee-list key it is discounted under, and the charges or benefit periods under it.
    private String monthLabel = "";
    private BohumKind.ChargeType chargeType = BohumKind.ChargeType.NONE;
    private String discountKey = "";
    private String discountCardId = "";
    private String promotionCode = "";
    private String bundleCode = "";
    private String label = "";
    private String displayName = "";
    private String detailId = "";
    private int priority;
    private boolean expanded;
    private boolean benefitApplied;
    private List items;
    private List priceResults;
    private List benefitPeriods;
    private DetailItem linkedService;

    public void setTerm(CalendarTerm term) { setCalendarTerm(term); }

    public CalendarTerm getCalendarTerm() { return term; }

    /** The row's key is the term it stands for. */
    public void setKey(CalendarTerm term) { setCalendarTerm(term); }

    public void setName(String name) { this.name = name; }

    public String getTitle() { return getName(); }

    public String getMonthLabel() { return monthLabel; }

    public void setMonthLabel(String monthLabel) { this.monthLabel = monthLabel; }

    public void setTermText(String text) { setMonthLabel(text); }

    public BohumKind.ChargeType getChargeType() { return chargeType; }

    public String getDiscountKey() { return discountKey; }

    public void setDiscountKey(String discountKey) { this.discountKey = discountKey == null ? "" : discountKey; }

    public String getDiscountCardId() { return discountCardId; }

    public String getPromotionCode() { return promotionCode; }

    public String getBundleCode() { return bundleCode; }

    /** Charged at a promotion's fee: the row names a promotion. */
    public boolean isPromotion() { return promotionCode != null && !promotionCode.isEmpty(); }

    /** Charged at a bundle plan's amount: the row names a bundle. */
    public boolean isBundle() { return bundleCode != null && !bundleCode.isEmpty(); }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public String getDisplayName() { return displayName.isEmpty() ? name : displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getDetailId() { return detailId.isEmpty() ? itemId : detailId; }

    public int getPriority() { return priority; }

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public List getItems() { return items; }

    public void setItems(List items) { this.items = items; }

    /** A selection counts once it holds a charge. */
    public boolean isValid() { return items != null && !items.isEmpty(); }

    public List getPriceResults() { return priceResults; }

    public boolean hasBenefitPeriods() { return priceResults != null && !priceResults.isEmpty(); }

    public void setBenefitApplied(boolean benefitApplied) { this.benefitApplied = benefitApplied; }

    public boolean isBenefitApplied() { return benefitApplied; }

    public void setBenefitPeriods(List periods) { this.benefitPeriods = periods; }

    public List getBenefitPeriods() { return benefitPeriods; }

    /** The service this one is taken together with, or null. */
    public DetailItem getLinkedService() { return linkedService; }
}
