/*
 * Fills the injectable fields of an EmailLoginActivity from four providers that are captured once,
 * at construction. Each injectMembers call asks every provider for a value at that moment. The
 * MixpanelClient field belongs to the base activity and is set through
 * BaseActivity_MembersInjector. The login manager, bus and settings fields are set by the static
 * helpers here. Those helpers write the activity's fields directly, so the fields must stay
 * visible to this package.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EmailLoginActivity_MembersInjector
        implements MembersInjector<EmailLoginActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<LoginManager> mLoginManagerProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<Settings> mSettingsProvider;

  public EmailLoginActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<EventBus> mBusProvider,
      Provider<Settings> mSettingsProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
    this.mBusProvider = mBusProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<EmailLoginActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<EventBus> mBusProvider,
      Provider<Settings> mSettingsProvider) {
    return new EmailLoginActivity_MembersInjector(
        mMixpanelClientProvider, mLoginManagerProvider, mBusProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(EmailLoginActivity instance) {
    // Values are fetched at injection time, not when the injector is built. A provider without a
    // scoped binding would therefore give each activity its own instance.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMLoginManager(instance, mLoginManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  /**
   * Being public and static, it can set this one field without an injector instance. It assigns
   * the value as given, with no checks.
   */
  public static void injectMLoginManager(EmailLoginActivity instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void injectMBus(EmailLoginActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMSettings(EmailLoginActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }
}
