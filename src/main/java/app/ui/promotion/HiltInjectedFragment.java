package app.ui.promotion;

import O5.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.X_2;

import u5.f_2;

import x5.c_2;
import x5.d_2;

import ui.base.fragment.BaseBindingDialogFragment;

/**
 * Base for the promotion dialog. inject() casts generatedComponent() to PromotionInjector and
 * casts the result of x5.e_2.a(this) to GigaPlusPromotionDialog, so any other subclass fails at
 * injection.
 */
public abstract class HiltInjectedFragment extends BaseBindingDialogFragment implements c_2 {

  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean contextInjected;
  private boolean injected = false;
  private ContextWrapper baseContext;

  HiltInjectedFragment(q_2 binding_inflater) {
    super(binding_inflater);
  }

  /**
   * Runs only while baseContext is null. Later calls keep the first wrapped context, even if the
   * fragment is attached again with another context.
   */
  private void initializeContext() {
    if (baseContext == null) {
      baseContext = f_2.b(super.getContext(), this);
      contextInjected = q5.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null rather than wrapping a null context, unless contextInjected
    // was already set.
    if (super.getContext() == null && !contextInjected) return null;
    initializeContext();
    return baseContext;
  }

  // Clones the inflater with a context wrapped by the component manager.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  /**
   * Double-checked locking. The volatile field lets threads skip the lock once it is set, and the
   * lock makes createComponentManager run at most once.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  // Injects the dialog's members through the generated component, only once.
  protected void inject() {
    // Both onAttach overloads call inject, so this flag keeps a repeated attach from injecting the
    // members twice.
    if (!injected) {
      injected = true;
      PromotionInjector componentManager = (PromotionInjector) generatedComponent();
      GigaPlusPromotionDialog promotionDialog = (GigaPlusPromotionDialog) x5.e_2.a(this);

      componentManager.injectPromotion(promotionDialog);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().f();
  }

  @Override
  public X_2.c_2 getDefaultViewModelProviderFactory() {
    return t5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = baseContext;
    // The check passes on the first attach or when the wrapped context's base is the same
    // activity. The message gives the rule: these fragments must not be retained.
    d_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }
}
