/*
 * Creates MediaFactory instances by resolving four dependencies from providers: the application
 * context, the peer connection factory, the EGL context and the settings. These are passed to
 * RtcModule.provideMediaManager. The get method does this work each time it is called. The create
 * method only stores the providers without reading them, so no dependency is built until get runs.
 * A null from the module is turned into a NullPointerException.
 */
package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import com.ralnetra.android.babycam.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

public final class RtcModule_ProvideMediaManagerFactory implements Factory<MediaFactory> {
  private final RtcModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PeerConnectionFactory> peerConnectionFactoryProvider;
  private final Provider<EglBase.Context> eglBaseContextProvider;
  private final Provider<Settings> settingsProvider;

  public RtcModule_ProvideMediaManagerFactory(
      RtcModule module,
      Provider<Context> contextProvider,
      Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
      Provider<EglBase.Context> eglBaseContextProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.peerConnectionFactoryProvider = peerConnectionFactoryProvider;
    this.eglBaseContextProvider = eglBaseContextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MediaFactory get() {
    // The four get calls run left to right, so if an earlier provider throws, the later ones are
    // never asked.
    return provideMediaManager(
        module,
        contextProvider.get(),
        peerConnectionFactoryProvider.get(),
        eglBaseContextProvider.get(),
        settingsProvider.get());
  }

  public static RtcModule_ProvideMediaManagerFactory create(
      RtcModule module,
      Provider<Context> contextProvider,
      Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
      Provider<EglBase.Context> eglBaseContextProvider,
      Provider<Settings> settingsProvider) {
    return new RtcModule_ProvideMediaManagerFactory(
        module,
        contextProvider,
        peerConnectionFactoryProvider,
        eglBaseContextProvider,
        settingsProvider);
  }

  /**
   * Can be used directly with an existing module and already-built dependencies, bypassing the
   * providers entirely.
   */
  public static MediaFactory provideMediaManager(
      RtcModule instance,
      Context context,
      PeerConnectionFactory peerConnectionFactory,
      EglBase.Context eglBaseContext,
      Settings settings) {
    return Preconditions.checkNotNull(
        instance.provideMediaManager(
            context,
            peerConnectionFactory,
            eglBaseContext,
            settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
