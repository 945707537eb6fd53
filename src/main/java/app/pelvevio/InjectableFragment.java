package app.pelvevio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import q5.FragmentGetContextFix;

import t5.DefaultViewModelFactories;

import u5.FragmentComponentManager;

import ui.base.fragment.BaseComposeDialogFragment;

import x5.Preconditions;
import x5.UnsafeCasts;

/**
 * Wraps the fragment's context and builds its component manager lazily. Injection runs at most
 * once per instance.
 */
public abstract class InjectableFragment extends BaseComposeDialogFragment implements x5.c_2 {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean contextInjected;
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.A(), this);
            // contextInjected decides whether A() keeps returning the wrapper after super.A()
            // becomes null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.A());
        }
    }

    @Override
    public Context A() {
        if (super.A() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. Because componentManager is volatile, the unlocked read sees a
        // fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a failure during injection is not retried on a
            // later attach.
            this.injected = true;
            ((BaseActivity) f()).injectConfirmDialog((ConfirmDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    public LayoutInflater K0(Bundle bundle) {
        LayoutInflater inflater = super.K0(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final Object f() {
        return getComponentManager().f();
    }

    public ViewModelProvider.Factory k() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.k());
    }

    public void x0(Activity activity) {
        super.x0(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper already exists and it points at a different activity than the one
        // now passed in.
        Preconditions.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    public void y0(Context context) {
        super.y0(context);
        initContext();
        injectOnce();
    }
}
