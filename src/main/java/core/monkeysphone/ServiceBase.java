package core.monkeysphone;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Includes MonkeyApplicationInjector, which BaseMonkeyApplication.injectIfNeeded casts its
 * component to.
 */
public abstract class ServiceBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
        MonkeyApplicationInjector {
}
