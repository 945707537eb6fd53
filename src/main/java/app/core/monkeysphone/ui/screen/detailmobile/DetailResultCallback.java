/*
 * Single-method callback through which a finished DetailItem result is delivered.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.DetailItem;

interface DetailResultCallback {
    void onResult(DetailItem detailItem);
}
