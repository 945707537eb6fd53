/*
 * Application base that owns the app-wide Hilt component and injects MonkeyApplication into it
 * once. The component manager gets a supplier that builds DaggerAppComponent with this application
 * as its context module. generatedComponent returns that component, and injectIfNeeded casts it to
 * MonkeyApplicationInjector, which SingletonC implements.
 */
package core.monkeysphone;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseMonkeyApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected;
  private final ApplicationComponentManager componentManager;

  public BaseMonkeyApplication() {
    this.injected = false;
    this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(BaseMonkeyApplication.this)).build();
      }
    });
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return getComponentManager();
  }

  public final ApplicationComponentManager getComponentManager() {
    return this.componentManager;
  }

  /**
   * The flag makes injection run at most once, even if onCreate or a subclass calls this again.
   */
  protected void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((MonkeyApplicationInjector) generatedComponent()).inject((MonkeyApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void onCreate() {
    // Injects before super.onCreate, so MonkeyApplication's fields are already set when its own
    // onCreate code runs after its super call.
    injectIfNeeded();
    super.onCreate();
  }
}
