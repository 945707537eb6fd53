/*
 * Holds one wired product of the consultation and works out the prices shown for it. Prices come
 * in through setPrice and the numbered setPriceOption setters, a promotion is laid on with
 * applySummary, and the getDiscounted getters subtract that one promotion amount from whichever
 * price they read. The product moves between screens as a Parcel: the Parcel constructor must read
 * the values in exactly the order writeToParcel writes them. The copy constructor and clone carry
 * the same core fields that the Parcel does; the wide block of extra fields is not parceled or
 * copied.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.telecom.Carrier;
import app.util.StringUtils;

/**
 * A wired product (internet, TV, phone, WiFi, set-top box, IoT, CCTV) of the cable consultation.
 * It has seven monthly prices: the regular one and the ones that apply when another category is
 * in the cart (with internet, with TV, with a bundle, with TV and a bundle, with mobile) plus the
 * plain monthly fee. Each comes raw and discounted; the discounted one is the raw one less the
 * applied promotion discount, never below 0.
 */
public class Product2 implements Parcelable, Cloneable {

    protected String code = "";
    protected String pcIdx = "";
    protected String name = "";
    protected String description = "";
    protected String groupCode = "";
    protected String category = "";
    protected String tags = "";
    protected String company = "";
    /**
     * Package-private, unlike its neighbours. It is the short name that getDisplayName(false)
     * prefers when it is not empty.
     */
    String label = "";
    protected ProductType productType;
    protected Carrier carrier;
    protected DiscountType discountType;
    protected IptvDiscount consultingKind;
    int count;
    /**
     * Starts at 1, not 0, so a product built with the no-arg constructor already has rank 1.
     */
    protected int rank = 1;
    protected int quantity;
    protected String unit = "";
    protected int period;
    protected int months;
    protected boolean purchasable = true;
    protected String priceText = "";
    /** Raw prices: regular, with internet, with TV, with a bundle, with TV and a bundle, with mobile, monthly. */
    protected int rawPrice;
    protected int installFee;
    protected int altFee;
    protected int bundleFee;
    protected int altBundleFee;
    protected int depositFee;
    protected int monthlyFee;
    protected String promotionCode = "";
    protected String promotionName = "";
    protected int promotionDiscount;
    /**
     * Starts at Integer.MAX_VALUE, so it stays at that value until a Parcel or the copy
     * constructor sets it; no setter in this class changes it.
     */
    protected int maxCount = Integer.MAX_VALUE;

    // Fields the subclasses' clone() methods copy.
    protected String productId, productName, manufacturer, modelName, color, capacity, imageUrl, releaseDate,
            planCode, planName, giftName, remark, tag, id, title, startDate, endDate, note, logo, banner,
            iconUrl, colorCode, platform, option1, option2, option3, summaryText, extraText, group, extraInfo,
            region, badge, memo, speed, promotion, bundle, options, type;
    protected int price, discount, deviceFee, installment, supportAmount, extraSupport, pointAmount, planFee,
            contractMonths, bonusAmount, cashback, stockCount, sortOrder, level, flags, grade, discountPrice,
            channelCount, rentalFee, promotionPrice, bundlePrice, minCount;
    protected boolean enabled, soldOut, recommended, newArrival, visible, selected;

    public static final Creator<Product2> CREATOR = new Creator<Product2>() {
        @Override
        public Product2 createFromParcel(Parcel source) {
            return new Product2(source);
        }

        @Override
        public Product2[] newArray(int size) {
            return new Product2[size];
        }
    };

    public Product2() {
    }

    /**
     * src must not be null, since its fields are read directly. code and rank are taken through
     * getCode() and getRank(), so a subclass that overrides those getters decides what the copy
     * gets.
     */
    public Product2(Product2 src) {
        code = src.getCode();
        pcIdx = src.pcIdx;
        name = src.name;
        description = src.description;
        groupCode = src.groupCode;
        category = src.category;
        tags = src.tags;
        company = src.company;
        label = src.label;
        productType = src.productType;
        carrier = src.carrier;
        discountType = src.discountType;
        consultingKind = src.consultingKind;
        count = src.count;
        rank = src.getRank();
        quantity = src.quantity;
        unit = src.unit;
        period = src.period;
        months = src.months;
        purchasable = src.purchasable;
        priceText = src.priceText;
        rawPrice = src.rawPrice;
        installFee = src.installFee;
        altFee = src.altFee;
        bundleFee = src.bundleFee;
        altBundleFee = src.altBundleFee;
        depositFee = src.depositFee;
        monthlyFee = src.monthlyFee;
        promotionCode = src.promotionCode;
        promotionName = src.promotionName;
        promotionDiscount = src.promotionDiscount;
        maxCount = src.maxCount;
    }

    /**
     * Reads back the values in the order writeToParcel wrote them. The three enums and the carrier
     * come back through readSerializable and a cast. Adding a field means adding it at the same
     * place in both methods, or every later value shifts.
     */
    protected Product2(Parcel in) {
        code = in.readString();
        pcIdx = in.readString();
        name = in.readString();
        description = in.readString();
        groupCode = in.readString();
        category = in.readString();
        tags = in.readString();
        company = in.readString();
        label = in.readString();
        productType = (ProductType) in.readSerializable();
        carrier = (Carrier) in.readSerializable();
        discountType = (DiscountType) in.readSerializable();
        consultingKind = (IptvDiscount) in.readSerializable();
        count = in.readInt();
        rank = in.readInt();
        quantity = in.readInt();
        unit = in.readString();
        period = in.readInt();
        months = in.readInt();
        // purchasable travels as 1 or 0; any nonzero int reads back as true.
        purchasable = in.readInt() != 0;
        priceText = in.readString();
        rawPrice = in.readInt();
        installFee = in.readInt();
        altFee = in.readInt();
        bundleFee = in.readInt();
        altBundleFee = in.readInt();
        depositFee = in.readInt();
        monthlyFee = in.readInt();
        promotionCode = in.readString();
        promotionName = in.readString();
        promotionDiscount = in.readInt();
        maxCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor.
        dest.writeString(code);
        dest.writeString(pcIdx);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(groupCode);
        dest.writeString(category);
        dest.writeString(tags);
        dest.writeString(company);
        dest.writeString(label);
        dest.writeSerializable(productType);
        dest.writeSerializable(carrier);
        dest.writeSerializable(discountType);
        dest.writeSerializable(consultingKind);
        dest.writeInt(count);
        dest.writeInt(rank);
        dest.writeInt(quantity);
        dest.writeString(unit);
        dest.writeInt(period);
        dest.writeInt(months);
        dest.writeInt(purchasable ? 1 : 0);
        dest.writeString(priceText);
        dest.writeInt(rawPrice);
        dest.writeInt(installFee);
        dest.writeInt(altFee);
        dest.writeInt(bundleFee);
        dest.writeInt(altBundleFee);
        dest.writeInt(depositFee);
        dest.writeInt(monthlyFee);
        dest.writeString(promotionCode);
        dest.writeString(promotionName);
        dest.writeInt(promotionDiscount);
        dest.writeInt(maxCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object clone() {
        // Goes through the copy constructor instead of Object.clone. The result is always a plain
        // Product2, and it carries only the fields that constructor copies.
        return new Product2(this);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIdx() {
        // getIdx, getId and getProductCode all route through getCode, so an override of getCode
        // changes all of them.
        return getCode();
    }

    public String getId() {
        return getCode();
    }

    /**
     * The category (product list) the product comes from.
     */
    public String getPcIdx() {
        return pcIdx;
    }

    public void setPcIdx(String pcIdx) {
        this.pcIdx = pcIdx;
    }

    public String getProductCode() {
        return getCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public String getProductName() {
        return name;
    }

    /**
     * With the company, the name is prefixed by the company name unless it already starts with it.
     */
    public String getTitle(boolean withCompany) {
        // Prefixes the company only when withCompany is set, the company is not empty and the name
        // does not already start with it. With company "A": name "Internet" becomes "A Internet",
        // while "A Internet" stays as is. A null name is returned unchanged.
        if (withCompany && !StringUtils.isEmpty(company) && name != null && !name.startsWith(company)) {
            return company + " " + name;
        }
        return name;
    }

    public String getDisplayName(boolean full) {
        // Returns the full name when full is set or when label is empty; otherwise it returns
        // label.
        return full || StringUtils.isEmpty(label) ? name : label;
    }

    public String getLabel(boolean full) {
        return getDisplayName(full);
    }

    public String getCompanyName() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroup() {
        return groupCode;
    }

    public String getCategory() {
        return category;
    }

    public String getTags() {
        // Never returns null: a null tags field comes back as "".
        return tags == null ? "" : tags;
    }

    public ProductType getType() {
        return productType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType type) {
        this.productType = type;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public DiscountType getBilling() {
        return discountType;
    }

    public IptvDiscount getConsultingKind() {
        return consultingKind;
    }

    public IptvDiscount getChannel() {
        return consultingKind;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public int getPeriod() {
        return period;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /** The billing kind under the wired consultation's name: the discount type. */
    public void setBilling(DiscountType billing) {
        this.discountType = billing;
    }

    /** The channel under the wired consultation's name: the consulting kind. */
    public void setChannel(IptvDiscount channel) {
        this.consultingKind = channel;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    /**
     * The price as the product list shows it; empty when the product has none.
     */
    public String getPrice() {
        return priceText;
    }

    /**
     * The price text of the product list; its digits are the regular price.
     */
    public void setPrice(String text) {
        // Keeps the text as given and derives rawPrice from its digits alone. "33,000원" gives
        // 33000. A text with no digits gives 0. A sign or decimal point is dropped, so "1.5" gives
        // 15. More digits than an int holds make parseInt throw.
        this.priceText = text == null ? "" : text;
        String digits = this.priceText.replaceAll("[^0-9]", "");
        this.rawPrice = digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public void setPrice(int price) {
        // Sets the number and the text together, so getPrice() and getRawPrice() agree.
        this.rawPrice = price;
        this.priceText = String.valueOf(price);
    }

    public void setMonthlyFee(int fee) {
        monthlyFee = fee;
    }

    public int getMonthlyFee() {
        return monthlyFee;
    }

    public void setInstallFee(int fee) {
        installFee = fee;
    }

    public int getInstallFee() {
        return installFee;
    }

    public void setDeposit(int fee) {
        depositFee = fee;
    }

    public int getDepositFee() {
        return depositFee;
    }

    public void setPriceOption1(int fee) {
        // The six numbered options map in order onto installFee, altFee, bundleFee, altBundleFee,
        // depositFee and monthlyFee. Options 1, 5 and 6 write the same fields as setInstallFee,
        // setDeposit and setMonthlyFee.
        installFee = fee;
    }

    public void setPriceOption2(int fee) {
        altFee = fee;
    }

    public void setPriceOption3(int fee) {
        bundleFee = fee;
    }

    public void setPriceOption4(int fee) {
        altBundleFee = fee;
    }

    public void setPriceOption5(int fee) {
        depositFee = fee;
    }

    public void setPriceOption6(int fee) {
        monthlyFee = fee;
    }

    public int getBaseFee() {
        return rawPrice;
    }

    public int getRawPrice() {
        return rawPrice;
    }

    public int getRawInstall() {
        return installFee;
    }

    public int getRawAlt() {
        return altFee;
    }

    public int getRawFee() {
        // Returns bundleFee, the field that setPriceOption3 fills.
        return bundleFee;
    }

    public int getRawAlt2() {
        return altBundleFee;
    }

    public int getRawDeposit() {
        return depositFee;
    }

    public int getRawMonthly() {
        return monthlyFee;
    }

    /** The regular price, or with discounted the price after the promotion discount. */
    public int getPrice(boolean discounted) {
        return discounted ? getDiscountedPrice() : rawPrice;
    }

    public int getDiscountedPrice() {
        return discounted(rawPrice);
    }

    public int getDiscountedInstall() {
        return discounted(installFee);
    }

    public int getDiscountedAlt() {
        return discounted(altFee);
    }

    public int getDiscountedFee() {
        return discounted(bundleFee);
    }

    public int getDiscountedAlt2() {
        return discounted(altBundleFee);
    }

    public int getDiscountedDeposit() {
        return discounted(depositFee);
    }

    public int getDiscountedMonthly() {
        return discounted(monthlyFee);
    }

    private int discounted(int raw) {
        // The same promotionDiscount comes off every price and the result is clamped at 0. With a
        // discount of 5000, a raw price of 22000 gives 17000 and a raw price of 3000 gives 0.
        return Math.max(0, raw - promotionDiscount);
    }

    /**
     * The regular price; the total the cart adds for this product.
     */
    public int getTotal(boolean includeTotalDue) {
        // includeTotalDue is not read; the result is always rawPrice, before any promotion.
        return rawPrice;
    }

    public int sumTotal() {
        return getTotal(false);
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getPromotionDiscount() {
        return promotionDiscount;
    }

    /**
     * Applies a promotion (code, name and monthly discount). With keepExisting, a promotion
     * already applied stays.
     */
    public void applySummary(PriceItem promotion, boolean keepExisting) {
        // && binds tighter than ||. The method returns early when promotion is null, or when
        // keepExisting is set and a promotion code is already held. Without keepExisting, a new
        // promotion replaces the old one.
        if (promotion == null || keepExisting && !StringUtils.isEmpty(promotionCode)) {
            return;
        }
        // Code and name are stored before the amount is parsed. If parsing fails, the promotion
        // still shows as applied, but with a discount of 0.
        promotionCode = promotion.getCode();
        promotionName = promotion.getName();
        try {
            // Only commas and surrounding spaces are removed. "5,000" gives 5000, while "5,000원"
            // throws NumberFormatException and falls to 0.
            promotionDiscount = Integer.parseInt(promotion.getPrice().replace(",", "").trim());
        } catch (NumberFormatException e) {
            promotionDiscount = 0;
        }
    }

    public void applyFilter(PriceItem promotion, boolean keepExisting) {
        applySummary(promotion, keepExisting);
    }

    /**
     * True when the product belongs to the given group code, or has no group.
     */
    public boolean isAvailableFor(String group) {
        // An empty group code, or the code "0", matches any group. Any other code must equal group
        // exactly, so a null group matches only those two cases.
        return StringUtils.isEmpty(groupCode) || groupCode.equals("0") || groupCode.equals(group);
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }
}
