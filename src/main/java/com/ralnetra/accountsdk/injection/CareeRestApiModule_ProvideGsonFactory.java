/*
 * Supplies the Gson instance returned by CareeRestApiModule.provideGson, throwing on null, for use
 * by the Retrofit and AccountStore factories, which take a Gson provider.
 */
package com.ralnetra.accountsdk.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CareeRestApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final CareeRestApiModule module;

  public CareeRestApiModule_ProvideGsonFactory(CareeRestApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static CareeRestApiModule_ProvideGsonFactory create(CareeRestApiModule module) {
    return new CareeRestApiModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(CareeRestApiModule instance) {
    // Because the module method takes no arguments, a null return is the only failure handled
    // here, and it raises NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
