/*
 * Builds OpenIdCredentialsEncoder instances from a server-config provider, using Dagger's Factory
 * interface. get() resolves the provider and passes the value to newInstance, so each call
 * constructs a new encoder.
 */
package com.ralnetra.accountsdk.oauth;

import com.ralnetra.accountsdk.settings.IServerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenIdCredentialsEncoder_Factory implements Factory<OpenIdCredentialsEncoder> {
  /**
   * The provider is held unresolved, and its get() runs only when this factory's get() does.
   */
  private final Provider<IServerConfig> serverConfigProvider;

  public OpenIdCredentialsEncoder_Factory(Provider<IServerConfig> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public OpenIdCredentialsEncoder get() {
    return newInstance(serverConfigProvider.get());
  }

  public static OpenIdCredentialsEncoder_Factory create(
      Provider<IServerConfig> serverConfigProvider) {
    return new OpenIdCredentialsEncoder_Factory(serverConfigProvider);
  }

  public static OpenIdCredentialsEncoder newInstance(IServerConfig serverConfig) {
    return new OpenIdCredentialsEncoder(serverConfig);
  }
}
