/*
 * Connects a binding-based dialog fragment to a dependency-injection component. It creates one
 * FragmentComponentManager on first need and exposes its component. It wraps the fragment's
 * context and layout inflater with that manager and injects members when the fragment attaches.
 * Attachment must happen first: onAttach builds the wrapped context and then runs the one-time
 * injection, and later getContext calls return that same wrapper.
 */
package app.ui.promotion;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ui.base.fragment.BaseBindingDialogFragment;

/**
 * Base for the promotion dialog. inject() casts generatedComponent() to PromotionInjector and
 * casts the result of UnsafeCasts.unsafeCast(this) to GigaPlusPromotionDialog, so any other subclass fails at
 * injection.
 */
public abstract class HiltInjectedFragment extends BaseBindingDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads. componentLock guards the slow path.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean disableGetContextFix;
  /**
   * Set to true before injection starts, so whichever onAttach overload runs first does the
   * injection and any later call does nothing.
   */
  private boolean injected = false;
  private ContextWrapper baseContext;

  HiltInjectedFragment(Function3 binding_inflater) {
    super(binding_inflater);
  }

  /**
   * Builds the wrapper only once. Later calls keep the first wrapper, which reflects the first
   * context seen after attach. The fix flag is read from the same unwrapped context.
   */
  private void initializeContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null rather than wrapping a null context, unless disableGetContextFix
    // was already set.
    if (super.getContext() == null && !disableGetContextFix) return null;
    initializeContext();
    return baseContext;
  }

  // Clones the inflater with a context wrapped by the component manager.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Double-checked locking: the unlocked read avoids synchronizing once the manager exists, and
   * the second check inside the lock stops two threads from each creating one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Overridable hook, called at most once from inside the lock in getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the dialog's members through the generated component, only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      PromotionInjector componentManager = (PromotionInjector) generatedComponent();
      GigaPlusPromotionDialog promotionDialog = (GigaPlusPromotionDialog) UnsafeCasts.unsafeCast(this);

      componentManager.injectPromotion(promotionDialog);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory, so view models obtained from this fragment go through the
    // component's factory with the inherited one as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = baseContext;
    // Rejects reattaching to a different activity: if a wrapper already exists, its activity must
    // be the new one. The first attach has no wrapper yet and passes.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same steps as the activity overload. initializeContext and inject both do nothing if they
    // have already run.
    initializeContext();
    inject();
  }
}
