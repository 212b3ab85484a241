/*
 * Injects SetPasswordActivity: the analytics client through BaseActivity's injector, then
 * careeUserManager by direct field assignment. Each injectMembers call asks both providers for a
 * fresh value, and create is a factory for the same two providers. Because the static method
 * writes the field directly, SetPasswordActivity must keep careeUserManager visible within this
 * package.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<CareeUserManager> careeUserManagerProvider;

  public SetPasswordActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CareeUserManager> careeUserManagerProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.careeUserManagerProvider = careeUserManagerProvider;
  }

  public static MembersInjector<SetPasswordActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CareeUserManager> careeUserManagerProvider) {
    return new SetPasswordActivity_MembersInjector(mMixpanelClientProvider, careeUserManagerProvider);
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    // The base class field is set first, in the same order as the registration activity's
    // injector.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectCareeUserManager(instance, careeUserManagerProvider.get());
  }

  public static void injectCareeUserManager(SetPasswordActivity instance,
      CareeUserManager careeUserManager) {
    instance.careeUserManager = careeUserManager;
  }
}
