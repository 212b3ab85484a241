package com.ralnetra.android.babycam.app.child.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.ralnetra.android.babycam.FarEnd;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.rtc.PeerManager;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.android.babycam.socket.events.exchange.SetMediaEvent;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.SocketServer;
import com.ralnetra.standin.StandInServers;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;

/** The baby station serves a parent that connects (the parent played by a plain client and a peer). */
@RunWith(HostRunner.class)
public class ChildVideoActivityTest {
    private Host mHost;
    private FarEnd.Client mParent;
    private FarEnd.Peer mPeer;
    private String mChildId;
    /**
     * The room from the "ready" answer: it keys the activity's PeerManager map and must appear in
     * heartbeats and notifications.
     */
    private String mRoom;
    /**
     * Kept so a test can send the very same "connect to" a second time.
     */
    private JSONObject mConnectTo;

    /** A paired baby station opened from the home screen, and a parent connected to it. */
    private void connect() throws Exception {
        mHost = TestPhones.newRun();
        // 57 is the percentage the battery-info check expects.
        mHost.battery(57, false);
        Host.sound(0, 0);
        DefaultSettings settings = new DefaultSettings(RuntimeEnvironment.getApplication());
        mChildId = settings.getUid();
        JSONObject login = AppStart.signIn("anna@example.com", "secret123");
        FarEnd.pairedBaby(login, mChildId, "Anna's phone", "parent-token").close();
        // The local paired flag makes the home button open the video screen instead of pairing.
        settings.setIsPairedWithParent(true);
        mHost.launch();
        mHost.tap("home_baby_station_btn");
        mHost.await(ChildVideoActivity.class, 5000);
        mParent = new FarEnd.Client();
        // The parent asks to listen, watch and be notified, but not to talk.
        mConnectTo = FarEnd.session(login).put("childDevice", new JSONObject().put("id", mChildId))
                .put("media", new JSONObject().put("listen", true).put("talk", false).put("watch", true)
                        .put("notify", true));
        mParent.send("connect to", mConnectTo);
        mRoom = mParent.next("ready").getString("room");
        mPeer = new FarEnd.Peer(mParent, mRoom, FarEnd.session(login));
        // Blocks until the peer connection is up, so every test starts with live tracks.
        mPeer.awaitConnected(mHost);
    }

    @Test
    public void aParentThatConnectsGetsTheBabysVideoAndBattery() throws Exception {
        connect();
        assertEquals(1, mPeer.streams.get(0).videoTracks.size());
        assertEquals(1, mPeer.streams.get(0).audioTracks.size());
        // The battery report is nested twice under "data"; passing mHost lets the host run while
        // the client waits.
        JSONObject battery = mParent.next("battery-info", mHost).getJSONObject("data").getJSONObject("data");
        assertEquals(57, battery.getInt("percents"));
        mHost.settle(5000);
        // After five seconds a heartbeat has gone out listing this room as active.
        assertTrue(StandInServers.socket().heartbeat(mChildId).get("activeRooms").toString().contains(mRoom));
        // one camera: nothing to switch to
        assertEquals(View.GONE, mHost.view("child_video_switch_camera").getVisibility());
        // the sound goes to the speaker, unless a headset is in
        AudioManager audio = (AudioManager) mHost.current().getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        audio.setWiredHeadsetOn(true);
        // Setting the headset flag alone is not enough: the broadcast is what lets the app react
        // and move the sound off the speaker.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG));
        mHost.settle(200);
        assertFalse(audio.isSpeakerphoneOn());
        // the same parent again, in a new room: the baby station closes the old connection
        mParent.send("connect to", mConnectTo);
        mParent.next("ready");
        mHost.settle(500);
        assertTrue(mPeer.states.toString(), mPeer.states.contains(PeerConnection.IceConnectionState.DISCONNECTED));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void setMediaFromTheParentTurnsTheBabysTracksOnAndOff() throws Exception {
        connect();
        // The activity keeps one PeerManager per room in a private map, read here by reflection.
        PeerManager manager = ((Map<String, PeerManager>) field(mHost.current(), "mPeerManagerMap")).get(mRoom);
        MediaStreamTrack audio = (MediaStreamTrack) field(manager, "mAudioTrack");
        MediaStreamTrack video = (MediaStreamTrack) field(manager, "mVideoTrack");
        assertTrue(audio.enabled() && video.enabled());
        // a command for another room changes nothing
        EventBus.getDefault().post(SetMediaEvent.fromJson(new JSONObject().put("room", "another")
                .put("data", new JSONObject().put("data", media(false, false)))));
        mHost.settle(200);
        assertTrue(audio.enabled() && video.enabled());
        // listen drives the audio track and watch the video track: listen true with watch false
        // leaves audio on and video off.
        mPeer.exchange("command", "set-media", media(false, false));
        mHost.settle(500);
        assertFalse(audio.enabled() || video.enabled());
        mPeer.exchange("command", "set-media", media(true, false));
        mHost.settle(500);
        assertTrue(audio.enabled() && !video.enabled());
        // the parent goes away
        mPeer.close();
        mHost.settle(500);
        // Closing the peer makes the baby station show the parent-disconnected toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.child_video_parent_disconnected),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoudToneThenACryReachTheParentAsNoiseThenCrying() throws Exception {
        connect();
        // The first sound is reported as noise without crying; the second, with its first argument
        // raised from 1000 to 5500, as crying.
        Host.sound(1000, 8000);
        JSONObject noise = mParent.next("noise-detected", mHost).getJSONObject("data").getJSONObject("data");
        assertEquals("{\"isNoise\":true,\"isCrying\":false}", noise.getJSONObject("noise").toString());
        // Each detection is confirmed by its messageId, which is what keeps it from becoming a
        // push.
        mPeer.exchange("notice", "confirm-noise-detected", noise.getInt("messageId"));
        Host.sound(5500, 8000);
        JSONObject cry = mParent.next("noise-detected", mHost).getJSONObject("data").getJSONObject("data");
        assertEquals("{\"isNoise\":true,\"isCrying\":true}", cry.getJSONObject("noise").toString());
        mPeer.exchange("notice", "confirm-noise-detected", cry.getInt("messageId"));
        mHost.settle(2000);
        // both confirmed: no push
        assertTrue(StandInServers.socket().notifications().isEmpty());
        // the levels went out with a heartbeat
        for (int i = 0; i < 60 && !StandInServers.socket().heartbeat(mChildId).get("noiseLevels").toString()
                .contains("level=78"); i++) {
            mHost.settle(100);
        }
        assertTrue(StandInServers.socket().heartbeat(mChildId).get("noiseLevels").toString().contains("level=78"));
    }

    @Test
    public void aNoiseTheParentDoesNotConfirmIsNotified() throws Exception {
        connect();
        Host.sound(1000, 8000);
        // The detection is read but never confirmed.
        mParent.next("noise-detected", mHost);
        mHost.settle(2000);
        SocketServer.Notification notification = StandInServers.socket().notifications().get(0);
        assertEquals(mRoom, notification.room);
        assertEquals("noise", notification.type);
        // The push goes to the token stored for the parent at pairing.
        assertEquals("parent-token", notification.parents.get(0).get("notificationToken"));
    }

    /**
     * Builds the media map that "connect to" and set-media use; talk is always off and notify
     * always on.
     */
    private static JSONObject media(boolean listen, boolean watch) throws Exception {
        return new JSONObject().put("listen", listen).put("talk", false).put("watch", watch).put("notify", true);
    }

    /**
     * getDeclaredField looks only at the owner's own runtime class, so a field declared in a
     * superclass is not found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
