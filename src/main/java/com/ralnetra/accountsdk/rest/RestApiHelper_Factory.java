/*
 * Supplies RestApiHelper, wiring together the auth REST API, an ErrorHandler, the AccountStore and
 * a TimezoneProvider. The four providers are stored at construction and not touched until get(),
 * which resolves them in declaration order and passes the results to newInstance. Nothing is
 * cached here, so two get() calls yield two helpers, which share dependencies only if the
 * providers return shared objects.
 */
package com.ralnetra.accountsdk.rest;

import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService;
import com.ralnetra.accountsdk.util.TimezoneProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiHelper_Factory implements Factory<RestApiHelper> {
  private final Provider<AuthRestService.Api> authRestServiceApiProvider;

  /**
   * Holds a provider rather than an ErrorHandler, so the handler and the Retrofit instance it
   * needs need not exist when this factory is made.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<TimezoneProvider> timezoneProvider;

  public RestApiHelper_Factory(
      Provider<AuthRestService.Api> authRestServiceApiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<TimezoneProvider> timezoneProvider) {
    this.authRestServiceApiProvider = authRestServiceApiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.timezoneProvider = timezoneProvider;
  }

  @Override
  public RestApiHelper get() {
    return newInstance(
        authRestServiceApiProvider.get(),
        errorHandlerProvider.get(),
        accountStoreProvider.get(),
        timezoneProvider.get());
  }

  public static RestApiHelper_Factory create(
      Provider<AuthRestService.Api> authRestServiceApiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<TimezoneProvider> timezoneProvider) {
    return new RestApiHelper_Factory(
        authRestServiceApiProvider, errorHandlerProvider, accountStoreProvider, timezoneProvider);
  }

  /**
   * Parameter order must match the RestApiHelper constructor exactly, and since each type is
   * distinct, a mismatch is a compile error rather than silent misuse.
   */
  public static RestApiHelper newInstance(
      AuthRestService.Api authRestServiceApi,
      ErrorHandler errorHandler,
      AccountStore accountStore,
      TimezoneProvider timezoneProvider) {
    return new RestApiHelper(authRestServiceApi, errorHandler, accountStore, timezoneProvider);
  }
}
