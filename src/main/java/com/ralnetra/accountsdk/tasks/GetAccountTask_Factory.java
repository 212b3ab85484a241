/*
 * Supplies GetAccountTask with only the AccountStore; each get() resolves the store provider and
 * wraps the result in a new task.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccountTask_Factory implements Factory<GetAccountTask> {
  private final Provider<AccountStore> accountStoreProvider;

  public GetAccountTask_Factory(Provider<AccountStore> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public GetAccountTask get() {
    return newInstance(accountStoreProvider.get());
  }

  public static GetAccountTask_Factory create(Provider<AccountStore> accountStoreProvider) {
    return new GetAccountTask_Factory(accountStoreProvider);
  }

  /**
   * With a single dependency there is no ordering concern, and callers can pass any AccountStore
   * directly.
   */
  public static GetAccountTask newInstance(AccountStore accountStore) {
    return new GetAccountTask(accountStore);
  }
}
