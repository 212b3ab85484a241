/*
 * Builds an ApolloClient from an IServerConfig and an OkHttpClient, each pulled from its own
 * provider and passed to CareeRestApiModule.provideApolloClient. The IServerConfig type matches
 * what CareeUserManagerModule_ProvideServerConfigFactory supplies. The OkHttpClient type matches
 * what CareeRestApiModule_ProvideOkHttpClientFactory supplies. The static provideApolloClient
 * rejects a null result, so get() never returns null.
 */
package com.ralnetra.accountsdk.injection;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.settings.IServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CareeRestApiModule_ProvideApolloClientFactory
    implements Factory<ApolloClient> {
  private final CareeRestApiModule module;

  /**
   * Read only inside get(), so the config is fetched lazily, once per get() call.
   */
  private final Provider<IServerConfig> serverConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public CareeRestApiModule_ProvideApolloClientFactory(
      CareeRestApiModule module,
      Provider<IServerConfig> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // Java evaluates the arguments left to right, so the server config provider runs before the
    // OkHttpClient provider, and a failure in the first stops the second from running.
    return provideApolloClient(
        module, serverConfigProvider.get(), okHttpClientProvider.get());
  }

  public static CareeRestApiModule_ProvideApolloClientFactory create(
      CareeRestApiModule module,
      Provider<IServerConfig> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CareeRestApiModule_ProvideApolloClientFactory(
        module, serverConfigProvider, okHttpClientProvider);
  }

  public static ApolloClient provideApolloClient(
      CareeRestApiModule instance, IServerConfig serverConfig, OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // client.
    return Preconditions.checkNotNull(
        instance.provideApolloClient(serverConfig, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
