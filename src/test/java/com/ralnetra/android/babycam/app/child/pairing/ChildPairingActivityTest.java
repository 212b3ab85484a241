package com.ralnetra.android.babycam.app.child.pairing;

import static com.ralnetra.android.babycam.TestPhones.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnetra.android.babycam.FarEnd;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The baby station's side of pairing; the parent is a plain socket.io client. */
@RunWith(HostRunner.class)
public class ChildPairingActivityTest {
    private Host mHost;
    private DefaultSettings mSettings;
    /**
     * The REST sign-in answer: its "session" goes into "pair with", and its "id" is the parent id
     * of the stored pairing.
     */
    private JSONObject mLogin;

    @Before
    public void setUp() throws Exception {
        mHost = TestPhones.newRun();
        mSettings = new DefaultSettings(RuntimeEnvironment.getApplication());
        mLogin = AppStart.signIn("anna@example.com", "secret123");
        mHost.launch();
    }

    /**
     * Opens the pairing screen from home and returns only the digits of the shown code, so a
     * spaced code such as "123 456" becomes "123456".
     */
    private String showPin() {
        mHost.tap("home_baby_station_btn");
        mHost.awaitView("child_pairing_generated_code", 3000);
        return text(mHost, "child_pairing_generated_code").replaceAll("\\D", "");
    }

    /**
     * Sends "pair with" carrying the PIN, the parent's session and the name "Anna's phone", then
     * waits up to 3 s for the confirm button. The returned client is later read for "pairing
     * confirmed" or "pairing declined".
     */
    private FarEnd.Client parentAsksFor(String pin) throws Exception {
        FarEnd.Client parent = new FarEnd.Client();
        parent.ask("pair with", new JSONObject().put("pin", pin).put("parentSession", mLogin.getJSONObject("session"))
                .put("parent", new JSONObject().put("name", "Anna's phone")));
        mHost.awaitView("child_pairing_confirm_pairing_button", 3000);
        assertTrue(mHost.texts().toString().contains("Anna's phone wants to pair"));
        return parent;
    }

    /** The paired devices that the baby station asks for once the server confirms the pairing. */
    public static class PairedDevices {
        /**
         * The first event completes the future and later ones are ignored; the test waits on it
         * with a timeout, so a missing event fails the test rather than hanging it.
         */
        final CompletableFuture<PairedDevicesProvidedEvent> mEvent = new CompletableFuture<>();

        /**
         * With BACKGROUND, an event posted on the main thread is delivered on a background thread;
         * the future hands it to the waiting test thread either way.
         */
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void on(PairedDevicesProvidedEvent event) {
            mEvent.complete(event);
        }
    }

    @Test
    public void theBabyStationShowsAPinAndConfirmsTheParent() throws Exception {
        // left while the PIN was loading: on return it is asked for again
        ActivityController<ChildPairingActivity> left =
                Robolectric.buildActivity(ChildPairingActivity.class).create().start().resume().pause();
        // A real wait rather than a settle, so time passes while the activity stays paused.
        Thread.sleep(1000);
        left.resume();
        mHost.settle(1000);
        assertNotNull(left.get().findViewById(R.id.child_pairing_generated_code));
        // The hand-built activity is taken down before the host's own screens are driven.
        left.pause().stop().destroy();

        FarEnd.Client parent = parentAsksFor(showPin());
        PairedDevices pairedDevices = new PairedDevices();
        // Registered before the confirm tap, so the event posted after confirmation cannot be
        // missed.
        EventBus.getDefault().register(pairedDevices);
        mHost.tap("child_pairing_confirm_pairing_button");
        mHost.await(ChildVideoActivity.class, 2000);
        // The parent learns this device's uid as the child device id of the confirmed pairing.
        assertEquals(mSettings.getUid(), parent.next("pairing confirmed").getJSONObject("childDevice").getString("id"));
        assertTrue(mSettings.isPairedWithParent());
        assertNotNull(StandInServers.babycam().pairing(mSettings.getUid(), mLogin.getString("id")));
        // asked with the session of "pairing confirmed": this device has no parent sign-in of its own
        PairedDevicesProvidedEvent.Device device = pairedDevices.mEvent.get(3, TimeUnit.SECONDS).getPairedDevices().get(0);
        assertTrue(device.isParent() && device.getName().equals("Anna's phone"));
        // The video screen must still be showing after the paired-devices request has finished.
        mHost.settle(300);
        assertTrue(mHost.current() instanceof ChildVideoActivity);
    }

    @Test
    public void declineRetryTooManyPinsAndNoAnswer() throws Exception {
        String pin = showPin();
        FarEnd.Client parent = parentAsksFor(pin);
        mHost.tap("child_pairing_confirm_decline_button");
        // The decline answer carries back the same PIN the parent sent.
        assertEquals(pin, parent.next("pairing declined").getString("pin"));
        mHost.tap("child_pairing_retry_btn");
        mHost.awaitView("child_pairing_generated_code", 3000);

        // two PINs so far; three more for this device reach the stand-in's limit of five
        FarEnd.Client sameDevice = new FarEnd.Client();
        // Asks for PINs directly with this device's id, bypassing the screen: with the first PIN
        // and the retry that makes five requests.
        for (int i = 0; i < 3; i++) {
            sameDevice.ask("request pin", new JSONObject().put("childDevice",
                    new JSONObject().put("id", mSettings.getUid())));
        }
        mHost.back();
        mHost.tap("home_baby_station_btn");
        mHost.awaitView("child_pairing_error_text", 3000);
        assertEquals("Too many wrong codes were entered. Please start pairing again.",
                text(mHost, "child_pairing_error_text"));

        mHost.back();
        StandInServers.stop();
        mHost.tap("home_baby_station_btn");
        mHost.settle(3500);
        assertTrue(text(mHost, "child_pairing_error_text").startsWith("No internet connection."));
    }
}
