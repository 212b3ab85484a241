/*
 * Supplies the IServerConfig from CareeUserManagerModule.provideServerConfig, raising an exception
 * on null. The config is the type that both the Retrofit and Apollo client factories take as their
 * first input.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.settings.IServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CareeUserManagerModule_ProvideServerConfigFactory
    implements Factory<IServerConfig> {
  private final CareeUserManagerModule module;

  public CareeUserManagerModule_ProvideServerConfigFactory(CareeUserManagerModule module) {
    this.module = module;
  }

  @Override
  public IServerConfig get() {
    return provideServerConfig(module);
  }

  public static CareeUserManagerModule_ProvideServerConfigFactory create(
      CareeUserManagerModule module) {
    return new CareeUserManagerModule_ProvideServerConfigFactory(module);
  }

  public static IServerConfig provideServerConfig(CareeUserManagerModule instance) {
    // Each call asks the module again. A null config throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideServerConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
