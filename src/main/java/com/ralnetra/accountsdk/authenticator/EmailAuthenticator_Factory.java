/*
 * Builds EmailAuthenticator instances for Dagger from two providers, one for OpenIdAuthenticator
 * and one for OpenIdUtils. get() asks each provider for a value on every call and hands both to
 * newInstance, the single place the constructor is invoked. create() only wraps a pair of
 * providers, and newInstance can also be called directly with objects already in hand.
 */
package com.ralnetra.accountsdk.authenticator;

import com.ralnetra.accountsdk.oauth.OpenIdUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailAuthenticator_Factory implements Factory<EmailAuthenticator> {
  private final Provider<OpenIdAuthenticator> openIdAuthenticatorProvider;

  private final Provider<OpenIdUtils> openIdUtilsProvider;

  public EmailAuthenticator_Factory(Provider<OpenIdAuthenticator> openIdAuthenticatorProvider,
      Provider<OpenIdUtils> openIdUtilsProvider) {
    this.openIdAuthenticatorProvider = openIdAuthenticatorProvider;
    this.openIdUtilsProvider = openIdUtilsProvider;
  }

  @Override
  public EmailAuthenticator get() {
    return newInstance(openIdAuthenticatorProvider.get(), openIdUtilsProvider.get());
  }

  public static EmailAuthenticator_Factory create(
      Provider<OpenIdAuthenticator> openIdAuthenticatorProvider,
      Provider<OpenIdUtils> openIdUtilsProvider) {
    return new EmailAuthenticator_Factory(openIdAuthenticatorProvider, openIdUtilsProvider);
  }

  public static EmailAuthenticator newInstance(OpenIdAuthenticator openIdAuthenticator,
      OpenIdUtils openIdUtils) {
    return new EmailAuthenticator(openIdAuthenticator, openIdUtils);
  }
}
