package com.ralnetra.android.babycam.app.home;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home screen: permission hints, the two stations and the menu. */
@RunWith(HostRunner.class)
public class HomeActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.startServers();
        StandInServers.reset();
    }

    /** Launches the app as after its first open, and waits for the home screen. */
    static Host home() {
        // Marking the first open done makes the launch go straight to home rather than the
        // tutorial.
        new DefaultSettings(RuntimeEnvironment.getApplication()).setFirstOpen(false);
        // Unlike a run from newRun, nothing is granted here, so the permission hints are shown.
        Host host = new Host();
        host.launch();
        host.await(HomeActivity.class, 2000);
        return host;
    }

    /** A parent signed up and logged in at the REST stand-in, with a paired baby station: the v2/login answer. */
    public static JSONObject pairedParentLogin() throws Exception {
        JSONObject login = AppStart.signIn("a@b.se", "secret-123");
        TestPhones.pairedNursery(login.getString("id"));
        return login;
    }

    @Test
    public void theBabyStationAsksForCameraAndMicrophoneThenPairsOrFilms() {
        Host host = home();
        assertEquals(View.VISIBLE, host.view("permission_message_camera").getVisibility());
        host.tap("permission_message_microphone_button");
        // The hint's button leaves the app, so its intent is read from what was sent outside.
        Intent settings = host.outside().get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + mApp.getPackageName(), settings.getDataString());

        host.tap("home_baby_station_btn");
        // The baby station asks for both permissions at once, camera first.
        assertEquals(Arrays.asList(CAMERA, RECORD_AUDIO),
                Arrays.asList(shadowOf(host.current()).getLastRequestedPermission().requestedPermissions));
        host.grant();
        host.await(ChildPairingActivity.class, 2000);
        host.back();
        host.await(HomeActivity.class, 2000);
        // After the grant both hints are hidden.
        assertEquals(View.GONE, host.view("permission_message_camera").getVisibility());
        assertEquals(View.GONE, host.view("permission_message_microphone").getVisibility());

        // With the paired flag set and a camera added, the same button opens video instead of
        // pairing.
        new DefaultSettings(mApp).setIsPairedWithParent(true);
        host.addCamera(false); // the device's camera
        host.tap("home_baby_station_btn");
        host.await(ChildVideoActivity.class, 2000);
    }

    @Test
    public void theParentStationSignsInOrListsThePairedDevicesAndTheMenuOpensSettings() throws Exception {
        Host host = home();
        host.tap("home_parent_station_btn");
        host.await(LoginActivity.class, 2000);
        host.back();

        // Storing a paired parent's login changes where the parent button leads, to the paired
        // devices instead of sign-in.
        AppStart.storeLogin(pairedParentLogin());
        host.await(HomeActivity.class, 2000);
        host.tap("home_parent_station_btn");
        host.await(PairedDevicesActivity.class, 2000);
        host.back();

        host.await(HomeActivity.class, 2000);
        // Settings is reached through the options menu, not a button.
        host.menu("menu_settings");
        host.await(SettingsActivity.class, 2000);
    }
}
