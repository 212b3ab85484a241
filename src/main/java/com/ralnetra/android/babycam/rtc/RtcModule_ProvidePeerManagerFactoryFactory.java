/*
 * Assembles the PeerManagerFactory from the media factory, signaling client, peer connection
 * factory and event bus. Each is read from its own provider when get is called and passed to
 * RtcModule.providePeerManagerFactory, which wraps them in a new PeerManagerFactory. The class
 * keeps no result, so repeated get calls go back to the module each time. A null from the module
 * is rejected with a NullPointerException.
 */
package com.ralnetra.android.babycam.rtc;

import com.ralnetra.android.babycam.socket.SignalingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.PeerConnectionFactory;

public final class RtcModule_ProvidePeerManagerFactoryFactory
    implements Factory<PeerManagerFactory> {
  private final RtcModule module;
  private final Provider<MediaFactory> mediaFactoryProvider;
  private final Provider<SignalingClient> signalingClientProvider;
  private final Provider<PeerConnectionFactory> peerConnectionFactoryProvider;
  private final Provider<EventBus> eventBusProvider;

  public RtcModule_ProvidePeerManagerFactoryFactory(
      RtcModule module,
      Provider<MediaFactory> mediaFactoryProvider,
      Provider<SignalingClient> signalingClientProvider,
      Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.mediaFactoryProvider = mediaFactoryProvider;
    this.signalingClientProvider = signalingClientProvider;
    this.peerConnectionFactoryProvider = peerConnectionFactoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PeerManagerFactory get() {
    // All four providers are read before the module method is entered, so an exception while
    // building any dependency comes out of this call rather than out of the PeerManagerFactory
    // constructor.
    return providePeerManagerFactory(
        module,
        mediaFactoryProvider.get(),
        signalingClientProvider.get(),
        peerConnectionFactoryProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is resolved until get is called.
   */
  public static RtcModule_ProvidePeerManagerFactoryFactory create(
      RtcModule module,
      Provider<MediaFactory> mediaFactoryProvider,
      Provider<SignalingClient> signalingClientProvider,
      Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new RtcModule_ProvidePeerManagerFactoryFactory(
        module,
        mediaFactoryProvider,
        signalingClientProvider,
        peerConnectionFactoryProvider,
        eventBusProvider);
  }

  public static PeerManagerFactory providePeerManagerFactory(
      RtcModule instance,
      MediaFactory mediaFactory,
      SignalingClient signalingClient,
      PeerConnectionFactory peerConnectionFactory,
      EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.providePeerManagerFactory(
            mediaFactory,
            signalingClient,
            peerConnectionFactory,
            eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
