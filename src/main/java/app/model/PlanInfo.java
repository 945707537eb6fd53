package app.model;

/**
 * AddressInfo that also carries the PlanSummary it was built from. Both labels go to the
 * superclass.
 */
public class PlanInfo extends AddressInfo {

    PlanSummary plan;

    public PlanInfo(String typeLabel, String label, PlanSummary item) {
        super(typeLabel,label);
        this.plan = item;
    }

    public PlanSummary getPlan() {
        return plan;
    }
}
