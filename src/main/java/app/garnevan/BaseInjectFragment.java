/*
 * Base dialog fragment that builds its dependency component lazily and injects itself when
 * attached. Each onAttach first makes the context wrapper once and then calls inject. inject asks
 * componentManager for the generated component and passes it this fragment, a single time.
 * getContext and the layout inflater both hand out wrapped contexts, so lookups and views made
 * from this fragment go through the component. View models are created through Hilt's fragment
 * factory.
 */
package app.garnevan;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.fragment.BaseBindingDialogFragment;

import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class BaseInjectFragment<VB extends ViewBinding> extends BaseBindingDialogFragment<VB> implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    /**
     * Volatile so that the unlocked first read in componentManager sees a manager another thread
     * has fully built. It is only written while componentLock is held.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;

    /**
     * Set from the platform flag when the wrapper is made. When true, getContext keeps returning
     * the wrapper even after the fragment's own context is gone.
     */
    private boolean hasComponentContext;

    private boolean injected = false;

    BaseInjectFragment(Function3 contentLayout) {
        super(contentLayout);
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and the flag is false. Otherwise the
        // wrapper is made on first use and reused after that.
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
        // Clones the inflater onto a wrapped context, so views inflated for this fragment resolve
        // through the same component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second null check under the lock stops two threads that both
        // saw null from creating two managers.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag limits injection to one run, since both onAttach overloads call inject.
        if (!this.injected) {
            this.injected = true;
            ((InsuranceComponent) generatedComponent()).inject((CaldeLixPlusDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed along as the delegate for view models the fragment
        // factory does not build itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A second attach to a different activity fails here, because the wrapper from the first
        // attach still points at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
