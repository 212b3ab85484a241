/*
 * Supplies InviteToNewFamilyTask objects to Dagger from an ApolloClient provider and an
 * AccountStore provider. get() pulls one value from each provider and passes them to newInstance,
 * which invokes the constructor. create wraps the providers into a factory, and newInstance can be
 * called directly with an existing client and store.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteToNewFamilyTask_Factory implements Factory<InviteToNewFamilyTask> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public InviteToNewFamilyTask_Factory(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * No instance is held here; each call resolves both providers again and returns a distinct task.
   */
  @Override
  public InviteToNewFamilyTask get() {
    return newInstance(apolloClientProvider.get(), accountStoreProvider.get());
  }

  public static InviteToNewFamilyTask_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    return new InviteToNewFamilyTask_Factory(apolloClientProvider, accountStoreProvider);
  }

  public static InviteToNewFamilyTask newInstance(
      ApolloClient apolloClient, AccountStore accountStore) {
    return new InviteToNewFamilyTask(apolloClient, accountStore);
  }
}
