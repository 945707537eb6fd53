/*
 * Holds one offered item, such as an add-on service, an insurance or a rental, as a mutable bean
 * that is filled through setters or rebuilt from a Parcel. Several fields are read back under
 * second names: idList serves as phone ids and as allowed contract months, sortOrder as the chosen
 * month, minAge and maxAge as an age or fee range, and selected and enabled as rental flags.
 * applyDiscount derives price or discountedPrice from basePrice and the discounts array.
 * isEligible, isEligibleFor and isAgeInRange test a customer or phone against the stored ranges
 * and ids. writeToParcel and the Parcel constructor must keep the same field order and types, or
 * every later field is read from the wrong bytes.
 */
package app.product;

import app.model.AgreementType;
import app.model.DetailItem;

import app.model.Discount;
import app.model.PriceType;

import app.telecom.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

public class Product extends DetailItem implements Parcelable {
  private String code;
  private String name;
  private String brand;
  /**
   * Starts as TYPE_NULL rather than null; writeToParcel also writes TYPE_NULL for a null value, so
   * a round trip never yields null here.
   */
  private RentalType rentalType = RentalType.TYPE_NULL;
  private int discountedPrice;
  private int price;
  private int monthlyFee;
  private DiscountUnit discountUnit;
  private AgreementType tier = null;
  /**
   * Minus one until set. getDefaultPeriod, getMonths and getDefaultValue (when idList is empty)
   * return it as a month, and setValue and setSelectedValue overwrite it.
   */
  private int sortOrder = -1;
  private int inventory = 0;
  /**
   * Minus one until setExtraCount is called; getPaidCount returns it. applyDiscount takes its own
   * count argument and does not read this field.
   */
  private int extraCount = -1;
  private String description;
  private String imageUrl;
  private String memo;
  private String extra;
  private Addon[] addons;
  private String notice;
  /**
   * Null until setIds is called. containsId returns false on null, while isEligibleFor and
   * getDefaultValue treat null and empty alike as no list.
   */
  private int[] idList = null;
  private int gradeLevel = -1;
  private boolean selected = false;
  private boolean enabled = false;
  /**
   * The default pair, minus one to Integer.MAX_VALUE, lets isAgeInRange accept any value from
   * minus one up; setMinAge and setMaxAge map zero back to these bounds.
   */
  private int minAge = -1;
  private int maxAge = Integer.MAX_VALUE;
  private int basePrice;
  private String summary;
  private String period;
  private String guide;
  private String contractTerm;
  private String planName;
  private String planCode;
  private Addon[] extraAddons;
  private boolean available;
  private Discount[] discounts = null;
  private app.model.Product[] conditions;
  // As an insurance: its category, platform, the care insurance taken with it and the factory
  // prices of the phones it covers.
  private String category;
  private app.product.OsType insuranceType;
  private app.model.PlanSummary careInsurance;
  /**
   * With the default bounds of zero and Integer.MAX_VALUE, the price test in isEligibleFor passes
   * every positive price until setFactoryPriceRange narrows the range.
   */
  private int minFactoryPrice = 0;
  private int maxFactoryPrice = Integer.MAX_VALUE;

  /**
   * Picks one of four fixed category labels by carrier. The SK group test runs first, then KT and
   * LG are checked by identity, and every other carrier gets the last label.
   */
  public static String categoryLabel(Carrier carrier) {
    if (Carrier.isSkGroup(carrier)) {
      return "폰교체/즉시보상";
    } else if (carrier == Carrier.KT) {
      return "안심체인지/미리보상";
    } else {
      return carrier == Carrier.LG ? "중고폰가격보장/유예할부" : "할부지원";
    }
  }

  public void setRentalType(RentalType type) {
    this.rentalType = type;
  }

  public Discount[] getDiscounts() {
    return this.discounts;
  }

  /**
   * Copies every field one by one, including contractPlan. Arrays and nested objects are the same
   * references, so editing an element through the copy also changes the source. A null argument
   * leaves the field initializers' defaults, such as TYPE_NULL and the open age range.
   */
  public Product(Product product) {
    if (product != null) {
      this.code = product.code;
      this.name = product.name;
      this.brand = product.brand;
      this.rentalType = product.rentalType;
      this.discountedPrice = product.discountedPrice;
      this.price = product.price;
      this.monthlyFee = product.monthlyFee;
      this.discountUnit = product.discountUnit;
      this.tier = product.tier;
      this.sortOrder = product.sortOrder;
      this.inventory = product.inventory;
      this.extraCount = product.extraCount;
      this.description = product.description;
      this.imageUrl = product.imageUrl;
      this.memo = product.memo;
      this.extra = product.extra;
      this.addons = product.addons;
      this.notice = product.notice;
      this.idList = product.idList;
      this.gradeLevel = product.gradeLevel;
      this.selected = product.selected;
      this.enabled = product.enabled;
      this.minAge = product.minAge;
      this.maxAge = product.maxAge;
      this.basePrice = product.basePrice;
      this.summary = product.summary;
      this.period = product.period;
      this.guide = product.guide;
      this.contractTerm = product.contractTerm;
      this.planName = product.planName;
      this.planCode = product.planCode;
      this.extraAddons = product.extraAddons;
      this.available = product.available;
      this.discounts = product.discounts;
      this.conditions = product.conditions;
      this.category = product.category;
      this.insuranceType = product.insuranceType;
      this.careInsurance = product.careInsurance;
      this.minFactoryPrice = product.minFactoryPrice;
      this.maxFactoryPrice = product.maxFactoryPrice;
      this.contractPlan = product.contractPlan;
    }
  }

  /**
   * With bKeepOrigin false every brace is removed, so a name like {Care} Plus becomes Care Plus;
   * getDisplayName uses this form.
   */
  public String getFormattedName(boolean bKeepOrigin) {
    return bKeepOrigin ? this.name : this.name.replace("{", "").replace("}", "");
  }

  public int getDiscountedPrice() {
    return this.discountedPrice;
  }

  public String getImageUrl() {
    return this.imageUrl;
  }

  public String getContractTerm() {
    return this.contractTerm;
  }

  public String getBrand() {
    return this.brand;
  }

  public String getName() {
    return this.name;
  }

  public int getPrice() {
    return this.price;
  }

  public RentalType getRentalType() {
    return this.rentalType;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public OsType getInsuranceType() {
    return insuranceType;
  }

  public void setInsuranceType(OsType insuranceType) {
    this.insuranceType = insuranceType;
  }

  public app.model.PlanSummary getCareInsurance() {
    return careInsurance;
  }

  public void setCareInsurance(app.model.PlanSummary careInsurance) {
    this.careInsurance = careInsurance;
  }

  /** The factory prices, min to max inclusive, of the phones this insurance covers. */
  public void setFactoryPriceRange(int min, int max) {
    this.minFactoryPrice = min;
    this.maxFactoryPrice = max;
  }

  /**
   * Whether a phone may take this insurance: its factory price in the range and, when the
   * insurance names phones, the phone among them. A phone with no price (0) skips the price test.
   */
  public boolean isEligibleFor(int factoryPrice, String phoneIdx) {
    // Example: with the range 500000 to 1000000, a price of 1200000 fails here, while a price of 0
    // skips the test and goes on to the id check.
    if (factoryPrice > 0 && (factoryPrice < minFactoryPrice || factoryPrice > maxFactoryPrice)) return false;
    // A null or empty id list puts no limit on the phone.
    if (idList == null || idList.length == 0) return true;
    try {
      // The index is trimmed before parsing, so " 42 " matches id 42. A null index, or one that is
      // not a whole number, is caught and treated as not eligible.
      return containsId(Integer.parseInt(phoneIdx.trim()));
    } catch (NumberFormatException | NullPointerException e) {
      return false;
    }
  }

  /**
   * True only for the two compensation types, and only while the inventory count is zero.
   */
  public boolean isCompensationFree() {
    return RentalType.isCompensation(this.getRentalType()) && this.getInventoryCount() == 0;
  }

  public boolean isAvailable() {
    return this.available;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Scans idList linearly and stops at the first equal id, so duplicates in the list make no
   * difference. isPeriodAllowed uses the same test for contract months.
   */
  public boolean containsId(int id) {
    if (this.idList == null) {
      return false;
    } else {
      boolean found = false;
      int[] ids = this.idList;
      int count = ids.length;

      for (int i = 0; i < count; ++i) {
        int aId = ids[i];
        if (id == aId) {
          found = true;
          break;
        }
      }

      return found;
    }
  }

  /**
   * Both bounds are inclusive, and contains, allows and matches reuse this same range for a plan
   * fee. Example: after setMinAge(20) and setMaxAge(0) the range is 20 to Integer.MAX_VALUE, so 19
   * fails and 20 passes.
   */
  public boolean isAgeInRange(int age) {
    return age >= this.getMinAge() && age <= this.getMaxAge();
  }

  public boolean isEligible(int age, String carrier) {
    boolean bQualified = true;
    // A name that carries all four fixed markers is refused, whatever the age, when the carrier
    // text lacks the same marker as the second name test. Every other name falls through to the
    // same inclusive age test as isAgeInRange.
    if (this.name.contains("안심")
        && this.name.contains("체인지")
        && this.name.contains("AI")
        && this.name.contains("클럽")
        && !carrier.contains("체인지")) {
      bQualified = false;
    } else if (age < this.getMinAge() || age > this.getMaxAge()) {
      bQualified = false;
    }

    return bQualified;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setGradeLevel(int level) {
    this.gradeLevel = level;
  }

  public void setBasePrice(int price) {
    this.basePrice = price;
  }

  public void setAvailable(boolean available) {
    this.available = available;
  }

  public void setPlanName(String name) {
    this.planName = name;
  }

  public void setPlanCode(String code) {
    this.planCode = code;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setTier(AgreementType type) {
    this.tier = type;
  }

  public int getGradeLevel() {
    return this.gradeLevel;
  }

  public void setDiscountUnit(DiscountUnit unit) {
    this.discountUnit = unit;
  }

  public int getBasePrice() {
    return this.basePrice;
  }

  public void setMonthlyFee(int fee) {
    this.monthlyFee = fee;
  }

  public String getPlanName() {
    return this.planName;
  }

  public void setIds(int[] ids) {
    this.idList = ids;
  }

  public String getPlanCode() {
    return this.planCode;
  }

  public void setConditions(app.model.Product[] conditions) {
    this.conditions = conditions;
  }

  public int getInventoryCount() {
    return this.inventory;
  }

  /** The name sent as _data_147, which MenuSettings reads back with setName. */
  public String getServiceId() {
    return getName();
  }

  /** getInventoryCount under the name the form writer reads. */
  public int getInventory() {
    return getInventoryCount();
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getMemo() {
    return this.memo;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getSummary() {
    return this.summary;
  }

  public void setPeriod(String period) {
    this.period = period;
  }

  public AgreementType getTier() {
    return this.tier;
  }

  public void setGuide(String guide) {
    this.guide = guide;
  }

  public DiscountUnit getDiscountUnit() {
    return this.discountUnit;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public int getMonthlyFee() {
    return this.monthlyFee;
  }

  /** The product's index, as a contract or insurance reply names it: its code. */
  public void setIdx(String idx) {
    // Stores the index as the code, so getCode, getItemId and isValid all see it afterwards.
    setCode(idx);
  }

  private model.ContractPlan contractPlan;

  /** The excluded-coverage insurance taken with this product, or null. */
  public void setContractPlan(model.ContractPlan contractPlan) {
    this.contractPlan = contractPlan;
  }

  public model.ContractPlan getContractPlan() {
    return contractPlan;
  }

  /** The plan an insurance reply lists: the insurance itself, told apart by its code. */
  public Product getPlan() {
    return this;
  }

  public void setCode(String id) {
    this.code = id;
  }

  public int[] getIds() {
    return this.idList;
  }

  public void setAddons(Addon[] addons) {
    this.addons = addons;
  }

  public app.model.Product[] getConditions() {
    return this.conditions;
  }

  public void setDescription(String desc) {
    this.description = desc;
  }

  public String getDisplayName() {
    return this.getFormattedName(false);
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getPeriod() {
    return this.period;
  }

  public void setExtraCount(int count) {
    this.extraCount = count;
  }

  public String getGuide() {
    return this.guide;
  }

  /**
   * Zero means no upper bound and becomes Integer.MAX_VALUE, so setMaxAge(0) makes isAgeInRange
   * accept any value above the minimum.
   */
  public void setMaxAge(int age) {
    this.maxAge = age == 0 ? Integer.MAX_VALUE : age;
  }

  public int getSortOrder() {
    return this.sortOrder;
  }

  /**
   * Zero means no lower bound and becomes minus one; any other value, including a negative one, is
   * stored as given.
   */
  public void setMinAge(int age) {
    this.minAge = age == 0 ? -1 : age;
  }

  public String getCode() {
    return this.code;
  }

  /** As an item of the consultation (an add-on service or insurance), its id is its code. */
  @Override
  public String getItemId() {
    // A null code yields an empty string, so callers get a non-null id even before setCode or
    // setIdx is called.
    return code == null ? "" : code;
  }

  public void setInventory(int inventory) {
    this.inventory = inventory;
  }

  public Addon[] getAddons() {
    return this.addons;
  }

  public void setExtraAddons(Addon[] addons) {
    this.extraAddons = addons;
  }

  public String getDescription() {
    return this.description;
  }

  public void setNotice(String notice) {
    this.notice = notice;
  }

  public String getExtra() {
    return this.extra;
  }

  public void setDiscounts(Discount[] discounts) {
    this.discounts = discounts;
  }

  /**
   * These overloads ignore their argument and return the plain getters' values, so
   * getDisplayName(true) still strips braces.
   */
  public String getDisplayName(boolean withUnit) { return getDisplayName(); }

  public int getDiscountedPrice(boolean withTax) { return getDiscountedPrice(); }

  /**
   * getPaidCount reads extraCount, getTotalCount reads the inventory count, and getUsageFee
   * returns monthlyFee.
   */
  public int getPaidCount() { return getExtraCount(); }

  public int getTotalCount() { return getInventoryCount(); }

  public DiscountUnit getUnit() { return getDiscountUnit(); }

  public int getUsageFee() { return getMonthlyFee(); }

  public int getExtraCount() {
    return this.extraCount;
  }

  // Applies the first discount whose minimum count is reached by extraCount.
  public void applyDiscount(boolean bInventory, int extraCount) {
    if (this.discounts != null) {
      Discount[] list = this.discounts;
      int count = list.length;

      for (int i = 0; i < count; ++i) {
        Discount discount = list[i];
        // Discounts are tried in array order, and one whose minimum count is minus one is never
        // applied. Example: minimums of 5 then 3 with a count of 4 apply the second, but minimums
        // of 3 then 5 with a count of 6 still apply the first.
        if (discount.getMinCount() != -1 && extraCount >= discount.getMinCount()) {
          int discountPrice;
          if (discount.getPriceType() == PriceType.PERCENT) {
            // Percent case: a basePrice of 10000 with a value of 15 gives 10000 minus 1500, which
            // is 8500; the cast truncates the float result toward zero.
            discountPrice = (int)((float)this.basePrice - (float)this.basePrice * (discount.getValue() / 100.0F));
          } else {
            // Fixed-amount case: a basePrice of 10000 less 3000 gives 7000. An amount above the
            // base price goes negative and is clamped to zero below.
            discountPrice = this.basePrice - discount.getValue();
          }

          // The flag picks which field receives the result: discountedPrice when true and price
          // when false, with the other field left unchanged. When no discount matches, neither
          // field changes.
          if (bInventory) {
            this.discountedPrice = Math.max(discountPrice, 0);
          } else {
            this.price = Math.max(discountPrice, 0);
          }
          break;
        }
      }
    }
  }

  public int getMaxAge() {
    return this.maxAge;
  }

  public void setDiscountedPrice(int discountedPrice) {
    this.discountedPrice = discountedPrice;
  }

  public int getMinAge() {
    return this.minAge;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public Product() {}

  /**
   * Every field here, including the age and price ranges, takes the parceled value, so the field
   * initializers only matter for objects built by the other constructors.
   */
  public Product(Parcel in) {
    this.code = in.readString();
    this.name = in.readString();
    this.brand = in.readString();
    // Enum fields come back by ordinal index. Reordering or inserting constants in RentalType,
    // DiscountUnit or AgreementType therefore makes older parcels decode to other constants or
    // throw ArrayIndexOutOfBoundsException.
    this.rentalType = RentalType.values()[in.readInt()];
    this.discountedPrice = in.readInt();
    this.price = in.readInt();
    this.monthlyFee = in.readInt();
    this.discountUnit = DiscountUnit.values()[in.readInt()];
    this.tier = AgreementType.values()[in.readInt()];
    this.sortOrder = in.readInt();
    this.inventory = in.readInt();
    this.extraCount = in.readInt();
    this.description = in.readString();
    this.imageUrl = in.readString();
    this.memo = in.readString();
    this.extra = in.readString();
    this.addons = in.createTypedArray(Addon.CREATOR);
    this.notice = in.readString();
    this.idList = in.createIntArray();
    this.gradeLevel = in.readInt();
    // Booleans travel as ints, and only 1 reads back as true.
    this.selected = in.readInt() == 1;
    this.enabled = in.readInt() == 1;
    this.minAge = in.readInt();
    this.maxAge = in.readInt();
    this.basePrice = in.readInt();
    this.summary = in.readString();
    this.period = in.readString();
    this.guide = in.readString();
    this.contractTerm = in.readString();
    this.planName = in.readString();
    this.planCode = in.readString();
    this.extraAddons = in.createTypedArray(Addon.CREATOR);
    this.available = in.readInt() == 1;
    Parcelable[] temp = in.readParcelableArray(Discount.class.getClassLoader());
    // An empty or absent discount array is stored as null, so an empty array that was written
    // reads back as null; each element is cast back to Discount.
    if (temp != null && temp.length != 0) {
      this.discounts = new Discount[temp.length];

      for (int i = 0; i < temp.length; ++i) {
        this.discounts[i] = (Discount)temp[i];
      }
    } else {
      this.discounts = null;
    }

    temp = in.readParcelableArray(app.model.Product.class.getClassLoader());
    if (temp != null && temp.length != 0) {
      this.conditions = new app.model.Product[temp.length];

      for (int i = 0; i < temp.length; ++i) {
        this.conditions[i] = (app.model.Product)temp[i];
      }
    } else {
      this.conditions = null;
    }
    this.category = in.readString();
    // The OS type travels as a Serializable, so it is cast back and may be null.
    this.insuranceType = (OsType) in.readSerializable();
    this.careInsurance = in.readParcelable(app.model.PlanSummary.class.getClassLoader());
    this.minFactoryPrice = in.readInt();
    this.maxFactoryPrice = in.readInt();
    this.contractPlan = in.readParcelable(model.ContractPlan.class.getClassLoader());
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.code);
    dest.writeString(this.name);
    dest.writeString(this.brand);
    // Null enum fields are written as the TYPE_NULL, PRICE and NONE ordinals, so a null tier or
    // unit reads back as that default, not as null.
    dest.writeInt((this.rentalType == null ? RentalType.TYPE_NULL : this.rentalType).ordinal());
    dest.writeInt(this.discountedPrice);
    dest.writeInt(this.price);
    dest.writeInt(this.monthlyFee);
    dest.writeInt((this.discountUnit == null ? DiscountUnit.PRICE : this.discountUnit).ordinal());
    dest.writeInt((this.tier == null ? AgreementType.NONE : this.tier).ordinal());
    dest.writeInt(this.sortOrder);
    dest.writeInt(this.inventory);
    dest.writeInt(this.extraCount);
    dest.writeString(this.description);
    dest.writeString(this.imageUrl);
    dest.writeString(this.memo);
    dest.writeString(this.extra);
    dest.writeTypedArray(this.addons, flags);
    dest.writeString(this.notice);
    dest.writeIntArray(this.idList);
    dest.writeInt(this.gradeLevel);
    dest.writeInt(this.selected ? 1 : 0);
    dest.writeInt(this.enabled ? 1 : 0);
    dest.writeInt(this.minAge);
    dest.writeInt(this.maxAge);
    dest.writeInt(this.basePrice);
    dest.writeString(this.summary);
    dest.writeString(this.period);
    dest.writeString(this.guide);
    dest.writeString(this.contractTerm);
    dest.writeString(this.planName);
    dest.writeString(this.planCode);
    dest.writeTypedArray(this.extraAddons, flags);
    dest.writeInt(this.available ? 1 : 0);
    // Each element is written with its class name, which is then resolved through Discount's and
    // app.model.Product's class loaders on read.
    dest.writeParcelableArray(this.discounts, flags);
    dest.writeParcelableArray(this.conditions, flags);
    dest.writeString(this.category);
    dest.writeSerializable(this.insuranceType);
    dest.writeParcelable(this.careInsurance, flags);
    dest.writeInt(this.minFactoryPrice);
    dest.writeInt(this.maxFactoryPrice);
    dest.writeParcelable(this.contractPlan, flags);
  }

  public Addon[] getExtraAddons() {
    return this.extraAddons;
  }

  public void setContractTerm(String contractTerm) {
    this.contractTerm = contractTerm;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getNotice() {
    return this.notice;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
    public Product createFromParcel(Parcel source) {
      return new Product(source);
    }

    public Product[] newArray(int size) {
      return new Product[size];
    }
  };

  public static enum DiscountUnit {
    PRICE,
    PERCENT,
    MONTH;
  }

  // The rental's choices as the consultation screen reads them (MobileDetailActivity).

  /** The contract months the rental may run (monthList). */
  public int[] getPeriods() { return idList; }

  /**
   * True when months is one of the ids in idList. A null list allows no month here, unlike
   * getDefaultValue, which falls back to sortOrder.
   */
  public boolean isPeriodAllowed(int months) { return containsId(months); }

  /** The month the rental starts on (RD_baseSelectMonth). */
  public int getDefaultPeriod() { return sortOrder; }

  public int getMonths() { return getDefaultPeriod(); }

  /** Whether a plan fee lies in the rental's fee range (RD_pssb_minPrice to RD_pssb_maxPrice). */
  public boolean contains(int fee) { return isAgeInRange(fee); }

  /**
   * Both are plain aliases of contains, so they share its inclusive minAge to maxAge bounds.
   */
  public boolean allows(int fee) { return contains(fee); }

  public boolean matches(int fee) { return contains(fee); }

  /** The rental goes with the public support (RD_isOpenSubsidy). */
  public boolean isGongsiAvailable() { return selected; }

  /**
   * An alias of isGongsiAvailable that reads the same selected flag.
   */
  public boolean isGongsiAllowed() { return selected; }

  /** The rental goes with the chosen-agreement discount (RD_isPriceChoice). */
  public boolean isChoiceAvailable() { return enabled; }

  /**
   * isChoiceAllowed and canSwitchToChoice both return the same enabled flag as isChoiceAvailable.
   */
  public boolean isChoiceAllowed() { return enabled; }

  public boolean canSwitchToChoice() { return enabled; }

  /** The monthly discount (RD_discount). */
  public int getAmount() { return monthlyFee; }

  /** The basic usage fee included in the rental (RD_basic_price). */
  public int getFee() { return basePrice; }

  /** The rental's conditions (explainList). */
  public Addon[] getRentalItems() { return addons; }

  /** The services the rental includes (noticeList). */
  public Addon[] getServices() { return extraAddons; }

  /**
   * Gives the label of the first extra add-on, or an empty string when that array is null or
   * empty.
   */
  public String getServiceName() {
    return extraAddons == null || extraAddons.length == 0 ? "" : extraAddons[0].getLabel();
  }

  /**
   * An item counts as valid only with a non-empty code, which setCode or setIdx supplies.
   */
  public boolean isValid() { return code != null && !code.isEmpty(); }

  /** The rental's join-month text (RD_joinMonth), null when none. */
  public String getExtraInfo() { return extra; }

  /** The month a new choice starts from: the first the rental allows (its start month without a list). */
  public int getDefaultValue() { return idList == null || idList.length == 0 ? sortOrder : idList[0]; }

  /**
   * An alias of getDefaultValue. Example: with idList {24, 36} it returns 24, and with no list and
   * a sortOrder of 30 it returns 30.
   */
  public int getInitialValue() { return getDefaultValue(); }

  /** Sets the chosen month. */
  public void setValue(int months) { setSortOrder(months); }

  /**
   * Both setters write sortOrder, so the chosen month also changes what getDefaultPeriod and
   * getDefaultValue return when idList is empty.
   */
  public void setSelectedValue(int months) { setSortOrder(months); }
}
