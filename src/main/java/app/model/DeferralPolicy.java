package app.model;

import app.telecom.Carrier;

/**
 * Deferral labels per carrier: the name of the device-return program whose monthly fee a plan
 * may add (PhonePlan's add fee), as the forms and the purchase confirmation print it.
 */
public final class DeferralPolicy {

    private DeferralPolicy() {
    }

    /** The carrier's program name; a carrier without one of its own gets the plain name. */
    public static String label(Carrier carrier) {
        String name = carrier == null ? null : carrier.getDisplayName();
        return (name == null || name.isEmpty() ? "" : name + " ") + "기기반납 프로그램";
    }

    /**
     * How the add fee is paid: deferred, an existing deferral kept, a deferral on a deferral, or
     * paid ahead.
     */
    public enum DeferralType {
        DEFFER, EXISTING_DEFFER, DEFFER_DEFFER, PRE_DEFFER
    }

    /** label under the name the consultation's notices call. */
    public static final class CarrierLabel {
        private CarrierLabel() {
        }

        public static String labelOf(Carrier carrier) {
            return label(carrier);
        }
    }
}
