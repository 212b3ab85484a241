/*
 * Dagger module that supplies the MicrophoneObserver, scoped @Singleton so a component reuses one
 * instance.
 */
package com.ralnetra.android.babycam.audio;

import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AudioModule {

	@Singleton
	@Provides
	MicrophoneObserver createMicrophoneObserver() {
		return new MicrophoneObserver();
	}
}
