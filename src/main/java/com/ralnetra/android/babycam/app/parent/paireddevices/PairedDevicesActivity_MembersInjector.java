/*
 * Fills the injected fields of a PairedDevicesActivity from six providers. injectMembers asks each
 * provider for an instance at call time and assigns it. The analytics client goes through
 * BaseActivity_MembersInjector because that field belongs to the base class. The other providers
 * go through this class's static inject methods, which write the activity's package-visible fields
 * directly. The activity triggers this from onCreate through the application component, before
 * setContentView, so every field is set before any later lifecycle callback uses it.
 */
package com.ralnetra.android.babycam.app.parent.paireddevices;

import com.ralnetra.android.babycam.app.settings.RemoveDialogFactory;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.ParentSocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PairedDevicesActivity_MembersInjector implements MembersInjector<PairedDevicesActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider;

  private final Provider<ParentSocketClient> mParentSocketClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<RemoveDialogFactory> mRemoveDialogFactoryProvider;

  private final Provider<EventBus> mBusProvider;

  public PairedDevicesActivity_MembersInjector(Provider<MixpanelClient> mixpanelClientProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider,
      Provider<ParentSocketClient> mParentSocketClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<RemoveDialogFactory> mRemoveDialogFactoryProvider,
      Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mixpanelClientProvider;
    this.mPairedDevicesSocketClientProvider = mPairedDevicesSocketClientProvider;
    this.mParentSocketClientProvider = mParentSocketClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mRemoveDialogFactoryProvider = mRemoveDialogFactoryProvider;
    this.mBusProvider = mBusProvider;
  }

  /**
   * Static factory that only forwards its providers to the constructor.
   */
  public static MembersInjector<PairedDevicesActivity> create(
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider,
      Provider<ParentSocketClient> mParentSocketClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<RemoveDialogFactory> mRemoveDialogFactoryProvider,
      Provider<EventBus> mBusProvider) {
    return new PairedDevicesActivity_MembersInjector(mixpanelClientProvider,
        mPairedDevicesSocketClientProvider, mParentSocketClientProvider, mSettingsProvider, mRemoveDialogFactoryProvider, mBusProvider);
  }

  @Override
  public void injectMembers(PairedDevicesActivity instance) {
    // Provider.get runs once per injection, so whether two activities receive the same instance
    // depends on how each provider is scoped.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMPairedDevicesSocketClient(instance, mPairedDevicesSocketClientProvider.get());
    injectMParentSocketClient(instance, mParentSocketClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMRemoveDialogFactory(instance, mRemoveDialogFactoryProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * These setters assign the fields directly, which works only while the target fields stay
   * non-private and in this package.
   */
  public static void injectMPairedDevicesSocketClient(PairedDevicesActivity instance,
      PairedDevicesSocketClient mPairedDevicesSocketClient) {
    instance.mPairedDevicesSocketClient = mPairedDevicesSocketClient;
  }

  public static void injectMParentSocketClient(PairedDevicesActivity instance,
      ParentSocketClient mParentSocketClient) {
    instance.mParentSocketClient = mParentSocketClient;
  }

  public static void injectMSettings(PairedDevicesActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMRemoveDialogFactory(PairedDevicesActivity instance,
      RemoveDialogFactory mRemoveDialogFactory) {
    instance.mRemoveDialogFactory = mRemoveDialogFactory;
  }

  public static void injectMBus(PairedDevicesActivity instance,
      EventBus mBus) {
    instance.mBus = mBus;
  }
}
