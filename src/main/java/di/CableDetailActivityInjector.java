package di;

import android.app.Activity;

/**
 * Members-injection entry point the activity component implements for CableDetailActivity (which
 * has no injected fields, so any screen of it is taken).
 */
public interface CableDetailActivityInjector {

    void inject(Activity activity);

}
