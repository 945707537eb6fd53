package app.core.monkeysphone.ui.screen.detailmobile;

import core.monkeysphone.BaseActivity;

import detail.model.MobileDetailCallback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import u5.g_2;

/**
 * Base for MobileDetailActivity that builds its component manager lazily and injects the activity
 * at most once.
 */
abstract class MobileDetailBaseActivity extends BaseActivity implements x5.c_2 {
    private g_2 lifecycleHelper;

    private volatile u5.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so every call after the first does nothing.
     */
    private boolean injected = false;

    MobileDetailBaseActivity() {
        registerInjectCallback();
    }

    // Injects dependencies once a context is available
    private void registerInjectCallback() {
        X(new d.b_2() {
            @Override
            public void a(Context context) {
                MobileDetailBaseActivity.this.inject();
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

    @Override // x5.c_2
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public X_2.c_2 k() {
        return t5.a_2.a(this, super.k());
    }

    /**
     * Double-checked locking: the volatile field and the lock make createComponentManager run at
     * most once, even across threads.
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

    @Override
    public void onCreate(Bundle bundle) {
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

    protected u5.a_2 createComponentManager() {
        return new u5.a_2(this);
    }

    /**
     * The flag is set before the injector call, so a re-entrant call cannot inject twice.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MobileDetailCallback) f()).onMobileDetail((MobileDetailActivity) x5.e_2.a(this));
        }
    }
}
