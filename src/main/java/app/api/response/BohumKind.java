package app.api.response;

/**
 * Legacy insurance and add-on service request.
 */
public abstract class BohumKind {

    /** BOHUM_* ask for insurance, BUGA_* for add-on services, EXTRA_VIEW for the excluded coverage. */
    public enum BohumAction {
        BOHUM_CATEGORY,
        BOHUM_VIEW,
        BOHUM_LIST,
        EXTRA_VIEW,
        BUGA_CATEGORY,
        BUGA_VIEW,
        BUGA_LIST
    }

    /**
     * When a consultation bill row is charged: NONE with the month's bill, PRE_MONTH once at
     * joining, PRE_DAY paid ahead from the joining day, DEFERRED from the next month.
     */
    public enum ChargeType {
        NONE,
        PRE_MONTH,
        PRE_DAY,
        DEFERRED
    }
}
