package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import q5.a_2;

import u5.f_2;

import x5.d_2;
import x5.e_2;

/**
 * Hilt 의존성 주입이 가능한 Fragment 베이스 클래스
 */
abstract class HiltBaseFragment extends BaseDialog implements x5.c_2 {
  private ContextWrapper contextWrapper; // 컨텍스트 래퍼
  private boolean contextReady;          // 컨텍스트 준비 상태
  private volatile f_2 componentManager; // 컴포넌트 관리자 (스레드 세이프)
  private final Object componentLock = new Object(); // 컴포넌트 생성 동기화용 락
  private boolean injected = false;      // DI 주입 여부

  // 컨텍스트 래퍼 한 번만 초기화
  private void initContextWrapper() {
    // Runs once, so contextReady is not recomputed on later attaches.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.A(), this);
      contextReady = a_2.a(super.A());
    }
  }

  // 컨텍스트 반환 (null 여부 체크 포함)
  @Override
  public Context getContext() {
    // null is returned only when the base context is null and contextReady is false.
    if (super.A() == null && !contextReady)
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
      ((Callback) f()).onUpdate((ScreenCaptureFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater K0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.K0(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this)); // ContextWrapper 기반 inflater로 변경
  }

  /** 컴포넌트 매니저의 실제 컴포넌트 인터페이스 반환 */
  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /** ViewModel Factory */
  @Override
  public ViewModelProvider.Factory k() {
    return t5.a_2.b(this, super.k());
  }

  @Override
  public void x0(Activity activity) {
    super.x0(activity);

    ContextWrapper wrapperContext = contextWrapper;
    // The condition holds on the first attach, or when the wrapper's base is this same Activity.
    d_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNeeded(); // 액티비티 부착 시 DI 적용
  }

  public final f_2 getComponentManager() {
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
  public void y0(Context context) {
    super.y0(context);

    initContextWrapper();
    // x0 runs the same two steps. The injected flag makes injection a no-op for whichever of the
    // two runs second.
    injectIfNeeded(); // Context 부착 시 DI 적용
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }
}
