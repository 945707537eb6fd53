/*
 * Base dialog fragment that connects Hilt injection to a view-binding dialog. It lazily creates a
 * FragmentComponentManager and wraps the fragment's context and layout inflater with the
 * component's context wrapper. On attach, both onAttach overloads build that wrapper first and
 * then call inject. inject runs at most once, and it injects the fragment as a GuidebookDialog.
 */
package app.guidebook2;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ui.base.fragment.BaseBindingDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment<VB extends ViewBinding> extends BaseBindingDialogFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the double-checked creation in componentManager() publish a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private boolean injected = false;

  /**
   * This constructor is package-private, so only classes in this package can subclass the
   * fragment.
   */
  InjectableFragment(Function3 fragmentInitParams) {
    super(fragmentInitParams);
  }

  private void ensureContextWrapper() {
    // The wrapper is built once from the first attached context and reused afterwards. This is why
    // onAttach(Activity) rejects a different activity.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  // Returns the Hilt-wrapped context once the fragment is attached.
  @Override
  public Context getContext() {
    // While the fragment is detached this returns null, unless the fix is disabled; in that case
    // it falls through and returns the cached wrapper.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.ensureContextWrapper();
      return this.componentContext;
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater result = super.onGetLayoutInflater(bundle);
    // Clones the inflater around a component wrapper, so views inflated for this fragment see the
    // component's context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final FragmentComponentManager componentManager() {
    // The lock is taken only while no manager exists. The inner check stops a second thread that
    // waited on the lock from creating another manager.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }

    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so repeated onAttach calls inject only once. The cast
      // assumes the concrete subclass is a GuidebookDialog.
      injected = true;
      ((GuidebookDialogInjector)this.generatedComponent()).injectGuidebookDialog((GuidebookDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentContext = componentContext;
    // Re-attaching to a different activity would reuse a wrapper bound to the old one, so this
    // check fails fast instead.
    boolean wrongContext = currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity;
    Preconditions.checkState(
        !wrongContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }
}
