package app.channel;

/**
 * A setting that applies to some carriers (a carrier code list, or "ALL") and sales channels.
 */
public class ChannelEntry {

    private final String carrierCode;
    private final String channel;

    public ChannelEntry(String carrierCode, String channel) {
        this.carrierCode = carrierCode;
        this.channel = channel;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getChannel() {
        return channel;
    }
}
