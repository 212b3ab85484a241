/*
 * Supplies RegisterEmailTask objects to Dagger from four providers: a RestApiHelper, an
 * EmailAuthenticator, an AccountStore and the account REST API interface. get() resolves all four
 * and forwards them to newInstance in the constructor's parameter order, and newInstance runs the
 * constructor. create builds the factory from the providers, while newInstance also serves callers
 * holding ready objects. Because the four types differ, arguments passed in the wrong order fail
 * to compile rather than wiring the wrong object.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.authenticator.EmailAuthenticator;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterEmailTask_Factory implements Factory<RegisterEmailTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<EmailAuthenticator> emailAuthenticatorProvider;

  private final Provider<AccountStore> accountStoreProvider;

  /**
   * Provider of the account REST API interface, passed to the task as its last constructor
   * argument.
   */
  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  public RegisterEmailTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<EmailAuthenticator> emailAuthenticatorProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.emailAuthenticatorProvider = emailAuthenticatorProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
  }

  /**
   * The providers are resolved top to bottom, one call each, every time a task is requested. No
   * task is cached, so any sharing of the helper, authenticator, store or API object comes from
   * how those providers are bound.
   */
  @Override
  public RegisterEmailTask get() {
    return newInstance(
        restApiHelperProvider.get(),
        emailAuthenticatorProvider.get(),
        accountStoreProvider.get(),
        accountRestServiceApiProvider.get());
  }

  public static RegisterEmailTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<EmailAuthenticator> emailAuthenticatorProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    return new RegisterEmailTask_Factory(
        restApiHelperProvider,
        emailAuthenticatorProvider,
        accountStoreProvider,
        accountRestServiceApiProvider);
  }

  /**
   * Parameter order here must stay in step with the RegisterEmailTask constructor, since get() and
   * any direct caller rely on it.
   */
  public static RegisterEmailTask newInstance(
      RestApiHelper apiHelper,
      EmailAuthenticator emailAuthenticator,
      AccountStore accountStore,
      AccountRestService.Api api) {
    return new RegisterEmailTask(apiHelper, emailAuthenticator, accountStore, api);
  }
}
