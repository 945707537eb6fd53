package app.dialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;


/**
 * Hilt 의존성 주입이 가능한 Fragment 베이스 클래스
 */
abstract class HiltBaseFragment extends BaseDialog implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper; // 컨텍스트 래퍼
  private boolean contextReady;          // 컨텍스트 준비 상태
  private volatile FragmentComponentManager componentManager; // 컴포넌트 관리자 (스레드 세이프)
  private final Object componentLock = new Object(); // 컴포넌트 생성 동기화용 락
  private boolean injected = false;      // DI 주입 여부

  // 컨텍스트 래퍼 한 번만 초기화
  private void initContextWrapper() {
    // Runs once, so contextReady is not recomputed on later attaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // 컨텍스트 반환 (null 여부 체크 포함)
  @Override
  public Context getContext() {
    // null is returned only when the base context is null and contextReady is false.
    if (super.getContext() == null && !contextReady)
      return null;

    initContextWrapper();
    return contextWrapper;
  }

  // 필요할 때만 DI 주입 (중복 방지)
  protected void injectIfNeeded() {
    // The flag is set before the callback, so a second attach, or a callback that throws, does not
    // run it again.
    if (!injected) {
      injected = true;
      ((ScreenCaptureFragment_GeneratedInjector) generatedComponent()).injectScreenCaptureFragment((ScreenCaptureFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); // ContextWrapper 기반 inflater로 변경
  }

  /** 컴포넌트 매니저의 실제 컴포넌트 인터페이스 반환 */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** ViewModel Factory */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapperContext = contextWrapper;
    // The condition holds on the first attach, or when the wrapper's base is this same Activity.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNeeded(); // 액티비티 부착 시 DI 적용
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the lock keeps createComponentManager to one call.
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
  public void onAttach(Context context) {
    super.onAttach(context);

    initContextWrapper();
    // onAttach(Activity) runs the same two steps. The injected flag makes injection a no-op for whichever of the
    // two runs second.
    injectIfNeeded(); // Context 부착 시 DI 적용
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
