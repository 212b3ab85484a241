package com.ralnetra.android.babycam.app.parent.pairing;

import static com.ralnetra.android.babycam.TestPhones.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralnetra.android.babycam.FarEnd;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.home.InvalidCredentialsActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.rest.Login;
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

/** The parent station's side of pairing; the baby station is a plain socket.io client. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentPairingActivityTest {
    private Host mHost;
    private DefaultSettings mSettings;
    private JSONObject mLogin;
    private final JSONObject mBabyDevice = new JSONObject(java.util.Map.of("id", "baby-1", "name", "Nursery"));

    @Before
    public void setUp() throws Exception {
        mHost = TestPhones.newRun();
        mLogin = AppStart.signIn("anna@example.com", "secret123");
        mSettings = AppStart.storeLogin(mLogin);
        mHost.launch();
        // no baby paired yet: the empty list of paired devices gives way to pairing
        mHost.tap("home_parent_station_btn");
        mHost.await(ParentPairingActivity.class, 3000);
    }

    private String pinOf(FarEnd.Client baby) throws Exception {
        return baby.ask("request pin", new JSONObject().put("childDevice", mBabyDevice)).getString("pin");
    }

    private void answer(FarEnd.Client baby, String event, String pin) throws Exception {
        baby.send(event, new JSONObject().put("pin", pin).put("childDevice", mBabyDevice)
                .put("parentSession", baby.next("pairing requested").getJSONObject("parentSession")));
    }

    /** Types a PIN once the PIN entry shows again (a person takes longer than 0.4 s for that). */
    private void typePin(String pin) {
        mHost.settle(400);
        mHost.awaitView("parent_pairing_pin_input", 3000);
        mHost.type("parent_pairing_pin_input", pin);
    }

    @Test
    public void theParentTypesThePinAndTheBabyConfirms() throws Exception {
        FarEnd.Client baby = new FarEnd.Client();
        String pin = pinOf(baby);
        typePin(pin);
        mHost.awaitView("parent_pairing_waiting_for_confirmation_spinner", 1000);
        answer(baby, "confirm pairing", pin);
        ParentVideoActivity video = mHost.await(ParentVideoActivity.class, 3000);
        assertEquals("baby-1", video.getIntent().getStringExtra(ParentVideoActivity.EXTRA_CHILD_DEVICE_ID));
        // the push token that the app got at its start goes with the pairing
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                StandInServers.babycam().pairing("baby-1", mLogin.getString("id")).notificationToken);
    }

    @Test
    public void pinNotFoundDeclinedTooManyFailuresAndApplicationError() throws Exception {
        typePin("0000");
        // the not-found text stays: the 3 s timeout must not replace it with "no internet"
        mHost.settle(3500);
        assertEquals(View.VISIBLE, mHost.view("parent_pairing_pin_not_found").getVisibility());

        FarEnd.Client baby = new FarEnd.Client();
        String pin = pinOf(baby);
        typePin(pin);
        answer(baby, "decline pairing", pin);
        mHost.awaitView("parent_pairing_retry_btn", 3000);
        mHost.tap("parent_pairing_retry_btn");

        for (int failures = 1; failures < 5; failures++) {
            typePin("0000");
        }
        typePin(pinOf(new FarEnd.Client()));
        mHost.awaitView("parent_pairing_error_text", 3000);
        mHost.settle(3500);
        assertEquals("Too many wrong codes. Please wait a moment and try again.", text(mHost, "parent_pairing_error_text"));

        // a session the server does not know (any more): "try again", under the notice to sign in again
        mHost.back();
        mHost.tap("home_parent_station_btn");
        ParentPairingActivity pairing = mHost.await(ParentPairingActivity.class, 3000);
        mSettings.setParentLoginDetails(new Login.Session(999, "forgotten"), "anna Parent");
        typePin(pinOf(baby));
        mHost.await(InvalidCredentialsActivity.class, 3000);
        mHost.settle(3500);
        assertTrue(((TextView) pairing.findViewById(R.id.parent_pairing_error_text)).getText().toString()
                .startsWith("Something went wrong"));
    }
}
