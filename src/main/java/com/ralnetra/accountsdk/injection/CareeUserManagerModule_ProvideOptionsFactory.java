/*
 * Supplies the CareeUserManagerOptions returned by CareeUserManagerModule.provideOptions, raising
 * an exception on null. These options are the type the OkHttpClient factory takes as its first
 * input.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.settings.CareeUserManagerOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CareeUserManagerModule_ProvideOptionsFactory
    implements Factory<CareeUserManagerOptions> {
  private final CareeUserManagerModule module;

  public CareeUserManagerModule_ProvideOptionsFactory(CareeUserManagerModule module) {
    this.module = module;
  }

  @Override
  public CareeUserManagerOptions get() {
    return provideOptions(module);
  }

  public static CareeUserManagerModule_ProvideOptionsFactory create(CareeUserManagerModule module) {
    return new CareeUserManagerModule_ProvideOptionsFactory(module);
  }

  public static CareeUserManagerOptions provideOptions(CareeUserManagerModule instance) {
    // The module is asked again on each call. A null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideOptions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
