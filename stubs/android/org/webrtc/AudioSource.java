// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: an audio source; the microphone records while one is live.
package org.webrtc;

import org.webrtc.voiceengine.WebRtcAudioRecord;

public class AudioSource {

    /**
     * Audio sources that are live, of all factories: there is one microphone.
     */
    private static int sLiveSources;

    private boolean mDisposed;

    AudioSource() {
        synchronized (AudioSource.class) {
            sLiveSources++;
        }
        WebRtcAudioRecord.getInstance().startAudioRecording();
    }

    public void dispose() {
        synchronized (AudioSource.class) {
            if (mDisposed) {
                return;
            }
            mDisposed = true;
            sLiveSources--;
            if (sLiveSources > 0) {
                return;
            }
        }
        WebRtcAudioRecord.getInstance().stopAudioRecording();
    }
}
