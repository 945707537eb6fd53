package injector;

import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity;

/**
 * Injector of FindEmailPasswordActivity, as Hilt would generate it; the activity component
 * implements it.
 */
public interface FindEmailPasswordInjector {
    void injectFindEmailPasswordActivity(FindEmailPasswordActivity activity);
}
