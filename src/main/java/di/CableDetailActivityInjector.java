package di;

import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

/**
 * Members-injection entry point the activity component implements for CableDetailActivity.
 */
public interface CableDetailActivityInjector {

    void inject(CableDetailActivity activity);

}
