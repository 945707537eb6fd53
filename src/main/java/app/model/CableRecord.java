/*
 * Holds one saved cable record on top of ItemRecord: fixed-size OrderInfo slot arrays, two
 * variable-length leg lists with per-leg nonstop flags and surcharge types, a surcharge list,
 * traveller counts, status flags and contact strings. Data arrives as parallel comma-separated
 * strings that the set and parse methods split, index by position and convert. The matching
 * getters join the values back into comma lists, with blanks kept as spaces so each position
 * survives a round trip. Each leg array is allocated together with its flag and type arrays, so
 * the three share one length, which the parcel reader depends on. writeToParcel and
 * CableRecord(Parcel) move all state through an Android Parcel in one fixed order that both must
 * keep in step.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.coupon.BaseCoupon;
import app.coupon.CarrierPlan;
import app.coupon.ConnectionType;
import app.coupon.MobilePlan;
import app.coupon.PlanSummary;
import app.coupon.PlanType;
import app.booking.BookingSummary;
import app.telecom.Carrier;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A saved cable (internet and TV) consultation or preset, the wired counterpart of MobileItem.
 */
public class CableRecord extends ItemRecord {
    /**
     * Parcelable requires this creator so that Parcel can rebuild a CableRecord through
     * CableRecord(Parcel).
     */
    public static final Parcelable.Creator<CableRecord> CREATOR = new Parcelable.Creator<CableRecord>() {
        @Override
        public CableRecord createFromParcel(Parcel parcel) {
            return new CableRecord(parcel);
        }

        @Override
        public CableRecord[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new CableRecord[size];
        }
    };

    /**
     * Default capacities are Cart.slotCount segment slots and 5 extras per direction. The parcel
     * reader pads to the same sizes through readSegments, so a record read back keeps these slot
     * counts even when a shorter array was written.
     */
    OrderInfo[] outboundSegments = new OrderInfo[Cart.slotCount];
    OrderInfo[] returnSegments = new OrderInfo[Cart.slotCount];
    OrderInfo[] outboundExtras = new OrderInfo[5];
    OrderInfo[] returnExtras = new OrderInfo[5];
    /**
     * Null until setOutboundLegs, setOutboundLegsFromList or the parcel reader assigns it. The
     * outbound leg join methods read its length and need it to be set first.
     */
    OrderInfo[] outboundLegs;

    public OrderInfo[] getSeatSegments() {
        return seatSegments;
    }

    /**
     * Three slots, the same count the parcel reader pads the seat and baggage slots to.
     */
    OrderInfo[] seatSegments = new OrderInfo[3];
    ProductType[] outboundFareTypes = new ProductType[3];
    OrderInfo[] firstSegments;

    public String getContactAddress() {
        return contactAddress;
    }

    OrderInfo[] lastSegments;
    OrderInfo[] stopoverSegments;
    ProductType[] returnFareTypes = new ProductType[3];
    OrderInfo[] returnLegs;
    PackageMember[] surcharges;
    /**
     * adults and children belong to the outbound legs, and returnAdults and returnChildren to the
     * return legs. Each leg setter stores its pair only when its first leg exists, and otherwise
     * resets the pair to 0.
     */
    int returnAdults=0, returnChildren=0, adults=0, children=0;
    /**
     * Indexed in step with outboundLegs: entry i is the nonstop flag of leg i.
     */
    boolean[] outboundNonstop;
    ProductType[] outboundSurchargeTypes;
    boolean[] returnNonstop;

    ProductType[] returnSurchargeTypes;
    PlanBase[] travelers = new PlanBase[5];

    public String getCurrency() {
        return currency;
    }

    String currency;
    int passengerCount;
    int version;

    public SohoType getMode() {
        return mode;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    /**
     * Starts as NORMAL. Both the full constructor and the parcel reader replace it with whatever
     * they are given or read, which can be null.
     */
    SohoType mode = SohoType.NORMAL;
    public OrderInfo[] getReturnExtras() {
        return returnExtras;
    }

    public String getLocale() {
        return locale;
    }

    String locale;

    public OrderInfo[] getOutboundExtras() {
        return outboundExtras;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Written to and read from the parcel only when pricing's display name maps to
     * PlanType.TYPE_PRICESUM or TYPE_LGEASY. In any other case it is not sent, and a record read
     * back has it null.
     */
    BaseCoupon extra;




    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * A fresh BookingSummary by default, so the first constructor yields a non-null summary. The
     * other two constructors overwrite it with what they are handed or read.
     */
    BookingSummary summary = new BookingSummary();

    public BookingSummary getSummary() {
        return summary;
    }

    public OrderInfo[] getReturnSegments() {
        return returnSegments;
    }

    public int getChildren() {
        return children;
    }

    public PlanBase[] getTravelers() {
        return travelers;
    }

    public int getReturnChildren() {
        return returnChildren;
    }

    public boolean isChangeable() {
        return changeable;
    }

    public int getAdults() {
        return adults;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public int getReturnAdults() {
        return returnAdults;
    }

    public boolean isInsured() {
        return insured;
    }

    public OrderInfo[] getStopoverSegments() {
        return stopoverSegments;
    }

    public boolean isRefundable() {
        return refundable;
    }

    /**
     * These flags, together with checkedIn, go to the parcel as 0 for true and 1 for false, and
     * are read back by testing for 0.
     */
    boolean insured=false;

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public OrderInfo[] getLastSegments() {
        return lastSegments;
    }


    boolean refundable=false;
    boolean changeable=false;
    boolean cancellable=false;
    boolean seated=false;
    boolean checkedIn=false;
    /**
     * The five contact strings are set by the first constructor and by the parcel reader. The full
     * constructor leaves them null.
     */
    private String contactPhone;
    private String contactEmail;
    private String contactName;
    public ConnectionType getStatus() {
        return status;
    }

    public OrderInfo[] getFirstSegments() {
        return firstSegments;
    }

    /**
     * Starts as NONE and is parceled with writeSerializable, so it is read back as the same enum
     * constant or as null.
     */
    ConnectionType status=ConnectionType.NONE;

    public boolean isSeated() {
        return seated;
    }

    /** The day the consultation was saved ("yyyy-MM-dd ..."), its record's start time. */
    public String getTravelDate() {
        return getStartTime();
    }

    public String getNotes() {
        return notes;
    }

    private String contactAddress;
    private String notes;


    /**
     * Parse the surcharges
     * @param names comma separated
     * @param types comma separated
     * @param amounts comma separated
     */
    public void parseSurcharges(String names, String types, String amounts) {
        // Splits the three lists and fills surcharges by position, with the names list driving. A
        // missing or non-numeric amount becomes 1, and a missing or unknown type becomes IOT_TER.
        // Example: names "A,,B", amounts "2,x" and types "IOT_FEE" give A with count 2 and kind
        // IOT_FEE. Slot 1 is left untouched because its name is empty. B gets count 1 and kind
        // IOT_TER, because index 2 is past both shorter lists.
        String[] namesArray = splitCsv(names);
        String[] amountsArray=splitCsv(amounts);
        String[] typesArray=splitCsv(types);
        // The array is sized from the names only when none exists yet. An existing array keeps its
        // length, so extra names are ignored. Slots past the end of the names list also keep their
        // old values, because namesArray[i] throws and the outer catch skips the slot.
        if(surcharges == null) {
            surcharges=new PackageMember[namesArray.length];
        }

        for(int i=0;i<surcharges.length;i++) {
            try {
                String s=namesArray[i];
                if(StringUtils.isEmpty(s)) continue;
                PackageMember surcharge = new PackageMember();
                surcharge.setTitle(s);
                try {
                    surcharge.setCount(Integer.parseInt(amountsArray[i]));
                } catch(Exception ee) {
                   surcharge.setCount(1);
                }
                try {
                    surcharge.setKind(ProductType.valueOf(typesArray[i]));
                } catch(Exception ee) {
                   surcharge.setKind(ProductType.IOT_TER);
                }
               surcharges[i]=surcharge;
            } catch(Exception e) {
            }
        }

    }

    public OrderInfo[] getBaggageSegments() {
        return baggageSegments;
    }

    OrderInfo[] baggageSegments=new OrderInfo[3];
    /**
     * HashSet iteration order is unspecified, so surcharge order, and every comma list built from
     * it, can differ between calls. Every element must be a PackageMember, or toArray throws. A null
     * set clears the surcharges.
     */
    public void setSurchargeSet(HashSet originSet) {
        if(originSet == null ) {
            surcharges=null;
        } else {

            surcharges = (PackageMember[]) originSet.toArray(new PackageMember[originSet.size()]);
        }
   }


    /**
     * Joins with commas and no spaces, and a null or empty array gives "". Null or empty entries
     * are replaced by a single space, and that replacement is written into the caller's array.
     * Without the space, String.split in splitCsv would drop trailing empty fields: ["a", null,
     * null] joins to "a, , " and splits back into three entries, where "a,," would split into one.
     */
    private String joinWithCommas(String[] arr) {
        if(arr == null || arr.length == 0) {
            return "";
        }
        StringBuilder temp=new StringBuilder();
        for(int i=0;i<arr.length;i++) {
            if(StringUtils.isEmpty(arr[i])) {
                arr[i]=" ";
            }
            temp.append(arr[i]);
            if(i != arr.length -1 ) {
                temp.append(",");
            }
        }
        return temp.toString();
    }

    /**
     * return surcharges
     */
    public PackageMember[] getSurcharges() {
        return surcharges;
    }


    /**
     * Joins each surcharge's getSubtitle in array order. String concatenation turns a null
     * subtitle into the text "null". A null slot instead throws inside the try, leaves its entry
     * null and is joined as a space.
     */
    public String getSurchargeRates() {
        if(surcharges == null) {
            return "";
        }
        String[] out=new String[surcharges.length];
        for(int i=0;i<surcharges.length;i++) {
            try {
               out[i]=""+ surcharges[i].getSubtitle();
            } catch (Exception e) {
            }
        }
        return joinWithCommas(out);
    }

    /**
     * Joins the titles without concatenation, so a null title and a null slot both end up as a
     * space.
     */
    public String getSurchargeLabels() {
        if(surcharges == null) {
            return "";
        }
        String[] out=new String[surcharges.length];

        for(int i=0;i<surcharges.length;i++) {
            try {
                out[i]=surcharges[i].getTitle();
            } catch(Exception e) {
            }
        }
        
        return joinWithCommas(out);
    }

    /**
     * Joins the enum names of each kind, and a null kind or null slot is joined as a space.
     * parseSurcharges reads this output back through valueOf, where a space fails and becomes
     * IOT_TER.
     */
    public String getSurchargeTypes() {
        if(surcharges == null) {
            return "";
        }
        String[] out=new String[surcharges.length];

        for(int i=0;i<surcharges.length;i++) {
            try {
               out[i]=""+ surcharges[i].getKind().name();
            } catch (Exception e) {
            }
        }
        return joinWithCommas(out);
    }

    /**
     * Parses each entry with Integer.parseInt and uses 0 for anything that fails. No trimming
     * happens, so ["3", "x", " 4"] gives [3, 0, 0], because the space before 4 makes parseInt
     * throw.
     */
    private int[] parseIntArray(String[] arr) {
        int[] out=new int[arr.length];
        for(int i=0;i< arr.length; i++) {
            try {
                out[i] = Integer.parseInt(arr[i]);
            } catch (Exception e) {
                out[i]=0;
            }
        }
        return out;
    }

    public ProductType[] getOutboundFareTypes() {
        return outboundFareTypes;
    }

    public ProductType[] getReturnFareTypes() {
        return returnFareTypes;
    }

    /**
     * Joins each leg's getQuantity in leg order. outboundLegs must be set, since its length is
     * read outside the try. A null leg throws inside the try, leaves its entry null and is joined
     * as a space, so the list keeps one position per leg. The other leg join methods below behave
     * the same way unless noted.
     */
    public String getOutboundLegIds() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
                out[i] = "" + outboundLegs[i].getQuantity();
            } catch (Exception e) {
            }
        }
         return joinWithCommas(out);
     }

    public OrderInfo[] getOutboundLegs() {
        return outboundLegs;
    }

    public String getOutboundLegNames() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
                out[i] = outboundLegs[i].getName();
            } catch (Exception e) {
            }
        }
         return joinWithCommas(out);
     }

    public String getOutboundLegTimes() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
                out[i]=outboundLegs[i].getDescription();
            } catch (Exception e) {
            }
        }
         return joinWithCommas(out);
     }

    public boolean[] getOutboundNonstop() {
        return outboundNonstop;
    }

    /**
     * Writes Y or N per flag, the form setOutboundLegs reads back, where only "Y" counts as true.
     * outboundNonstop must be set, as its length is read directly.
     */
    public String getOutboundNonstopFlags() {
        String[] out=new String[outboundNonstop.length];
        for(int i=0;i<outboundNonstop.length;i++) {
            try {
                out[i]=""+ (outboundNonstop[i] ? "Y" : "N");
            } catch (Exception e) {
            }
        }
            return joinWithCommas(out);
    }

    public String getOutboundLegOrigins() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
               out[i]=outboundLegs[i].getPrice();
            } catch (Exception e) {
            }
        }
       return joinWithCommas(out);
     }

    public String getOutboundLegDestinations() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
                out[i]=outboundLegs[i].getUnit();
            } catch (Exception e) {
            }
        }
       return joinWithCommas(out);
     }

    public String getOutboundLegDurations() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
                out[i]=""+outboundLegs[i].getPeriod();
            } catch (Exception e) {
            }
        }
       return joinWithCommas(out);
     }

    public ProductType[] getOutboundSurchargeTypes() {
        return outboundSurchargeTypes;
    }

    /**
     * Sized by the leg count, not by outboundSurchargeTypes. A null type, a missing index or a
     * null types array throws inside the try and becomes IOT_TER, the same fallback
     * setOutboundLegs uses. So 3 legs whose types are [IOT_FEE, null, null] join to
     * "IOT_FEE,IOT_TER,IOT_TER".
     */
    public String getOutboundSurchargeTypeNames() {
        String[] out=new String[outboundLegs.length];
        for(int i=0;i<outboundLegs.length;i++) {
            try {
                out[i]=""+outboundSurchargeTypes[i].name();
            } catch (Exception e) {
               out[i]=ProductType.IOT_TER.name();
            }
        }
        return joinWithCommas(out);
     }

    /**
     * Return counterpart of getOutboundLegIds. returnLegs must be set before any return leg join
     * method is called.
     */
    public String getReturnLegIds() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
               out[i]=""+ returnLegs[i].getQuantity();
            } catch (Exception e) {
            }
        }
        return joinWithCommas(out);
     }

    public OrderInfo[] getReturnLegs() {
        return returnLegs;
    }

    public String getReturnLegNames() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
               out[i]=returnLegs[i].getName();
            } catch(NullPointerException e ) {
                // Only a NullPointerException is caught here. The empty string is then joined as a
                // space, the same result a null leg gives in the outbound methods.
                out[i]="";
            }
        }
        return joinWithCommas(out);
     }

    public String getReturnLegTimes() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
                out[i]=returnLegs[i].getDescription();
            } catch(NullPointerException e ) {
                out[i]="";
            }
        }
        return joinWithCommas(out);
     }

    public boolean[] getReturnNonstop() {
        return returnNonstop;
    }

    /**
     * Y or N per return flag, read back by setReturnLegs, where only "Y" is true.
     */
    public String getReturnNonstopFlags() {
        String[] out=new String[returnNonstop.length];
        for(int i=0;i<returnNonstop.length;i++) {
            try {
                out[i]=""+ (returnNonstop[i] ? "Y" : "N");
            } catch (Exception e) {
            }
        }
            return joinWithCommas(out);
      }

    public String getReturnLegOrigins() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
                out[i]=returnLegs[i].getPrice();
            } catch (Exception e) {
            }
        }
       return joinWithCommas(out);
     }

    public String getReturnLegDestinations() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
                out[i]=returnLegs[i].getUnit();
            } catch (Exception e) {
            }
        }
       return joinWithCommas(out);
     }

    public String getReturnLegDurations() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
                out[i]=""+returnLegs[i].getPeriod();
            } catch (Exception e) {
            }
        }
       return joinWithCommas(out);
     }

    public ProductType[] getReturnSurchargeTypes() {
        return returnSurchargeTypes;
    }

    /**
     * Same as getOutboundSurchargeTypeNames, except that the fallback is IOT_FEE, which is also
     * setReturnLegs' default for an unknown type.
     */
    public String getReturnSurchargeTypeNames() {
        String[] out=new String[returnLegs.length];
        for(int i=0;i<returnLegs.length;i++) {
            try {
                out[i]=""+returnSurchargeTypes[i].name();
            } catch (Exception e) {
               out[i]=ProductType.IOT_FEE.name();
            }
        }
        return joinWithCommas(out);
     }

    public OrderInfo[] getOutboundSegments() {
        return outboundSegments;
    }




    // a length of -1 sizes the result to the number of entries read
    private OrderInfo[] readSegments(int length, Parcel parcel) {
        // Reads one parcelable array and casts each entry to OrderInfo. With a fixed length the
        // result is padded with nulls: 2 entries read with length 5 fill slots 0 and 1 and leave 2
        // to 4 null, while a null array gives null. With -1, a null array gives an empty array, so
        // later length reads on the legs do not fail.
        Parcelable[] tmp=parcel.readParcelableArray(OrderInfo.class.getClassLoader());
        if (tmp == null) return length != -1 ? null : new OrderInfo[0];
        OrderInfo[] tmp2 = (length != -1 ? new OrderInfo[length] :  new OrderInfo[tmp.length]);
        for(int i=0; i<tmp.length; i++) {
            tmp2[i] = (OrderInfo)tmp[i];
        }
        return tmp2;
    }

    /**
     * Null or empty input gives a zero-length array. String.split keeps inner empty fields, drops
     * trailing ones and does not trim: "a,,b" gives three entries and "a,b," gives two.
     */
    private String[] splitCsv(String str) {
        if(StringUtils.isEmpty(str)) {
            return  new String[0];
        }
        return str.split(",");
    }

    /**
     * Parse outbound flights
     * @param airports comma separated
     * @param airportNames comma separated
     * @param flightNum comma separated
     * @param fareType comma separated
     * @param commaSeparatedNonStopFlight comma separated
     * @param outBoundDeparture comma separated
     * @param outboundReturnTime comma separated
     * @param outboundPrice comma separated
     */
    public void setOutboundLegs(String airports, String airportNames, String flightNum, String fareType, String commaSeparatedNonStopFlight,String outBoundDeparture, String outboundReturnTime, String outboundPrice, int numAdultsInOut, int numChildrenInOut) {
        // Rebuilds the outbound legs from parallel comma lists, one leg per airport entry.
        // airportNames and flightNum must have at least as many entries as airports, since they
        // are indexed without a length check. The departure, return-time and price lists fall back
        // to "" and 0 when they are short. String entries are trimmed, but flight and price
        // entries are parsed untrimmed, so " 12" becomes 0. The parsed price is passed to
        // OrderInfo twice.
        String[] airportCodes=splitCsv(airports);
        String[] airportNamesSeparated=splitCsv(airportNames);
        int[] flightOutput=parseIntArray(splitCsv(flightNum));
        String[] fareTypeParsed = splitCsv(fareType);
        String[] commaSeparatedNonStopFlightParsed=splitCsv(commaSeparatedNonStopFlight);
        String[] outBoundDeparturesParsed =splitCsv(outBoundDeparture);
        String[] outboundReturnTimeParsed=splitCsv(outboundReturnTime);
        int[] outboundPriceParsed=parseIntArray(splitCsv(outboundPrice));

        outboundLegs = new OrderInfo[airportCodes.length];
        // The flag and type arrays are sized from the leg count. Entries past it are ignored.
        outboundNonstop=new boolean[airportCodes.length];
        outboundSurchargeTypes=new ProductType[airportCodes.length];

        for(int i=0;i<airportCodes.length;i++) {
            outboundLegs[i]=new OrderInfo(airportCodes[i].trim(), airportNamesSeparated[i].trim(),
                 flightOutput[i],
                 outBoundDeparturesParsed.length > i ? outBoundDeparturesParsed[i].trim():"",
                 outboundReturnTimeParsed.length > i ? outboundReturnTimeParsed[i].trim():"",
                 outboundPriceParsed.length > i ? outboundPriceParsed[i]:0,
                 outboundPriceParsed.length > i ? outboundPriceParsed[i]:0, null, null);
        }

        // Only the exact text "Y" sets a flag, so "y" or " Y" count as false, and legs beyond the
        // flag list stay false. Airports "A,B,C" with flags "Y,N" give [true, false, false].
        for(int i=0;i<Math.min(commaSeparatedNonStopFlightParsed.length, airportCodes.length);i++) {
            outboundNonstop[i]="Y".equals(commaSeparatedNonStopFlightParsed[i]);
        }
        // An unknown or padded name makes valueOf throw and falls back to IOT_TER. Legs past the
        // type list keep a null type, which getOutboundSurchargeTypeNames later shows as IOT_TER.
        for(int i=0;i<Math.min(fareTypeParsed.length, airportCodes.length);i++) {
            try {
                outboundSurchargeTypes[i]=ProductType.valueOf(fareTypeParsed[i]);
            } catch(Exception e) {
                outboundSurchargeTypes[i]=ProductType.IOT_TER;
            }
        }
        // Every leg slot was just filled, so this test is true exactly when airports had at least
        // one entry. An empty airports list resets both counts to 0.
        if (outboundLegs != null && outboundLegs.length != 0 && outboundLegs[0]!=null) {
            this.adults = numAdultsInOut;
            this.children = numChildrenInOut;
        } else
        {
            this.adults = 0;
            this.children = 0;
        }

    }


    /**
     * Sets the outbound legs from a list of selections
     * @param selectionsList list of Product2 objects
     * @param numAdultsInOut adults in this booking in outbound
     * @param numChildrenInOut  children in this booking in outbound
     */
    public void setOutboundLegsFromList(ArrayList selectionsList, int numAdultsInOut, int numChildrenInOut) {
        // A null list returns at once and leaves the previous legs, flags, types and counts as
        // they were. Each element is cast to Product2, so any other type throws
        // ClassCastException.
        if (selectionsList == null) return;

        outboundLegs = new OrderInfo[selectionsList.size()];
        outboundNonstop = new boolean[selectionsList.size()];
        outboundSurchargeTypes=new ProductType[selectionsList.size()];

        for (int i = 0; i < selectionsList.size(); i++) {
            Product2 obj = (Product2) selectionsList.get(i);

            // A null element leaves a null leg, a false flag and a null type at its index, and the
            // join methods render that position as a space.
            if (obj != null) {
                outboundLegs[i] = new OrderInfo(obj);
                outboundLegs[i].setQuantity(obj.getQuantity());
                // The element's selected field becomes the nonstop flag for this leg.
                outboundNonstop[i] = obj.selected;
                outboundSurchargeTypes[i] = obj.getProductType();
            }
        }
        // Counts are kept only when the first element was non-null. A null first element or an
        // empty list sets both to 0, even if later legs exist.
        if (outboundLegs != null && outboundLegs.length != 0 && outboundLegs[0]!=null) {
            this.adults = numAdultsInOut;
            this.children = numChildrenInOut;
        } else
        {
            this.adults = 0;
            this.children = 0;
        }
    }


    /**
     * Parse the return legs
     * @param airports comma separated
     * @param airportNames comma separated
     * @param flightNum comma separated
     * @param fareType comma separated
     * @param commaSeparatedNonStopFlight comma separated
     * @param outBoundDeparture comma separated
     * @param outboundReturnTime comma separated
     * @param outboundPrice comma separated
     */
    public void setReturnLegs(String airports, String airportNames, String flightNum, String fareType, String commaSeparatedNonStopFlight,String outBoundDeparture, String outboundReturnTime, String outboundPrice, int numAdultsInRet, int numChildrendInRet) {
        // Return counterpart of setOutboundLegs, with the same per-position rules and
        // preconditions. An unknown fare type falls back to IOT_FEE instead of IOT_TER, and the
        // counts go to returnAdults and returnChildren.
        String[] airportCodes=splitCsv(airports);
        String[] airportNamesSeparated=splitCsv(airportNames);
        int[] flightOutput=parseIntArray(splitCsv(flightNum));
        String[] fareTypeParsed = splitCsv(fareType);
        String[] commaSeparatedNonStopFlightParsed=splitCsv(commaSeparatedNonStopFlight);
        String[] outBoundDeparturesParsed =splitCsv(outBoundDeparture);
        String[] outboundReturnTimeParsed=splitCsv(outboundReturnTime);
        int[] outboundPriceParsed=parseIntArray(splitCsv(outboundPrice));

        // Allocated together so that returnNonstop and returnSurchargeTypes match the leg count.
        // The parcel reader relies on this when it sizes their arrays from returnLegs.
        returnLegs = new OrderInfo[airportCodes.length];
        returnNonstop=new boolean[airportCodes.length];
        returnSurchargeTypes=new ProductType[airportCodes.length];

        for(int i=0;i<airportCodes.length;i++) {
            returnLegs[i]=new OrderInfo(airportCodes[i].trim(), airportNamesSeparated[i].trim(),
                 flightOutput[i],
                 outBoundDeparturesParsed.length > i ? outBoundDeparturesParsed[i].trim():"",
                 outboundReturnTimeParsed.length > i ? outboundReturnTimeParsed[i].trim():"",
                 outboundPriceParsed.length > i ? outboundPriceParsed[i]:0,
                 outboundPriceParsed.length > i ? outboundPriceParsed[i]:0, null, null);
        }

        for(int i=0;i<Math.min(commaSeparatedNonStopFlightParsed.length, airportCodes.length);i++) {
            returnNonstop[i]="Y".equals(commaSeparatedNonStopFlightParsed[i]);
        }
        for(int i=0;i<Math.min(fareTypeParsed.length, airportCodes.length);i++) {
            try {
                returnSurchargeTypes[i]=ProductType.valueOf(fareTypeParsed[i]);
            } catch(Exception e) {
                returnSurchargeTypes[i]=ProductType.IOT_FEE;
            }
        }

        if (returnLegs != null && returnLegs.length != 0 && returnLegs[0]!=null) {
            returnAdults = numAdultsInRet;
            returnChildren = numChildrendInRet;
        } else
        {
            returnAdults = 0;
            returnChildren = 0;
        }

    }

    /**
     * Parse the return legs and include them in the booking
     *
     * @param selectionsList list of Product2 objects
     */
    public void setReturnLegsFromList(ArrayList selectionsList, int numAdultsInRet, int numChildrendInRet) {
        // Follows the same rules as setOutboundLegsFromList: a null list changes nothing, null
        // elements leave empty positions, and the return counts are kept only when the first
        // element is non-null.
        if (selectionsList == null) return;

        returnLegs = new OrderInfo[selectionsList.size()];
        returnNonstop = new boolean[selectionsList.size()];
        returnSurchargeTypes=new ProductType[selectionsList.size()];

        for (int i = 0; i < selectionsList.size(); i++) {
            Product2 obj = (Product2) selectionsList.get(i);

            if (obj != null) {
                returnLegs[i] = new OrderInfo(obj);
                returnLegs[i].setQuantity(obj.getQuantity());
                returnNonstop[i] = obj.selected;
                returnSurchargeTypes[i] = obj.getProductType();
            }
        }
        if (returnLegs != null && returnLegs.length != 0 && returnLegs[0]!=null) {
            this.returnAdults = numAdultsInRet;
            this.returnChildren = numChildrendInRet;
        } else
        {
            this.returnAdults = 0;
            this.returnChildren = 0;
        }

    }


    /**
     * Joins each surcharge's getCount, and a null slot throws inside the try and is joined as a
     * space. The output is the amounts list that parseSurcharges reads, where a blank becomes 1.
     */
    public String getSurchargeAmounts() {
        if (surcharges == null) return "";
        String[] ret = new String[surcharges.length];

        for (int i = 0; i < surcharges.length; i++) {
            try {
                ret[i] = "" + surcharges[i].getCount();
            } catch (Exception e) {
            }
        }

        return joinWithCommas(ret);
    }

    /**
     * Builds a record from the six values passed to ItemRecord plus the contact strings. Every
     * other field keeps its initializer, so legs and surcharges stay null and must be set before
     * their join methods are used.
     */
    public CableRecord(String errMsg, String redirectUrl, String intlCode, String locale, Carrier carrier, Carrier currency, String contactPhone, String contactEmail, String contactName, String contactAddress, String notes) {
        super(errMsg, redirectUrl, intlCode, locale, carrier, currency);
        this.contactPhone = contactPhone;
        this.contactEmail = contactEmail;
        this.contactName = contactName;
        this.contactAddress = contactAddress;
        this.notes = notes;
    }

    public PlanSummary getPromo() {
        return pricing;
    }

    PlanSummary pricing=new PlanSummary();

    /**
     * Builds a full record. The first thirteen arguments go to ItemRecord, and the rest fill
     * fields one to one, with country2 stored in currency, version2 in version, locale2 in locale
     * and plan in pricing. Contact strings are not taken and stay null.
     */
    public CableRecord(String errMsg, String src, String redirectUrl, String locale, Carrier sem, Carrier cou, String orderId,
                   String em, String fn, String ln, String confirmation,
                   String ticketId, String passwordLink,
                   PlanSummary plan,
                   OrderInfo[] outboundSegments, OrderInfo[] returnSegments,
                   OrderInfo[] seats, ProductType[] outboundFareTypes,
                   OrderInfo[] baggage,
                   ProductType[] returnFareTypes, OrderInfo[] outboundExtras,
                   OrderInfo[] returnExtras, OrderInfo[] first, OrderInfo[] last,
                   OrderInfo[] stopovers, SohoType mode,
                   BookingSummary summary, PlanBase[] segs, int passengerCount,
                   String country2, int version2, String locale2,
                   boolean insured2, boolean refundable2, boolean changeable2, boolean cancellable2, boolean seats2, ConnectionType status, boolean checkedIn2) {
        super(errMsg,src,redirectUrl,locale,sem,cou,orderId,em,fn,ln,confirmation,
                ticketId,passwordLink);
        this.outboundSegments= new OrderInfo[Cart.slotCount];
        this.returnSegments = new OrderInfo[Cart.slotCount];
        this.outboundExtras = new OrderInfo[5];
        this.returnExtras = new OrderInfo[5];
        this.seatSegments=new OrderInfo[3];
        this.outboundFareTypes=new ProductType[3];
        this.baggageSegments=new OrderInfo[3];
        this.returnFareTypes=new ProductType[3];

        // Array parameters are stored by reference, so the record and the caller share them and a
        // later change by either is seen by the other. outboundFareTypes and returnFareTypes must
        // not be null, since writeToParcel reads their lengths.
        this.outboundSegments = outboundSegments;
        this.returnSegments = returnSegments;
        this.seatSegments = seats;
        this.outboundFareTypes=outboundFareTypes;
        this.baggageSegments = baggage;
        this.returnFareTypes = returnFareTypes;

        this.outboundExtras = outboundExtras;
        this.returnExtras = returnExtras;

        this.firstSegments = first;
        this.lastSegments = last;
        this.stopoverSegments = stopovers;
        this.mode = mode;

        // segs becomes the travelers array. The parcel reader places the entries it reads into a
        // new 5-slot array, so a record read back has 5 traveler slots.
        this.summary = summary;
        this.travelers = segs;
        this.passengerCount = passengerCount;
        this.currency = country2;
        this.version = version2;
        this.locale = locale2;
        this.pricing = plan;
        this.insured = insured2;
        this.refundable = refundable2;
        this.changeable = changeable2;
        this.cancellable =cancellable2;
        this.seated=seats2;
        this.status = status;
        this.checkedIn =checkedIn2;

    }

    public BaseCoupon getExtra() {
        return extra;
    }

    /** The remark that MenuSettings reads from _data_103, under the name the form writer writes it by. */
    public String getDisplayCode() {
        return getRemark();
    }

    /** The adults on the return legs (_data_183, read back by setReturnLegs). */
    public int getSurchargeTotal() {
        return getReturnAdults();
    }

    /** The chosen plan's pricing, under the name the form writer reads. */
    public PlanSummary getPricing() {
        return pricing;
    }

    /** The attached discount (getExtra), under the name the form writer reads. */
    public BaseCoupon getCoupon() {
        return extra;
    }

    public void setExtra(BaseCoupon extra) {
        this.extra = extra;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a read out of place
     * misaligns every later field.
     */
    public CableRecord(Parcel parcel) {
        super(parcel);
        this.outboundSegments= new OrderInfo[Cart.slotCount];
        this.returnSegments = new OrderInfo[Cart.slotCount];
        this.outboundExtras = new OrderInfo[5];
        this.returnExtras = new OrderInfo[5];
        this.seatSegments=new OrderInfo[3];
        this.outboundFareTypes=new ProductType[3];
        this.baggageSegments=new OrderInfo[3];
        this.returnFareTypes=new ProductType[3];
        // Read with OrderInfo's class loader and cast to PlanSummary. Its display name decides
        // further below whether extra was written.
        this.pricing = (PlanSummary) parcel.readParcelable(OrderInfo.class.getClassLoader());
        // The entries read go into slots 0 onward of a new 5-slot array, and the rest stay null.
        // The read array is used without a null check, so travelers must be non-null when the
        // record is written.
        Parcelable[] in=parcel.readParcelableArray(PlanBase.class.getClassLoader());
        travelers = new PlanBase[5];
        for(int i=0;i<in.length;i++) {
            travelers[i] = (PlanBase)in[i];
        }
        // Fixed sizes pad each array with nulls. An array written as null comes back null, not
        // padded.
        outboundSegments = readSegments(Cart.slotCount, parcel);
         returnSegments = readSegments(Cart.slotCount, parcel);
        outboundExtras = readSegments(5, parcel);
         returnExtras = readSegments(5,  parcel);
        seatSegments = readSegments(3,  parcel);
        baggageSegments = readSegments(3,  parcel);
        // The first, last and stopover arrays are read with length 1, so each comes back as a
        // single slot or as null.
        firstSegments = readSegments(1,  parcel);

        lastSegments = readSegments(1,  parcel);
        stopoverSegments = readSegments(1,  parcel);
         // Cast from the serializable read; a null written mode comes back null.
         mode = (SohoType)parcel.readSerializable();

        // readStringArray into a given array needs the written length to match, and writeToParcel
        // writes exactly 3 names per fare-type array. Empty entries stay null, and any other name
        // must be a ProductType constant, or valueOf throws IllegalArgumentException.
        String[] inpFareTypes = new String[3];
        parcel.readStringArray(inpFareTypes);
        outboundFareTypes=new ProductType[3];
        for(int i=0;i<3;i++) {
            if(!StringUtils.isEmpty(inpFareTypes[i])) {
               outboundFareTypes[i] = ProductType.valueOf(inpFareTypes[i]);
            }
        }

        inpFareTypes = new String[3];
        parcel.readStringArray(inpFareTypes);
        returnFareTypes=new ProductType[3];
        for(int i=0;i<3;i++) {
            if(!StringUtils.isEmpty(inpFareTypes[i])) {
                returnFareTypes[i] = ProductType.valueOf(inpFareTypes[i]);
            }
       }

        // Read with -1 so that both are non-null, though possibly empty. Their lengths size the
        // flag and type arrays read next.
        returnLegs = readSegments(-1, parcel);
        outboundLegs = readSegments(-1, parcel);

        // A null surcharge array leaves the field null. Otherwise the entries are cast to
        // PackageMember in order.
        Parcelable[] surcharges=parcel.readParcelableArray(PackageMember.class.getClassLoader());
        if (surcharges != null) {
            this.surcharges = new PackageMember[surcharges.length];
            for(int i=0;i<surcharges.length;i++) {
                this.surcharges[i] =(PackageMember)surcharges[i];
            }
        }

        // Counts are read in the writer's order: return adults, return children, adults, children.
        returnAdults = parcel.readInt();
        returnChildren = parcel.readInt();
        adults = parcel.readInt();
        children = parcel.readInt();

        // flags are stored as 0 for true and 1 for false
        int[] tmp=new int[returnLegs.length];
        // readIntArray fills the given array and needs the written length to equal
        // returnLegs.length. That holds when returnNonstop was allocated with the legs, or when
        // both were null, since that case is written as length 0 and read back as empty legs.
        parcel.readIntArray(tmp);
        returnNonstop = new boolean[returnLegs.length];
        for(int i=0;i<tmp.length;i++) {
            returnNonstop[i] = tmp[i] == 0;
        }

        tmp=new int[outboundLegs.length];
        parcel.readIntArray(tmp);
        outboundNonstop = new boolean[outboundLegs.length];
        for(int i=0;i<tmp.length;i++) {
           outboundNonstop[i] = tmp[i] == 0;
        }

        // The name array must match the return leg count. Null or empty names are left as null
        // types.
        String[] inpCharges = new String[returnLegs.length];
        parcel.readStringArray(inpCharges);
        returnSurchargeTypes= new ProductType[returnLegs.length];
        for(int i=0;i<inpCharges.length;i++) {
            if(!StringUtils.isEmpty(inpCharges[i])) {
                returnSurchargeTypes[i]=ProductType.valueOf(inpCharges[i]);
            }
        }

        inpCharges = new String[outboundLegs.length];
        parcel.readStringArray(inpCharges);
        outboundSurchargeTypes = new ProductType[outboundLegs.length];
        for(int i=0;i<inpCharges.length;i++) {
            if(!StringUtils.isEmpty(inpCharges[i])) {
                outboundSurchargeTypes[i]=ProductType.valueOf(inpCharges[i]);
            }
        }


        // Read with BookingSummary's class loader, in the position the writer puts it after the
        // surcharge types.
        summary = (BookingSummary)parcel.readParcelable(BookingSummary.class.getClassLoader());

        passengerCount = parcel.readInt();
        currency = parcel.readString();
        version = parcel.readInt();
        locale = parcel.readString();
        // extra is read only under the same condition writeToParcel uses to write it, with the
        // class loader chosen by the plan type. If pricing's name maps to neither type, nothing
        // was written and extra stays null.
        if (pricing != null && !StringUtils.isEmpty(pricing.getDisplayName())) {
            PlanType tp=PlanType.fromName(pricing.getDisplayName());
            if (tp == PlanType.TYPE_PRICESUM) {
                extra = (BaseCoupon) parcel.readParcelable(MobilePlan.class.getClassLoader());
            } else if (tp == PlanType.TYPE_LGEASY) {
                extra = (BaseCoupon) parcel.readParcelable(CarrierPlan.class.getClassLoader());
            }
        }
        // 0 means true, matching writeToParcel, and any other value reads as false.
        insured = parcel.readInt()==0;
        refundable =parcel.readInt()==0;
        changeable = parcel.readInt() == 0;
        cancellable =parcel.readInt()==0;
        seated =parcel.readInt()==0;
        status = (ConnectionType)parcel.readSerializable();
        checkedIn =parcel.readInt()==0;

        // Contact strings come last, in the writer's order.
        contactPhone = parcel.readString();
        contactEmail  = parcel.readString();
        contactName  = parcel.readString();
        contactAddress = parcel.readString();
        notes = parcel.readString();
     }

    /**
     * Write parcelable object
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format read back by CableRecord(Parcel): superclass data,
        // pricing, travelers, the nine fixed segment arrays, mode, two fare-type arrays, return
        // legs, outbound legs, surcharges, four counts, nonstop flags, surcharge types, summary,
        // then scalars. Any change must be made in both places in the same position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(pricing,flags);

        dest.writeParcelableArray(travelers, flags);

        dest.writeParcelableArray(outboundSegments, flags);
        dest.writeParcelableArray(returnSegments, flags);
        dest.writeParcelableArray(outboundExtras, flags);
        dest.writeParcelableArray(returnExtras, flags);
        dest.writeParcelableArray(seatSegments, flags);
        dest.writeParcelableArray(baggageSegments, flags);
        dest.writeParcelableArray(firstSegments, flags);
        dest.writeParcelableArray(lastSegments, flags);
        dest.writeParcelableArray(stopoverSegments, flags);

        dest.writeSerializable(mode);

        // Exactly three names are written per fare-type array, the count the reader expects. A
        // shorter array is padded with null, entries past index 2 are dropped, and a null type is
        // written as null, so [IOT_FEE] is written as [IOT_FEE, null, null].
        String[] strFareTypes = new String[3];
        for(int i=0;i<3;i++) {
            if(i < outboundFareTypes.length ) {
                if(outboundFareTypes[i] != null) {
                    strFareTypes[i]=outboundFareTypes[i].name();
                }
            }
        }
        dest.writeStringArray(strFareTypes);
        strFareTypes = new String[3];
        for(int i=0;i<3;i++) {
            if(i < returnFareTypes.length ) {
                if(returnFareTypes[i] != null) {
                    strFareTypes[i]=returnFareTypes[i].name();
                }
            }
        }
        dest.writeStringArray(strFareTypes);
        // Return legs are written before outbound legs, matching the reader. A null leg array is
        // written as null and read back as empty.
        dest.writeParcelableArray(returnLegs, flags);
        dest.writeParcelableArray(outboundLegs, flags);

        // A null surcharge array is written as null, and the reader then leaves the field null.
        dest.writeParcelableArray(surcharges, flags);

        dest.writeInt(returnAdults);
        dest.writeInt(returnChildren);
        dest.writeInt(adults);
        dest.writeInt(children);

        // Each flag becomes 0 for true and 1 for false. A null flag array is written as length 0,
        // which matches the empty legs that a null leg array reads back as.
        int[] tmp = new int[returnNonstop == null ? 0 : returnNonstop.length];
        for(int i=0;i<tmp.length;i++) {
            tmp[i]=returnNonstop[i] ? 0 : 1;
        }
        dest.writeIntArray(tmp);

        tmp = new int[outboundNonstop == null ? 0 : outboundNonstop.length];
        for(int i=0;i<tmp.length;i++) {
            tmp[i]=outboundNonstop[i] ? 0 : 1;
        }
        dest.writeIntArray(tmp);

        // A null slot is written as null and read back as null. The reader sizes this
        // array by the return leg count.
        String[] tmpFare = new String[returnSurchargeTypes == null ? 0 : returnSurchargeTypes.length];
        for(int i=0;i<tmpFare.length;i++) {
            tmpFare[i]=returnSurchargeTypes[i] == null ? null : returnSurchargeTypes[i].name();
        }
        dest.writeStringArray(tmpFare);

        // Same rules as the return types, with one entry per outbound leg.
        tmpFare = new String[outboundSurchargeTypes == null ? 0 : outboundSurchargeTypes.length];
        for(int i=0;i<tmpFare.length;i++) {
            tmpFare[i]=outboundSurchargeTypes[i] == null ? null : outboundSurchargeTypes[i].name();
        }
        dest.writeStringArray(tmpFare);

        dest.writeParcelable(summary, flags);
        dest.writeInt(passengerCount);
        dest.writeString(currency);
        dest.writeInt(version);
        dest.writeString(locale);

        // This test must match the reader's: extra is written only for TYPE_PRICESUM or
        // TYPE_LGEASY. Otherwise nothing is written here, and the reader skips it too. Changing
        // one side without the other shifts every field after it.
        if (pricing != null && !StringUtils.isEmpty(pricing.getDisplayName())) {
            PlanType tp=PlanType.fromName(pricing.getDisplayName());
            if (tp == PlanType.TYPE_PRICESUM || tp == PlanType.TYPE_LGEASY) {
                dest.writeParcelable(extra, flags);
            }
        }
        // Status is written as a serializable between seated and checkedIn, and the reader takes
        // it from the same position.
        dest.writeInt(insured ? 0 : 1);
        dest.writeInt(refundable?0:1);
        dest.writeInt(changeable?0:1);
        dest.writeInt(cancellable?0:1);
        dest.writeInt(seated?0:1);
        dest.writeSerializable(status);
        dest.writeInt(checkedIn?0:1);
        // Contact strings are written last, in the order the reader takes them.
        dest.writeString(contactPhone);
        dest.writeString(contactEmail);
        dest.writeString(contactName);
        dest.writeString(contactAddress);
        dest.writeString(notes);


    }

    public String getContactPhone() {
        return contactPhone;
    }
    public String getContactName() {return contactName;}

    /**
     * A saved consultation's customer, as its view reply holds it (data_101, 102, 105 and 104)
     * and the save dialog reads it: name, phone, address and memo.
     */
    public String getCustomerName() {
        return getStartTime();
    }

    public String getPhone() {
        return getEndTime();
    }

    public String getAddress() {
        return getDetail();
    }

    public String getMemo() {
        return getNote();
    }
}
