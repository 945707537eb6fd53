package sjw.core.monkeysphone.ui.screen.detailcable;

import di.CableDetailActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import core.monkeysphone.BaseActivity;

import u5.g_2;

/**
 * Base activity that injects dependencies into CableDetailActivity once per instance.
 */
abstract class CableDetailComponentActivity extends BaseActivity implements x5.c_2 {
    private g_2 lifecycleHandle;
    private volatile u5.a_2 generatedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    CableDetailComponentActivity() {
        // Registered in the constructor so the listener exists before any callback it waits for.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        X(new d.b_2() {
            @Override
            public void a(Context context) {
                CableDetailComponentActivity.this.inject();
            }
        });
    }

    private void setupComponentManager() {
        // The handle is fetched only when the application implements x5.b_2. Otherwise it stays
        // null and onDestroy skips it.
        if ((getApplication() instanceof x5.b_2) && (this.lifecycleHandle = getComponentManager().b()).b()) {
            this.lifecycleHandle.c(l());
        }
    }

    /**
     * Double-checked locking. The volatile field ensures the manager is created once and seen
     * fully built by every thread.
     */
    public final u5.a_2 getComponentManager() {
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

    protected u5.a_2 createComponentManager() {
        return new u5.a_2(this);
    }

    protected void inject() {
        // The flag makes later calls no-ops. The cast requires this instance to be a
        // CableDetailActivity.
        if (!this.injected) {
            this.injected = true;
            ((CableDetailActivityInjector) f()).inject((CableDetailActivity) x5.e_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public X_2.c_2 k() {
        return t5.a_2.a(this, super.k());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 handler = this.lifecycleHandle;
        if (handler != null) {
            handler.a();
        }
    }
}
