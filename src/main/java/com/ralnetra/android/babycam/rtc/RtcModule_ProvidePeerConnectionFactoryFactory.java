/*
 * Produces the PeerConnectionFactory by reading the application context and the EGL context from
 * providers and calling RtcModule.providePeerConnectionFactory. That method runs the global WebRTC
 * setup and builds a factory with null options. It then sets the EGL context as both the encoder
 * and decoder context for hardware video acceleration. A null result fails the non-null check.
 */
package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

public final class RtcModule_ProvidePeerConnectionFactoryFactory
    implements Factory<PeerConnectionFactory> {
  private final RtcModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EglBase.Context> eglBaseContextProvider;

  public RtcModule_ProvidePeerConnectionFactoryFactory(
      RtcModule module,
      Provider<Context> contextProvider,
      Provider<EglBase.Context> eglBaseContextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eglBaseContextProvider = eglBaseContextProvider;
  }

  @Override
  public PeerConnectionFactory get() {
    // The EGL context provider is read before the module method runs, so the EGL context already
    // exists when the hardware acceleration options are set.
    return providePeerConnectionFactory(module, contextProvider.get(), eglBaseContextProvider.get());
  }

  public static RtcModule_ProvidePeerConnectionFactoryFactory create(
      RtcModule module,
      Provider<Context> contextProvider,
      Provider<EglBase.Context> eglBaseContextProvider) {
    return new RtcModule_ProvidePeerConnectionFactoryFactory(
        module,
        contextProvider,
        eglBaseContextProvider);
  }

  public static PeerConnectionFactory providePeerConnectionFactory(
      RtcModule instance,
      Context context,
      EglBase.Context eglBaseContext) {
    return Preconditions.checkNotNull(
        instance.providePeerConnectionFactory(context, eglBaseContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
