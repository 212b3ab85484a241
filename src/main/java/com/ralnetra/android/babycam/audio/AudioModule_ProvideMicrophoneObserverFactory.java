/*
 * Dagger factory for MicrophoneObserver. get() and the static provideMicrophoneObserver both call
 * AudioModule.createMicrophoneObserver on the given module, so each call builds a new observer
 * unless an outer scope caches it.
 */
package com.ralnetra.android.babycam.audio;

import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioModule_ProvideMicrophoneObserverFactory implements Factory<MicrophoneObserver> {
  private final AudioModule module;

  public AudioModule_ProvideMicrophoneObserverFactory(AudioModule module) {
    this.module = module;
  }

  @Override
  public MicrophoneObserver get() {
    return provideMicrophoneObserver(module);
  }

  public static AudioModule_ProvideMicrophoneObserverFactory create(AudioModule module) {
    return new AudioModule_ProvideMicrophoneObserverFactory(module);
  }

  public static MicrophoneObserver provideMicrophoneObserver(AudioModule instance) {
    // A null from the module method is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createMicrophoneObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
