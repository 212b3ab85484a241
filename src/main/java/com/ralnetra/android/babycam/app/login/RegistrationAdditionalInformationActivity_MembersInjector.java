/*
 * Fills the registration activity's injected fields from four providers: first the analytics
 * client through BaseActivity's own injector, then the login manager, the country manager and the
 * event bus. injectMembers asks every provider for a value each time it runs, so whether instances
 * are shared depends on the providers. The static inject methods assign package-visible fields
 * directly, so those fields cannot become private.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.login.CountryManager;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RegistrationAdditionalInformationActivity_MembersInjector implements MembersInjector<RegistrationAdditionalInformationActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<LoginManager> mLoginManagerProvider;

  private final Provider<CountryManager> mCountryManagerProvider;

  private final Provider<EventBus> mBusProvider;

  public RegistrationAdditionalInformationActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<CountryManager> mCountryManagerProvider,
      Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
    this.mCountryManagerProvider = mCountryManagerProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<RegistrationAdditionalInformationActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<CountryManager> mCountryManagerProvider,
      Provider<EventBus> mBusProvider) {
    return new RegistrationAdditionalInformationActivity_MembersInjector(mMixpanelClientProvider, mLoginManagerProvider, mCountryManagerProvider, mBusProvider);
  }

  @Override
  public void injectMembers(RegistrationAdditionalInformationActivity instance) {
    // All four fields are set before the activity's onCreate continues past its inject call, which
    // it needs because onCreate reads mCountryManager right after.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMLoginManager(instance, mLoginManagerProvider.get());
    injectMCountryManager(instance, mCountryManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMLoginManager(
      RegistrationAdditionalInformationActivity instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void injectMCountryManager(
      RegistrationAdditionalInformationActivity instance, CountryManager mCountryManager) {
    instance.mCountryManager = mCountryManager;
  }

  /**
   * Plain field assignment: nothing registers the bus here, since the activity does that itself in
   * onResume.
   */
  public static void injectMBus(RegistrationAdditionalInformationActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
