/*
 * Supplies AuthFacebookTask from a FacebookAuthenticator, a RestApiHelper and the AccountStore.
 * get() resolves them in that order and passes the results to newInstance, and since no instance
 * is kept, each call constructs a new task. The store reaches the task directly and possibly again
 * through RestApiHelper, and the two are the same object only if the store provider returns a
 * shared one.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.authenticator.FacebookAuthenticator;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthFacebookTask_Factory implements Factory<AuthFacebookTask> {
  /**
   * This is resolved first in get(), so if it throws, the helper and store lookups never run.
   */
  private final Provider<FacebookAuthenticator> facebookAuthenticatorProvider;

  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public AuthFacebookTask_Factory(
      Provider<FacebookAuthenticator> facebookAuthenticatorProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.facebookAuthenticatorProvider = facebookAuthenticatorProvider;
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public AuthFacebookTask get() {
    return newInstance(
        facebookAuthenticatorProvider.get(), restApiHelperProvider.get(), accountStoreProvider.get());
  }

  public static AuthFacebookTask_Factory create(
      Provider<FacebookAuthenticator> facebookAuthenticatorProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new AuthFacebookTask_Factory(
        facebookAuthenticatorProvider, restApiHelperProvider, accountStoreProvider);
  }

  /**
   * Parameter order mirrors the AuthFacebookTask constructor, and callers outside Dagger can use
   * this method directly.
   */
  public static AuthFacebookTask newInstance(
      FacebookAuthenticator facebookAuthenticator,
      RestApiHelper restApiHelper,
      AccountStore accountStore) {
    return new AuthFacebookTask(facebookAuthenticator, restApiHelper, accountStore);
  }
}
