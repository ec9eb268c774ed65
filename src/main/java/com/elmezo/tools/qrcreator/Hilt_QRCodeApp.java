/*
 * Builds the app-wide Hilt component and injects QRCodeApp's fields once, from onCreate. The
 * component manager holds a supplier that runs the Dagger builder when generatedComponent is first
 * called. That builder wraps this Application in an ApplicationContextModule, which is where the
 * @ApplicationContext Context that AppModule's providers receive comes from. onCreate has the
 * component inject the QRCodeApp fields before Application.onCreate runs.
 */
package com.elmezo.tools.qrcreator;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class Hilt's Gradle plugin would put under QRCodeApp. The root component is built on
 * first use; DaggerQRCodeApp_HiltComponents_SingletonC comes from Dagger's processor in the build.
 */
public abstract class Hilt_QRCodeApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injector call, so a second hiltInternalInject on the same instance does
   * nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerQRCodeApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_QRCodeApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Injects before super.onCreate, so the subclass can read its fields right after that call.
   */
  @CallSuper
  @Override
  public void onCreate() {
    // A subclass that overrides onCreate must call this one, as @CallSuper demands, or its fields
    // are never injected.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe only because QRCodeApp extends this class.
      ((QRCodeApp_GeneratedInjector) generatedComponent()).injectQRCodeApp(UnsafeCasts.<QRCodeApp>unsafeCast(this));
    }
  }
}
