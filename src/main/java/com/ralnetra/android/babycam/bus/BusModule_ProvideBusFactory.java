/*
 * Dagger factory that hands out the EventBus by calling the module's provideEventBus on every
 * get().
 */
package com.ralnetra.android.babycam.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class BusModule_ProvideBusFactory implements Factory<EventBus> {
  private final BusModule module;

  public BusModule_ProvideBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideBus(module);
  }

  public static BusModule_ProvideBusFactory create(BusModule module) {
    return new BusModule_ProvideBusFactory(module);
  }

  /**
   * A null from the module method makes checkNotNull throw a NullPointerException with the given
   * message, so callers never see null.
   */
  public static EventBus provideBus(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
