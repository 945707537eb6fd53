package app.model;

import app.telecom.Carrier;

/**
 * The plans a shop set for a carrier pair: one plan for LTE devices and one for 5G devices, each
 * by id and name ("" when none).
 */
public class PlanItem {

    private final Carrier carrier;
    private final Carrier subCarrier;
    private final String code4G;
    private final String name4G;
    private final String code5G;
    private final String name5G;

    public PlanItem(Carrier carrier, Carrier subCarrier, String code4G, String name4G, String code5G, String name5G) {
        this.carrier = carrier;
        this.subCarrier = subCarrier;
        this.code4G = code4G;
        this.name4G = name4G;
        this.code5G = code5G;
        this.name5G = name5G;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public Carrier getSubCarrier() {
        return subCarrier;
    }

    public String getCode4G() {
        return code4G;
    }

    public String getName4G() {
        return name4G;
    }

    public String getCode5G() {
        return code5G;
    }

    public String getName5G() {
        return name5G;
    }
}
