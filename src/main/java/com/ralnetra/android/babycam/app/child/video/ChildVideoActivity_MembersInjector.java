/*
 * Fills ChildVideoActivity's injected fields using Dagger. The class holds a Provider for each of
 * its fourteen dependencies and calls none of them until injectMembers runs. Then it takes a value
 * from each provider in turn. The Mixpanel client goes through BaseActivity_MembersInjector, and
 * the other thirteen values are assigned by the static inject methods of this class.
 */
package com.ralnetra.android.babycam.app.child.video;

import com.ralnetra.android.babycam.audio.SpeakerPhoneManager;
import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.device.battery.BatteryInfoProvider;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.noise.NoiseProcessor;
import com.ralnetra.android.babycam.rtc.IceServerProvider;
import com.ralnetra.android.babycam.rtc.MediaFactory;
import com.ralnetra.android.babycam.rtc.PeerManagerFactory;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.ChildSocketClient;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.SignalingClient;

import dagger.MembersInjector;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChildVideoActivity_MembersInjector implements MembersInjector<ChildVideoActivity> {
  /**
   * Its value is handed to the base activity's injector, not to an inject method of this class.
   */
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<MediaFactory> mMediaFactoryProvider;

  /**
   * This is the Dagger Provider that supplies the IceServerProvider. The activity's own field of
   * the same name receives the supplied object.
   */
  private final Provider<IceServerProvider> mIceServerProvider;

  private final Provider<ChildSocketClient> mChildSocketClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<SignalingClient> mSignalingClientProvider;

  /**
   * Like mIceServerProvider, this supplies a BatteryInfoProvider, and the activity field gets the
   * supplied object.
   */
  private final Provider<BatteryInfoProvider> mBatteryInfoProvider;

  private final Provider<PeerManagerFactory> mPeerManagerFactoryProvider;

  /**
   * Supplies the socket.io client Socket that is stored directly on the activity.
   */
  private final Provider<Socket> mSocketProvider;

  private final Provider<SpeakerPhoneManager> mSpeakerPhoneManagerProvider;

  private final Provider<PairedDevicesSocketClient> mPairedDevicesSocketClientProvider;

  private final Provider<MicrophoneObserver> mMicrophoneObserverProvider;

  private final Provider<NoiseProcessor> mNoiseProcessorProvider;

  /**
   * The constructor only stores the providers, so building the injector creates no dependency.
   * Objects are created or fetched when injectMembers calls get.
   */
  public ChildVideoActivity_MembersInjector(
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<MediaFactory> mediaFactoryProvider,
      Provider<IceServerProvider> iceServerProvider,
      Provider<ChildSocketClient> childSocketClientProvider,
      Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SignalingClient> signalingClientProvider,
      Provider<BatteryInfoProvider> batteryInfoProvider,
      Provider<PeerManagerFactory> peerManagerFactoryProvider,
      Provider<Socket> socketProvider,
      Provider<SpeakerPhoneManager> speakerPhoneManagerProvider,
      Provider<PairedDevicesSocketClient> pairedDevicesSocketClientProvider,
      Provider<MicrophoneObserver> microphoneObserverProvider,
      Provider<NoiseProcessor> noiseProcessorProvider) {
    this.mMixpanelClientProvider = mixpanelClientProvider;
    this.mMediaFactoryProvider = mediaFactoryProvider;
    this.mIceServerProvider = iceServerProvider;
    this.mChildSocketClientProvider = childSocketClientProvider;
    this.mSettingsProvider = settingsProvider;
    this.mEventBusProvider = eventBusProvider;
    this.mSignalingClientProvider = signalingClientProvider;
    this.mBatteryInfoProvider = batteryInfoProvider;
    this.mPeerManagerFactoryProvider = peerManagerFactoryProvider;
    this.mSocketProvider = socketProvider;
    this.mSpeakerPhoneManagerProvider = speakerPhoneManagerProvider;
    this.mPairedDevicesSocketClientProvider = pairedDevicesSocketClientProvider;
    this.mMicrophoneObserverProvider = microphoneObserverProvider;
    this.mNoiseProcessorProvider = noiseProcessorProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor. The parameter
   * types all differ, so a wrong order fails to compile.
   */
  public static MembersInjector<ChildVideoActivity> create(
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<MediaFactory> mediaFactoryProvider,
      Provider<IceServerProvider> iceServerProvider,
      Provider<ChildSocketClient> childSocketClientProvider,
      Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SignalingClient> signalingClientProvider,
      Provider<BatteryInfoProvider> batteryInfoProvider,
      Provider<PeerManagerFactory> peerManagerFactoryProvider,
      Provider<Socket> socketProvider,
      Provider<SpeakerPhoneManager> speakerPhoneManagerProvider,
      Provider<PairedDevicesSocketClient> pairedDevicesSocketClientProvider,
      Provider<MicrophoneObserver> microphoneObserverProvider,
      Provider<NoiseProcessor> noiseProcessorProvider) {
    return new ChildVideoActivity_MembersInjector(mixpanelClientProvider, mediaFactoryProvider, iceServerProvider, childSocketClientProvider, settingsProvider, eventBusProvider, signalingClientProvider, batteryInfoProvider, peerManagerFactoryProvider, socketProvider, speakerPhoneManagerProvider, pairedDevicesSocketClientProvider, microphoneObserverProvider, noiseProcessorProvider);
  }

  /**
   * Each call calls get on every provider again. Injecting an activity twice replaces its fields
   * with whatever the providers return then, which may be the same or new instances depending on
   * each binding's scope.
   */
  @Override
  public void injectMembers(ChildVideoActivity instance) {
    // The base class's field is set first, before the activity's own fields, through the injector
    // for the base activity.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    // The fields are set one after another. If any provider throws, the fields after it stay
    // unset.
    injectMMediaFactory(instance, mMediaFactoryProvider.get());
    injectMIceServerProvider(instance, mIceServerProvider.get());
    injectMChildSocketClient(instance, mChildSocketClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMSignalingClient(instance, mSignalingClientProvider.get());
    injectMBatteryInfoProvider(instance, mBatteryInfoProvider.get());
    injectMPeerManagerFactory(instance, mPeerManagerFactoryProvider.get());
    injectMSocket(instance, mSocketProvider.get());
    injectMSpeakerPhoneManager(instance, mSpeakerPhoneManagerProvider.get());
    injectMPairedDevicesSocketClient(instance, mPairedDevicesSocketClientProvider.get());
    injectMMicrophoneObserver(instance, mMicrophoneObserverProvider.get());
    injectMNoiseProcessor(instance, mNoiseProcessorProvider.get());
  }
  /**
   * The static helpers assign fields directly, so these fields of ChildVideoActivity cannot be
   * private. Each helper sets exactly one field and can be called alone.
   */
  public static void injectMMediaFactory(ChildVideoActivity instance, MediaFactory mMediaFactory) {
    instance.mMediaFactory = mMediaFactory;
  }

  public static void injectMIceServerProvider(ChildVideoActivity instance, IceServerProvider mIceServerProvider) {
    instance.mIceServerProvider = mIceServerProvider;
  }

  public static void injectMChildSocketClient(ChildVideoActivity instance, ChildSocketClient mChildSocketClient) {
    instance.mChildSocketClient = mChildSocketClient;
  }

  public static void injectMSettings(ChildVideoActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMEventBus(ChildVideoActivity instance, EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMSignalingClient(ChildVideoActivity instance, SignalingClient mSignalingClient) {
    instance.mSignalingClient = mSignalingClient;
  }

  public static void injectMBatteryInfoProvider(ChildVideoActivity instance, BatteryInfoProvider mBatteryInfoProvider) {
    instance.mBatteryInfoProvider = mBatteryInfoProvider;
  }

  public static void injectMPeerManagerFactory(ChildVideoActivity instance, PeerManagerFactory mPeerManagerFactory) {
    instance.mPeerManagerFactory = mPeerManagerFactory;
  }

  /**
   * The activity receives the same Socket object the provider returned, with nothing wrapped
   * around it.
   */
  public static void injectMSocket(ChildVideoActivity instance, Socket mSocket) {
    instance.mSocket = mSocket;
  }

  public static void injectMSpeakerPhoneManager(ChildVideoActivity instance, SpeakerPhoneManager mSpeakerPhoneManager) {
    instance.mSpeakerPhoneManager = mSpeakerPhoneManager;
  }

  public static void injectMPairedDevicesSocketClient(ChildVideoActivity instance, PairedDevicesSocketClient mPairedDevicesSocketClient) {
    instance.mPairedDevicesSocketClient = mPairedDevicesSocketClient;
  }

  /**
   * Stores the provided MicrophoneObserver on the activity.
   */
  public static void injectMMicrophoneObserver(ChildVideoActivity instance, MicrophoneObserver mMicrophoneObserver) {
    instance.mMicrophoneObserver = mMicrophoneObserver;
  }

  /**
   * Sets the last field that injectMembers fills.
   */
  public static void injectMNoiseProcessor(ChildVideoActivity instance, NoiseProcessor mNoiseProcessor) {
    instance.mNoiseProcessor = mNoiseProcessor;
  }
}
