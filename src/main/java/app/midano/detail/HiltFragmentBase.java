package app.midano.detail;

import O5.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.base.fragment.BaseBindingFragment;

import u5.f_2;

/**
 * Base fragment that builds its context wrapper and component lazily and injects
 * MidaNoDetailFragment once, on attach.
 */
public abstract class HiltFragmentBase extends BaseBindingFragment
    implements x5.c_2 {
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFragmentBase(q_2 inflater) {
    super(inflater);
  }

  private ContextWrapper baseContext;

  private boolean hasHiltContext;

  /**
   * The wrapper and hasHiltContext are computed once, from the context present on the first call,
   * and are never refreshed.
   */
  private void ensureContext() {
    if (baseContext == null) {
      baseContext = f_2.b(super.getContext(), this);
      hasHiltContext = q5.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the fragment has no context and hasHiltContext has not been set.
    if (super.getContext() != null || hasHiltContext) {
      ensureContext();
      return baseContext;
    }
    return null;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().f();
  }

  public final f_2 getComponentManager() {
    // Double-checked locking: the volatile field plus the lock make createComponentManager run at
    // most once, even with concurrent callers.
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

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectIfNeeded() {
    // The flag is set before injecting, so both onAttach overloads together inject only once.
    if (!injected) {
      injected = true;
      ((ComponentInjectable) generatedComponent()).injectFragment(((MidaNoDetailFragment) x5.e_2.a(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return t5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // On the first attach no wrapper exists yet, so the check passes.
    x5.d_2.c(
        wrapper == null || f_2.d(wrapper) == activity,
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
