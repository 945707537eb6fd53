/*
 * Finds the first channel entry whose carrier code and channel both match the given carriers and
 * channel, where the text ALL in either field (any case) acts as a wildcard.
 */
package app.util;

import app.channel.ChannelEntry;
import app.telecom.Carrier;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ChannelMatcher {
    /**
     * A null channel returns null. Null telecom or list makes the Kotlin intrinsic checks throw,
     * and any exception inside the loop ends the search with null.
     */
    public static final ChannelEntry findMatch(String channel, Carrier telecom, Carrier subTelecom, List<ChannelEntry> list) {
        boolean carrierAll;
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        Intrinsics.checkNotNullParameter(list, "list");
        String networkCode = Carrier.getTelecomIdx(telecom, subTelecom);
        if (channel == null) {
            return null;
        }
        Object obj = null;
        try {
            Iterator<ChannelEntry> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    ChannelEntry channelEntry = it.next();
                    String carrierCode = channelEntry.getCarrierCode();
                    boolean channelMatches = false;
                    boolean carrierMatches = false;
                    if (carrierCode != null) {
                        // The wildcard test ignores case, but the network-code and channel tests
                        // below are case-sensitive substring checks.
                        String upperCase = carrierCode.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        carrierAll = StringsKt.contains(upperCase, "ALL", false);
                    } else {
                        carrierAll = false;
                    }
                    String carrierCode2 = channelEntry.getCarrierCode();
                    if (carrierCode2 != null) {
                        Intrinsics.checkNotNull(networkCode);
                        // A null network code fails checkNotNull here; the catch below then makes
                        // the method return null.
                        carrierMatches = StringsKt.contains(carrierCode2, networkCode, false);
                    }
                    String channel2 = channelEntry.getChannel();
                    boolean channelAll = channel2 != null ? StringsKt.contains(channel2.toUpperCase(Locale.ROOT), "ALL", false) : false;
                    String channel3 = channelEntry.getChannel();
                    if (channel3 != null) {
                        // Substring match, so a requested channel "1" also matches an entry
                        // channel "12".
                        channelMatches = StringsKt.contains(channel3, channel, false);
                    }
                    // Equivalent to (carrierAll or carrierMatches) and (channelAll or
                    // channelMatches); list order decides which of several matches wins.
                    if ((carrierAll && channelAll) || ((carrierAll && channelMatches) || ((carrierMatches && channelAll) || (carrierMatches && channelMatches)))) {
                        obj = channelEntry;
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ChannelEntry) obj;
    }
}
