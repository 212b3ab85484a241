/*
 * Supplies ChangePasswordTask from a RestApiHelper, the account REST API and the AccountStore.
 * get() resolves the providers in declaration order and hands the results to newInstance, which
 * builds a new task each time. No state other than the three providers is kept, so one factory can
 * serve many builds.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordTask_Factory implements Factory<ChangePasswordTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  /**
   * This is resolved before the store, unlike in ChangeEmailTask_Factory, where the store comes
   * second.
   */
  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public ChangePasswordTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public ChangePasswordTask get() {
    return newInstance(
        restApiHelperProvider.get(),
        accountRestServiceApiProvider.get(),
        accountStoreProvider.get());
  }

  public static ChangePasswordTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new ChangePasswordTask_Factory(
        restApiHelperProvider, accountRestServiceApiProvider, accountStoreProvider);
  }

  /**
   * Parameters follow the ChangePasswordTask constructor order of helper, API, store, and a swap
   * of these distinct types will not compile.
   */
  public static ChangePasswordTask newInstance(
      RestApiHelper restApiHelper,
      AccountRestService.Api accountRestServiceApi,
      AccountStore accountStore) {
    return new ChangePasswordTask(restApiHelper, accountRestServiceApi, accountStore);
  }
}
