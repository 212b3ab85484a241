/*
 * Dagger factory for BatteryInfoProvider: get() fetches a context from contextProvider and passes
 * it with the module to the static provideBatteryInfoProvider. That method calls the module method
 * and throws a NullPointerException if it returns null.
 */
package com.ralnetra.android.babycam.device.battery;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BatteryModule_ProvideBatteryInfoProviderFactory implements Factory<BatteryInfoProvider> {
  private final BatteryModule module;

  private final Provider<Context> contextProvider;

  public BatteryModule_ProvideBatteryInfoProviderFactory(BatteryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryInfoProvider get() {
    // The context is fetched again on every call and a new provider is built each time, since this
    // factory keeps no instance.
    return provideBatteryInfoProvider(module, contextProvider.get());
  }

  public static BatteryModule_ProvideBatteryInfoProviderFactory create(BatteryModule module,
      Provider<Context> contextProvider) {
    return new BatteryModule_ProvideBatteryInfoProviderFactory(module, contextProvider);
  }

  public static BatteryInfoProvider provideBatteryInfoProvider(BatteryModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideBatteryInfoProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
