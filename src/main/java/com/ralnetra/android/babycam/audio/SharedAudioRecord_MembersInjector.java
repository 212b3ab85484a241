/*
 * Dagger members injector that fills SharedAudioRecord's mMicrophoneObserver field. injectMembers
 * takes one observer from the provider on each call and hands it to the static
 * injectMMicrophoneObserver. That method writes the field directly from this class, so the field
 * must stay visible within the package.
 */
package com.ralnetra.android.babycam.audio;

import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedAudioRecord_MembersInjector implements MembersInjector<SharedAudioRecord> {
  private final Provider<MicrophoneObserver> mMicrophoneObserverProvider;

  public SharedAudioRecord_MembersInjector(Provider<MicrophoneObserver> mMicrophoneObserverProvider) {
    this.mMicrophoneObserverProvider = mMicrophoneObserverProvider;
  }

  public static MembersInjector<SharedAudioRecord> create(Provider<MicrophoneObserver> mMicrophoneObserverProvider) {
    return new SharedAudioRecord_MembersInjector(mMicrophoneObserverProvider);
  }

  @Override
  public void injectMembers(SharedAudioRecord instance) {
    // Whether each call yields the same observer depends on the provider's scope; AudioModule
    // marks its provider @Singleton.
    injectMMicrophoneObserver(instance, mMicrophoneObserverProvider.get());
  }

  public static void injectMMicrophoneObserver(SharedAudioRecord instance, MicrophoneObserver mMicrophoneObserver) {
    instance.mMicrophoneObserver = mMicrophoneObserver;
  }
}
