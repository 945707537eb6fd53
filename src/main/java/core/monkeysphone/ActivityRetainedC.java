/*
 * Retained activity component type. Its ActivityComponentBuilderEntryPoint lets
 * ActivityComponentManager build each activity component from it, so it outlives single activity
 * instances across configuration changes.
 */
package core.monkeysphone;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.RetainedEntryPoints;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedC implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        RetainedEntryPoints.LifecycleEntryPoint, GeneratedComponent {}
