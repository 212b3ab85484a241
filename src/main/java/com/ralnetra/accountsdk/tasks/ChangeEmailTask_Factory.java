/*
 * Supplies ChangeEmailTask from a RestApiHelper, the AccountStore and the account REST API. get()
 * resolves them in that order and passes them to newInstance, constructing a new task on each
 * call. The factory holds only providers, so building it touches none of the three dependencies.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeEmailTask_Factory implements Factory<ChangeEmailTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountStore> accountStoreProvider;

  /**
   * This is the account endpoint interface, as opposed to the auth endpoint interface that
   * RestApiHelper is built with.
   */
  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  public ChangeEmailTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
  }

  @Override
  public ChangeEmailTask get() {
    return newInstance(
        restApiHelperProvider.get(),
        accountStoreProvider.get(),
        accountRestServiceApiProvider.get());
  }

  public static ChangeEmailTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    return new ChangeEmailTask_Factory(
        restApiHelperProvider, accountStoreProvider, accountRestServiceApiProvider);
  }

  /**
   * The order is helper, store, API, while ChangePasswordTask_Factory swaps the last two, so copy
   * between them with care; the distinct types make a mismatch fail to compile.
   */
  public static ChangeEmailTask newInstance(
      RestApiHelper restApiHelper,
      AccountStore accountStore,
      AccountRestService.Api accountRestServiceApi) {
    return new ChangeEmailTask(restApiHelper, accountStore, accountRestServiceApi);
  }
}
