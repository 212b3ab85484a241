/*
 * Fills a ParentVideoActivity's dependency fields from a fixed set of Dagger providers. The
 * providers are handed in once, through create or the constructor, and kept in final fields. Each
 * later call to injectMembers asks every provider for a value and writes it into the activity. The
 * analytics client goes through the base-activity injector, and the other eleven go through the
 * static inject methods below. Because each field is assigned directly from this package, the
 * activity's matching fields cannot be private.
 */
package com.ralnetra.android.babycam.app.parent.video;

import com.ralnetra.android.babycam.audio.SpeakerPhoneManager;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.connectivity.ConnectivityService;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.permission.PermissionController;
import com.ralnetra.android.babycam.rtc.IceServerProvider;
import com.ralnetra.android.babycam.rtc.MediaFactory;
import com.ralnetra.android.babycam.rtc.PeerManagerFactory;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.ParentSocketClient;
import com.ralnetra.android.babycam.socket.SignalingClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance can inject any number of activities. It holds only the providers, never an
 * activity, so no state carries from one injectMembers call to the next.
 */
public final class ParentVideoActivity_MembersInjector implements MembersInjector<ParentVideoActivity> {
  /**
   * This provider is not used by any static method in this class. Its value is passed to
   * BaseActivity_MembersInjector, because the field it fills belongs to the base activity.
   */
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<MediaFactory> mMediaFactoryProvider;

  /**
   * The field and the parameter are named mIceServerProvider, but the type is a Provider wrapping
   * an IceServerProvider. Call get() on it to reach the IceServerProvider itself.
   */
  private final Provider<IceServerProvider> mIceServerProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<SignalingClient> mSignalingClientProvider;

  private final Provider<ParentSocketClient> mParentSocketClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<PeerManagerFactory> mPeerManagerFactoryProvider;

  private final Provider<SpeakerPhoneManager> mSpeakerPhoneManagerProvider;

  private final Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider;

  private final Provider<PermissionController> mPermissionControllerProvider;

  private final Provider<ConnectivityService> mConnectivityServiceProvider;

  /**
   * No provider is checked for null here. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public ParentVideoActivity_MembersInjector(Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<MediaFactory> mMediaFactoryProvider,
      Provider<IceServerProvider> mIceServerProvider, Provider<EventBus> mEventBusProvider,
      Provider<SignalingClient> mSignalingClientProvider,
      Provider<ParentSocketClient> mParentSocketClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<PeerManagerFactory> mPeerManagerFactoryProvider,
      Provider<SpeakerPhoneManager> mSpeakerPhoneManagerProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider,
      Provider<PermissionController> mPermissionControllerProvider,
      Provider<ConnectivityService> mConnectivityServiceProvider) {
    // Only references are stored. No provider's get() runs during construction, so dependencies
    // are resolved only when an activity is injected.
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mMediaFactoryProvider = mMediaFactoryProvider;
    this.mIceServerProvider = mIceServerProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mSignalingClientProvider = mSignalingClientProvider;
    this.mParentSocketClientProvider = mParentSocketClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mPeerManagerFactoryProvider = mPeerManagerFactoryProvider;
    this.mSpeakerPhoneManagerProvider = mSpeakerPhoneManagerProvider;
    this.mPairedDevicesSocketClientProvider = mPairedDevicesSocketClientProvider;
    this.mPermissionControllerProvider = mPermissionControllerProvider;
    this.mConnectivityServiceProvider = mConnectivityServiceProvider;
  }

  /**
   * Static factory that keeps the same twelve-argument order as the constructor. A caller that
   * swaps two providers of the same type would compile but inject the wrong object.
   */
  public static MembersInjector<ParentVideoActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<MediaFactory> mMediaFactoryProvider,
      Provider<IceServerProvider> mIceServerProvider, Provider<EventBus> mEventBusProvider,
      Provider<SignalingClient> mSignalingClientProvider,
      Provider<ParentSocketClient> mParentSocketClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<PeerManagerFactory> mPeerManagerFactoryProvider,
      Provider<SpeakerPhoneManager> mSpeakerPhoneManagerProvider,
      Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider,
      Provider<PermissionController> mPermissionControllerProvider, 
      Provider<ConnectivityService> mConnectivityServiceProvider) {
    // The arguments are forwarded unchanged and in the same order as the parameter list.
    return new ParentVideoActivity_MembersInjector(mMixpanelClientProvider, mMediaFactoryProvider, mIceServerProvider, mEventBusProvider, mSignalingClientProvider, mParentSocketClientProvider, mSettingsProvider, mPeerManagerFactoryProvider, mSpeakerPhoneManagerProvider, mPairedDevicesSocketClientProvider, mPermissionControllerProvider, mConnectivityServiceProvider);
  }

  /**
   * Each static inject method sets one field with no check, so passing null leaves that field
   * null. Other code can call these to set a single dependency without running a full
   * injectMembers.
   */
  public static void injectMConnectivityService(ParentVideoActivity instance,
      ConnectivityService mConnectivityService) {
    instance.mConnectivityService = mConnectivityService;
  }

  public static void injectMEventBus(ParentVideoActivity instance, EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMIceServerProvider(ParentVideoActivity instance,
      IceServerProvider mIceServerProvider) {
    instance.mIceServerProvider = mIceServerProvider;
  }

  public static void injectMMediaFactory(ParentVideoActivity instance,
      MediaFactory mMediaFactory) {
    instance.mMediaFactory = mMediaFactory;
  }

  public static void injectMPairedDevicesSocketClient(ParentVideoActivity instance,
      PairedDevicesSocketClient mPairedDevicesSocketClient) {
    instance.mPairedDevicesSocketClient = mPairedDevicesSocketClient;
  }

  public static void injectMParentSocketClient(ParentVideoActivity instance,
      ParentSocketClient mParentSocketClient) {
    instance.mParentSocketClient = mParentSocketClient;
  }

  public static void injectMPeerManagerFactory(ParentVideoActivity instance,
      PeerManagerFactory mPeerManagerFactory) {
    instance.mPeerManagerFactory = mPeerManagerFactory;
  }

  public static void injectMPermissionController(ParentVideoActivity instance,
      PermissionController mPermissionController) {
    instance.mPermissionController = mPermissionController;
  }

  public static void injectMSettings(ParentVideoActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMSignalingClient(ParentVideoActivity instance,
      SignalingClient mSignalingClient) {
    instance.mSignalingClient = mSignalingClient;
  }

  public static void injectMSpeakerPhoneManager(ParentVideoActivity instance,
      SpeakerPhoneManager mSpeakerPhoneManager) {
    instance.mSpeakerPhoneManager = mSpeakerPhoneManager;
  }

  /**
   * The base-class field is filled before the subclass fields. Every provider's get() is called
   * exactly once per invocation, so the activity receives whatever instance each provider returns
   * at that moment.
   */
  @Override
  public void injectMembers(ParentVideoActivity instance) {
    // The analytics client lives on the base activity, so its setter is reused from the base
    // injector rather than duplicated here.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMMediaFactory(instance, mMediaFactoryProvider.get());
    injectMIceServerProvider(instance, mIceServerProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMSignalingClient(instance, mSignalingClientProvider.get());
    injectMParentSocketClient(instance, mParentSocketClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMPeerManagerFactory(instance, mPeerManagerFactoryProvider.get());
    injectMSpeakerPhoneManager(instance, mSpeakerPhoneManagerProvider.get());
    injectMPairedDevicesSocketClient(instance, mPairedDevicesSocketClientProvider.get());
    injectMPermissionController(instance, mPermissionControllerProvider.get());
    // This is the last assignment. If any earlier get() throws, the activity is left partly
    // injected, with the fields before it set and the rest still unset.
    injectMConnectivityService(instance, mConnectivityServiceProvider.get());
  }
}
