/*
 * Checks the settings screen against devices paired on both sides. setUp signs Anna in, stores her
 * login, pairs a baby device to her, pairs this device (by its uid) as baby station for Ben, sets
 * the paired-with-parent flag and only then launches the app. Each test reaches the screen through
 * openSettings. The first test adds Carl as a second parent and removes rows one by one; the flag
 * drops only with the last parent. The second test covers reopened screen instances, logout, the
 * add-parent row and an unreachable server.
 */
package com.ralnetra.android.babycam.app.settings;

import static com.ralnetra.android.babycam.TestPhones.remove;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralnetra.android.babycam.FarEnd;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Settings: the devices paired with this one, as baby station and as parent, and the parent's sign-in. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
    /**
     * Shared by setUp, openSettings and both tests; each test gets a fresh set from setUp.
     */
    private Host mHost;
    private JSONObject mLogin;
    private DefaultSettings mSettings;

    @Before
    public void setUp() throws Exception {
        mHost = TestPhones.newRun();
        mLogin = AppStart.signIn("anna@example.com", "secret123");
        // The stored settings' uid is the device id that Ben's and Carl's pairings use, so those
        // pairings list this device as their baby station.
        mSettings = AppStart.storeLogin(mLogin);
        // Anna's baby station; and this device, paired (as the app marks it) as Ben's baby station
        FarEnd.pairedBaby(mLogin, "baby-1", "Anna's phone", null).close();
        FarEnd.pairedBaby(AppStart.signIn("ben@example.com", "secret123"), mSettings.getUid(), "Ben's phone", null)
                .close();
        // Set by hand so the run starts as an already paired baby station; the first test checks
        // that only removing the last parent clears it.
        mSettings.setIsPairedWithParent(true);
        // Launched after the pairings and the flag are in place.
        mHost.launch();
    }

    private ViewGroup openSettings() {
        mHost.menu("menu_settings");
        // Waits for the activity, then for a device name row, so the list is not read before any
        // device is shown.
        mHost.await(SettingsActivity.class, 2000);
        mHost.awaitView("settings_device_name", 3000);
        return (ViewGroup) mHost.view("settings_list");
    }

    @Test
    public void listsBothKindsAndTheLastParentGoneLeavesTheBabyStationUnpaired() throws Exception {
        // With Carl as a second parent, removing Ben still leaves this device paired with a
        // parent.
        FarEnd.pairedBaby(AppStart.signIn("carl@example.com", "secret123"), mSettings.getUid(), "Carl's phone", null)
                .close();
        mHost.tap("home_baby_station_btn");
        mHost.await(ChildVideoActivity.class, 2000);
        ViewGroup list = openSettings();
        String texts = mHost.texts().toString();
        assertTrue(texts, texts.contains("Baby of Anna's phone, settings_device_type: Baby station"));
        assertTrue(texts, texts.contains("Ben's phone, settings_device_type: Parent device"));
        // mHost.texts() gathers all visible texts in one string, so these checks test substrings
        // of it, and the string doubles as the failure message.
        assertTrue(texts, texts.contains("Logged in as anna Parent") && texts.contains("Version 2.0.9 (63776)"));

        remove(mHost, list, "Baby of Anna's phone");
        remove(mHost, list, "Ben's phone");
        // Ben is gone but Carl is still paired, so the flag stays set.
        assertTrue(mSettings.isPairedWithParent());
        remove(mHost, list, "Carl's phone");
        // Removing Carl removes the last parent, and only now is the flag cleared.
        assertFalse(mSettings.isPairedWithParent());
        texts = mHost.texts().toString();
        assertFalse(texts, texts.contains("Anna's phone") || texts.contains("Ben's phone") || texts.contains("Carl"));
        // The removals reach the server too: no pairing is left there.
        assertTrue(StandInServers.babycam().pairings().isEmpty());

        // Two backs return to the home screen; the baby station button now opens pairing instead
        // of video, because this device is no longer paired.
        mHost.back();
        mHost.back();
        mHost.tap("home_baby_station_btn");
        mHost.await(ChildPairingActivity.class, 2000);
    }

    @Test
    public void reopenedLogOutAddAndNoAnswer() throws Exception {
        ViewGroup list = openSettings();
        // The socket is connected now: an answer that comes before onResume still lists the devices.
        ActivityController<SettingsActivity> again = Robolectric.buildActivity(SettingsActivity.class).create();
        Thread.sleep(1000);
        again.start().resume().visible();
        mHost.settle(3500);
        ViewGroup againList = again.get().findViewById(R.id.settings_list);
        TestPhones.row(againList, "Ben's phone");
        // Getting the row and finding no error text show that the early answer was shown.
        assertNull(againList.findViewById(R.id.settings_device_error_text));
        again.pause().stop().destroy();
        // left before the answer came: on return it asks again
        ActivityController<SettingsActivity> left =
                Robolectric.buildActivity(SettingsActivity.class).create().start().resume().pause();
        Thread.sleep(1000);
        left.resume().visible();
        mHost.settle(1000);
        // After resuming it asks again, so Ben's row appears within the one-second settle.
        TestPhones.row(left.get().findViewById(R.id.settings_list), "Ben's phone");
        left.pause().stop().destroy();
        // Logs out on the settings screen opened by openSettings, which the host still holds.
        mHost.tap("settings_logout_btn");
        mHost.awaitView("settings_device_name", 3000);
        String texts = mHost.texts().toString();
        // Ben's phone stays listed after logout; Anna's baby row and the logout button go.
        assertTrue(texts, texts.contains("You are not logged in.") && texts.contains("Ben's phone"));
        assertFalse(texts, texts.contains("Anna") || texts.contains("settings_logout_btn"));
        assertNull(mSettings.getParentSession());
        assertFalse(mSettings.isParentLoggedIn());

        // The list from openSettings still holds the add-parent row, and clicking it opens
        // pairing.
        TestPhones.row(list, "Add a parent device").performClick();
        mHost.await(ChildPairingActivity.class, 2000);
        mHost.back();

        // Back from settings to home, then the servers stop, so reopening settings can get no
        // answer.
        mHost.back();
        StandInServers.stop();
        mHost.menu("menu_settings");
        mHost.settle(3500);
        assertTrue(TestPhones.text(mHost, "settings_device_error_text").startsWith("No internet connection."));
    }
}
