package app.guidebook;

import O5.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.fragment.BaseBindingDialogFragment;

/**
 * Builds the Hilt context wrapper and component lazily, and injects at most once per instance.
 */
public abstract class HiltGuidebookFragment extends BaseBindingDialogFragment implements x5.c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltGuidebookFragment(q_2 bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Built once. Later calls keep the first wrapper, which is why x0 checks the activity.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.A(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.A());
        }
    }

    @Override
    public Context A() {
        // A null super.A() gives null, unless the fix flag was reported disabled when the wrapper
        // was built. In that case the cached wrapper is returned.
        if (super.A() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater K0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.K0(savedInstanceState);
        // Views inflated through the returned inflater see the Hilt wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking ensures at most one manager is created, even with concurrent
            // first calls.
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

    protected void inject() {
        // The flag is set before injecting. Because both x0 and y0 call inject, the second call
        // does nothing.
        if (!this.injected) {
            this.injected = true;
            ((GuidebookFragment_GeneratedInjector) f()).injectFragment((GuidebookFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory k() {
        // Wraps the default factory so Hilt-provided view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.k());
    }

    @Override
    public void x0(Activity activity) {
        super.x0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void y0(Context context) {
        super.y0(context);
        initContextWrapper();
        inject();
    }
}
