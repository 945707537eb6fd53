/*
 * Holds a plan picked for a main carrier and a sub carrier as two independent field groups. The
 * first group (planCode, planName, callMinutes, smsCount, extra, secondaryType, basePrice) is
 * written by setFields, copyFrom and reset, and describe renders it. The second group
 * (displayName, planLabel, the alt allowances, primaryType, maxCount, enabled) is written by
 * setAllFields, copyAll and resetAll, and describeAlt renders it. The carriers are fixed at
 * construction. Each describe method reads its group's strings without null checks, so the
 * matching setter must fill them first.
 */
package app.model;

import app.telecom.Carrier;
import app.util.StringUtils;

public class CarrierPlanPick {

    String planLabel;
    String displayName;
    String altSmsCount;
    String altExtra;
    String altCallMinutes;
    Carrier subCarrier;
    Carrier mainCarrier;
    DeviceType primaryType;
    int maxCount;
    boolean enabled;

    String planName;
    String planCode;
    String smsCount;
    String extra;
    String callMinutes;
    DeviceType secondaryType;
    int basePrice;




    /**
     * Leaves displayName and planLabel empty rather than null; every other string stays null until
     * a setter fills it.
     */
    public CarrierPlanPick(final Carrier mainCarrier, final Carrier subCarrier) {
        this(mainCarrier, subCarrier, "", "");
    }


    public String getAltSmsCount(){
        return this.altSmsCount;
    }

    /**
     * Builds "name (calls/messages/extra)". An allowance equal to "무제한" is copied as is; any other
     * value goes through StringUtils.parseNumber and formatNumber and gets the "분" or "건" suffix.
     * A null callMinutes or smsCount throws NullPointerException, which PlanHolder.getDescription
     * turns into an empty string.
     */
    public String describe() {
        final StringBuilder descBuilder = new StringBuilder("");

        descBuilder.append(this.planName);
        descBuilder.append(" (");

        if (this.callMinutes.equals("무제한")) {
            descBuilder.append(this.callMinutes);
        } else {
            descBuilder.append(StringUtils.formatNumber("" + StringUtils.parseNumber(this.callMinutes))).append("분");
        }
        descBuilder.append("/");

        if (this.smsCount.equals("무제한")) {
            descBuilder.append(this.smsCount);
        } else {
            descBuilder.append(StringUtils.formatNumber("" + StringUtils.parseNumber(this.smsCount))).append("건");
        }
        descBuilder.append("/").append(this.extra);
        descBuilder.append(")");

        return descBuilder.toString();
    }

    public String describeAlt() {
        final StringBuilder descBuilder = new StringBuilder("");

        // When enabled, the label is cut just after the first "맞춤형", or failing that "선택형"; the +3
        // keeps that three-character word. A label with neither word adds nothing, so the text
        // starts at " (". When not enabled, the whole label is used.
        if (this.isEnabled()) {
            if (this.planLabel.contains("맞춤형")) {
                descBuilder.append(this.planLabel.substring(0, this.planLabel.indexOf("맞춤형") + 3));
            } else if (this.planLabel.contains("선택형")) {
                descBuilder.append(this.planLabel.substring(0, this.planLabel.indexOf("선택형") + 3));
            }
        } else {
            descBuilder.append(this.planLabel);
        }
        descBuilder.append(" (");

        if (this.altCallMinutes.equals("무제한")) {
            descBuilder.append(this.altCallMinutes);
        } else {
            descBuilder.append(StringUtils.formatNumber("" + StringUtils.parseNumber(this.altCallMinutes))).append("분");
        }
        descBuilder.append("/");

        if (this.altSmsCount.equals("무제한")) {
            descBuilder.append(this.altSmsCount);
        } else {
            descBuilder.append(StringUtils.formatNumber("" + StringUtils.parseNumber(this.altSmsCount))).append("건");
        }
        descBuilder.append("/").append(this.altExtra);
        descBuilder.append(")");

        return descBuilder.toString();
    }


    public Carrier getSubCarrier() {
        return this.subCarrier;
    }

    public Carrier getMainCarrier() {
        return this.mainCarrier;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getPlanCode() {
        return this.planCode;
    }

    public String getPlanLabel() {
        return this.planLabel;
    }

    public String getPlanName() {
        return this.planName;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getBasePrice() {
        return this.basePrice;
    }

    public DeviceType getPrimaryType() {
        return this.primaryType;
    }

    public DeviceType getSecondaryType() {
        return this.secondaryType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Clears only the describe group; the carriers and the describeAlt group keep their values.
     */
    public void reset() {
        this.setFields(null, null, null, null, null, DeviceType.NULL, 0);
    }

    /**
     * Clears only the describeAlt group, leaving enabled false, primaryType DeviceType.NULL and
     * maxCount 0.
     */
    public void resetAll() {
        this.setAllFields(null, null, null, null, null, DeviceType.NULL, 0, false);
    }

    /**
     * Copies only the describe group from newPlanInfo. To take over a whole pick, copyAll must run
     * as well.
     */
    public void copyFrom(final CarrierPlanPick newPlanInfo) {
        this.setFields(newPlanInfo.planCode, newPlanInfo.planName, newPlanInfo.callMinutes, newPlanInfo.smsCount, newPlanInfo.extra, newPlanInfo.secondaryType, newPlanInfo.basePrice);
    }

    /**
     * The last argument n is stored as basePrice.
     */
    public void setFields(final String planCode, final String planName, final String callMinutes, final String smsCount, final String extra, final DeviceType secondaryType, final int n) {
        this.planCode = planCode;
        this.planName = planName;
        this.callMinutes = callMinutes;
        this.smsCount = smsCount;
        this.extra = extra;
        this.secondaryType = secondaryType;
        this.basePrice = n;
    }

    public void copyAll(final CarrierPlanPick newPlanInfo) {
        this.setAllFields(newPlanInfo.displayName, newPlanInfo.planLabel, newPlanInfo.altCallMinutes, newPlanInfo.altSmsCount, newPlanInfo.altExtra, newPlanInfo.primaryType, newPlanInfo.maxCount, newPlanInfo.enabled);
    }

    public void setAllFields(final String displayName, final String planLabel, final String altCallMinutes, final String altSmsCount, final String altExtra, final DeviceType primaryType, final int maxCount, final boolean enabled) {
        this.displayName = displayName;
        this.planLabel = planLabel;
        this.altCallMinutes = altCallMinutes;
        this.altSmsCount = altSmsCount;
        this.altExtra = altExtra;
        this.primaryType = primaryType;
        this.maxCount = maxCount;
        this.enabled = enabled;
    }

    public CarrierPlanPick(final Carrier mainCarrier, final Carrier subCarrier, final String displayName, final String planLabel) {
        this.mainCarrier = mainCarrier;
        this.subCarrier = subCarrier;
        this.displayName = displayName;
        this.planLabel = planLabel;
    }

    /**
     * The label set of a plan picked by hand: its code, name and monthly fee, and its message,
     * data and voice allowances; custom marks a plan put together in the plan picker. The plan's
     * benefit text has no place in the label set.
     */
    public void setAllFields(final String planCode, final String planName, final int fee, final String smsCount, final String data, final String callMinutes, final String benefit, final boolean custom) {
        // Maps onto the other overload: planCode becomes displayName, planName becomes planLabel,
        // data becomes altExtra, fee is stored in maxCount and custom in enabled. primaryType
        // keeps its current value and benefit is dropped.
        this.setAllFields(planCode, planName, callMinutes, smsCount, data, this.primaryType, fee, custom);
    }
}
