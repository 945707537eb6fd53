/*
 * Gives a binding fragment its dependency-injection plumbing: a context wrapper built from the
 * host context, a component manager created on first use, a layout inflater cloned onto a wrapped
 * context, and a view-model factory from DefaultViewModelFactories layered over the default one.
 * Both onAttach overloads build the wrapper first and then inject. Injection goes through the
 * generated component, which must implement ComponentInjectable. It also requires the concrete
 * instance to be a MidaNoDetailFragment.
 */
package app.midano.detail;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.util.LoadingDialog;

import ui.base.fragment.BaseBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that builds its context wrapper and component lazily and injects
 * MidaNoDetailFragment once, on attach.
 */
public abstract class HiltFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements GeneratedComponentManagerHolder {
  /**
   * Written only inside the lock in getComponentManager; volatile so a thread reading it outside
   * the lock sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injection call, so a second onAttach, or a retry after an injection that threw,
   * never calls injectFragment again on this instance.
   */
  private boolean injected = false;

  HiltFragmentBase(Function3 inflater) {
    super(inflater);
  }

  private ContextWrapper baseContext;

  /** The loading dialog of the screen, shown while a request runs. */
  protected final LoadingDialog getLoadingDialog() {
    return getHelper();
  }

  private boolean hasHiltContext;

  /**
   * Builds the wrapper once, from the host context at that moment, and later calls keep it;
   * hasHiltContext records the FragmentGetContextFix flag read from that same context.
   */
  private void ensureContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context the wrapper is returned only if hasHiltContext was set by an earlier
    // ensureContext; otherwise the result is null, as for a detached fragment.
    if (super.getContext() != null || hasHiltContext) {
      ensureContext();
      return baseContext;
    }
    return null;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context wrapped by
    // FragmentComponentManager.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
      return componentManager;
    }
    return componentManager;
  }

  @Override
  public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The cast to MidaNoDetailFragment is checked, so a subclass of any other type throws
      // ClassCastException here.
      injected = true;
      ((ComponentInjectable) generatedComponent()).injectFragment(((MidaNoDetailFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // An existing wrapper must belong to the activity now attaching; a different activity fails
    // checkState with IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }
}
