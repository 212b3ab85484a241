/*
 * AudioRecord subclass that reports each ByteBuffer read to an injected MicrophoneObserver. The
 * constructor creates the platform record and then injects the observer through the application's
 * component. Both ByteBuffer read overloads call the platform read first. They then pass its
 * result, a duplicate of the buffer and the requested size to dispatchOnAudioDataChanged, and
 * return the result unchanged. Only the ByteBuffer overloads are overridden, so reads into arrays
 * are not reported.
 */
package com.ralnetra.android.babycam.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioRecord;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;
import com.ralnetra.android.babycam.logging.Babies;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

import javax.inject.Inject;

@SuppressLint("Unused")
public class SharedAudioRecord extends AudioRecord {
	@Inject
	MicrophoneObserver mMicrophoneObserver;

	public SharedAudioRecord(
			Context context,
			int audioSource,
			int sampleRateInHz,
			int channelConfig,
			int audioFormat,
			int bufferSizeInBytes) throws IllegalArgumentException {

		super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
		// Injection runs after super, so mMicrophoneObserver is null until this line and must not
		// be used earlier.
		BabyCamApplication.get(context).getComponent().inject(this);

		Babies.SOUND.d("SharedAudioRecord <ctor>");
	}

	/**
	 * Source-retained IntDef that lets lint check the readMode argument against the two
	 * AudioRecord constants; it has no effect at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ReadMode.BLOCKING, ReadMode.NON_BLOCKING})
	public @interface ReadMode {
		int BLOCKING = AudioRecord.READ_BLOCKING;
		int NON_BLOCKING = AudioRecord.READ_NON_BLOCKING;
	}

	private void onRead(int bytesRead, @NonNull ByteBuffer byteBuffer, int requestSizeInBytes) {
		mMicrophoneObserver.dispatchOnAudioDataChanged(bytesRead, byteBuffer, requestSizeInBytes);
	}

	@Override
	public int read(@NonNull ByteBuffer audioBuffer, int sizeInBytes) {
		// The result can be a negative error code or fewer bytes than requested, and the observer
		// receives it as is.
		int readResult = super.read(audioBuffer, sizeInBytes);

		// read(ByteBuffer, int) - READ_BLOCKING is the default readMode
		onRead(readResult, audioBuffer.duplicate(), sizeInBytes);

		return readResult;
	}

	@Override
	public int read(@NonNull ByteBuffer audioBuffer, int sizeInBytes, @ReadMode int readMode) {
		int readResult = super.read(audioBuffer, sizeInBytes, readMode);

		// duplicate() shares the buffer's content but has its own position and limit, so the
		// observer can move them without changing the caller's buffer.
		onRead(readResult, audioBuffer.duplicate(), sizeInBytes);

		return readResult;
	}
}
