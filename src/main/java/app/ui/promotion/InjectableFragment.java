/*
 * Adds Hilt member injection to a binding dialog fragment. On attach it wraps the host context in
 * a component-aware wrapper, then injects once through a generated component taken from a lazily
 * built, lock-guarded FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.ui.promotion;

import kotlin.jvm.functions.Function3;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ui.base.fragment.BaseBindingDialogFragment;

public abstract class InjectableFragment extends BaseBindingDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once on first attach, or on getContext while a base context exists, and then reused.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    /**
     * Guards injectOnce so members are injected at most once per instance.
     */
    private boolean injected;

    InjectableFragment(Function3 bindingInflater) {
        super(bindingInflater);

        this.componentLock = new Object();
        this.injected = false;
    }

    private void attachContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Once the wrapper exists, it is returned even when the base context is gone, if
     * disableGetContextFix is true.
     */
    @Override
    public Context getContext() {
        // Returns null while the base context is null and disableGetContextFix is still false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        attachContextWrapper();
        return contextWrapper;
    }

    /**
     * Clones the inflater with a wrapped context, so views inflated for this fragment can reach
     * the fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    /**
     * Double-checked creation: the outer check skips the lock once the manager is set, and the
     * inner check stops two threads from each building one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            final Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this, and the flag makes only the first call inject. The casts
     * require the component to implement Promotion2Injector and the instance to be a
     * GigaPlusPromotion2Dialog.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((Promotion2Injector) generatedComponent()).injectPromotion2(
                    (GigaPlusPromotion2Dialog) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the standard factory with Hilt's fragment factory; the dialogs' FactoryProvider
     * reaches this method.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A reattach to a different activity fails this check with IllegalStateException, because
        // the cached wrapper belongs to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.attachContextWrapper();
        this.injectOnce();
    }

    /**
     * Same order as the Activity overload: the wrapper first, then injection, which reads
     * generatedComponent.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        attachContextWrapper();
        injectOnce();
    }
}
