/*
 * Supplies ChangeUserInfoTask from the AccountStore, a RestApiHelper and the account REST API.
 * get() resolves the store first, then the helper, then the API, and passes all three to
 * newInstance, which constructs a new task on each call. The store may also be reached inside the
 * helper's own build, so the task and the helper share it only if the store provider hands out one
 * instance.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeUserInfoTask_Factory implements Factory<ChangeUserInfoTask> {
  /**
   * The store leads the argument list here, whereas the other account-change factories start with
   * the helper.
   */
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  public ChangeUserInfoTask_Factory(
      Provider<AccountStore> accountStoreProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
  }

  @Override
  public ChangeUserInfoTask get() {
    return newInstance(
        accountStoreProvider.get(),
        restApiHelperProvider.get(),
        accountRestServiceApiProvider.get());
  }

  public static ChangeUserInfoTask_Factory create(
      Provider<AccountStore> accountStoreProvider,
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    return new ChangeUserInfoTask_Factory(
        accountStoreProvider, restApiHelperProvider, accountRestServiceApiProvider);
  }

  /**
   * Matches the ChangeUserInfoTask constructor order exactly.
   */
  public static ChangeUserInfoTask newInstance(
      AccountStore accountStore,
      RestApiHelper restApiHelper,
      AccountRestService.Api accountRestServiceApi) {
    return new ChangeUserInfoTask(accountStore, restApiHelper, accountRestServiceApi);
  }
}
