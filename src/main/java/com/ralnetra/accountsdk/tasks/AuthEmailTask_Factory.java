/*
 * Supplies AuthEmailTask from an EmailAuthenticator, a RestApiHelper and the AccountStore. get()
 * resolves the providers in that order and calls newInstance, which invokes the constructor, so
 * each call returns a distinct task object. RestApiHelper also takes an AccountStore, so the store
 * can be reached both directly and through the helper during one get().
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.authenticator.EmailAuthenticator;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthEmailTask_Factory implements Factory<AuthEmailTask> {
  private final Provider<EmailAuthenticator> emailAuthenticatorProvider;

  /**
   * Resolving this may in turn build a RestApiHelper along with its own four dependencies.
   */
  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public AuthEmailTask_Factory(
      Provider<EmailAuthenticator> emailAuthenticatorProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.emailAuthenticatorProvider = emailAuthenticatorProvider;
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public AuthEmailTask get() {
    return newInstance(
        emailAuthenticatorProvider.get(), restApiHelperProvider.get(), accountStoreProvider.get());
  }

  public static AuthEmailTask_Factory create(
      Provider<EmailAuthenticator> emailAuthenticatorProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new AuthEmailTask_Factory(
        emailAuthenticatorProvider, restApiHelperProvider, accountStoreProvider);
  }

  /**
   * Arguments must follow the AuthEmailTask constructor order: authenticator, helper, store.
   */
  public static AuthEmailTask newInstance(
      EmailAuthenticator emailAuthenticator,
      RestApiHelper restApiHelper,
      AccountStore accountStore) {
    return new AuthEmailTask(emailAuthenticator, restApiHelper, accountStore);
  }
}
