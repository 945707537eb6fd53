package app.model;

/**
 * AddressInfo that also carries the PlanSummary it was built from. Both labels go to the
 * superclass.
 */
public class InsuranceCategory extends AddressInfo {

    PlanSummary plan;

    public InsuranceCategory(String typeLabel, String label, PlanSummary item) {
        super(typeLabel,label);
        this.plan = item;
    }

    public PlanSummary getPlan() {
        return plan;
    }

    /** A category's name is its label. */
    public String getName() {
        return getMemo();
    }

    /** The care insurance that a category offers beside its products, or null. */
    public PlanSummary getCareInfo() {
        return plan;
    }
}
