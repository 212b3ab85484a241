/*
 * Dagger factory that builds CountryManager either from two providers or directly from instances
 * that are already resolved. The factory holds no instance of its own, so each get() call
 * constructs a new manager from whatever the providers return at that moment.
 */
package com.ralnetra.android.babycam.login;

import com.ralnetra.accountsdk.CareeUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CountryManager_Factory implements Factory<CountryManager> {
  private final Provider<CareeUserManager> careeUserManagerProvider;

  private final Provider<EventBus> busProvider;

  public CountryManager_Factory(
      Provider<CareeUserManager> careeUserManagerProvider, Provider<EventBus> busProvider) {
    this.careeUserManagerProvider = careeUserManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public CountryManager get() {
    return new CountryManager(careeUserManagerProvider.get(), busProvider.get());
  }

  public static CountryManager_Factory create(
      Provider<CareeUserManager> careeUserManagerProvider, Provider<EventBus> busProvider) {
    return new CountryManager_Factory(careeUserManagerProvider, busProvider);
  }

  /**
   * Bypasses the providers; callers pass dependencies they have already resolved.
   */
  public static CountryManager newInstance(CareeUserManager careeUserManager, EventBus bus) {
    return new CountryManager(careeUserManager, bus);
  }
}
