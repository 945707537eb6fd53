/*
 * Connects a Hilt component to the dialog fragment's lifecycle. On attach it wraps the host
 * context and runs dependency injection once through the generated component. The component
 * manager is built lazily under componentLock. The generated component, injection, layout
 * inflation and the view-model factory all go through that manager or through the same context
 * wrapper. getContext hands out the wrapper instead of the raw host context.
 */
package app.pelvevio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ui.base.fragment.BaseComposeDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.servicedetail.ServiceDetailDialogFragment;

public abstract class InjectableFragment extends BaseComposeDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once in initContext and reused afterwards. onAttach(Activity) checks that its
     * activity matches a later attach.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Marked volatile so the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextInjected;
    /**
     * Guards against injecting twice when both attach callbacks run.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInjected decides whether getContext() keeps returning the wrapper after super.getContext()
            // becomes null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless contextInjected is set. In that case the
        // wrapper from the earlier attach is still returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final FragmentComponentManager componentManager() {
        // The check outside the lock skips locking once the manager exists. The check inside the
        // lock stops two threads from each creating a manager.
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
     * Subclasses can override this to supply a different manager. componentManager calls it only
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so injection is tried only once even if the call
            // throws.
            this.injected = true;
            ((ServiceDetailDialogInjector) generatedComponent()).injectServiceDetailDialog((ServiceDetailDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated by this fragment can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // If a wrapper already exists, attaching to a different activity fails. This is because
        // the wrapper and the injected state were built for the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // As in the Activity overload, the context wrapper is prepared before injection runs.
        initContext();
        injectOnce();
    }
}
