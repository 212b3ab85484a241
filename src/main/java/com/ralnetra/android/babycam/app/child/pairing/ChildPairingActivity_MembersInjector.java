/*
 * Fills the @Inject fields of ChildPairingActivity from five providers when AppComponent.inject is
 * called with that activity. injectMembers first sets the inherited Mixpanel client through
 * BaseActivity's injector. It then sets the activity's own settings, event bus and two socket
 * clients, each fetched from its provider at that moment. The static setters write the
 * package-private fields directly, so those fields cannot be private.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.ChildSocketClient;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChildPairingActivity_MembersInjector
    implements MembersInjector<ChildPairingActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<ChildSocketClient> mChildSocketClientProvider;

  private final Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider;

  public ChildPairingActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ChildSocketClient> mChildSocketClientProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mBusProvider = mBusProvider;
    this.mChildSocketClientProvider = mChildSocketClientProvider;
    this.mPairedDevicesSocketClientProvider = mPairedDevicesSocketClientProvider;
  }

  public static MembersInjector<ChildPairingActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ChildSocketClient> mChildSocketClientProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider) {
    return new ChildPairingActivity_MembersInjector(
        mMixpanelClientProvider,
        mSettingsProvider,
        mBusProvider,
        mChildSocketClientProvider,
        mPairedDevicesSocketClientProvider);
  }

  /**
   * Called from ChildPairingActivity.onCreate; the injected fields stay null until this runs.
   */
  @Override
  public void injectMembers(ChildPairingActivity instance) {
    // The Mixpanel field belongs to BaseActivity, so its setter comes from that class's injector
    // rather than this one.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMChildSocketClient(instance, mChildSocketClientProvider.get());
    injectMPairedDevicesSocketClient(instance, mPairedDevicesSocketClientProvider.get());
  }

  /**
   * Each setter is a plain field write with no null check: whatever the provider returned is
   * stored.
   */
  public static void injectMSettings(ChildPairingActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMBus(ChildPairingActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMChildSocketClient(
      ChildPairingActivity instance, ChildSocketClient mChildSocketClient) {
    instance.mChildSocketClient = mChildSocketClient;
  }

  public static void injectMPairedDevicesSocketClient(
      ChildPairingActivity instance, PairedDevicesSocketClient mPairedDevicesSocketClient) {
    instance.mPairedDevicesSocketClient = mPairedDevicesSocketClient;
  }
}
