/*
 * Wires dependency injection into the recorder save activity through Hilt's generated component.
 * The constructor registers a context-available callback that injects the activity once. onCreate
 * then attaches the component's SavedStateHandleHolder, and onDestroy clears it. The
 * ActivityComponentManager is created lazily and shared by componentManager and
 * generatedComponent.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injectors.ComponentInjector;

import kotlin.jvm.functions.Function1;

public abstract class RecorderSaveBaseActivity extends BindingActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder lifecycleHelper;
    /**
     * volatile so the double-checked null test in componentManager sees a fully built manager from
     * another thread.
     */
    private volatile ActivityComponentManager component;
    private final Object lock = new Object();
    /**
     * Guards inject so a repeated context-available callback does not inject twice.
     */
    private boolean injected = false;

    RecorderSaveBaseActivity(Function1<LayoutInflater, ?> hostContext) {
        super(hostContext);

        registerInjectCallback();
    }

    /**
     * androidx dispatches this listener inside ComponentActivity.onCreate, so injection happens
     * before injectIfNeeded runs after super.onCreate.
     */
    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only when the application holds a generated component; otherwise lifecycleHelper stays
        // null and onDestroy skips clear.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            ActivityComponentManager activityComponent = componentManager();
            lifecycleHelper = activityComponent.getSavedStateHandleHolder();
            // An invalid holder gets the default view-model creation extras so saved-state handles
            // can be created for this activity.
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (component == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a manager.
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .injectActivity(UnsafeCasts.<RecorderSaveActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the base factory so view models come from the activity component, falling back to
        // baseFactory.
        return DefaultViewModelFactories.getActivityFactory(this, baseFactory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
