package com.ralnetra.android.babycam.audio.audiodata;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * Audio data observer will invoke each registered {@link AudioDataListener}'s onAudioDataChanged method.
 */

public interface AudioDataObserver {

    /**
     * Register {@link AudioDataListener} to receive onAudioDataChanged.
     *
     * @param listener {@link AudioDataListener}
     */
    void registerListener(AudioDataListener listener);

    /**
     * Unregister {@link AudioDataListener}.
     *
     * @param listener {@link AudioDataListener}
     */
    void unregisterListener(AudioDataListener listener);

    /**
     * Dispatch {@link AudioDataListener#onAudioDataChanged(int, ByteBuffer, int)} to all registered
     * {@link AudioDataListener}'s.
     *
     * @param session The session id
     * @param byteBuffer The audio bytes
     * @param length  The audio length
     */
    void dispatchOnAudioDataChanged(int session, @NonNull ByteBuffer byteBuffer, int length);
}
