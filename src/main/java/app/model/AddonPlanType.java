package app.model;

/**
 * Add-on plan sent with an order; only U+ mobile resellers use the basic and six-plan kinds.
 */
public enum AddonPlanType {
    NONE,
    UMOBI_BASIC,
    UMOBI_SIX
}
