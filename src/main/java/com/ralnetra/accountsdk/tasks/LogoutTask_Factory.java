/*
 * Supplies LogoutTask objects to Dagger: get() takes an AccountStore from its one provider and
 * newInstance passes it to the constructor.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutTask_Factory implements Factory<LogoutTask> {
  private final Provider<AccountStore> accountStoreProvider;

  public LogoutTask_Factory(Provider<AccountStore> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * Each call builds a separate task and asks the provider again, so any sharing of the store
   * follows that provider's binding.
   */
  @Override
  public LogoutTask get() {
    return newInstance(accountStoreProvider.get());
  }

  public static LogoutTask_Factory create(Provider<AccountStore> accountStoreProvider) {
    return new LogoutTask_Factory(accountStoreProvider);
  }

  public static LogoutTask newInstance(AccountStore accountStore) {
    return new LogoutTask(accountStore);
  }
}
