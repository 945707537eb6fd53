/*
 * Holds a request to move a number from one carrier to another, with the person's name, contact,
 * phone number, a birth date split into year, month and day, a memo and an OrderBuilder detail.
 * Many getters forward to the detail under different names and fall back to an empty string or a
 * NONE constant when the detail is null. Only the request's own fields travel through a parcel, so
 * a request rebuilt from one gets a fresh OrderBuilder from the field initializer rather than the
 * original detail.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import app.telecom.Carrier;
import app.util.StringUtils;

import java.util.Locale;

public class PortRequest implements Parcelable {
	Carrier fromCarrier, toCarrier;

	CustomerType type;

	String personName;
	String contact;
	String year;
	String month;
	String day;
	String memo;

	/**
	 * Every constructor starts from this fresh builder, and copy then replaces it with the
	 * source's; setDetail may set null, which each forwarding getter handles.
	 */
	protected OrderBuilder detail = new OrderBuilder();

	String phoneNumber;
	
	public PortRequest(Carrier fromCarrier, Carrier toCarrier, String name, String contact, String phoneNumber, String birth) {
		this.fromCarrier = fromCarrier;
		this.toCarrier = toCarrier;
		this.personName = name;
		this.contact = contact;
		this.phoneNumber = phoneNumber;
		// birth date laid out as yyyy?MM?dd with one-character separators
		if (StringUtils.isEmpty(birth) == false && birth.length() >= 10) {
			// For "1990-05-17" this gives year "1990", month "05" and day "17"; day takes
			// everything from index 8, so a longer string keeps its tail there, and shorter input
			// leaves all three null.
			this.year = birth.substring(0, 4);
			this.month = birth.substring(5, 7);
			this.day = birth.substring(8);
		}
	}

	public PortRequest copy() {
		return new PortRequest(this);
	}
	
	public String getAccountNo() {
		OrderBuilder i = detail;
		// Forwards the detail's customer name under this getter's name.
		return i == null ? "" : i.getCustomerName();
	}
	
	public String getSerial() {
		OrderBuilder i = detail;
		return i == null ? "" : i.getAccountNumber();
	}
	
	/**
	 * Takes one character of the serial, which is the detail's account number; for serial "12345"
	 * and position 1 the result is "2". Any failure, such as an index out of range or a null
	 * serial, yields an empty string.
	 */
	public String getDigit(int position) {
		String ret = "";
		try {
			ret = "" + getSerial().charAt(position);
		} catch (Exception e) {}
		return ret;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public OrderBuilder.PaymentNumberType getNetworkType() {
		OrderBuilder i = detail;
		return i == null ? OrderBuilder.PaymentNumberType.NONE : i.getNumberType();
	}
	
	public PlanType getStatus() {
		OrderBuilder i = detail;
		return i == null ? PlanType.NONE : i.getPlanType();
	}
	
	public String getTitle() {
		OrderBuilder i = detail;
		return i == null ? "" : i.getServiceNumber();
	}
	
	public String getDay() {
		return day;
	}
	
	public CustomerType getType() {
		return type;
	}
	
	public ChangeType getChangeType() {
		OrderBuilder i = detail;
		return i == null ? ChangeType.NONE : i.getDeliveryType();
	}
	
	public String getMonth() {
		return month;
	}
	
	public OrderBuilder getDetailInfo() {
		return detail;
	}
	
	public String getContact() {
		return StringUtils.isEmpty(contact) ? "" : contact;
	}
	
	public String getMemo() {
		String ret = "";
		OrderBuilder i = detail;
		// Reads the detail's contract code, not the memo field that setMemo and the parcel carry;
		// returns an empty string with no detail or no code.
		if (i != null && i.getContractCode() != null)
			ret = detail.getContractCode();
		return ret;
	}
	
	public String getPersonName() {
		return StringUtils.isEmpty(personName) ? "" : personName;
	}

	public String getFormattedNumber() {
		if (StringUtils.isEmpty(phoneNumber)) {
			return "";
		}
		// Formats using the Korean country code; formatNumber returns null for input it cannot
		// format, which becomes an empty string below.
		String style = PhoneNumberUtils.formatNumber(phoneNumber, Locale.KOREA.getCountry());
		if (StringUtils.isEmpty(style)) {
			return "";
		}
		return style;
	}
	
	public Carrier getToCarrier() {
		return toCarrier;
	}
	
	public Carrier getFromCarrier() {
		return fromCarrier;
	}
	
	public String getNote() {
		OrderBuilder i = detail;
		return i == null ? "" : i.getAccountName();
	}
	
	public String getYear() {
		return year;
	}

	public boolean isValid() {
		OrderBuilder i = detail;
		// Counts as valid only when a detail exists and reports agreement.
		return i != null && i.isAgreed();
	}

	public void setStatus(PlanType s) {
		OrderBuilder i = detail;
		// Without a detail the new status is dropped silently.
		if (i == null)
			return;
		i.setPlanType(s);
	}

	public void setMemo(String s) {
		memo = s;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Writes ten values; the Parcel constructor must read them in exactly this order.
		dest.writeSerializable(fromCarrier);
		dest.writeSerializable(toCarrier);
		dest.writeSerializable(type);
		dest.writeString(personName);
		dest.writeString(contact);
		dest.writeString(phoneNumber);
		dest.writeString(year);
		dest.writeString(month);
		dest.writeString(day);
		dest.writeString(memo);
	}

	public void setType(CustomerType type) {
		this.type = type;
	}

	public void setDetail(OrderBuilder detail) {
		this.detail = detail;
	}

	public static final Parcelable.Creator<PortRequest> CREATOR = new Parcelable.Creator<PortRequest>() {
		public PortRequest createFromParcel(Parcel in) {
			return new PortRequest(in);
		}

		public PortRequest[] newArray(int size) {
			return new PortRequest[size];
		}
	};

	protected PortRequest(PortRequest src) {
		// Copies field by field, but the detail reference is shared, so changes made through one
		// request's detail show in the other.
		this.fromCarrier = src.fromCarrier;
		this.toCarrier = src.toCarrier;
		this.type = src.type;
		this.personName = src.personName;
		this.contact = src.contact;
		this.phoneNumber = src.phoneNumber;
		this.year = src.year;
		this.month = src.month;
		this.day = src.day;
		this.detail = src.detail;
		this.memo = src.memo;
	}

	public PortRequest(Parcel in) {
		this.fromCarrier = (Carrier) in.readSerializable();
		this.toCarrier = (Carrier) in.readSerializable();
		this.type = (CustomerType) in.readSerializable();
		this.personName = in.readString();
		this.contact = in.readString();
		this.phoneNumber = in.readString();
		this.year = in.readString();
		this.month = in.readString();
		this.day = in.readString();
		this.memo = in.readString();
	}
}
