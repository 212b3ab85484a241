package com.ralnetra.android.babycam.app.home;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.View;

import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.Babycam;
import com.ralnetra.standin.StandInServers;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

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
        new DefaultSettings(RuntimeEnvironment.getApplication()).setFirstOpen(false);
        Host host = new Host();
        host.launch();
        host.await(HomeActivity.class, 2000);
        return host;
    }

    /** A parent's session (signed up, logged in at the REST stand-in) with a paired baby station. */
    public static Login.Session parentSession() throws Exception {
        JSONObject session = AppStart.signIn("a@b.se", "secret-123").getJSONObject("session");
        Login.Session login = new Login.Session(session.getInt("id"), session.getString("token"));
        Babycam babycam = StandInServers.babycam();
        babycam.pair("nursery-phone", "Nursery", babycam.session(login.getId()).userId, "Anna", null);
        return login;
    }

    @Test
    public void theBabyStationAsksForCameraAndMicrophoneThenPairsOrFilms() {
        Host host = home();
        assertEquals(View.VISIBLE, host.view("permission_message_camera").getVisibility());
        host.tap("permission_message_microphone_button");
        Intent settings = host.outside().get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + mApp.getPackageName(), settings.getDataString());

        host.tap("home_baby_station_btn");
        assertEquals(Arrays.asList(CAMERA, RECORD_AUDIO),
                Arrays.asList(shadowOf(host.current()).getLastRequestedPermission().requestedPermissions));
        host.grant();
        host.await(ChildPairingActivity.class, 2000);
        host.back();
        host.await(HomeActivity.class, 2000);
        assertEquals(View.GONE, host.view("permission_message_camera").getVisibility());
        assertEquals(View.GONE, host.view("permission_message_microphone").getVisibility());

        new DefaultSettings(mApp).setIsPairedWithParent(true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the device's camera
        host.tap("home_baby_station_btn");
        host.await(ChildVideoActivity.class, 2000);
    }

    @Test
    public void theParentStationSignsInOrListsThePairedDevicesAndTheMenuOpensSettings() throws Exception {
        Host host = home();
        host.tap("home_parent_station_btn");
        host.await(LoginActivity.class, 2000);
        host.back();

        new DefaultSettings(mApp).setParentLoginDetails(parentSession(), "Anna Berg");
        host.await(HomeActivity.class, 2000);
        host.tap("home_parent_station_btn");
        host.await(PairedDevicesActivity.class, 2000);
        host.back();

        host.await(HomeActivity.class, 2000);
        host.menu("menu_settings");
        host.await(SettingsActivity.class, 2000);
    }
}
