/*
 * Receives either a loaded list of items or a text message.
 */
package core.monkeysphone;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List items);
    void onMessage(String message);
}
