/*
 * Supplies an AccountRestService.Api by taking a Retrofit from the given provider and passing it
 * to CareeRestApiModule.provideAccountServiceApi. Both get() and the static
 * provideAccountServiceApi follow this path, and create() only wraps the constructor. A null Api
 * from the module is turned into an exception.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CareeRestApiModule_ProvideAccountServiceApiFactory
    implements Factory<AccountRestService.Api> {
  private final CareeRestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CareeRestApiModule_ProvideAccountServiceApiFactory(
      CareeRestApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountRestService.Api get() {
    // A new Retrofit is requested on every call, so whether the Api or Retrofit is shared depends
    // on the provider and the module, not on this class.
    return provideAccountServiceApi(module, retrofitProvider.get());
  }

  public static CareeRestApiModule_ProvideAccountServiceApiFactory create(
      CareeRestApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CareeRestApiModule_ProvideAccountServiceApiFactory(module, retrofitProvider);
  }

  public static AccountRestService.Api provideAccountServiceApi(
      CareeRestApiModule instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with this message, so callers
    // never receive a null Api.
    return Preconditions.checkNotNull(
        instance.provideAccountServiceApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
