/*
 * Supplies OpenIdAuthenticator objects to Dagger from four providers: the server configuration,
 * the OpenID login tracker helper, the payload parser and the AuthRestService API. The constructor
 * and create() only keep the providers. get() resolves all four and forwards them through
 * newInstance, the one path to the OpenIdAuthenticator constructor. Argument order in newInstance
 * must match that constructor, so adding a dependency means changing the fields, both
 * constructors, create(), get() and newInstance together.
 */
package com.ralnetra.accountsdk.authenticator;

import com.ralnetra.accountsdk.oauth.OpenIdPayloadParser;
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService;
import com.ralnetra.accountsdk.settings.IServerConfig;
import com.ralnetra.accountsdk.tracker.OpenIdLoginTrackerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenIdAuthenticator_Factory implements Factory<OpenIdAuthenticator> {
  private final Provider<IServerConfig> serverConfigProvider;

  private final Provider<OpenIdLoginTrackerHelper> openIdLoginTrackerHelperProvider;

  private final Provider<OpenIdPayloadParser> openIdPayloadParserProvider;

  private final Provider<AuthRestService.Api> authRestServiceApiProvider;

  public OpenIdAuthenticator_Factory(Provider<IServerConfig> serverConfigProvider,
      Provider<OpenIdLoginTrackerHelper> openIdLoginTrackerHelperProvider,
      Provider<OpenIdPayloadParser> openIdPayloadParserProvider,
      Provider<AuthRestService.Api> authRestServiceApiProvider) {
    this.serverConfigProvider = serverConfigProvider;
    this.openIdLoginTrackerHelperProvider = openIdLoginTrackerHelperProvider;
    this.openIdPayloadParserProvider = openIdPayloadParserProvider;
    this.authRestServiceApiProvider = authRestServiceApiProvider;
  }

  @Override
  public OpenIdAuthenticator get() {
    // Providers are resolved left to right (config, tracker helper, parser, then API); if one
    // throws, construction stops before the later providers are asked.
    return newInstance(serverConfigProvider.get(), openIdLoginTrackerHelperProvider.get(), openIdPayloadParserProvider.get(), authRestServiceApiProvider.get());
  }

  public static OpenIdAuthenticator_Factory create(Provider<IServerConfig> serverConfigProvider,
      Provider<OpenIdLoginTrackerHelper> openIdLoginTrackerHelperProvider,
      Provider<OpenIdPayloadParser> openIdPayloadParserProvider,
      Provider<AuthRestService.Api> authRestServiceApiProvider) {
    return new OpenIdAuthenticator_Factory(serverConfigProvider, openIdLoginTrackerHelperProvider, openIdPayloadParserProvider, authRestServiceApiProvider);
  }

  public static OpenIdAuthenticator newInstance(IServerConfig serverConfig,
      OpenIdLoginTrackerHelper openIdLoginTrackerHelper,
      OpenIdPayloadParser openIdPayloadParser, AuthRestService.Api authRestServiceApi) {
    return new OpenIdAuthenticator(serverConfig, openIdLoginTrackerHelper, openIdPayloadParser, authRestServiceApi);
  }
}
