/*
 * Supplies GetRelationshipsTask objects to Dagger from a single StringProvider provider: get()
 * fetches one value and newInstance passes it to the constructor.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.util.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRelationshipsTask_Factory implements Factory<GetRelationshipsTask> {
  private final Provider<StringProvider> resourcesProvider;

  public GetRelationshipsTask_Factory(Provider<StringProvider> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call builds a fresh task and asks the provider again.
   */
  @Override
  public GetRelationshipsTask get() {
    return newInstance(resourcesProvider.get());
  }

  public static GetRelationshipsTask_Factory create(Provider<StringProvider> resourcesProvider) {
    return new GetRelationshipsTask_Factory(resourcesProvider);
  }

  public static GetRelationshipsTask newInstance(StringProvider resources) {
    return new GetRelationshipsTask(resources);
  }
}
