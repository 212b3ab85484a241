/*
 * Dagger factory for ConnectivityService: each get() pulls the application from its provider and
 * passes it to newInstance. The factory caches nothing, so every get() call constructs a fresh
 * ConnectivityService.
 */
package com.ralnetra.android.babycam.connectivity;

import com.ralnetra.android.babycam.BabyCamApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityService_Factory implements Factory<ConnectivityService> {
  private final Provider<BabyCamApplication> appContextProvider;

  public ConnectivityService_Factory(Provider<BabyCamApplication> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ConnectivityService get() {
    return newInstance(appContextProvider.get());
  }

  public static ConnectivityService_Factory create(
      Provider<BabyCamApplication> appContextProvider) {
    return new ConnectivityService_Factory(appContextProvider);
  }

  public static ConnectivityService newInstance(BabyCamApplication appContext) {
    return new ConnectivityService(appContext);
  }
}
