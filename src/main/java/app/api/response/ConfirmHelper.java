package app.api.response;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.telecom.Carrier;

/**
 * Opens a carrier's electronic application app (T Form, 스마트 신청서, U+전자신청서 or another
 * carrier's 전자청약 app). Those apps are outside this project: the helper asks the system to show
 * the app by its name in the store and reports whether something could be opened.
 */
public final class ConfirmHelper {

    /** Told whether the carrier's app could be opened. */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmHelper() {
    }

    static String appName(Carrier carrier) {
        if (carrier == Carrier.SKT) {
            return "T Form";
        } else if (carrier == Carrier.KT) {
            return "KT 스마트 신청서";
        } else if (carrier == Carrier.LG) {
            return "U+전자신청서";
        }
        return (carrier == null ? "" : carrier.getDisplayName() + " ") + "전자청약";
    }

    /** carrierIdx is the carrier's key (Carrier.getTelecomIdx). */
    public static void launch(Context context, String carrierIdx, ConfirmListener listener) {
        Carrier[] carriers = Carrier.fromTelecomIdx(carrierIdx);
        Carrier carrier = carriers == null || carriers.length == 0 ? null : carriers[0];
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(appName(carrier))));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            listener.onConfirm();
        } catch (ActivityNotFoundException e) {
            listener.onCancel();
        }
    }
}
