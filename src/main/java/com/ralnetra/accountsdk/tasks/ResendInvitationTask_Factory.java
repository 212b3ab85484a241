/*
 * Supplies ResendInvitationTask objects to Dagger from an AccountStore provider and an
 * ApolloClient provider. Unlike the other family task factories, the store comes first and the
 * client second, and get() resolves them in that order for newInstance. create wraps both
 * providers, and newInstance constructs a task from objects the caller already holds.
 */
package com.ralnetra.accountsdk.tasks;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.persistence.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendInvitationTask_Factory implements Factory<ResendInvitationTask> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public ResendInvitationTask_Factory(
      Provider<AccountStore> accountStoreProvider, Provider<ApolloClient> apolloClientProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  /**
   * Each call returns a new task. Because the two parameter types differ, swapping them would fail
   * to compile.
   */
  @Override
  public ResendInvitationTask get() {
    return newInstance(accountStoreProvider.get(), apolloClientProvider.get());
  }

  public static ResendInvitationTask_Factory create(
      Provider<AccountStore> accountStoreProvider, Provider<ApolloClient> apolloClientProvider) {
    return new ResendInvitationTask_Factory(accountStoreProvider, apolloClientProvider);
  }

  public static ResendInvitationTask newInstance(
      AccountStore accountStore, ApolloClient apolloClient) {
    return new ResendInvitationTask(accountStore, apolloClient);
  }
}
