package sjw.core.monkeysphone.ui.screen.recorder.save;

import host.HostContext;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import managers.LifecycleHelper;
import managers.ActivityComponent;

import base.BaseInjectActivity;

import components.ComponentProvider;
import components.ApplicationComponentOwner;
import components.ActivityHelper;

import injectors.ComponentInjector;

import callbacks.ContextListener;

import factories.ViewModelFactoryHelper;

/**
 * Builds its ActivityComponent lazily and injects the activity once, as soon as a context listener
 * fires.
 */
public abstract class RecorderSaveBaseActivity extends BaseInjectActivity implements ComponentProvider {
    private LifecycleHelper lifecycleHelper;
    private volatile ActivityComponent component;
    private final Object lock = new Object();
    private boolean injected = false;

    RecorderSaveBaseActivity(HostContext hostContext) {
        super(hostContext);

        registerInjectCallback();
    }

    private void registerInjectCallback() {
        X(new ContextListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only applications that own the app component get a lifecycle helper. Otherwise
        // lifecycleHelper stays null, which is why onDestroy checks it.
        if (getApplication() instanceof ApplicationComponentOwner) {
            ActivityComponent activityComponent = getComponent();
            lifecycleHelper = activityComponent.getLifecycleHelper();
            if (lifecycleHelper.isEnabled()) {
                lifecycleHelper.attach(l());
            }
        }
    }

    public final ActivityComponent getComponent() {
        // Double-checked locking: the volatile field lets other threads see the finished
        // component, and createComponent runs at most once per activity.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ActivityComponent createComponent() {
        return new ActivityComponent(this);
    }

    protected void inject() {
        // The flag keeps injection to a single run even if the context listener fires again.
        if (!injected) {
            injected = true;
            ((ComponentInjector) getComponentInstance())
                    .injectActivity((RecorderSaveActivity) ActivityHelper.unwrap(this));
        }
    }

    @Override
    public final Object getComponentInstance() {
        return getComponent().getInstance();
    }

    @Override
    public X_2.c_2 k() {
        X_2.c_2 baseFactory = super.k();
        return ViewModelFactoryHelper.create(this, baseFactory);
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
            lifecycleHelper.release();
        }
    }
}
