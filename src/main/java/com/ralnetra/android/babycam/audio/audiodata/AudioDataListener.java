package com.ralnetra.android.babycam.audio.audiodata;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * Receives changes of the audio data.
 */

public interface AudioDataListener {

    /**
     * Dispatch change in the audio data.
     *
     * @param session The session id
     * @param bytes   The audio byteBuffer
     * @param length  The audio length
     */
    void onAudioDataChanged(int session, @NonNull ByteBuffer bytes, int length);
}
