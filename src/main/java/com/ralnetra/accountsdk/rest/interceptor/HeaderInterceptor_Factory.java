/*
 * Supplies HeaderInterceptor, combining an OpenIdCredentialsEncoder, the AccountStore, the server
 * config and a TimezoneProvider. get() resolves the four providers in that order and builds a new
 * interceptor from the values. The encoder also needs server config (see
 * OpenIdCredentialsEncoder_Factory), so one build may reach the config twice, and both uses get
 * the same object only if its provider shares one instance.
 */
package com.ralnetra.accountsdk.rest.interceptor;

import com.ralnetra.accountsdk.oauth.OpenIdCredentialsEncoder;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.settings.IServerConfig;
import com.ralnetra.accountsdk.util.TimezoneProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  /**
   * Because this is resolved first, the encoder and the server config it needs are obtained before
   * the store.
   */
  private final Provider<OpenIdCredentialsEncoder> openIdCredentialsEncoderProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<IServerConfig> serverConfigProvider;

  private final Provider<TimezoneProvider> timezoneProvider;

  public HeaderInterceptor_Factory(
      Provider<OpenIdCredentialsEncoder> openIdCredentialsEncoderProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<IServerConfig> serverConfigProvider,
      Provider<TimezoneProvider> timezoneProvider) {
    this.openIdCredentialsEncoderProvider = openIdCredentialsEncoderProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.timezoneProvider = timezoneProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return newInstance(
        openIdCredentialsEncoderProvider.get(),
        accountStoreProvider.get(),
        serverConfigProvider.get(),
        timezoneProvider.get());
  }

  public static HeaderInterceptor_Factory create(
      Provider<OpenIdCredentialsEncoder> openIdCredentialsEncoderProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<IServerConfig> serverConfigProvider,
      Provider<TimezoneProvider> timezoneProvider) {
    return new HeaderInterceptor_Factory(
        openIdCredentialsEncoderProvider, accountStoreProvider, serverConfigProvider, timezoneProvider);
  }

  /**
   * This is the direct construction path: callers outside the graph must supply all four values in
   * this order, matching the HeaderInterceptor constructor.
   */
  public static HeaderInterceptor newInstance(
      OpenIdCredentialsEncoder openIdCredentialsEncoder,
      AccountStore accountStore,
      IServerConfig serverConfig,
      TimezoneProvider timezoneProvider) {
    return new HeaderInterceptor(openIdCredentialsEncoder, accountStore, serverConfig, timezoneProvider);
  }
}
