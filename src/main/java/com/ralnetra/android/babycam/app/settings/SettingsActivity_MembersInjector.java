/*
 * Fills the @Inject fields of a SettingsActivity from seven providers. injectMembers takes one
 * value from each provider per call and assigns it. The first provider's value goes through
 * BaseActivity_MembersInjector because that field belongs to the base class. The rest go through
 * the static setters here, which write the activity's package-visible fields directly. The
 * activity triggers this through the application component in onCreate, before it reads any of the
 * fields.
 */
package com.ralnetra.android.babycam.app.settings;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<RestApi> mRestApiProvider;

  private final Provider<RemoveDialogFactory> mRemoveDialogFactoryProvider;

  private final Provider<LoginManager> mLoginManagerProvider;

  private final Provider<EventBus> mBusProvider;

  /**
   * Providers are only stored here and none is called until injectMembers, so each injection gets
   * whatever the provider returns at that time.
   */
  public SettingsActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<RestApi> mRestApiProvider,
      Provider<RemoveDialogFactory> mRemoveDialogFactoryProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mPairedDevicesSocketClientProvider = mPairedDevicesSocketClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mRestApiProvider = mRestApiProvider;
    this.mRemoveDialogFactoryProvider = mRemoveDialogFactoryProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
    this.mBusProvider = mBusProvider;
  }

  /**
   * Static entry point taking the same seven providers in the same order as the constructor.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<RestApi> mRestApiProvider,
      Provider<RemoveDialogFactory> mRemoveDialogFactoryProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<EventBus> mBusProvider) {
    return new SettingsActivity_MembersInjector(
        mMixpanelClientProvider,
        mPairedDevicesSocketClientProvider,
        mSettingsProvider,
        mRestApiProvider,
        mRemoveDialogFactoryProvider,
        mLoginManagerProvider,
        mBusProvider);
  }

  /**
   * Each call replaces every field with fresh provider values, so calling it again on the same
   * activity overwrites the earlier ones.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMPairedDevicesSocketClient(instance, mPairedDevicesSocketClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMRestApi(instance, mRestApiProvider.get());
    injectMRemoveDialogFactory(instance, mRemoveDialogFactoryProvider.get());
    injectMLoginManager(instance, mLoginManagerProvider.get());
    // mBus is set last, but the order does not matter here, since each setter writes only its own
    // field.
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * Each static setter assigns one field with no checks, so a null from a provider is stored as it
   * is.
   */
  public static void injectMPairedDevicesSocketClient(
      SettingsActivity instance, PairedDevicesSocketClient mPairedDevicesSocketClient) {
    instance.mPairedDevicesSocketClient = mPairedDevicesSocketClient;
  }

  public static void injectMSettings(SettingsActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMRestApi(SettingsActivity instance, RestApi mRestApi) {
    instance.mRestApi = mRestApi;
  }

  public static void injectMRemoveDialogFactory(
      SettingsActivity instance, RemoveDialogFactory mRemoveDialogFactory) {
    instance.mRemoveDialogFactory = mRemoveDialogFactory;
  }

  public static void injectMLoginManager(SettingsActivity instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void injectMBus(SettingsActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
