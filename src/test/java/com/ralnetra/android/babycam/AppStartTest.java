/*
 * Starts the app as the launcher would, through Host, and checks the first screens. The manifest's
 * Application is BabyCamApplication, the tutorial appears on the first open, and once it is
 * finished the home screen shows both station buttons.
 */
package com.ralnetra.android.babycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.tutorial.TutorialActivity;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start: the Application from the manifest, then the launcher screen. */
@RunWith(HostRunner.class)
public class AppStartTest {
    @Test
    public void theLauncherStartsTheHomeScreen() {
        // The servers are started before the launch, ahead of the app's start-up.
        Host.startServers();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BabyCamApplication);
        Host host = new Host();
        host.launch();
        // the first open shows the tutorial over the home screen
        host.await(TutorialActivity.class, 2000).finish();
        // Each screen is awaited for up to 2000 ms.
        host.await(HomeActivity.class, 2000);
        assertEquals(View.VISIBLE, host.view("home_baby_station_btn").getVisibility());
        assertEquals(View.VISIBLE, host.view("home_parent_station_btn").getVisibility());
    }
}
