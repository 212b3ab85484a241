/*
 * Switches the device to voice-communication mode with speaker routing while monitoring runs, and
 * afterwards puts back the audio setup it found. start keeps a weak reference to the activity and
 * snapshots ringer mode, audio mode and speaker state. It then requests voice-call audio focus,
 * registers headset-plug and becoming-noisy receivers, sets communication mode and picks a route.
 * stop unregisters the receivers, releases focus, turns the speaker off and restores the snapshot.
 * Each broadcast re-runs updateAudioRoute, which prefers the speaker only when no wired or
 * Bluetooth output is active.
 */
package com.ralnetra.android.babycam.audio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.util.dagger.Application;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SpeakerPhoneManager {
    /**
     * Used by both the intent filter and the receiver's action check, so the two always match.
     */
    private static final String ACTION_HEADSET_PLUG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.ACTION_HEADSET_PLUG : "android.intent.action.HEADSET_PLUG";
    private final Context mContext;
    private final NotificationManager mNotificationManager;
    private AudioManager mAudioManager;
    private BroadcastReceiver mNoisyAudioReceiver;
    private BroadcastReceiver mWiredHeadsetReceiver;
    private OnFocusChangeListener mOnFocusChangeListener;
    private boolean mIsAudioFocused = false;
    /**
     * Guards the snapshot: set when storeOriginalAudioSetup captures it and cleared when
     * restoreOriginalAudioSetup applies it.
     */
    private boolean mIsOrigAudioSetupStored = false;
    private boolean mIsOrigSpeakerPhoneOn = false;
    /**
     * Placeholder until the first snapshot; only applied back when mIsOrigAudioSetupStored is
     * true.
     */
    private int mOrigAudioMode = AudioManager.MODE_INVALID;
    private int mOrigRingerMode = AudioManager.RINGER_MODE_NORMAL;
    private boolean mDefaultSpeakerOn = false;
    private int mDefaultAudioMode = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * Weak, so this singleton does not keep an activity alive; start may pass null, which restore
     * handles as a cleared reference.
     */
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * Routing override: 0 follows headset and default rules, 1 forces the speaker on, any other
     * value forces it off; start and stop reset it to 0.
     */
    private int mForceSpeakerOn = 0;

    @Inject
    public SpeakerPhoneManager(@Application Context context) {
        this.mContext = context;
        this.mNotificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
        this.mOnFocusChangeListener = new OnFocusChangeListener();
    }

    private void releaseAudioFocus() {
        // Abandons focus only when it is held, so repeated stop calls make no extra system call.
        if (this.mIsAudioFocused) {
            this.mAudioManager.abandonAudioFocus(this.mOnFocusChangeListener);
            this.mIsAudioFocused = false;
        }

    }

    private void requestAudioFocus() {
        if (!this.mIsAudioFocused) {
            int ret = this.mAudioManager.requestAudioFocus(this.mOnFocusChangeListener,
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
            // Only a granted or failed request changes the flag; any other result leaves it as it
            // was.
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Babies.SOUND.d("AudioFocus granted");
                this.mIsAudioFocused = true;
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Babies.SOUND.d("AudioFocus failed");
                this.mIsAudioFocused = false;
            }
        }

    }

    private void restoreOriginalAudioSetup() {
        Babies.SOUND.d("restoreOriginalAudioSetup()");
        // Skipped when no snapshot exists. Restore applies speaker, then audio mode, then ringer,
        // and clears the flag so the next start takes a fresh snapshot.
        if (this.mIsOrigAudioSetupStored) {
            this.setSpeakerphoneOn(this.mIsOrigSpeakerPhoneOn);
            this.mAudioManager.setMode(this.mOrigAudioMode);
            this.setRingerMode(this.mOrigRingerMode);
            // The reference is always set here, because only start takes a snapshot and it sets
            // the reference first; get() can still return null.
            Activity activity = this.mActivityWeakReference.get();
            if (activity != null) {
                activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            }

            this.mIsOrigAudioSetupStored = false;
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setRingerMode(int ringerMode) {
        // From Android M, changing the ringer mode can require notification policy access; without
        // it the call is skipped and the ringer mode is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                this.mNotificationManager.isNotificationPolicyAccessGranted()) {
            this.mAudioManager.setRingerMode(ringerMode);
        }
    }

    private void startListening() {
        this.requestAudioFocus();
        this.startWiredHeadsetListening();
        this.startNoisyAudioListening();
    }

    private void startNoisyAudioListening() {
        // The null check stops a second start from registering a duplicate receiver; the wired
        // headset receiver uses the same check.
        if (this.mNoisyAudioReceiver == null) {
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            this.mNoisyAudioReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        SpeakerPhoneManager.this.updateAudioRoute();
                    }

                }
            };
            this.mContext.registerReceiver(this.mNoisyAudioReceiver, filter);
        }

    }

    private void startWiredHeadsetListening() {
        if (this.mWiredHeadsetReceiver == null) {
            IntentFilter filter = new IntentFilter(ACTION_HEADSET_PLUG);
            this.mWiredHeadsetReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (SpeakerPhoneManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                        SpeakerPhoneManager.this.updateAudioRoute();
                    }

                }
            };
            this.mContext.registerReceiver(this.mWiredHeadsetReceiver, filter);
        }

    }

    private void stopListening() {
        this.stopWiredHeadsetListening();
        this.stopNoisyAudioListening();
        this.releaseAudioFocus();
    }

    private void stopNoisyAudioListening() {
        if (this.mNoisyAudioReceiver != null) {
            this.mContext.unregisterReceiver(this.mNoisyAudioReceiver);
            // Nulled so a later start registers again and a second stop does not unregister the
            // receiver twice, which would throw.
            this.mNoisyAudioReceiver = null;
        }

    }

    private void stopWiredHeadsetListening() {
        if (this.mWiredHeadsetReceiver != null) {
            this.mContext.unregisterReceiver(this.mWiredHeadsetReceiver);
            this.mWiredHeadsetReceiver = null;
        }

    }

    private void storeOriginalAudioSetup() {
        Babies.SOUND.d("storeOriginalAudioSetup()");
        // Taken only once: a second start before stop keeps the first snapshot, so restore returns
        // to the state from before the first start.
        if (!this.mIsOrigAudioSetupStored) {
            this.mOrigRingerMode = this.mAudioManager.getRingerMode();
            this.mOrigAudioMode = this.mAudioManager.getMode();
            this.mIsOrigSpeakerPhoneOn = this.mAudioManager.isSpeakerphoneOn();
            this.mIsOrigAudioSetupStored = true;
        }

    }

    private void updateAudioRoute() {
        // Example: with mForceSpeakerOn 0 and a wired headset plugged in, the speaker goes off.
        // With nothing plugged in it takes mDefaultSpeakerOn, which start sets to true.
        if (this.mForceSpeakerOn != 0) {
            if (this.mForceSpeakerOn == 1) {
                Babies.SOUND.d("updateAudioRoute() mForceSpeakerOn. speaker: true");
                this.setSpeakerphoneOn(true);
            } else {
                Babies.SOUND.d("updateAudioRoute() mForceSpeakerOn. speaker: false");
                this.setSpeakerphoneOn(false);
            }
        } else if (!this.mAudioManager.isWiredHeadsetOn()
                && !this.mAudioManager.isBluetoothA2dpOn()
                && !this.mAudioManager.isBluetoothScoOn()) {
            Babies.SOUND.d("updateAudioRoute() default audio route. speaker: " + this.mDefaultSpeakerOn);
            this.setSpeakerphoneOn(this.mDefaultSpeakerOn);
        } else {
            Babies.SOUND.d("updateAudioRoute() has headphone plugged. speaker: false");
            this.setSpeakerphoneOn(false);
        }

    }

    public void setSpeakerphoneOn(boolean on) {
        // Calls the system setter only when the state differs from the current one.
        if (on != this.mAudioManager.isSpeakerphoneOn()) {
            this.mAudioManager.setSpeakerphoneOn(on);
        }

    }

    public void start(@Nullable final Activity activity) {
        // Set the desired audio routing
        this.mActivityWeakReference = new WeakReference<Activity>(activity);
        // Reset to true on every start, so the route without headsets is always the speaker while
        // running.
        this.mDefaultSpeakerOn = true;

        // Save the current/original audio setup
        this.storeOriginalAudioSetup();

        // Handle the listeners
        this.startListening();

        // Runs after the snapshot, so the saved mode is the one in place before this change.
        this.mAudioManager.setMode(this.mDefaultAudioMode);
        this.setSpeakerphoneOn(this.mDefaultSpeakerOn);
        this.mForceSpeakerOn = 0;
        // May undo the line above: if a headset or Bluetooth output is active, the speaker turns
        // off again.
        this.updateAudioRoute();

    }

    public void stop() {
        this.stopListening();
        // The speaker is forced off before restore, which then sets the saved value; with no
        // snapshot it stays off.
        this.setSpeakerphoneOn(false);
        this.mForceSpeakerOn = 0;
        this.restoreOriginalAudioSetup();
    }

    /**
     * Only logs focus changes; a loss neither changes routing nor clears mIsAudioFocused.
     */
    private class OnFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        private OnFocusChangeListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            String focusType = "";
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    focusType = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    focusType = "AUDIOFOCUS_LOSS_TRANSIENT";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    focusType = "AUDIOFOCUS_LOSS";
                    break;
                case AudioManager.AUDIOFOCUS_NONE:
                default:
                    focusType = "AUDIOFOCUS_UNKNOWN";
                    break;
                // Placed after default, but a switch matches by value, so AUDIOFOCUS_GAIN still
                // gets its own label.
                case AudioManager.AUDIOFOCUS_GAIN:
                    focusType = "AUDIOFOCUS_GAIN";
            }

            Babies.SOUND.d("onAudioFocusChange: " + focusChange + " - " + focusType);
        }
    }
}
