/*
 * Supplies CancelInvitationTask from the AccountStore and an ApolloClient GraphQL client. get()
 * resolves the store provider first, then the client, and constructs a new task from the pair on
 * every call.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelInvitationTask_Factory implements Factory<CancelInvitationTask> {
  private final Provider<AccountStore> accountStoreProvider;

  /**
   * Unlike the REST-based task factories here, this one takes an ApolloClient and no
   * RestApiHelper.
   */
  private final Provider<ApolloClient> apolloClientProvider;

  public CancelInvitationTask_Factory(
      Provider<AccountStore> accountStoreProvider, Provider<ApolloClient> apolloClientProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public CancelInvitationTask get() {
    return newInstance(accountStoreProvider.get(), apolloClientProvider.get());
  }

  public static CancelInvitationTask_Factory create(
      Provider<AccountStore> accountStoreProvider, Provider<ApolloClient> apolloClientProvider) {
    return new CancelInvitationTask_Factory(accountStoreProvider, apolloClientProvider);
  }

  /**
   * The order here is store then client, while GetFamiliesTask_Factory takes the same two types
   * the other way round.
   */
  public static CancelInvitationTask newInstance(
      AccountStore accountStore, ApolloClient apolloClient) {
    return new CancelInvitationTask(accountStore, apolloClient);
  }
}
