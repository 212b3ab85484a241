/*
 * Supplies TokenAuthenticator objects to Dagger. Unlike the other factories, get() passes the
 * RestApiHelper provider itself, unresolved, to the TokenAuthenticator constructor. This class
 * never calls get() on it, so the moment a RestApiHelper is obtained is left to
 * TokenAuthenticator.
 */
package com.ralnetra.accountsdk.authenticator;

import com.ralnetra.accountsdk.rest.RestApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  public TokenAuthenticator_Factory(Provider<RestApiHelper> restApiHelperProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(restApiHelperProvider);
  }

  public static TokenAuthenticator_Factory create(Provider<RestApiHelper> restApiHelperProvider) {
    return new TokenAuthenticator_Factory(restApiHelperProvider);
  }

  public static TokenAuthenticator newInstance(Provider<RestApiHelper> restApiHelperProvider) {
    return new TokenAuthenticator(restApiHelperProvider);
  }
}
