/*
 * Supplies GetFamiliesTask from an ApolloClient and the AccountStore. get() resolves the client
 * first, then the store, and constructs a new task on each call.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFamiliesTask_Factory implements Factory<GetFamiliesTask> {
  /**
   * This is resolved before the store, the reverse of CancelInvitationTask_Factory, which takes
   * the same two types.
   */
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public GetFamiliesTask_Factory(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public GetFamiliesTask get() {
    return newInstance(apolloClientProvider.get(), accountStoreProvider.get());
  }

  public static GetFamiliesTask_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    return new GetFamiliesTask_Factory(apolloClientProvider, accountStoreProvider);
  }

  /**
   * Parameter order is client then store, matching the GetFamiliesTask constructor.
   */
  public static GetFamiliesTask newInstance(
      ApolloClient apolloClient, AccountStore accountStore) {
    return new GetFamiliesTask(apolloClient, accountStore);
  }
}
