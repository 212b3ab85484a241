package com.ralnetra.android.babycam.app.parent.pairing;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.ParentSocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ParentPairingActivity_MembersInjector implements MembersInjector<ParentPairingActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ParentSocketClient> mParentSocketClientProvider;

  private final Provider<EventBus> mBusProvider;

  public ParentPairingActivity_MembersInjector(Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ParentSocketClient> mParentSocketClientProvider,
      Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mParentSocketClientProvider = mParentSocketClientProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<ParentPairingActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider, Provider<Settings> mSettingsProvider,
      Provider<ParentSocketClient> mParentSocketClientProvider,
      Provider<EventBus> mBusProvider) {
    return new ParentPairingActivity_MembersInjector(mMixpanelClientProvider, mSettingsProvider, mParentSocketClientProvider, mBusProvider);
  }

  @Override
  public void injectMembers(ParentPairingActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMParentSocketClient(instance, mParentSocketClientProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMSettings(ParentPairingActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMParentSocketClient(ParentPairingActivity instance,
      ParentSocketClient mParentSocketClient) {
    instance.mParentSocketClient = mParentSocketClient;
  }

  public static void injectMBus(ParentPairingActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
