/*
 * Supplies FacebookAuthenticator objects to Dagger by resolving three dependencies
 * (OpenIdAuthenticator, OpenIdUtils and FacebookUtil) from their providers and passing them, in
 * that constructor order, to newInstance. The constructor and create() only store the providers,
 * and nothing is resolved until get() runs.
 */
package com.ralnetra.accountsdk.authenticator;

import com.ralnetra.accountsdk.oauth.OpenIdUtils;
import com.ralnetra.accountsdk.util.FacebookUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookAuthenticator_Factory implements Factory<FacebookAuthenticator> {
  private final Provider<OpenIdAuthenticator> openIdAuthenticatorProvider;

  private final Provider<OpenIdUtils> openIdUtilsProvider;

  private final Provider<FacebookUtil> facebookUtilProvider;

  public FacebookAuthenticator_Factory(Provider<OpenIdAuthenticator> openIdAuthenticatorProvider,
      Provider<OpenIdUtils> openIdUtilsProvider, Provider<FacebookUtil> facebookUtilProvider) {
    this.openIdAuthenticatorProvider = openIdAuthenticatorProvider;
    this.openIdUtilsProvider = openIdUtilsProvider;
    this.facebookUtilProvider = facebookUtilProvider;
  }

  @Override
  public FacebookAuthenticator get() {
    // Each call resolves all three providers again and builds a new FacebookAuthenticator, so
    // whether dependencies are shared between results depends on how the providers are scoped.
    return newInstance(openIdAuthenticatorProvider.get(), openIdUtilsProvider.get(), facebookUtilProvider.get());
  }

  public static FacebookAuthenticator_Factory create(
      Provider<OpenIdAuthenticator> openIdAuthenticatorProvider,
      Provider<OpenIdUtils> openIdUtilsProvider, Provider<FacebookUtil> facebookUtilProvider) {
    return new FacebookAuthenticator_Factory(openIdAuthenticatorProvider, openIdUtilsProvider, facebookUtilProvider);
  }

  public static FacebookAuthenticator newInstance(OpenIdAuthenticator openIdAuthenticator,
      OpenIdUtils openIdUtils, FacebookUtil facebookUtil) {
    return new FacebookAuthenticator(openIdAuthenticator, openIdUtils, facebookUtil);
  }
}
