package injectors;

import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity;

/**
 * Injector of RecorderSaveActivity, as Hilt would generate it; the activity component implements
 * it.
 */
public interface ComponentInjector {
    void injectActivity(RecorderSaveActivity activity);
}
