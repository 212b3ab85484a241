/*
 * Sets up the process-wide application. attachBaseContext installs multidex, the out-of-memory
 * handler, the Dagger component and logging. onCreate then installs LeakCanary and Crashlytics and
 * injects the application itself. Activities reach the shared component through
 * get(context).getComponent(), so the component must exist before any of them runs; building it in
 * attachBaseContext ensures that.
 */
package com.ralnetra.android.babycam;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.ralnetra.android.babycam.oom.OutOfMemoryErrorHandler;
import com.ralnetra.android.util.dagger.GetDaggerComponent;
import com.ralnetra.android.util.logging.Baby;
import com.ralnetra.android.util.logging.DebugLogcatLogger;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;

public class BabyCamApplication extends MultiDexApplication implements GetDaggerComponent<AppComponent> {

  private AppComponent mAppComponent;

  /**
   * Works from any Context because it goes through getApplicationContext. The cast fails if the
   * process's application object is another class.
   */
  public static BabyCamApplication get(Context context) {
    return (BabyCamApplication) context.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    if (LeakCanary.isInAnalyzerProcess(this)) {
      // This process is dedicated to LeakCanary for heap analysis.
      // You should not init your app in this process.
      return;
    }
    LeakCanary.install(this);

    initCrashlytics();
    // Relies on mAppComponent already being set by initDependencyInjection, which runs in
    // attachBaseContext; Android calls that before onCreate.
    inject();
    initSocketIoLogging();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    MultiDex.install(this);

    initStrictMode();
    initOutOfMemoryHandler();
    initDependencyInjection();
    initLogging();
  }

  @Override
  public AppComponent getComponent() {
    return mAppComponent;
  }

  protected AppComponent createAppComponent() {
    return DaggerAppComponent.builder()
        .appModule(new AppModule(this))
        .build();
  }

  private void initOutOfMemoryHandler() {
    OutOfMemoryErrorHandler.init(this, false);
  }

  private void initStetho() {
  }

  private void initStrictMode() {
  }

  private void initSocketIoLogging() {
  }

  private void initDependencyInjection() {
    mAppComponent = createAppComponent();
  }

  private void initLogging() {
    Baby.addLogger(new DebugLogcatLogger(false));
  }

  private void inject() {
    mAppComponent.inject(this);
  }

  private void initCrashlytics() {
    Fabric.with(this, new CrashlyticsCore(), new Crashlytics());
  }
}
