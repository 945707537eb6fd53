package app.core.monkeysphone.ui.screen.detailmobile;

import app.event.DetailEvent;

/**
 * A one-off message for the phone consultation screen: a banner or a toast.
 */
public interface MobileDetailItem extends DetailEvent {
    String getMessage();
}
