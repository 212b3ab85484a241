/*
 * Supplies RegisterFacebookTask objects to Dagger from four providers: a RestApiHelper, a
 * FacebookAuthenticator, an AccountStore and the account REST API interface. get() resolves each
 * once and passes them, in the constructor's order, to newInstance, which runs the constructor.
 * create assembles the factory from providers, and newInstance lets callers with existing objects
 * skip them. Since no two parameters share a type, any mismatch in argument order is a compile
 * error instead of a miswired task.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.authenticator.FacebookAuthenticator;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterFacebookTask_Factory implements Factory<RegisterFacebookTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  /**
   * Supplies the Facebook authenticator, which is the only dependency that differs from the email
   * registration factory's set.
   */
  private final Provider<FacebookAuthenticator> facebookAuthenticatorProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  public RegisterFacebookTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<FacebookAuthenticator> facebookAuthenticatorProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.facebookAuthenticatorProvider = facebookAuthenticatorProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
  }

  /**
   * Each request resolves all four providers again, top to bottom, and returns a new task. Whether
   * the collaborators are shared across tasks depends on the providers' bindings, since nothing is
   * cached here.
   */
  @Override
  public RegisterFacebookTask get() {
    return newInstance(
        restApiHelperProvider.get(),
        facebookAuthenticatorProvider.get(),
        accountStoreProvider.get(),
        accountRestServiceApiProvider.get());
  }

  public static RegisterFacebookTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<FacebookAuthenticator> facebookAuthenticatorProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    return new RegisterFacebookTask_Factory(
        restApiHelperProvider,
        facebookAuthenticatorProvider,
        accountStoreProvider,
        accountRestServiceApiProvider);
  }

  /**
   * The argument order here is the RegisterFacebookTask constructor's order, and both get() and
   * any direct caller depend on it.
   */
  public static RegisterFacebookTask newInstance(
      RestApiHelper apiHelper,
      FacebookAuthenticator facebookAuthenticator,
      AccountStore accountStore,
      AccountRestService.Api api) {
    return new RegisterFacebookTask(apiHelper, facebookAuthenticator, accountStore, api);
  }
}
