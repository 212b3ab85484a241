/*
 * Supplies RefreshAccountTask objects to Dagger from a RestApiHelper provider and an AccountStore
 * provider. get() resolves the helper first, then the store, which is also the constructor's
 * parameter order, and delegates to newInstance. create wraps the providers, and newInstance
 * builds a task from objects the caller already holds.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.RestApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshAccountTask_Factory implements Factory<RefreshAccountTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public RefreshAccountTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider, Provider<AccountStore> accountStoreProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * Nothing is cached, so every call yields a new task and queries both providers again.
   */
  @Override
  public RefreshAccountTask get() {
    return newInstance(restApiHelperProvider.get(), accountStoreProvider.get());
  }

  public static RefreshAccountTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider, Provider<AccountStore> accountStoreProvider) {
    return new RefreshAccountTask_Factory(restApiHelperProvider, accountStoreProvider);
  }

  public static RefreshAccountTask newInstance(RestApiHelper apiHelper, AccountStore accountStore) {
    return new RefreshAccountTask(apiHelper, accountStore);
  }
}
