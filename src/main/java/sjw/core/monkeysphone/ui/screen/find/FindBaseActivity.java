package sjw.core.monkeysphone.ui.screen.find;

import O5.q_2;

import base.BindingActivity;

import injector.FindEmailPasswordInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import u5.g_2;

/**
 * Base for FindEmailPasswordActivity that builds the component manager lazily and injects the
 * activity once through FindEmailPasswordInjector.
 */
public abstract class FindBaseActivity extends BindingActivity implements x5.c_2 {
    private g_2 lifecycleHelper;

    private volatile u5.a_2 componentManager;

    private final Object componentManagerLock;

    private boolean injected;

    /**
     * The lock and flag are set before the callback is registered, so they are ready whenever that
     * callback runs inject().
     */
    FindBaseActivity(q_2 inflater) {
        super(inflater);
        this.componentManagerLock = new Object();
        this.injected = false;
        registerInjectCallback();
    }

    // Injects dependencies once a context is available
    private void registerInjectCallback() {
        X(new d.b_2() {
            @Override
            public void a(Context context) {
                FindBaseActivity.this.inject();
            }
        });
    }

    /**
     * Runs only when the application implements x5.b_2; otherwise lifecycleHelper stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof x5.b_2) {
            g_2 helper = getComponentManager().b();
            this.lifecycleHelper = helper;
            if (helper.b()) {
                this.lifecycleHelper.c(l());
            }
        }
    }

    /**
     * Double-checked locking: the volatile field and the lock make createComponentManager run at
     * most once across threads.
     */
    public final u5.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected u5.a_2 createComponentManager() {
        return new u5.a_2(this);
    }

    /**
     * The flag is set before the injector call, so a re-entrant call cannot inject twice.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FindEmailPasswordInjector) f()).injectFindEmailPasswordActivity((FindEmailPasswordActivity) x5.e_2.a(this));
        }
    }

    @Override // x5.c_2
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public X_2.c_2 k() {
        return t5.a_2.a(this, super.k());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 helper = this.lifecycleHelper;
        if (helper != null) {
            helper.a();
        }
    }
}
