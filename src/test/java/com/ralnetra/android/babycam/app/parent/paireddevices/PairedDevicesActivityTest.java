package com.ralnetra.android.babycam.app.parent.paireddevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The parent's list of paired babies, the babies played by plain socket.io clients. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PairedDevicesActivityTest {
    private Host mHost;
    private JSONObject mLogin;
    private DefaultSettings mSettings;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        StandInServers.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_open", false).commit();
        mLogin = TestPhones.signIn("anna@example.com", "Anna");
        mSettings = TestPhones.storeLogin(mLogin);
        mHost = new Host();
        mHost.launch();
    }

    private ViewGroup openList() {
        mHost.tap("home_parent_station_btn");
        mHost.await(PairedDevicesActivity.class, 2000);
        mHost.awaitView("settings_device_name", 3000);
        return (ViewGroup) mHost.view("paired_devices_list");
    }

    private void remove(ViewGroup list, String name) {
        TestPhones.row(list, name).findViewById(R.id.settings_device_remove_btn).performClick();
        mHost.settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mHost.settle(500);
    }

    @Test
    public void listsTheBabiesOnlineOrOfflineAndOpensOne() throws Exception {
        TestPhones.Phone nursery = TestPhones.pairedBaby(mLogin, "baby-1", "Anna's phone");
        TestPhones.pairedBaby(mLogin, "baby-2", "Anna's phone").close();
        // this device is also the baby station of another parent: the filter leaves that parent out
        TestPhones.pairedBaby(TestPhones.signIn("ben@example.com", "Ben"), mSettings.getUid(), "Ben's phone").close();
        ViewGroup list = openList();
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("Baby of Anna's phone, settings_device_status: Baby station / Online"));
        assertTrue(texts, texts.contains("Baby of Anna's phone, settings_device_status: Baby station / Offline"));
        assertFalse(texts, texts.contains("Ben"));

        // the list is asked for again every 5 s
        nursery.close();
        mHost.settle(5500);
        assertFalse(mHost.texts().toString().contains("Online"));

        TestPhones.row(list, "Baby of Anna's phone").findViewById(R.id.settings_device_label).performClick();
        ParentVideoActivity video = mHost.await(ParentVideoActivity.class, 2000);
        assertEquals("baby-1", video.getIntent().getStringExtra(ParentVideoActivity.EXTRA_CHILD_DEVICE_ID));
    }

    @Test
    public void removesABabyOrShowsTheErrorAndAddsOne() throws Exception {
        TestPhones.pairedBaby(mLogin, "baby-1", "Nursery").close();
        TestPhones.pairedBaby(mLogin, "baby-2", "Garden").close();
        ViewGroup list = openList();
        remove(list, "Baby of Nursery");
        assertFalse(mHost.texts().toString().contains("Nursery"));
        assertNull(StandInServers.babycam().pairing("baby-1", mLogin.getString("id")));
        TestPhones.row(list, "Add a baby station").performClick();
        mHost.await(ParentPairingActivity.class, 2000);
        mHost.back();

        list = openList();
        StandInServers.stop();
        remove(list, "Baby of Garden");
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("No internet connection") && texts.contains("Garden"));
        // no answer within 3 s on opening the list: the error row
        mHost.back();
        mHost.tap("home_parent_station_btn");
        mHost.settle(3500);
        assertEquals("No internet connection. Please check your connection and try again.",
                ((TextView) mHost.view("settings_device_error_text")).getText().toString());
    }
}
