/*
 * Builds the EglBase by taking the application context from its provider and handing it to
 * RtcModule.provideEglBase, which runs the global WebRTC setup before creating the EGL base.
 */
package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.webrtc.EglBase;

public final class RtcModule_ProvideEglBaseFactory implements Factory<EglBase> {
  private final RtcModule module;
  private final Provider<Context> contextProvider;

  public RtcModule_ProvideEglBaseFactory(
      RtcModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EglBase get() {
    return provideEglBase(module, contextProvider.get());
  }

  public static RtcModule_ProvideEglBaseFactory create(RtcModule module, Provider<Context> contextProvider) {
    return new RtcModule_ProvideEglBaseFactory(module, contextProvider);
  }

  /**
   * Can be called with a module and context directly, without a factory instance, and throws a
   * NullPointerException if the module returns null.
   */
  public static EglBase provideEglBase(RtcModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideEglBase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
