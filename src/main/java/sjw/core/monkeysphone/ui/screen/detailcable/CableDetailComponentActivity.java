/*
 * Wires Hilt dependency injection into the cable detail screen through an activity component
 * manager. The constructor registers a context-available listener, so inject() runs as soon as the
 * activity has a context. inject() asks the lazily built component for a
 * CableDetailActivityInjector and passes the activity to it. onCreate then links the saved-state
 * holder to the default view-model creation extras, and onDestroy clears that holder. View models
 * come from Hilt's activity factory, which wraps the default one.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import di.CableDetailActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import core.monkeysphone.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class CableDetailComponentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder lifecycleHandle;
    /**
     * Volatile so that the double-checked locking in componentManager() never hands out a manager
     * that is only partly published to another thread.
     */
    private volatile ActivityComponentManager generatedComponentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so that a second context-available event does not inject the fields again.
     */
    private boolean injected = false;

    CableDetailComponentActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CableDetailComponentActivity.this.inject();
            }
        });
    }

    private void setupComponentManager() {
        // The handle is fetched only when the application implements GeneratedComponentManager. Otherwise it stays
        // null and onDestroy skips it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.lifecycleHandle = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Extras are attached only while the holder reports itself invalid, so a holder that
            // is already valid keeps its current extras.
            this.lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The manager is built lazily, and the lock is taken only while the field is still null; the
     * second null check stops two racing threads from each building one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.generatedComponentManager == null) {
            Object lock;
            lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    /**
     * Hook for subclasses; componentManager() calls it at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a call that re-enters inject() returns
            // early.
            this.injected = true;
            ((CableDetailActivityInjector) generatedComponent()).inject((CableDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory resolves injected view models and falls back to the wrapped default
        // factory for all others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity's default creation extras are available by
        // this point.
        setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder handler = this.lifecycleHandle;
        if (handler != null) {
            handler.clear();
        }
    }
}
