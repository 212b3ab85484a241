package com.ralnetra.android.babycam.app.parent.paireddevices;

import static com.ralnetra.android.babycam.TestPhones.remove;
import static com.ralnetra.android.babycam.TestPhones.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralnetra.android.babycam.FarEnd;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The parent's list of paired baby stations; the babies are plain socket.io clients. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PairedDevicesActivityTest {
    private Host mHost;
    private JSONObject mLogin;
    private DefaultSettings mSettings;

    @Before
    public void setUp() throws Exception {
        mHost = TestPhones.newRun();
        mLogin = AppStart.signIn("anna@example.com", "secret123");
        mSettings = AppStart.storeLogin(mLogin);
        mHost.launch();
    }

    private ViewGroup openList() {
        mHost.tap("home_parent_station_btn");
        mHost.await(PairedDevicesActivity.class, 2000);
        // A "settings_device_name" view shows that the rows have arrived, so later row lookups do
        // not race the first load.
        mHost.awaitView("settings_device_name", 3000);
        return (ViewGroup) mHost.view("paired_devices_list");
    }

    @Test
    public void listsTheBabiesOnlineOrOfflineAndOpensOne() throws Exception {
        // This client stays open, so its row reads Online. The second uses the same name but is
        // closed, so the two rows differ only in status.
        FarEnd.Client nursery = FarEnd.pairedBaby(mLogin, "baby-1", "Anna's phone", null);
        FarEnd.pairedBaby(mLogin, "baby-2", "Anna's phone", null).close();
        // this device is also the baby station of another parent: the filter leaves that parent out
        FarEnd.pairedBaby(AppStart.signIn("ben@example.com", "secret123"), mSettings.getUid(), "Ben", null).close();
        ViewGroup list = openList();
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("Baby of Anna's phone, settings_device_status: Baby station / Online"));
        assertTrue(texts, texts.contains("Baby of Anna's phone, settings_device_status: Baby station / Offline"));
        assertFalse(texts, texts.contains("Ben"));

        // the list is asked for again every 5 s
        nursery.close();
        // 5500 ms covers one 5 s refresh, after which no row may read Online.
        mHost.settle(5500);
        assertFalse(mHost.texts().toString().contains("Online"));

        row(list, "Baby of Anna's phone").findViewById(R.id.settings_device_label).performClick();
        ParentVideoActivity video = mHost.await(ParentVideoActivity.class, 2000);
        assertEquals("baby-1", video.getIntent().getStringExtra(ParentVideoActivity.EXTRA_CHILD_DEVICE_ID));
    }

    @Test
    public void removesABabyShowsTheErrorsAndAddsOne() throws Exception {
        FarEnd.pairedBaby(mLogin, "baby-1", "Nursery", null).close();
        FarEnd.pairedBaby(mLogin, "baby-2", "Garden", null).close();
        ViewGroup list = openList();
        remove(mHost, list, "Baby of Nursery");
        assertFalse(mHost.texts().toString().contains("Nursery"));
        // A null pairing proves the removal reached the server, not just the list.
        assertNull(StandInServers.babycam().pairing("baby-1", mLogin.getString("id")));
        row(list, "Add a baby station").performClick();
        mHost.await(ParentPairingActivity.class, 2000);
        mHost.back();

        // no answer within 3 s on opening the list: the error row, until a later request is answered
        StandInServers.socket().stop();
        mHost.tap("home_parent_station_btn");
        // 3500 ms passes the 3 s timeout, so the error row must show.
        mHost.settle(3500);
        assertTrue(TestPhones.text(mHost, "settings_device_error_text").startsWith("No internet connection."));
        StandInServers.socket().start();
        // After restarting the socket server, a later request must fill the list within 10 s.
        mHost.awaitView("settings_device_name", 10000);
        list = (ViewGroup) mHost.view("paired_devices_list");
        StandInServers.stop();
        remove(mHost, list, "Baby of Garden");
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("No internet connection") && texts.contains("Garden"));
    }
}
