/*
 * Exposes the one BabyCamApplication to the graph twice: as itself, and as a Context qualified
 * with @Application. Consumers asking for that qualifier receive the application rather than an
 * activity context.
 */
package com.ralnetra.android.babycam;

import android.content.Context;

import com.ralnetra.android.util.dagger.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
  private final BabyCamApplication mApplication;

  public AppModule(BabyCamApplication application) {
    mApplication = application;
  }

  @Application
  @Provides
  public Context provideApplicationContext() {
    return mApplication;
  }

  @Provides
  public BabyCamApplication provideApplication() {
    return mApplication;
  }
}
