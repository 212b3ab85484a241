/*
 * Supplies JoinFamilyTask objects to Dagger from an ApolloClient provider and an AccountStore
 * provider. get() resolves both and delegates to newInstance, which runs the task constructor.
 * create builds the factory from providers, and newInstance bypasses them for callers that hold
 * the objects already.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinFamilyTask_Factory implements Factory<JoinFamilyTask> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public JoinFamilyTask_Factory(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * Returns a new task per call; whether the client and store are shared depends only on the
   * providers.
   */
  @Override
  public JoinFamilyTask get() {
    return newInstance(apolloClientProvider.get(), accountStoreProvider.get());
  }

  public static JoinFamilyTask_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    return new JoinFamilyTask_Factory(apolloClientProvider, accountStoreProvider);
  }

  public static JoinFamilyTask newInstance(
      ApolloClient apolloClient, AccountStore accountStore) {
    return new JoinFamilyTask(apolloClient, accountStore);
  }
}
