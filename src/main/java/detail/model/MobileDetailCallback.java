/*
 * Single-method callback that is handed a non-null MobileDetailActivity.
 */
package detail.model;

import androidx.annotation.NonNull;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

public interface MobileDetailCallback {
    void onMobileDetail(@NonNull MobileDetailActivity activity);
}
