package com.ralnetra.android.babycam.audio.audiodata;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each microphone read to every registered {@link AudioDataListener}.
 *
 * <p>Reads are dispatched from the audio thread while listeners are registered and unregistered
 * from the main thread, so the list is copy-on-write: a dispatch walks a snapshot and never sees
 * a half-changed list.
 */
public class MicrophoneObserver implements AudioDataObserver {

    private final List<AudioDataListener> mListeners = new CopyOnWriteArrayList<>();

    public MicrophoneObserver() {
    }

    /**
     * A listener that is already registered is not added twice, so it never gets one read twice.
     */
    @Override
    public void registerListener(AudioDataListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(AudioDataListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void dispatchOnAudioDataChanged(int session, @NonNull ByteBuffer byteBuffer, int length) {
        for (AudioDataListener listener : mListeners) {
            listener.onAudioDataChanged(session, byteBuffer, length);
        }
    }
}
