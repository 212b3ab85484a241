package com.ralnetra.android.babycam.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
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

/** Settings: the devices paired with this one as baby station and as parent, and the parent's sign-in. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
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
        // Anna's baby station, and this device the baby station of Ben
        TestPhones.pairedBaby(mLogin, "baby-1", "Anna's phone").close();
        TestPhones.pairedBaby(TestPhones.signIn("ben@example.com", "Ben"), mSettings.getUid(), "Ben's phone").close();
        mSettings.setIsPairedWithParent(true);
        mHost = new Host();
        mHost.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        mHost.addCamera(false);
        mHost.launch();
    }

    private ViewGroup openSettings() {
        mHost.menu("menu_settings");
        mHost.await(SettingsActivity.class, 2000);
        mHost.awaitView("settings_device_name", 3000);
        return (ViewGroup) mHost.view("settings_list");
    }

    private void remove(ViewGroup list, String name) {
        TestPhones.row(list, name).findViewById(R.id.settings_device_remove_btn).performClick();
        mHost.settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mHost.settle(500);
    }

    @Test
    public void listsBothKindsAndTheLastParentGoneLeavesTheBabyStationUnpaired() throws Exception {
        TestPhones.pairedBaby(TestPhones.signIn("carl@example.com", "Carl"), mSettings.getUid(), "Carl's phone").close();
        mHost.tap("home_baby_station_btn");
        mHost.await(ChildVideoActivity.class, 2000);
        ViewGroup list = openSettings();
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("Baby of Anna's phone, settings_device_type: Baby station"));
        assertTrue(texts, texts.contains("Ben's phone, settings_device_type: Parent device"));
        assertTrue(texts, texts.contains("Logged in as Anna Example") && texts.contains("Version 2.0.9 (63776)"));

        remove(list, "Baby of Anna's phone");
        remove(list, "Ben's phone");
        assertTrue(mSettings.isPairedWithParent());
        remove(list, "Carl's phone");
        assertFalse(mSettings.isPairedWithParent());
        texts = mHost.texts().toString();
        assertFalse(texts, texts.contains("Anna's phone") || texts.contains("Ben's phone") || texts.contains("Carl"));
        assertNull(StandInServers.babycam().pairing("baby-1", mLogin.getString("id")));
        assertTrue(StandInServers.babycam().pairings().isEmpty());

        mHost.back();
        mHost.back();
        mHost.tap("home_baby_station_btn");
        mHost.await(ChildPairingActivity.class, 2000);
    }

    @Test
    public void logOutAddAndNoAnswer() throws Exception {
        ViewGroup list = openSettings();
        mHost.tap("settings_logout_btn");
        mHost.awaitView("settings_device_name", 3000);
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("You are not logged in.") && texts.contains("Ben's phone"));
        assertFalse(texts, texts.contains("Anna") || texts.contains("settings_logout_btn"));
        assertNull(mSettings.getParentSession());
        assertFalse(mSettings.isParentLoggedIn());

        TestPhones.row(list, "Add a parent device").performClick();
        mHost.await(ChildPairingActivity.class, 2000);
        mHost.back();

        mHost.back();
        StandInServers.stop();
        mHost.menu("menu_settings");
        mHost.settle(3500);
        assertEquals("No internet connection. Please check your connection and try again.",
                ((TextView) mHost.view("settings_device_error_text")).getText().toString());
    }
}
