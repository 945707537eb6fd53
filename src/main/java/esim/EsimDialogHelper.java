package esim;

import app.telecom.Carrier;
import guide.normal.GuideNormalDialogFragment;

/**
 * eSIM guide: the phone guide dialog of the carrier, under the title the screen gives.
 */
public final class EsimDialogHelper {
    public static final Factory FACTORY = new Factory();

    private EsimDialogHelper() {
    }

    public static final class Factory {
        public GuideNormalDialogFragment create(String title, Carrier carrier) {
            return GuideNormalDialogFragment.FACTORY.create(title, carrier, null, true);
        }
    }
}
