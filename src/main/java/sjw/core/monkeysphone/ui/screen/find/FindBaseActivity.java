/*
 * Hooks the find-email/password screen into Hilt injection on top of a view-binding activity,
 * using one lazily built ActivityComponentManager. That manager supplies the generated component
 * and a SavedStateHandleHolder. A context-available listener registered in the constructor
 * triggers inject(), which hands this instance, cast to FindEmailPasswordActivity, to the
 * component's FindEmailPasswordInjector. onCreate then attaches the saved-state holder, and
 * onDestroy clears it. The casts only succeed when the instance is a FindEmailPasswordActivity.
 */
package sjw.core.monkeysphone.ui.screen.find;

import base.BindingActivity;

import injector.FindEmailPasswordInjector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

public abstract class FindBaseActivity extends BindingActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder lifecycleHelper;

    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully constructed
     * manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Guards inject() so that repeated context-available callbacks inject only once.
     */
    private boolean injected;

    FindBaseActivity(Function1<LayoutInflater, ?> inflater) {
        // The layout inflater function goes straight to BindingActivity, which builds the binding
        // from it.
        super(inflater);
        this.componentManagerLock = new Object();
        this.injected = false;
        registerInjectCallback();
    }

    // Injects dependencies once a context is available
    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FindBaseActivity.this.inject();
            }
        });
    }

    /**
     * Runs only when the application implements GeneratedComponentManagerHolder; otherwise lifecycleHelper stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder helper = componentManager().getSavedStateHandleHolder();
            this.lifecycleHelper = helper;
            // Extras from this activity's default view-model creation extras are supplied only
            // when the holder reports itself invalid.
            if (helper.isInvalid()) {
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: after the first build the lock is skipped, and the inner
            // check keeps two racing threads from each creating a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory; componentManager() calls it only while no manager is stored yet.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the injector call, so a second callback during injection does not
        // inject again.
        if (!this.injected) {
            this.injected = true;
            ((FindEmailPasswordInjector) generatedComponent()).injectFindEmailPasswordActivity(UnsafeCasts.<FindEmailPasswordActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory so that this activity's view models
        // can be created with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManagerHolder, in which case there
        // is nothing to clear.
        SavedStateHandleHolder helper = this.lifecycleHelper;
        if (helper != null) {
            helper.clear();
        }
    }
}
