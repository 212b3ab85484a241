/*
 * Supplies InviteToExistingFamilyTask objects to Dagger using an ApolloClient provider and an
 * AccountStore provider. get() resolves both providers, client first, and hands them to the static
 * newInstance, which calls the task constructor. create is the static way to build the factory
 * from providers, while newInstance serves callers that already hold both objects.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteToExistingFamilyTask_Factory implements Factory<InviteToExistingFamilyTask> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public InviteToExistingFamilyTask_Factory(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * A new task comes back on every call; this factory keeps no instance, so any reuse of the
   * client or store comes from the providers' bindings.
   */
  @Override
  public InviteToExistingFamilyTask get() {
    return newInstance(apolloClientProvider.get(), accountStoreProvider.get());
  }

  public static InviteToExistingFamilyTask_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    return new InviteToExistingFamilyTask_Factory(apolloClientProvider, accountStoreProvider);
  }

  public static InviteToExistingFamilyTask newInstance(
      ApolloClient apolloClient, AccountStore accountStore) {
    return new InviteToExistingFamilyTask(apolloClient, accountStore);
  }
}
