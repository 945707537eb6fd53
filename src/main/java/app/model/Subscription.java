/*
 * Extends Product2 with six status flags, a rank, a code, a purchase kind and a set of package
 * members, and overrides the total so IoT packages include the fees of their bundled hub packages.
 * getTotal and sumTotal both end in the parent's getTotal(false), so the includeTotalDue argument
 * has no effect here. clone, the copy constructor and the parcel constructor each fill these
 * fields, and the first two share the members set with the source instead of copying it. Parcel
 * order is parent fields, members as a typed list, rank, code, kind name, then the six flags as 1
 * or 0.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class Subscription extends Product2 implements Parcelable {
	protected boolean hidden;
	protected boolean locked;
	protected boolean archived;
	protected boolean primary;
	protected boolean required;
	protected boolean trial;

	protected String code;
	/**
	 * Raw set; sumTotal and the parcel code treat every element as a PackageMember.
	 */
	protected HashSet members = new HashSet();

	protected int rank;

	protected PurchaseType kind;

	// IoT packages add the fees of their bundled hub packages
	@Override
	public int sumTotal() {
		// Every member must be a PackageMember or the cast fails. For example, hub members of 3000×2
		// and 1000×1 add 7000 to the base total. Members of other kinds add nothing.
		if (this.productType == ProductType.IOT_PACKAGE) {
			int ret = 0;
			for (PackageMember m : (HashSet<PackageMember>) this.members) {
				if (m.getKind() == ProductType.IOT_HUB_PACKAGE) {
					ret += m.getFee() * m.getCount();
				}
			}
			// Calls the parent directly because this.getTotal would loop back into sumTotal.
			return ret + super.getTotal(false);
		}

		return super.getTotal(false);
	}

	@Override
	public int getTotal(boolean includeTotalDue) {
		// Any caller asking for a total on a Subscription, with either flag value, gets sumTotal's
		// result.
		return sumTotal();
	}
	
	public HashSet getMembers() {
		return this.members;
	}

	public PurchaseType getKind() {
		return kind;
	}

	public boolean isPrimary() {
		return this.primary;
	}

	public boolean isArchived() {
		return this.archived;
	}

	public boolean isTrial() {
		return this.trial;
	}

	public boolean isRequired() {
		return this.required;
	}

	public boolean isLocked() {
		return this.locked;
	}

	@Override
	public int getRank() {
		return this.rank;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	@Override
	public Object clone() {
		// Copies the parent fields one by one onto a new instance, so a field added to Product2
		// must also be added here or clones lose it; tags is shared by reference.
		Subscription t = new Subscription();
		t.productId = this.productId;

		t.productName = this.productName;
		t.description = this.description;
		t.price = this.price;
		t.discount = this.discount;
		t.monthlyFee = this.monthlyFee;
		t.deviceFee = this.deviceFee;
		t.installment = this.installment;
		t.productType = this.productType;
		t.manufacturer = this.manufacturer;
		t.modelName = this.modelName;
		t.color = this.color;
		t.capacity = this.capacity;
		t.imageUrl = this.imageUrl;
		t.releaseDate = this.releaseDate;
		t.supportAmount = this.supportAmount;
		t.extraSupport = this.extraSupport;
		t.pointAmount = this.pointAmount;
		t.planCode = this.planCode;
		t.planName = this.planName;
		t.planFee = this.planFee;
		t.contractMonths = this.contractMonths;
		t.bonusAmount = this.bonusAmount;
		t.cashback = this.cashback;
		t.giftName = this.giftName;
		t.remark = this.remark;
		t.stockCount = this.stockCount;
		t.sortOrder = this.sortOrder;
		t.enabled = this.enabled;
		t.soldOut = this.soldOut;
		t.recommended = this.recommended;
		t.newArrival = this.newArrival;
		t.tags = this.tags;

		// The same set object is shared, so adding a member through one instance changes the
		// other.
		t.members = this.members;
		t.rank = this.rank;
		t.code = this.code;
		t.kind = this.kind;
		t.hidden = this.hidden;
		t.locked = this.locked;
		t.archived = this.archived;
		t.primary = this.primary;
		t.required = this.required;
		t.trial = this.trial;
		return t;
	}

	@Override
	public void setRank(int i) {
		this.rank = i;
	}

	public void setMembers(HashSet set) {
		this.members = set;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public void setTrial(boolean trial) {
		this.trial = trial;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	public void setKind(PurchaseType k) {
		this.kind = k;
	}

	@Override
	public String getCode() {
		return this.code;
	}

	public void setHidden(boolean b) {
		this.hidden = b;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Copies the set into a list for typed-list writing; element order follows the set's
		// iteration, and each element must be a PackageMember for the reader's creator.
		dest.writeTypedList(new ArrayList(this.members));
		dest.writeInt(rank);
		dest.writeString(code);
		// A null kind goes out as a null string so the reader can restore a null kind.
		if (this.kind == null) {
			dest.writeString(null);
		} else {
			dest.writeString(kind.name());
		}
		dest.writeInt(this.hidden ? 1 : 0);
		dest.writeInt(this.locked ? 1 : 0);
		dest.writeInt(this.archived ? 1 : 0);
		dest.writeInt(this.primary ? 1 : 0);
		dest.writeInt(this.required ? 1 : 0);
		dest.writeInt(this.trial ? 1 : 0);
	}

	public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
		public Subscription createFromParcel(Parcel in) {
			return new Subscription(in);
		}

		public Subscription[] newArray(int size) {
			return new Subscription[size];
		}
	};

	public Subscription(Subscription src) {
		super(src);
		members = src.members;
		rank = src.rank;
		code = src.code;
		kind = src.kind;
		hidden = src.hidden;
		locked = src.locked;
		archived = src.archived;
		primary = src.primary;
		required = src.required;
		trial = src.trial;
	}

	/**
	 * Used by clone, which fills every field afterwards.
	 */
	public Subscription() {
	}

	public Subscription(Parcel in) {
		super(in);
		ArrayList<PackageMember> plans = new ArrayList();
		in.readTypedList(plans, PackageMember.CREATOR);
		// Rebuilding the set collapses members that are equal to each other into one.
		this.members = new HashSet(plans);
		this.rank = in.readInt();
		this.code = in.readString();
		String n = in.readString();
		if (StringUtils.isEmpty(n)) {
			this.kind = null;
		} else {
			// valueOf throws IllegalArgumentException for a name not declared in PurchaseType.
			this.kind = PurchaseType.valueOf(n);
		}
		// The flags are read in the order they were written: hidden, locked, archived, primary,
		// required, trial; any value other than 1 reads as false.
		this.hidden = (in.readInt() == 1);
		this.locked = (in.readInt() == 1);
		this.archived = (in.readInt() == 1);
		this.primary = (in.readInt() == 1);
		this.required = (in.readInt() == 1);
		this.trial = (in.readInt() == 1);
	}
}
