package app.option;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.promotion.DiscountCondition;
import app.promotion.PromoSelect;
import app.promotion.PromotionType;

/**
 * A mobile promotion (PP_* fields) as it is applied to a plan: the amount applied (its count, 0 while
 * the promotion is not applied) and its unit ("PRICE" or "PERCENT"), the agreement type it
 * applies to (its type), and the plans it is offered with (PP_promo_price_idx).
 */
public class OptionItem implements Parcelable {

    private String idx = "";
    private String title = "";
    private String content = "";
    private String notice = "";
    private String comment = "";
    private String unit = "";
    private PromoSelect promoSelect = PromoSelect.NONE;
    private boolean penalty;
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> conditions = new ArrayList<>();
    private ArrayList<String> priceIndexes = new ArrayList<>();
    private ArrayList<String> discountTypes = new ArrayList<>();
    private PromotionType type = PromotionType.ALL;
    private DiscountCondition discountCondition = DiscountCondition.ALWAYS;
    private int amount;

    public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel source) {
            return new OptionItem(source);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };

    public OptionItem() {
    }

    public OptionItem(String idx, String title, String content, String notice, String comment, int count,
                      String unit, PromoSelect promoSelect, boolean penalty, ArrayList<String> prices,
                      ArrayList<String> conditions, ArrayList<String> priceIndexes,
                      ArrayList<String> discountTypes, PromotionType type, DiscountCondition discountCondition) {
        this.idx = idx;
        this.title = title;
        this.content = content;
        this.notice = notice;
        this.comment = comment;
        this.amount = count;
        this.unit = unit;
        this.promoSelect = promoSelect;
        this.penalty = penalty;
        this.prices = prices;
        this.conditions = conditions;
        this.priceIndexes = priceIndexes;
        this.discountTypes = discountTypes;
        this.type = type;
        this.discountCondition = discountCondition;
    }

    public OptionItem(OptionItem src) {
        this(src.idx, src.title, src.content, src.notice, src.comment, src.amount, src.unit, src.promoSelect,
                src.penalty, new ArrayList<>(src.prices), new ArrayList<>(src.conditions),
                new ArrayList<>(src.priceIndexes), new ArrayList<>(src.discountTypes), src.type, src.discountCondition);
    }

    protected OptionItem(Parcel in) {
        idx = in.readString();
        title = in.readString();
        content = in.readString();
        notice = in.readString();
        comment = in.readString();
        unit = in.readString();
        promoSelect = (PromoSelect) in.readSerializable();
        penalty = in.readInt() != 0;
        in.readStringList(prices);
        in.readStringList(conditions);
        in.readStringList(priceIndexes);
        in.readStringList(discountTypes);
        type = (PromotionType) in.readSerializable();
        discountCondition = (DiscountCondition) in.readSerializable();
        amount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(notice);
        dest.writeString(comment);
        dest.writeString(unit);
        dest.writeSerializable(promoSelect);
        dest.writeInt(penalty ? 1 : 0);
        dest.writeStringList(prices);
        dest.writeStringList(conditions);
        dest.writeStringList(priceIndexes);
        dest.writeStringList(discountTypes);
        dest.writeSerializable(type);
        dest.writeSerializable(discountCondition);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getName() {
        return title;
    }

    /** The promotion's index, which tells one promotion from another across plans. */
    public String getCode() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    /** The promotion's title, as its dialog is tagged. */
    public String getTag() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return content;
    }

    public String getNotice() {
        return notice;
    }

    public String getFootnote() {
        return comment;
    }

    /** The text of each price choice, one per price (PP_promo_condition, "_"-separated since a text may hold commas). */
    public ArrayList<String> getChoiceTexts() {
        return conditions;
    }

    /** The unit of each price choice ("PRICE" or "PERCENT"), one per price. */
    public ArrayList<String> getLabels() {
        return discountTypes;
    }

    public ArrayList<String> getPrices() {
        return prices;
    }

    /** The amount applied: a promotion counts as chosen while it is above 0. */
    public int getCount() {
        return amount;
    }

    public void setCount(int count) {
        this.amount = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getAmount() { return getAmount(false); }

    public int getFee(boolean withTax) { return getAmount(withTax); }

    public String getLabel() { return getName(); }

    public int getQuantity() { return getCount(); }

    public boolean matchesMode(String mode) { return appliesTo(mode); }

    public boolean isApplicable(String mode) { return appliesTo(mode); }

    public boolean isExcluded() { return isCommon(); }

    /**
     * A percent amount is returned as it is; a price gets 10% tax (integer division) when asked.
     */
    public int getAmount(boolean withTax) {
        if (withTax && !"PERCENT".equals(unit)) {
            return amount + amount / 10;
        }
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * True when the promotion's type (PP_promo_type: GONGSI or CHOICE) is the agreement type (an
     * AgreementType name); an ALL promotion answers isCommon.
     */
    public boolean appliesTo(String mode) {
        return type.name().equals(mode);
    }

    /**
     * An ALL promotion counts in every agreement type.
     */
    public boolean isCommon() {
        return type == PromotionType.ALL;
    }

    public PromoSelect getSelectType() {
        return promoSelect;
    }

    /** The price of each choice, as getPrices. */
    public ArrayList<String> getValues() {
        return prices;
    }

    /** The unit of each choice, as getLabels: what the promotion dialog reports with a price. */
    public ArrayList<String> getNames() {
        return getLabels();
    }

    /** A discount promotion takes the amount of its chosen price. */
    public void setDiscount(int discount) {
        setAmount(discount);
    }

    /** The chosen price's unit, as the promotion dialog reports it with the price (setUnit). */
    public void setDiscountName(String name) {
        setUnit(name);
    }

    /** A promotion that counts in every agreement type, as isCommon. */
    public boolean isFixed() {
        return isCommon();
    }

    /** How the consultation screen applies the promotion's discount: in every case, or on a condition. */
    public enum ApplyType {
        ALWAYS, CONDITIONAL
    }

    public ApplyType getApplyType() {
        return discountCondition == DiscountCondition.ALWAYS ? ApplyType.ALWAYS : ApplyType.CONDITIONAL;
    }

    /** Shown in every agreement type, as isFixed: the consultation's buttons and their promotions stay in step. */
    public boolean isAlways() { return isCommon(); }

    public String getId() { return idx; }

    public String getKey() { return idx; }

    /** The chosen price (without tax); 0 when the promotion is not applied. */
    public int getPrice() { return amount; }

    public void setQuantity(int price) { setAmount(price); }

    public void setValue(int price) { setAmount(price); }

    /** The chosen price's unit ("PRICE" or "PERCENT"). */
    public void setPriceType(String unit) { setUnit(unit); }

    public int getDiscount(boolean withTax) { return getAmount(withTax); }

    public int getDiscountAmount() { return getAmount(false); }

    /** The price choices of the promotion's popup. */
    public ArrayList<String> getAmountChoices() { return prices; }

    /** An amount typed in rather than picked from the choices. */
    public boolean isCustomAmount() { return amount != 0 && !prices.contains(String.valueOf(amount)); }

    /** A DISCOUNT promotion takes a typed amount; a POPUP one a choice of its prices. */
    public boolean isPriceInput() { return promoSelect == PromoSelect.DISCOUNT; }

    /** A promotion that cannot be picked gets no button. */
    public boolean isHidden() { return promoSelect == PromoSelect.NONE; }

    /** Penalty promotions are drawn in the highlight colour. */
    public boolean isHighlighted() { return penalty; }

    /** 0 for promotions of every agreement type, 1 for those of some types (drawn indented). */
    public int getLevel() { return isCommon() ? 0 : 1; }

    public boolean matches(String mode) { return appliesTo(mode); }

    public boolean matchesQuery(String mode) { return appliesTo(mode); }

    /** The rate plans (PP_promo_price_idx) the promotion is offered with. */
    public ArrayList<String> getPlanCodes() { return priceIndexes; }

    // Names the consultation's promotion steps read these values by.

    /** How the promotion is picked: not at all, by its discount, or through a popup. */
    public PromoSelect getType() {
        return promoSelect;
    }

    /** A promotion that cannot be picked keeps whatever it had. */
    public boolean isLocked() {
        return promoSelect == PromoSelect.NONE;
    }

    public DiscountCondition getCondition() {
        return discountCondition;
    }

    /** The amount of each price option, as getValues. */
    public ArrayList<String> getAmounts() {
        return prices;
    }

    /** The chosen option's unit, as setDiscountName. */
    public void setSelected(String name) {
        setDiscountName(name);
    }

    public void setSelectedText(String name) {
        setDiscountName(name);
    }

    public void setSelectedValue(int amount) {
        setDiscount(amount);
    }

    /** The chosen price's unit, as setDiscountName. */
    public void setText(String text) { setDiscountName(text); }
}
