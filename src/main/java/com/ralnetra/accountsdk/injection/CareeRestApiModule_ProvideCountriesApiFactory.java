/*
 * Supplies a CountriesRestService.Api by handing a Retrofit from retrofitProvider to
 * CareeRestApiModule.provideCountriesApi. It shares the Retrofit type with the account and token
 * Api factories. get() delegates to the static method, which checks the result for null.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.rest.endpoints.CountriesRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CareeRestApiModule_ProvideCountriesApiFactory
    implements Factory<CountriesRestService.Api> {
  private final CareeRestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CareeRestApiModule_ProvideCountriesApiFactory(
      CareeRestApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CountriesRestService.Api get() {
    // Each call fetches a Retrofit from the provider afresh, so any caching of the Api must come
    // from the provider or the module.
    return provideCountriesApi(module, retrofitProvider.get());
  }

  public static CareeRestApiModule_ProvideCountriesApiFactory create(
      CareeRestApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CareeRestApiModule_ProvideCountriesApiFactory(module, retrofitProvider);
  }

  public static CountriesRestService.Api provideCountriesApi(
      CareeRestApiModule instance, Retrofit retrofit) {
    // A null Api from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideCountriesApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
