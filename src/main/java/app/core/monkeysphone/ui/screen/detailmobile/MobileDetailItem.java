package app.core.monkeysphone.ui.screen.detailmobile;

/**
 * A one-off message for the phone consultation screen: a banner or a toast.
 */
public interface MobileDetailItem {
    String getMessage();
}
