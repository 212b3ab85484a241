/*
 * Supplies ForgotPasswordTask from a RestApiHelper and the account REST API. get() resolves the
 * helper first, then the API, and constructs a new task on each call, with no AccountStore
 * involved.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordTask_Factory implements Factory<ForgotPasswordTask> {
  /**
   * Resolving this may in turn build a RestApiHelper together with its own four dependencies.
   */
  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  public ForgotPasswordTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
  }

  @Override
  public ForgotPasswordTask get() {
    return newInstance(restApiHelperProvider.get(), accountRestServiceApiProvider.get());
  }

  public static ForgotPasswordTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    return new ForgotPasswordTask_Factory(restApiHelperProvider, accountRestServiceApiProvider);
  }

  /**
   * This is the direct construction path, matching the ForgotPasswordTask constructor order of
   * helper, then API.
   */
  public static ForgotPasswordTask newInstance(
      RestApiHelper restApiHelper, AccountRestService.Api accountRestServiceApi) {
    return new ForgotPasswordTask(restApiHelper, accountRestServiceApi);
  }
}
