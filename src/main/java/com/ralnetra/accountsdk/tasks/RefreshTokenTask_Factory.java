/*
 * Supplies RefreshTokenTask objects to Dagger: get() takes a RestApiHelper from its single
 * provider and newInstance hands it to the constructor.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.rest.RestApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTokenTask_Factory implements Factory<RefreshTokenTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  public RefreshTokenTask_Factory(Provider<RestApiHelper> restApiHelperProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
  }

  /**
   * A fresh task is built on each call, and the provider decides whether the helper is shared.
   */
  @Override
  public RefreshTokenTask get() {
    return newInstance(restApiHelperProvider.get());
  }

  public static RefreshTokenTask_Factory create(Provider<RestApiHelper> restApiHelperProvider) {
    return new RefreshTokenTask_Factory(restApiHelperProvider);
  }

  public static RefreshTokenTask newInstance(RestApiHelper apiHelper) {
    return new RefreshTokenTask(apiHelper);
  }
}
