/*
 * Supplies EmailExistsTask from a RestApiHelper and the account REST API. get() resolves the
 * helper, then the API, and constructs a new task from them on each call. Unlike most other task
 * factories here, it takes no AccountStore.
 */
package com.ralnetra.accountsdk.tasks;

import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailExistsTask_Factory implements Factory<EmailExistsTask> {
  private final Provider<RestApiHelper> restApiHelperProvider;

  private final Provider<AccountRestService.Api> accountRestServiceApiProvider;

  public EmailExistsTask_Factory(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    this.restApiHelperProvider = restApiHelperProvider;
    this.accountRestServiceApiProvider = accountRestServiceApiProvider;
  }

  @Override
  public EmailExistsTask get() {
    return newInstance(restApiHelperProvider.get(), accountRestServiceApiProvider.get());
  }

  public static EmailExistsTask_Factory create(
      Provider<RestApiHelper> restApiHelperProvider,
      Provider<AccountRestService.Api> accountRestServiceApiProvider) {
    return new EmailExistsTask_Factory(restApiHelperProvider, accountRestServiceApiProvider);
  }

  /**
   * This takes the same parameter pair, in the same order, as
   * ForgotPasswordTask_Factory.newInstance, so the two differ only in the task type they build.
   */
  public static EmailExistsTask newInstance(
      RestApiHelper restApiHelper, AccountRestService.Api accountRestServiceApi) {
    return new EmailExistsTask(restApiHelper, accountRestServiceApi);
  }
}
