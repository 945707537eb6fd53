/*
 * Lists the add-on plans, each tied to a carrier and a display label; NONE has no carrier and an
 * empty label.
 */
package app.model;

import app.telecom.Carrier;
import java.util.ArrayList;

public enum PlanType {
    NONE(null, ""),
    UMOBI_SIX(Carrier.UMobi, "식스플랜"),
    UMOBI_BASIC(Carrier.UMobi, "베이직플랜");


    Carrier carrier;
    String label;


    /**
     * Returns a new list of the constants whose carrier is t, in declaration order. Passing null
     * yields a list holding NONE.
     */
    public static ArrayList getByCarrier(final Carrier t) {
        final PlanType[] values = values();
        if (values == null || values.length == 0) {
            return null;
        }
        final ArrayList<PlanType> list = new ArrayList<PlanType>();
        for (final PlanType e : values()) {
            if (e.carrier == t && !list.contains(e.label)) {
                list.add(e);
            }
        }
        return list;
    }

    public String getLabel() {
        return this.label;
    }

    private PlanType(final Carrier carrier, final String label) {
        this.carrier = carrier;
        this.label = label;
    }
}
