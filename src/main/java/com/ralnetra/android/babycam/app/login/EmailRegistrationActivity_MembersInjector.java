/*
 * Sets the three injectable fields of an EmailRegistrationActivity from providers captured at
 * construction. The MixpanelClient field goes through the base activity's injector.
 * CareeUserManager and EventBus are set by the static helpers here, which write the activity's
 * package-visible fields. Each injectMembers call asks every provider for a fresh value at that
 * moment, so the activity gets whatever each binding hands out then.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EmailRegistrationActivity_MembersInjector
        implements MembersInjector<EmailRegistrationActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<CareeUserManager> mCareeUserManagerProvider;

  private final Provider<EventBus> mBusProvider;

  public EmailRegistrationActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CareeUserManager> mCareeUserManagerProvider,
      Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mCareeUserManagerProvider = mCareeUserManagerProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<EmailRegistrationActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CareeUserManager> mCareeUserManagerProvider,
      Provider<EventBus> mBusProvider) {
    return new EmailRegistrationActivity_MembersInjector(mMixpanelClientProvider, mCareeUserManagerProvider, mBusProvider);
  }

  @Override
  public void injectMembers(EmailRegistrationActivity instance) {
    // The base-class field is set through the base activity's injector, so base fields are handled
    // in one place for every subclass.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMCareeUserManager(instance, mCareeUserManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance. The value is assigned
   * as given, with no checks.
   */
  public static void injectMCareeUserManager(EmailRegistrationActivity instance, CareeUserManager mCareeUserManager) {
    instance.mCareeUserManager = mCareeUserManager;
  }

  /**
   * The activity registers this bus in onResume, so it must be set before the activity resumes.
   */
  public static void injectMBus(EmailRegistrationActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
