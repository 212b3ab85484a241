/*
 * Supplies GetFamilyInvitationsTask objects to Dagger from an ApolloClient provider and an
 * AccountStore provider. Each get() call draws one value from each provider and passes them to
 * newInstance, which runs the task constructor. The static create wraps the providers, and
 * newInstance also accepts ready objects, skipping the providers.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFamilyInvitationsTask_Factory implements Factory<GetFamilyInvitationsTask> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public GetFamilyInvitationsTask_Factory(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * Nothing is cached, so every call asks both providers again; whether two tasks share a client
   * or store depends on how those providers are bound.
   */
  @Override
  public GetFamilyInvitationsTask get() {
    return newInstance(apolloClientProvider.get(), accountStoreProvider.get());
  }

  public static GetFamilyInvitationsTask_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    return new GetFamilyInvitationsTask_Factory(apolloClientProvider, accountStoreProvider);
  }

  public static GetFamilyInvitationsTask newInstance(
      ApolloClient apolloClient, AccountStore accountStore) {
    return new GetFamilyInvitationsTask(apolloClient, accountStore);
  }
}
