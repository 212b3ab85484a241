/*
 * Supplies NoiseProcessor instances. get() pulls an EventBus from the provider and builds a new
 * processor on every call. newInstance does the same with a bus the caller already holds.
 */
package com.ralnetra.android.babycam.noise;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NoiseProcessor_Factory implements Factory<NoiseProcessor> {
  private final Provider<EventBus> busProvider;

  public NoiseProcessor_Factory(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public NoiseProcessor get() {
    return new NoiseProcessor(busProvider.get());
  }

  public static NoiseProcessor_Factory create(Provider<EventBus> busProvider) {
    return new NoiseProcessor_Factory(busProvider);
  }

  public static NoiseProcessor newInstance(EventBus bus) {
    return new NoiseProcessor(bus);
  }
}
