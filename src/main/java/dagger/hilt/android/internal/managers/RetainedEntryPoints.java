package dagger.hilt.android.internal.managers;

/**
 * Public names for the entry points nested in Hilt's package-private ActivityRetainedComponentManager.
 * Hilt's code generator implements them from inside its own build; the hand-written component
 * classes (core.monkeysphone.SingletonC, ActivityRetainedC) reach them through these.
 */
public interface RetainedEntryPoints {
    interface ComponentBuilderEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {}

    interface LifecycleEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {}
}
