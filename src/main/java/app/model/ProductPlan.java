/*
 * Extends a subscription with an ownership kind, starting at BORROW, and makes the whole object
 * Parcelable. writeToParcel writes the base fields through super, then the ownership as its enum
 * name or null. The Parcel constructor reads them back in the same order. The copy constructors
 * carry the ownership across, and getMaxCount raises the limit for the two IoT hub product types.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductPlan extends Subscription implements Parcelable {


    private Ownership rentType = Ownership.BORROW;


    /**
     * Copying from a plain Subscription leaves rentType at its field default, BORROW.
     */
    public ProductPlan(Subscription source) {
        super(source);
    }

    @Override
    public Object clone(){
        ProductPlan cloneId = new ProductPlan();
        cloneId.id = this.id;
        cloneId.title = this.title;
        cloneId.startDate = this.startDate;
        cloneId.endDate = this.endDate;
        cloneId.price = this.price;
        cloneId.note = this.note;
        cloneId.productType = this.productType;
        cloneId.logo = this.logo;
        cloneId.banner = this.banner;
        cloneId.iconUrl = this.iconUrl;
        cloneId.colorCode = this.colorCode;
        cloneId.platform = this.platform;
        cloneId.option1 = this.option1;
        cloneId.option2 = this.option2;
        cloneId.option3 = this.option3;
        cloneId.summaryText = this.summaryText;
        cloneId.extraText = this.extraText;
        cloneId.tag = this.tag;
        cloneId.level = this.level;
        cloneId.group = this.group;
        cloneId.sortOrder = this.sortOrder;
        cloneId.enabled = this.enabled;
        cloneId.visible = this.visible;
        cloneId.flags = this.flags;
        cloneId.extraInfo = this.extraInfo;
        cloneId.grade = this.grade;
        cloneId.region = this.region;
        cloneId.category = this.category;
        cloneId.badge = this.badge;
        cloneId.memo = this.memo;
        cloneId.members = this.members;
        cloneId.rank = this.rank;
        cloneId.code = this.code;
        cloneId.kind = this.kind;
        cloneId.hidden = this.hidden;
        cloneId.locked = this.locked;
        cloneId.rentType = this.rentType;
        return super.clone();
    }

    @Override
    public int getMaxCount() {
        // IOT_HUB_PACKAGE gets Integer.MAX_VALUE and IOT_HUB gets one less; every other type uses
        // the inherited maxCount.
        if(productType==ProductType.IOT_HUB_PACKAGE)return Integer.MAX_VALUE;
        return productType==ProductType.IOT_HUB ?Integer.MAX_VALUE-1: maxCount;
    }

    public Ownership getRentType() {
        return rentType;
    }

    public void setRentType(Ownership rentType) {
        this.rentType = rentType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        // The enum is stored by its name so that a null rentType comes back as a null string. This
        // value comes after the base fields because the Parcel constructor reads the super part
        // first.
        if(rentType==null){
            dest.writeString(null);
        }else{
            dest.writeString(rentType.name());
        }
    }

    public ProductPlan(Parcel src){
        super(src);
        String rentTypeValue = src.readString();
        if(rentTypeValue==null){
            rentType = null;
        }else{
            // valueOf throws IllegalArgumentException for a name that is not an Ownership
            // constant.
            rentType = Ownership.valueOf(rentTypeValue);
        }
    }


    public ProductPlan(){
        super();
        // Sets BORROW again, the same value as the field initializer.
        rentType = Ownership.BORROW;
    }
    public ProductPlan(ProductPlan source) {
        super(source);
        this.rentType = source.rentType;
    }

    public static final Creator<ProductPlan> CREATOR = new Creator<ProductPlan>() {
        @Override
        public ProductPlan createFromParcel(Parcel in) {
            return new ProductPlan(in);
        }

        @Override
        public ProductPlan[] newArray(int size) {
            return new ProductPlan[size];
        }
    };
}
