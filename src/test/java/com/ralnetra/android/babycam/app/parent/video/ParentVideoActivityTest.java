/*
 * Checks the parent's video screen against a baby played by a FarEnd client and peer. connect()
 * signs in, pairs and stores media settings, brings the baby online, opens its row and waits for
 * ActivityParentVideo's "ready" before the peer offers and connects. Tests then drive notices
 * through the peer and check the views, the socket messages, audio focus and reconnection.
 */
package com.ralnetra.android.babycam.app.parent.video;

import static android.content.Context.AUDIO_SERVICE;
import static android.content.Context.CONNECTIVITY_SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.android.babycam.FarEnd;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.android.babycam.socket.events.exchange.BatteryInfoEvent;
import com.ralnetra.android.babycam.socket.structures.Media;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The parent station watches a baby station (the baby played by a plain client and a peer). */
@RunWith(HostRunner.class)
public class ParentVideoActivityTest {
    private final String mChildId = "baby-" + UUID.randomUUID();
    private Host mHost;
    private FarEnd.Client mChild;
    private FarEnd.Peer mPeer;
    private DefaultSettings mSettings;

    /** A parent signed in and paired, opening the baby's row of the paired devices; the baby answers. */
    private void connect() throws Exception {
        connect(true);
    }

    private void connect(boolean watch) throws Exception {
        mHost = TestPhones.newRun();
        JSONObject login = AppStart.signIn("anna@example.com", "secret123");
        FarEnd.pairedBaby(login, mChildId, "Anna's phone", null).close();
        mSettings = AppStart.storeLogin(login);
        // The watch flag is stored before launch so that "connect to" sends it; the first test
        // compares the room's media with Settings.
        mSettings.setMedia(new Media(false, false, watch, true));
        // The baby's heartbeat is sent before launch, so the list can show it when first opened.
        mChild = babyOnline();
        mHost.launch();
        mHost.tap("home_parent_station_btn");
        try {
            mHost.awaitView("settings_device_label", 6000).performClick();
        } catch (AssertionError slow) {
            // on a busy machine the list can come after its 3 s timeout: the parent opens it again
            mHost.back();
            mHost.tap("home_parent_station_btn");
            mHost.awaitView("settings_device_label", 6000).performClick();
        }
        mHost.await(ParentVideoActivity.class, 5000);
        // The room comes from the "ready" event the baby receives; the peer then plays the child,
        // offers and waits until connected.
        mPeer = new FarEnd.Peer(mChild, mChild.next("ready", mHost).getString("room"), FarEnd.child(mChildId));
        mPeer.offer();
        mPeer.awaitConnected(mHost);
        mHost.settle(300);
    }

    @Test
    public void theParentWatchesTheBabyAndReconnectsWhenTheBabyGoesAway() throws Exception {
        connect();
        // "connect to" sent the media kept in Settings
        assertEquals(mSettings.getMedia().toJson().toString(),
                new JSONObject(StandInServers.socket().rooms().get(0).media).toString());
        assertEquals(View.VISIBLE, mHost.view("video_view_parent").getVisibility());
        assertFalse(mHost.view("parent_video_message").isShown());
        assertTrue(mHost.view("parent_video_child_camera").isSelected());
        mHost.tap("parent_video_child_camera");
        // The camera tap must send set-media with watch false, nested under data.data, and also
        // persist it in Settings.
        assertFalse(mChild.next("set-media").getJSONObject("data").getJSONObject("data").getBoolean("watch"));
        assertFalse(new DefaultSettings(RuntimeEnvironment.getApplication()).getMedia().isWatch());
        // the baby station goes away, then comes back
        mChild.close();
        mPeer.close();
        mHost.settle(500);
        assertEquals(mHost.current().getString(R.string.parent_video_baby_station_disconnected),
                TestPhones.text(mHost, "parent_video_message"));
        // A new heartbeat from a fresh client; its "ready" proves the parent asked for the baby
        // again.
        FarEnd.Client baby = babyOnline();
        baby.next("ready", mHost);
        // the network goes, and when it comes back the parent connects again
        ConnectivityManager network = (ConnectivityManager) mHost.current().getSystemService(CONNECTIVITY_SERVICE);
        // Kept so that the same NetworkInfo can be restored after simulating the loss.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network plus the connectivity broadcast makes the screen show connection
        // lost.
        shadowOf(network).setActiveNetworkInfo(null);
        mHost.current().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        mHost.settle(300);
        assertTrue(mHost.view("parent_video_connection_lost").isShown());
        shadowOf(network).setActiveNetworkInfo(online);
        mHost.current().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second "ready" after the network returns proves the parent reconnected.
        baby.next("ready", mHost);
    }

    @Test
    public void theParentConfirmsANoiseAndShowsTheCryingBaby() throws Exception {
        connect(false);
        // The messageId 3 must come back as the confirm payload, and isCrying switches the crying
        // background on.
        mPeer.exchange("notice", "noise-detected", new JSONObject().put("messageId", 3)
                .put("noise", new JSONObject().put("isNoise", true).put("isCrying", true)));
        assertEquals(3, mChild.next("confirm-noise-detected", mHost).getJSONObject("data").getInt("data"));
        assertEquals(View.VISIBLE, mHost.view("parent_video_bg_crying").getVisibility());
        assertEquals(View.GONE, mHost.view("parent_video_bg_sleeping").getVisibility());
        assertEquals(View.VISIBLE, mHost.view("parent_video_noise_animation").getVisibility());
    }

    @Test
    public void leavingTheVideoGivesBackTheAudioFocusItTook() throws Exception {
        connect();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(AUDIO_SERVICE);
        // The listener of the last focus request; leaving must abandon that same object.
        AudioManager.OnAudioFocusChangeListener taken = shadowOf(audio).getLastAudioFocusRequest().listener;
        mHost.back();
        mHost.settle(300);
        assertSame(taken, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    private FarEnd.Client babyOnline() throws Exception {
        FarEnd.Client child = new FarEnd.Client();
        // An empty activeRooms and noiseLevels heartbeat is enough to mark the baby online.
        child.send("child heartbeat", FarEnd.child(mChildId).put("activeRooms", new JSONArray())
                .put("noiseLevels", new JSONArray()));
        return child;
    }

    @Test
    public void theBabysBatteryShows() throws Exception {
        connect();
        TextView battery = (TextView) mHost.view("battery_status");
        String before = battery.getText().toString();
        // a notice for another room is not shown
        EventBus.getDefault().post(BatteryInfoEvent.fromJson(new JSONObject().put("room", "another")
                .put("data", new JSONObject().put("data", battery(12)))));
        mHost.settle(200);
        assertEquals(before, battery.getText().toString());
        // The same payload through the peer for the right room must show "45 %".
        mPeer.exchange("notice", "battery-info", battery(45));
        mHost.settle(500);
        assertEquals("45 %", battery.getText().toString());
    }

    /**
     * Battery notice payload: the percentage, unplugged, discharging.
     */
    private static JSONObject battery(int percents) throws Exception {
        return new JSONObject().put("percents", percents).put("plugged", false)
                .put("chargingStatus", "BATTERY_STATUS_DISCHARGING");
    }
}
