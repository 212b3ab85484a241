/*
 * Supplies the shared EGL context. On each get call it pulls an application context and an EglBase
 * from their providers and passes them to RtcModule.provideEglBaseContext. That method runs the
 * global WebRTC setup and returns the EglBase's context. A null result is rejected with a
 * NullPointerException carrying the message below.
 */
package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.webrtc.EglBase;

public final class RtcModule_ProvideEglBaseContextFactory
    implements Factory<org.webrtc.EglBase.Context> {
  private final RtcModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EglBase> eglBaseProvider;

  public RtcModule_ProvideEglBaseContextFactory(
      RtcModule module,
      Provider<Context> contextProvider,
      Provider<EglBase> eglBaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eglBaseProvider = eglBaseProvider;
  }

  /**
   * Both providers are resolved again on every call, and this class keeps no copy of the result.
   */
  @Override
  public EglBase.Context get() {
    return provideEglBaseContext(module, contextProvider.get(), eglBaseProvider.get());
  }

  public static RtcModule_ProvideEglBaseContextFactory create(
      RtcModule module,
      Provider<Context> contextProvider,
      Provider<EglBase> eglBaseProvider) {
    return new RtcModule_ProvideEglBaseContextFactory(module, contextProvider, eglBaseProvider);
  }

  public static EglBase.Context provideEglBaseContext(RtcModule instance, Context context,
      EglBase eglBase) {
    return Preconditions.checkNotNull(
        instance.provideEglBaseContext(context, eglBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
