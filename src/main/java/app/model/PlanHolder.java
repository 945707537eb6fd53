/*
 * Pairs a CarrierPlanPick with a list of items and forwards carrier lookups and copy calls to that
 * pick. Each description getter returns an empty string instead of throwing when the pick is null,
 * its name or label is empty, or a field that describe or describeAlt reads is null.
 */
package app.model;

import app.telecom.Carrier;
import app.util.StringUtils;
import java.util.ArrayList;

public class PlanHolder {

    CarrierPlanPick plan;
    /**
     * Stored and returned as the same list reference, with no element type.
     */
    ArrayList items;



    public PlanHolder(final CarrierPlanPick plan, final ArrayList items) {
        this.plan = plan;
        this.items = items;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public String getDescription() {
        String describe;
        try {
            if (!StringUtils.isEmpty(this.plan.getPlanName())) {
                describe = this.plan.describe();
            } else {
                describe = "";
            }
        } catch (NullPointerException ex) {
            describe = "";
        }
        return describe;
    }

    public String getAltDescription() {
        String describeAlt;
        try {
            if (!StringUtils.isEmpty(this.plan.getPlanLabel())) {
                describeAlt = this.plan.describeAlt();
            } else {
                describeAlt = "";
            }
        } catch (NullPointerException ex) {
            describeAlt = "";
        }
        return describeAlt;
    }

    public Carrier getSubCarrier() {
        return this.plan.getSubCarrier();
    }

    public Carrier getMainCarrier() {
        return this.plan.getMainCarrier();
    }

    public void copyFrom(final CarrierPlanPick newPlanInfo) {
        this.plan.copyFrom(newPlanInfo);
    }

    public void copyAll(final CarrierPlanPick newPlanInfo) {
        this.plan.copyAll(newPlanInfo);
    }
}
