/*
 * Supplies LoadCountriesTask objects to Dagger from a provider of the countries REST API interface
 * and a RestApiHelper provider. get() resolves the API first and the helper second, matching the
 * constructor's parameter order, then delegates to newInstance. create wraps the two providers,
 * and newInstance accepts an API object and helper directly.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.CountriesRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCountriesTask_Factory implements Factory<LoadCountriesTask> {
  private final Provider<CountriesRestService.Api> countriesRestServiceApiProvider;

  private final Provider<RestApiHelper> restApiHelperProvider;

  public LoadCountriesTask_Factory(
      Provider<CountriesRestService.Api> countriesRestServiceApiProvider,
      Provider<RestApiHelper> restApiHelperProvider) {
    this.countriesRestServiceApiProvider = countriesRestServiceApiProvider;
    this.restApiHelperProvider = restApiHelperProvider;
  }

  /**
   * The factory stores no task, so every call constructs a new one and queries both providers
   * again; any reuse of the API object or helper comes from their bindings.
   */
  @Override
  public LoadCountriesTask get() {
    return newInstance(countriesRestServiceApiProvider.get(), restApiHelperProvider.get());
  }

  public static LoadCountriesTask_Factory create(
      Provider<CountriesRestService.Api> countriesRestServiceApiProvider,
      Provider<RestApiHelper> restApiHelperProvider) {
    return new LoadCountriesTask_Factory(countriesRestServiceApiProvider, restApiHelperProvider);
  }

  public static LoadCountriesTask newInstance(
      CountriesRestService.Api api, RestApiHelper apiHelper) {
    return new LoadCountriesTask(api, apiHelper);
  }
}
