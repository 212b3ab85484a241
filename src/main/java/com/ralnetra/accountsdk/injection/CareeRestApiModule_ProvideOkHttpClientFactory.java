/*
 * Assembles an OkHttpClient from three inputs: CareeUserManagerOptions, a HeaderInterceptor and a
 * TokenAuthenticator, each pulled from its own provider. The three inputs go to
 * CareeRestApiModule.provideOkHttpClient, and a null result raises an exception. The client
 * produced here is the type the Retrofit and Apollo factories take through their OkHttpClient
 * providers. As a result, all REST and GraphQL calls built from this chain go through whatever
 * this module method sets up.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.authenticator.TokenAuthenticator;
import com.ralnetra.accountsdk.rest.interceptor.HeaderInterceptor;
import com.ralnetra.accountsdk.settings.CareeUserManagerOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CareeRestApiModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final CareeRestApiModule module;

  /**
   * The options type matches what CareeUserManagerModule_ProvideOptionsFactory supplies.
   */
  private final Provider<CareeUserManagerOptions> optionsProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Held as a Provider, so the authenticator is not created until get() runs.
   */
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public CareeRestApiModule_ProvideOkHttpClientFactory(
      CareeRestApiModule module,
      Provider<CareeUserManagerOptions> optionsProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are called in argument order: options, then interceptor, then authenticator.
    // Each get() repeats all three calls.
    return provideOkHttpClient(
        module,
        optionsProvider.get(),
        headerInterceptorProvider.get(),
        tokenAuthenticatorProvider.get());
  }

  public static CareeRestApiModule_ProvideOkHttpClientFactory create(
      CareeRestApiModule module,
      Provider<CareeUserManagerOptions> optionsProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new CareeRestApiModule_ProvideOkHttpClientFactory(
        module, optionsProvider, headerInterceptorProvider, tokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      CareeRestApiModule instance,
      CareeUserManagerOptions options,
      HeaderInterceptor headerInterceptor,
      TokenAuthenticator tokenAuthenticator) {
    // A null client from the module throws NullPointerException with this message. Otherwise the
    // client is returned unchanged.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(options, headerInterceptor, tokenAuthenticator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
