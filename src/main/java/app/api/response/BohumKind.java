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
}
