/*
 * Creates the Retrofit that the account, countries and token Api factories take through their
 * Retrofit providers. It pulls an IServerConfig, an OkHttpClient and a Gson from providers and
 * passes them to CareeRestApiModule.provideRetrofit. The same three types come from the server
 * config, OkHttpClient and Gson factories in this package, so a Retrofit request can pull in the
 * whole chain below it. A null Retrofit is rejected.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.settings.IServerConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CareeRestApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final CareeRestApiModule module;

  private final Provider<IServerConfig> serverConfigProvider;

  /**
   * The OkHttpClient is requested only when get() runs, which in turn pulls options, interceptor
   * and authenticator if the provider is the OkHttpClient factory.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public CareeRestApiModule_ProvideRetrofitFactory(
      CareeRestApiModule module,
      Provider<IServerConfig> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: server config first, then the HTTP client, then Gson.
    return provideRetrofit(
        module, serverConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static CareeRestApiModule_ProvideRetrofitFactory create(
      CareeRestApiModule module,
      Provider<IServerConfig> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new CareeRestApiModule_ProvideRetrofitFactory(
        module, serverConfigProvider, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(
      CareeRestApiModule instance,
      IServerConfig serverConfig,
      OkHttpClient okHttpClient,
      Gson gson) {
    // A null Retrofit from the module raises NullPointerException with this message rather than
    // reaching the Api factories.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(serverConfig, okHttpClient, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
