/*
 * A searchable product or guide entry with name, summary, note, codes, carriers and selection and
 * availability flags, which travels between components as a Parcelable. Constructors differ in
 * what they set: the CartItem one marks the product available with status 1, the others leave
 * status at 0, and the copy constructor duplicates another instance. applyAvailability and
 * matchesCarrier derive state and carrier fit from their inputs and the summary text, and search
 * exposes the summary for lookup.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.telecom.Carrier;

public class Product implements Parcelable, Searchable 
{
	String name;
	String brand;
	String summary;
	String note;
	String memo;
	String code;
	Carrier[] carriers;
	
	boolean excluded = false;
	boolean available;
	int status;
	boolean selected = false;
	int months = 0;
	private int cashback = 0;
	private int rank = 0;
	
	CartItem source;
	/** For the new-print forms: only the spec page, and one integrated statement or split ones. */
	private boolean specOnly;
	private boolean integrated;


	/**
	 * The only constructor that sets status to 1; the others leave it 0 unless setStatus is
	 * called.
	 */
	public Product(String name, String summary, CartItem source)
	{
		this.name = name;
        this.summary = summary;
        this.available = true;
		status = 1;
		this.source = source;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setMonths(int months)
	{
		this.months = months;
	}

	/**
	 * Can only turn availability off: when unknown is true nothing changes, when unavailable is
	 * true available becomes false and status 0, and when both are false the current values stay.
	 */
	public void applyAvailability(boolean unknown, boolean unavailable)
	{
		if(unknown) return;
		if(unavailable)
		{
			this.available = false;
			this.status = 0;
		}
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCarriers(Carrier[] carriers) {
		this.carriers = carriers;
	}

	public int getStatus() {
		return status;
	}
	public String getName() {
		return name;
	}
	public String getSummary() {
		return summary;
	}
	public String getNote() {
		return note;
	}

    public String getBrand() {
        return brand;
    }

    public int getCashback() {
		return cashback;
	}

	public int getRank() {
		return rank;
	}

	public int getMonths() {
		return months;
	}
	/** A guide's section: memo for a guide printed from the guidebook, code for one picked in the print picker. */
	public String getCategory() {
		return memo != null ? memo : code;
	}

	public String getMemo() {
		return memo;
	}
	public String getCode() {
		return code;
	}
	public Carrier[] getCarriers() {
		return carriers;
	}
	public boolean isExcluded() {
		return excluded;
	}
	public boolean isSelected() {
		return selected;
	}
	public boolean isAvailable() {
		return available;
	}

	/**
	 * Tests keywords in summary per carrier: for SKT, 요금 and 약정 must both appear; KT also needs
	 * 스폰서; LG needs 서비스 and 신청서; Telink, MMobile, UMobi and Hello need 약정, 할인 and 신청. Any other
	 * carrier gives false, and a null summary throws NullPointerException for the listed carriers.
	 */
	public boolean matchesCarrier(Carrier carrier) {
		if(carrier == Carrier.SKT)
		{
			if (summary.contains("요금")&&summary.contains("약정"))
				return true;
		}
		else if(carrier == Carrier.KT)
		{
			if (summary.contains("스폰서") && summary.contains("요금") && summary.contains("약정"))
			{
				return true;
			}
		}
		else if(carrier == Carrier.LG)
		{
			if (summary.contains("서비스") && summary.contains("신청서"))
			{
				return true;
			}
		}
		else if(carrier == Carrier.Telink || carrier == Carrier.MMobile || carrier == Carrier.UMobi || carrier == Carrier.Hello)
		{
			if (summary.contains("약정") && summary.contains("할인") && summary.contains("신청"))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public String search(String type) {
		return this.summary;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public void setAvailable(boolean available) {
		this.available = available;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public CartItem getSource() {
		return source;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// Only these twelve values are written; brand, carriers, source, specOnly and integrated
		// are not, so a Product rebuilt from a parcel has them null or false.
		dest.writeString(name);
		dest.writeString(summary);
		dest.writeString(note);
		dest.writeString(memo);
		dest.writeString(code);
		// Booleans are written inverted, true as 0, and the Parcel constructor reads 0 back as
		// true.
		dest.writeInt(excluded?0:1);
		dest.writeInt(available?0:1);
		dest.writeInt(status);
		dest.writeInt(selected?0:1);
		dest.writeInt(months);
		dest.writeInt(cashback);
		dest.writeInt(rank);
		
	}
	public void setSpecMode(boolean specOnly, boolean integrated) {
		this.specOnly = specOnly;
		this.integrated = integrated;
	}

	public boolean isSpecOnly() {
		return specOnly;
	}

	public boolean isIntegrated() {
		return integrated;
	}

	public void setNote(String note) {
		this.note = note;
	}
	public void setCashback(int cashback) {
		this.cashback = cashback;
	}

	public Product(Product another)
	{
		// Copies the carriers array and source by reference, so both instances share them; brand
		// is not copied and stays null.
		this.carriers = another.carriers;
		this.name = another.name;
		this.summary = another.summary;
		this.note = another.note;
		this.memo = another.memo;
		this.code = another.code;
		this.excluded = another.excluded;
		this.available = another.available;
		this.status = another.status;
		this.selected = another.selected;
		this.months = another.months;
		this.source = another.source;
		this.cashback= another.cashback;
		this.rank = another.rank;
		this.specOnly = another.specOnly;
		this.integrated = another.integrated;
	}
	
	public Product(String name, String summary, String brand, String note, boolean available)
	{
		this.name = name;
		this.summary = summary;
		this.brand = brand;
		this.note = note;
		this.available = available;
	}

    public Product(String name, String summary, String note, boolean available)
    {
        this.name = name;
        this.summary = summary;
        this.note = note;
        this.available = available;
    }
	
	/**
	 * Must read in writeToParcel's order: five strings, then seven ints.
	 */
	public Product(Parcel src)
	{
		name = src.readString();
		summary = src.readString();
		note = src.readString();
		memo = src.readString();
		code = src.readString();
		excluded = src.readInt()==0;
		available = src.readInt()==0;
		status = src.readInt();
		selected = src.readInt()==0;
		months = src.readInt();
		cashback = src.readInt();
		rank = src.readInt();
	}
	
	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>()
	{
		@Override
		public Product createFromParcel(Parcel source) {
			return new Product(source);
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
	

	
}
