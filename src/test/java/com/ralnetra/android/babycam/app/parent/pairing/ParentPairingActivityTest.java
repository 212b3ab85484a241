package com.ralnetra.android.babycam.app.parent.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.home.InvalidCredentialsActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.rest.Login;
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

/** The parent station's side of pairing, the baby station played by a plain socket.io client. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentPairingActivityTest {
    private static final JSONObject BABY = new JSONObject();
    private Host mHost;
    private DefaultSettings mSettings;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        StandInServers.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_open", false).commit();
        mSettings = TestPhones.storeLogin(TestPhones.signIn("anna@example.com", "Anna"));
        BABY.put("id", "baby-1").put("name", "Nursery");
        mHost = new Host();
        mHost.launch();
        // no baby paired yet: the paired devices list is empty and gives way to pairing
        mHost.tap("home_parent_station_btn");
        mHost.await(ParentPairingActivity.class, 3000);
    }

    private String pinOf(TestPhones.Phone baby) throws Exception {
        return baby.ask("request pin", new JSONObject().put("childDevice", BABY)).getJSONObject(1).getString("pin");
    }

    private void confirmOrDecline(TestPhones.Phone baby, String event, String pin) throws Exception {
        baby.socket.emit(event, new JSONObject().put("pin", pin).put("childDevice", BABY)
                .put("parentSession", baby.await("pairing requested").getJSONObject("parentSession")));
    }

    private String text(String id) {
        return ((TextView) mHost.view(id)).getText().toString();
    }

    @Test
    public void theParentTypesThePinAndTheBabyConfirms() throws Exception {
        TestPhones.Phone baby = new TestPhones.Phone("pairing requested");
        String pin = pinOf(baby);
        mHost.type("parent_pairing_pin_input", pin);
        mHost.awaitView("parent_pairing_waiting_for_confirmation_spinner", 1000);
        confirmOrDecline(baby, "confirm pairing", pin);
        ParentVideoActivity video = mHost.await(ParentVideoActivity.class, 3000);
        assertEquals("baby-1", video.getIntent().getStringExtra(ParentVideoActivity.EXTRA_CHILD_DEVICE_ID));
    }

    @Test
    public void pinNotFoundDeclinedTooManyFailuresAndApplicationError() throws Exception {
        mHost.type("parent_pairing_pin_input", "0000");
        // the not-found text stays: the 3 s timeout must not replace it with "no internet"
        mHost.settle(3500);
        assertEquals(View.VISIBLE, mHost.view("parent_pairing_pin_not_found").getVisibility());

        TestPhones.Phone baby = new TestPhones.Phone("pairing requested");
        String pin = pinOf(baby);
        mHost.type("parent_pairing_pin_input", pin);
        confirmOrDecline(baby, "decline pairing", pin);
        mHost.awaitView("parent_pairing_retry_btn", 3000);
        mHost.tap("parent_pairing_retry_btn");

        for (int failures = 1; failures < 5; failures++) {
            mHost.settle(400);
            mHost.awaitView("parent_pairing_pin_input", 3000);
            mHost.type("parent_pairing_pin_input", "0000");
        }
        mHost.settle(400);
        mHost.awaitView("parent_pairing_pin_input", 3000);
        mHost.type("parent_pairing_pin_input", pinOf(new TestPhones.Phone()));
        mHost.awaitView("parent_pairing_error_text", 3000);
        mHost.settle(3500);
        assertEquals("Too many wrong codes. Please wait a moment and try again.", text("parent_pairing_error_text"));

        // a session the server does not know (any more): the screen shows "try again" under the sign-in notice
        mHost.back();
        mHost.tap("home_parent_station_btn");
        ParentPairingActivity pairing = mHost.await(ParentPairingActivity.class, 3000);
        mSettings.setParentLoginDetails(new Login.Session(999, "forgotten"), "Anna Example");
        mHost.type("parent_pairing_pin_input", pinOf(baby));
        mHost.await(InvalidCredentialsActivity.class, 3000);
        mHost.settle(3500);
        assertTrue(((TextView) pairing.findViewById(com.ralnetra.android.babycam.R.id.parent_pairing_error_text))
                .getText().toString().startsWith("Something went wrong"));
    }
}
