/*
 * Supplies GetFamilyMembersTask objects to Dagger by pairing an ApolloClient provider with an
 * AccountStore provider. get() reads both providers and forwards the values, in constructor order,
 * through the static newInstance. create builds the factory from the two providers, and
 * newInstance lets callers that already hold a client and store construct the task directly.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFamilyMembersTask_Factory implements Factory<GetFamilyMembersTask> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public GetFamilyMembersTask_Factory(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * Each call yields a new task; sharing of the client or store follows the providers' own
   * binding, not this factory.
   */
  @Override
  public GetFamilyMembersTask get() {
    return newInstance(apolloClientProvider.get(), accountStoreProvider.get());
  }

  public static GetFamilyMembersTask_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<AccountStore> accountStoreProvider) {
    return new GetFamilyMembersTask_Factory(apolloClientProvider, accountStoreProvider);
  }

  public static GetFamilyMembersTask newInstance(
      ApolloClient apolloClient, AccountStore accountStore) {
    return new GetFamilyMembersTask(apolloClient, accountStore);
  }
}
