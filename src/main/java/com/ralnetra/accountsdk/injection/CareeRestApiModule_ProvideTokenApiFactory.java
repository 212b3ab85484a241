/*
 * Supplies an AuthRestService.Api by passing a Retrofit from retrofitProvider to
 * CareeRestApiModule.provideTokenApi, following the same path as the account and countries Api
 * factories. The static method throws if the module returns null.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.rest.endpoints.AuthRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CareeRestApiModule_ProvideTokenApiFactory
    implements Factory<AuthRestService.Api> {
  private final CareeRestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CareeRestApiModule_ProvideTokenApiFactory(
      CareeRestApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRestService.Api get() {
    // The Retrofit is fetched on every call, so sharing of the Api depends on the provider and the
    // module.
    return provideTokenApi(module, retrofitProvider.get());
  }

  public static CareeRestApiModule_ProvideTokenApiFactory create(
      CareeRestApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CareeRestApiModule_ProvideTokenApiFactory(module, retrofitProvider);
  }

  public static AuthRestService.Api provideTokenApi(
      CareeRestApiModule instance, Retrofit retrofit) {
    // A null Api becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTokenApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
