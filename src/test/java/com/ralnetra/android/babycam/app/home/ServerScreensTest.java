package com.ralnetra.android.babycam.app.home;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralnetra.android.babycam.BuildConfig;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.rest.ApiVersion.Version;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.rest.RestModule;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The screens the servers' answers open: force update, server error, invalid credentials. */
@RunWith(HostRunner.class)
public class ServerScreensTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.startServers();
        StandInServers.reset();
        new DefaultSettings(mApp).setFirstOpen(false);
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.api.current");
        System.clearProperty("standin.android.min");
        System.clearProperty("standin.outdatedApi");
    }

    /**
     * Launches without waiting, so each test awaits the screen it expects.
     */
    private static Host launch() {
        Host host = new Host();
        host.launch();
        return host;
    }

    @Test
    public void aNewerApiLevelOrAppVersionOpensTheForceUpdateWhoseButtonOpensTheStore() {
        System.setProperty("standin.api.current", "5");
        Host host = launch();
        host.await(ForceUpdateActivity.class, 3000);
        host.tap("update_open_btn");
        Intent store = host.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens the store page of this app's own id.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, store.getDataString());

        System.clearProperty("standin.api.current");
        // 2.0.10 is above 2.0.9 because the third parts compare as numbers, 10 against 9.
        System.setProperty("standin.android.min", "2.0.10"); // the app is 2.0.9
        launch().await(ForceUpdateActivity.class, 3000);
    }

    @Test
    public void versionsCompareByNumberWithoutTheirSuffix() {
        // Parts compare as numbers from the left: 2.0.10 beats 2.0.9 at the third part, 2.4 beats
        // 2.3.9-debug at the second, and 1.9 is below 1.10 since 9 is less than 10.
        assertTrue(new Version("2.0.10").compareTo(new Version("2.0.9")) > 0);
        assertTrue(new Version("2.4").compareTo(new Version("2.3.9-debug")) > 0);
        assertTrue(new Version("1.9").compareTo(new Version("1.10")) < 0);
        // The suffix is dropped and a missing part matches 0, so 1.2 equals 1.2.0-rc1.
        assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0-rc1")));
    }

    @Test
    public void everyRestCallAndTheSocketServerCanDemandTheUpdate() throws IOException {
        RestModule rest = new RestModule();
        // Builds the login API the same way the REST module provides it, to show that a plain call
        // reacts too.
        Login.Api login = rest.provideLoginApi(rest.provideRetrofit(mApp, rest.provideOkHttpClient(mApp)));
        login.loginByCaree(new Login.CareeRequest("unknown")).execute();
        // Under a normal API level no activity is started.
        assertNull(shadowOf(mApp).peekNextStartedActivity());
        System.setProperty("standin.api.current", "5");
        // With the level raised the call answers 426, and the answer itself starts the update
        // screen.
        assertEquals(426, login.loginByCaree(new Login.CareeRequest("unknown")).execute().code());
        assertEquals(ForceUpdateActivity.class.getName(),
                shadowOf(mApp).peekNextStartedActivity().getComponent().getClassName());
        // Cleared so the activity started here does not remain queued after this part.
        shadowOf(mApp).clearNextStartedActivities();

        System.clearProperty("standin.api.current");
        // Now the REST level is normal, and only the socket server demands the update.
        System.setProperty("standin.outdatedApi", "true");
        Host host = HomeActivityTest.home();
        // Granted so the baby station button goes on to the socket rather than asking for
        // permissions.
        host.grant(CAMERA, RECORD_AUDIO);
        host.tap("home_baby_station_btn");
        host.await(ForceUpdateActivity.class, 3000);
    }

    @Test
    public void aFailingVersionCheckOrAnUnknownSessionOpenTheErrorScreensWhichLeadHomeOrToSignIn() {
        System.setProperty("standin.api.current", "unset"); // the REST stand-in answers 500
        Host host = launch();
        host.await(ServerErrorActivity.class, 3000);
        // Cleared before going back, so home loads normally this time.
        System.clearProperty("standin.api.current");
        host.tap("server_error_back_btn");
        host.await(HomeActivity.class, 2000);

        new DefaultSettings(mApp).setParentLoginDetails(new Login.Session(404, "stale"), "Anna Berg");
        host.tap("home_parent_station_btn");
        host.await(InvalidCredentialsActivity.class, 3000);
        // Going back from that screen leads to sign-in rather than home.
        host.back();
        host.await(LoginActivity.class, 2000);
    }
}
