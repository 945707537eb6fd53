/*
 * Stores the given ApiService in the MobileDetailActivity's apiService field; nothing else is set
 * or checked.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import data.network.api.ApiService;

public abstract class MobileDetailInjector {
    public static void setPresenter(MobileDetailActivity mobileDetailActivity, ApiService apiService) {
        mobileDetailActivity.apiService = apiService;
    }
}
