package app.guide;

import app.telecom.Carrier;

/**
 * A carrier's own guide document that the print menu can add to the consult forms.
 */
public class TelecomGuide {
    private final Carrier carrier;
    private final String url;

    public TelecomGuide(Carrier carrier, String url) {
        this.carrier = carrier;
        this.url = url;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public String getUrl() {
        return url;
    }

    /** The guide's title, which the consult list follows with "안내서": the carrier's name. */
    public static String guideName(Carrier carrier) {
        return carrier == null ? "" : carrier.getDisplayName();
    }
}
