/*
 * Sets the two injectable fields of a ForgottenPasswordActivity. The MixpanelClient field goes
 * through the base activity's injector, and careeUserManager is set by the static helper here.
 * Both providers are captured at construction and asked for a value on every injectMembers call.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenPasswordActivity_MembersInjector
        implements MembersInjector<ForgottenPasswordActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  /**
   * Named without the m prefix, matching the activity field careeUserManager that the helper
   * writes.
   */
  private final Provider<CareeUserManager> careeUserManagerProvider;

  public ForgottenPasswordActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CareeUserManager> careeUserManagerProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.careeUserManagerProvider = careeUserManagerProvider;
  }

  public static MembersInjector<ForgottenPasswordActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CareeUserManager> careeUserManagerProvider) {
    return new ForgottenPasswordActivity_MembersInjector(
        mMixpanelClientProvider, careeUserManagerProvider);
  }

  @Override
  public void injectMembers(ForgottenPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    // Runs after the base field, and each value comes from its provider at this moment.
    injectCareeUserManager(instance, careeUserManagerProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance. The value is assigned
   * as given, with no checks.
   */
  public static void injectCareeUserManager(
      ForgottenPasswordActivity instance, CareeUserManager careeUserManager) {
    instance.careeUserManager = careeUserManager;
  }
}
