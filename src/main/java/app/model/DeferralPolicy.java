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
     * How a consultation's SIM fees are paid when an eSIM is taken: the eSIM fee later (DEFFER),
     * the Nano USIM paid at once and the eSIM later (PRE_DEFFER), both later (DEFFER_DEFFER), or
     * the existing USIM kept with the eSIM later (EXISTING_DEFFER).
     */
    public enum Kind {
        DEFFER, PRE_DEFFER, DEFFER_DEFFER, EXISTING_DEFFER
    }

    /** The kinds under the name the consultation's eSIM reset uses. */
    public static final class DeferType {
        public static final Kind DEFFER = Kind.DEFFER;

        private DeferType() {
        }
    }

    /** The kinds under the name the SIM option list and the extra-fee callback use. */
    public static final class DeferralType {
        public static final Kind DEFFER = Kind.DEFFER;
        public static final Kind PRE_DEFFER = Kind.PRE_DEFFER;
        public static final Kind DEFFER_DEFFER = Kind.DEFFER_DEFFER;
        public static final Kind EXISTING_DEFFER = Kind.EXISTING_DEFFER;

        private DeferralType() {
        }
    }

    /** The carrier's program name, as label. */
    public static final class CarrierLabel {
        private CarrierLabel() {
        }

        public static String labelOf(Carrier carrier) {
            return label(carrier);
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String getLabel(Carrier carrier) {
            return label(carrier);
        }
    }

    public static final class Label {
        private Label() {
        }

        public static String of(Carrier carrier) {
            return label(carrier);
        }
    }
}
