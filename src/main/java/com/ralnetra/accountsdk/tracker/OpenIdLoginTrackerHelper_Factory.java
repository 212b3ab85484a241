/*
 * Builds a new OpenIdLoginTrackerHelper on each get call. It takes the ITracker from the supplied
 * provider at that moment.
 */
package com.ralnetra.accountsdk.tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenIdLoginTrackerHelper_Factory implements Factory<OpenIdLoginTrackerHelper> {
  private final Provider<ITracker> loginTrackerProvider;

  public OpenIdLoginTrackerHelper_Factory(Provider<ITracker> loginTrackerProvider) {
    this.loginTrackerProvider = loginTrackerProvider;
  }

  @Override
  public OpenIdLoginTrackerHelper get() {
    // The provider is asked on every call, so the ITracker binding's scope decides whether helpers
    // share one tracker.
    return newInstance(loginTrackerProvider.get());
  }

  public static OpenIdLoginTrackerHelper_Factory create(Provider<ITracker> loginTrackerProvider) {
    return new OpenIdLoginTrackerHelper_Factory(loginTrackerProvider);
  }

  public static OpenIdLoginTrackerHelper newInstance(ITracker loginTracker) {
    return new OpenIdLoginTrackerHelper(loginTracker);
  }
}
