/*
 * Receives either an error message or a result list with its result code.
 */
package core.monkeysphone;

import java.util.List;

public interface ResultCallback {
    void onError(String errorMsg);
    void onResult(List list, String resultCode);
}
