/*
 * Supplies OpenIdUtils built from an auth REST API, a RestApiHelper and a TimezoneProvider. Each
 * get() resolves the three providers in field order and hands the values to newInstance, which
 * calls the constructor. The factory keeps no built instance, so any sharing of objects depends on
 * the providers it was given.
 */
package com.ralnetra.accountsdk.oauth;

import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService;
import com.ralnetra.accountsdk.util.TimezoneProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenIdUtils_Factory implements Factory<OpenIdUtils> {
  private final Provider<AuthRestService.Api> authApiProvider;

  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<TimezoneProvider> timezoneProvider;

  public OpenIdUtils_Factory(
      Provider<AuthRestService.Api> authApiProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<TimezoneProvider> timezoneProvider) {
    this.authApiProvider = authApiProvider;
    this.restApiHelperProvider = restApiHelperProvider;
    this.timezoneProvider = timezoneProvider;
  }

  @Override
  public OpenIdUtils get() {
    // Java evaluates arguments left to right, so the auth API is resolved first, and a provider
    // that throws stops the build before later ones run.
    return newInstance(authApiProvider.get(), restApiHelperProvider.get(), timezoneProvider.get());
  }

  public static OpenIdUtils_Factory create(
      Provider<AuthRestService.Api> authApiProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<TimezoneProvider> timezoneProvider) {
    return new OpenIdUtils_Factory(authApiProvider, restApiHelperProvider, timezoneProvider);
  }

  public static OpenIdUtils newInstance(
      AuthRestService.Api authApi,
      RestApiHelper restApiHelper,
      TimezoneProvider timezoneProvider) {
    return new OpenIdUtils(authApi, restApiHelper, timezoneProvider);
  }
}
