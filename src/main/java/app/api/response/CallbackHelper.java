package app.api.response;

/**
 * After the carrier's e-subscription page has been opened, the prompt that offered it has done its work and is
 * closed through its listener.
 */
public final class CallbackHelper {

    private CallbackHelper() {
    }

    public static void onConfirmed(ConfirmHelper.ConfirmListener listener) {
        listener.onCancel();
    }
}
