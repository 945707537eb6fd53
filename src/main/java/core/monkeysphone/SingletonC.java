/*
 * Application-level component type. Implementing MonkeyApplicationInjector lets
 * BaseMonkeyApplication cast its component and inject MonkeyApplication; RetainedEntryPoints lets
 * retained components be built from it.
 */
package core.monkeysphone;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.RetainedEntryPoints;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        RetainedEntryPoints.ComponentBuilderEntryPoint, GeneratedComponent,
        MonkeyApplicationInjector {
}
