/*
 * Hooks the detail screen into Hilt injection through one lazily built ActivityComponentManager,
 * which supplies both the generated component and a SavedStateHandleHolder. Injection is started
 * from a context-available listener registered in the constructor, so it runs during
 * super.onCreate, before injectIfNeeded wires the saved-state holder. onDestroy clears that
 * holder. The component is cast to MobileDetailCallback and receives this instance cast to
 * MobileDetailActivity, so the instance must be that type for injection to succeed.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import core.monkeysphone.BaseActivity;

import detail.model.MobileDetailCallback;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class MobileDetailBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built manager from any
     * thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set on the first inject() call so that later context-available callbacks do not inject a
     * second time.
     */
    private boolean injected = false;

    MobileDetailBaseActivity() {
        registerInjectCallback();
    }

    // Injects dependencies once a context is available
    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MobileDetailBaseActivity.this.inject();
            }
        });
    }

    /**
     * Runs only when the application implements GeneratedComponentManagerHolder; otherwise savedStateHandleHolder stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder helper = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = helper;
            // Extras are supplied only when the holder reports itself invalid; a valid holder is
            // left as it is.
            if (helper.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory so that this activity's view models
        // can be created with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // The holder is cleared after super.onDestroy, and only if injectIfNeeded stored one.
        super.onDestroy();
        SavedStateHandleHolder helper = this.savedStateHandleHolder;
        if (helper != null) {
            helper.clear();
        }
    }

    /**
     * Overridable factory; componentManager() calls it only while no manager is stored yet.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MobileDetailCallback) generatedComponent()).onMobileDetail((MobileDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
