/*
 * Base dialog fragment that adds Hilt injection to a view-binding fragment. On attach it builds a
 * context wrapper once, then injects itself as GuidebookFragment through a component manager that
 * is created lazily. The context, the layout inflater and the ViewModel factory all go through
 * Hilt, so injected dependencies reach views and ViewModels. Injection runs at most once per
 * instance, and attaching again to a different activity fails a state check.
 */
package app.guidebook;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.fragment.BaseBindingDialogFragment;

public abstract class HiltGuidebookFragment<VB extends ViewBinding> extends BaseBindingDialogFragment<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on the first attach or the first getContext call, then kept for the life of the
     * instance.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * volatile together with componentLock gives double-checked lazy creation in
     * componentManager().
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private; the binding inflater goes straight to the base class.
     */
    HiltGuidebookFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Built once. Later calls keep the first wrapper, which is why onAttach(Activity) checks the activity.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A null super.getContext() gives null, unless the fix flag was reported disabled when the wrapper
        // was built. In that case the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater holds a Hilt wrapper around its context, so views inflated from it
        // can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the manager is set, and the
     * inner check stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hook for subclasses to supply a different manager; it runs at most once, inside the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting. Because both onAttach methods call inject, the second call
        // does nothing.
        if (!this.injected) {
            this.injected = true;
            ((GuidebookFragment_GeneratedInjector) generatedComponent()).injectFragment((GuidebookFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt-annotated ViewModels are created with their injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper exists from an earlier attach, its activity must be this same one;
        // otherwise checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
