/*
 * Hilt base for the life-service guide dialog. It wraps the fragment's context so injection
 * resolves through the fragment's component, builds that component lazily, and injects the
 * fragment on attach. onAttach creates the context wrapper and then calls inject, which casts the
 * component to GuideLifeServiceEntryPoint and passes this fragment as a
 * GuideLifeServiceDialogFragment.
 */
package lifeservice;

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

import ui.base.fragment.BaseComposeDialogFragment;

public abstract class BaseHiltDialogFragment extends BaseComposeDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile together with componentLock, so the double-checked creation in componentManager
     * builds it at most once across threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Holds FragmentGetContextFix's disabled flag. While it is true, getContext keeps returning
     * the wrapper after the fragment detaches.
     */
    private boolean contextChecked;
    private boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            // Created once and then reused; later calls leave both fields unchanged.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach with the fix enabled, there is no host context, so null
        // is returned.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The guard stops a second onAttach from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((GuideLifeServiceEntryPoint) generatedComponent()).inject2((GuideLifeServiceDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lastInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context, so views it inflates can reach the
        // fragment's component.
        return lastInflater.cloneInContext(FragmentComponentManager.createContextWrapper(lastInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models are built by Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity, which happens when a fragment instance
        // is retained and reattached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
