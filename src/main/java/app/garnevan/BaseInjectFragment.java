package app.garnevan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.X_2;

import u5.f_2;

import ui.base.fragment.BaseBindingDialogFragment;

import x5.d_2;

/**
 * Base for the injected dialog fragment. It builds its context wrapper and component lazily and
 * injects at most once per instance.
 */
public abstract class BaseInjectFragment extends BaseBindingDialogFragment implements x5.c_2 {

    private final Object componentLock = new Object();

    private volatile f_2 componentManager;

    private ContextWrapper contextWrapper;

    private boolean hasComponentContext;

    private boolean injected = false;

    BaseInjectFragment(O5.q_2 contentLayout) {
        super(contentLayout);
    }

    /**
     * The wrapper is built once and reused, so a later attach cannot replace it.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.hasComponentContext = q5.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and no component context was recorded.
        // Otherwise a wrapper is built on demand.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /**
     * Double-checked locking. The field is volatile, so a thread that skips the lock still sees a
     * fully built manager.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Both attach callbacks call this, so the flag keeps injection to one run.
     */
    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a failing injection is not retried on the next
            // attach.
            this.injected = true;
            ((InsuranceComponent) f()).inject((CaldeLixPlusDialogFragment) x5.e_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return this.getComponentManager().f();
    }

    @Override
    public X_2.c_2 k() {
        return t5.a_2.b(this, super.k());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Re-attaching is allowed only to the activity the existing wrapper was built for. Any
        // other activity fails this check with the message shown.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }
}
