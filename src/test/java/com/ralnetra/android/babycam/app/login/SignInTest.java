package com.ralnetra.android.babycam.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.TestPhones;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.login.oauth.OAuth2Client;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.Accounts;
import com.ralnetra.standin.Babycam;
import com.ralnetra.standin.StandInServers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The parent's sign-in jobs from the home screen, against the stand-in servers. */
@RunWith(HostRunner.class)
@Config(shadows = SignInTest.GeocoderInAustria.class)
public class SignInTest {
    /**
     * Used to resolve string and plural resources for the expected texts, and to build a
     * DefaultSettings that reads the locally stored parent session.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * A fresh Host is made for each test in openLogin, and every tap, type, wait and screen query
     * goes through it.
     */
    private Host mHost;

    /**
     * Austria at every place (ShadowGeocoder keeps its answer per instance, and the app makes the instance);
     * like the network it may ask, it must not be asked on the main thread.
     */
    @Implements(Geocoder.class)
    public static class GeocoderInAustria {
        /**
         * Ignores the coordinates and maxResults, so the blank Location objects that
         * registerWithEmail installs still lead to the same single address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            assertFalse("the geocoder is asked on the main thread", Looper.getMainLooper().isCurrentThread());
            // Only the country code is set, so the "Austria" label asserted later has to be
            // derived by the app from "AT".
            Address address = new Address(Locale.US);
            address.setCountryCode("AT");
            return Collections.singletonList(address);
        }
    }

    /**
     * Each test waits up to 2000 ms for LoginActivity, so a test never starts on the home screen.
     */
    @Before
    public void openLogin() {
        mHost = TestPhones.newRun();
        mHost.launch();
        mHost.tap("home_parent_station_btn");
        mHost.await(LoginActivity.class, 2000);
    }

    @After
    public void finish() {
        System.clearProperty("standin.account.idTokenFault");
        System.clearProperty("standin.account.clientSecret");
        System.clearProperty("standin.account.certsStatus");
    }

    @Test
    public void logInWithEmail() {
        // The seeded account's sub goes to pairedNursery, and awaitPairedDevices later waits for
        // its "Nursery phone" row.
        TestPhones.pairedNursery(account("anna@example.com", "secret123", null).sub);
        mHost.tap("login_log_in_text");
        mHost.await(EmailLoginActivity.class, 2000);
        // The address has no domain, so the error is checked at once, without awaitText, and the
        // spinner must still be GONE.
        logIn("anna@", "secret123");
        assertEquals(text(R.string.email_login_invalid_email), TestPhones.text(mHost, "email_login_error_text"));
        assertEquals(View.GONE, mHost.view("email_login_spinner").getVisibility());
        // A wrong password is refused asynchronously, so the error text is polled for, and the
        // password field is expected to be emptied afterwards.
        logIn("anna@example.com", "wrong-password");
        awaitText("email_login_error_text", text(R.string.email_login_failed));
        assertEquals("", TestPhones.text(mHost, "email_login_password_input"));
        // The third attempt uses the seeded credentials and must end on the paired devices list
        // with a matching server and local session.
        logIn("anna@example.com", "secret123");
        awaitPairedDevices();
        assertSessionOf("anna@example.com");
    }

    @Test
    public void accountWithoutPasswordGetsTheSetPasswordLink() {
        // A null password makes account() mark the entry as type "facebook", which makes the email
        // login answer with the without-password text.
        account("anna.berger@example.com", null, "100001");
        mHost.tap("login_log_in_text");
        mHost.await(EmailLoginActivity.class, 2000);
        logIn("anna.berger@example.com", "secret123");
        awaitText("email_login_error_text", text(R.string.email_login_account_without_password_error_text));
        mHost.tap("email_login_set_password");
        mHost.await(SetPasswordActivity.class, 2000);
        assertEquals("anna.berger@example.com", TestPhones.text(mHost, "set_password_email_input"));
        mHost.tap("set_password_submit_btn");
        mHost.awaitView("set_password_success_message", 5000);
        // Comparing the whole list also proves that exactly one reset request was made, for the
        // prefilled address.
        assertEquals(List.of("anna.berger@example.com"), StandInServers.accounts().passwordResetRequests());
    }

    @Test
    public void forgottenPasswordRequestsTheLink() {
        account("anna@example.com", "secret123", null);
        mHost.tap("login_log_in_text");
        mHost.tap("email_login_forgotten_password");
        mHost.await(ForgottenPasswordActivity.class, 2000);
        mHost.type("forgotten_password_email_input", "anna@example.com");
        System.setProperty("standin.account.clientSecret", "another-secret"); // the server refuses the app
        mHost.tap("forgotten_password_submit_btn");
        // The first submit runs while the client secret is overridden, so only the error message
        // may appear.
        awaitText("forgotten_password_error_message", text(R.string.forgotten_password_error_message));
        System.clearProperty("standin.account.clientSecret");
        mHost.tap("forgotten_password_submit_btn");
        mHost.awaitView("forgotten_password_success_message", 5000);
        // A single entry shows that the refused request was not recorded and the retry was.
        assertEquals(List.of("anna@example.com"), StandInServers.accounts().passwordResetRequests());
    }

    @Test
    public void registerWithEmail() {
        // Seeding this address first is what turns the first registration into the "already in
        // use" path.
        account("anna@example.com", "secret123", null);
        mHost.tap("login_create_account_btn");
        mHost.await(EmailRegistrationActivity.class, 2000);
        mHost.type("email_registration_email_input", "anna@example.com");
        mHost.type("email_registration_password_input", "secret123");
        mHost.settle(1200); // the check runs 800 ms after the last key
        // No next button is tapped here: the delayed availability check alone moves to
        // EmailLoginActivity, carrying the address and an info text.
        mHost.await(EmailLoginActivity.class, 2000);
        assertEquals("anna@example.com", TestPhones.text(mHost, "email_login_email_input"));
        assertEquals(text(R.string.email_login_email_already_in_use), TestPhones.text(mHost, "email_login_info_text"));
        // Returns to the screen holding the create-account button, so registration starts over
        // with a new address.
        mHost.back();
        mHost.tap("login_create_account_btn");
        mHost.type("email_registration_email_input", "tomas@example.com");
        mHost.type("email_registration_password_input", "short");
        mHost.tap("email_registration_next_btn");
        // The 5-character password is refused; getQuantityString uses 8 both to pick the plural
        // form and as the format argument.
        assertEquals(mApp.getResources().getQuantityString(R.plurals.email_registration_invalid_password, 8, 8),
                TestPhones.text(mHost, "email_registration_error_text"));
        mHost.type("email_registration_password_input", "secret123");
        // Waits past the 800 ms check again for the new password before tapping next.
        mHost.settle(1200);
        mHost.tap("email_registration_next_btn");
        mHost.await(RegistrationAdditionalInformationActivity.class, 2000);
        mHost.type("email_registration_additional_information_given_name_input", "Tomas");
        mHost.type("email_registration_additional_information_family_name_input", "Novak");

        // The coarse permission and a last known location for both the network and GPS providers
        // let whichever provider the app reads return a location; the geocoder shadow then answers
        // AT.
        mHost.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(locations).setLastKnownLocation(provider, new Location(provider));
        }
        mHost.tap("email_registration_additional_information_country_btn");
        mHost.await(CountrySelectorActivity.class, 2000);
        // "rep" matches Czech Republic in the list, while the by-location button stays listed with
        // the geocoded country; listed() keeps only these rows as "id: text".
        mHost.type("country_selector_filter_countries_input", "rep");
        mHost.settle(300);
        assertEquals(List.of("country_selector_country_by_location_btn: Austria",
                "country_selector_country_list_item: Czech Republic"), listed());
        mHost.tap("country_selector_country_by_location_btn");
        mHost.await(RegistrationAdditionalInformationActivity.class, 2000);
        assertEquals("Austria", TestPhones.text(mHost, "email_registration_additional_information_country_btn"));
        // Signing up before the terms checkbox is ticked must stop with the terms error and no
        // navigation.
        mHost.tap("email_registration_additional_information_sign_up_btn");
        assertEquals(text(R.string.email_registration_tos_not_checked),
                TestPhones.text(mHost, "email_registration_additional_information_error_text"));
        mHost.tap("email_registration_tos_checkbox");
        mHost.tap("email_registration_additional_information_sign_up_btn");
        mHost.await(ParentPairingActivity.class, 5000);
        Accounts.Account account = StandInServers.accounts().byEmail("tomas@example.com");
        // One string checks the full name, the country from the location pick, and the password
        // typed on the first screen.
        assertEquals("Tomas Novak AT secret123", account.fullName() + " " + account.countryCode + " " + account.password);
        assertSessionOf("tomas@example.com");
    }

    @Test
    public void logInWithFacebook() {
        // The account has no password but a Facebook id; the token answer alone must reach the
        // paired list and a session.
        TestPhones.pairedNursery(account("anna.berger@example.com", null, "100001").sub);
        answerFacebook(new Intent().putExtra("access_token", "fb-token-anna"));
        awaitPairedDevices();
        assertSessionOf("anna.berger@example.com");
    }

    @Test
    public void registerWithFacebook() {
        // No account is seeded for this token, so it leads to registration, with names and country
        // already filled in.
        answerFacebook(new Intent().putExtra("access_token", "fb-token-tomas"));
        mHost.await(RegistrationAdditionalInformationActivity.class, 5000);
        awaitText("email_registration_additional_information_country_btn", "Czech Republic");
        assertEquals("Tomas", TestPhones.text(mHost, "email_registration_additional_information_given_name_input"));
        assertEquals("Novak", TestPhones.text(mHost, "email_registration_additional_information_family_name_input"));
        mHost.tap("email_registration_tos_checkbox");
        mHost.tap("email_registration_additional_information_sign_up_btn");
        mHost.await(ParentPairingActivity.class, 5000);
        Accounts.Account account = StandInServers.accounts().byEmail("tomas.novak@example.com");
        // The server record must keep the Facebook id along with the prefilled name and country.
        assertEquals("100002 Tomas Novak CZ", account.facebookId + " " + account.fullName() + " " + account.countryCode);
        assertSessionOf("tomas.novak@example.com");
    }

    @Test
    public void facebookFailuresShowTheirMessages() {
        // Three answers in turn: a token whose address belongs to a password account, a token with
        // no match, and an error extra that answerFacebook returns as RESULT_CANCELED.
        account("claire.martin@example.com", "secret123", null);
        answerFacebook(new Intent().putExtra("access_token", "fb-token-claire"));
        awaitText("login_log_in_error_text", text(R.string.email_login_account_with_password));
        answerFacebook(new Intent().putExtra("access_token", "fb-token-nobody"));
        awaitText("login_log_in_error_text", text(R.string.login_facebook_login_failed));
        answerFacebook(new Intent().putExtra("error", "CONNECTION_FAILURE: CONNECTION_FAILURE"));
        awaitText("login_log_in_error_text", text(R.string.no_internet_connection_message));
    }

    @Test
    public void registrationFailuresShowTheirMessages() {
        answerFacebook(new Intent().putExtra("access_token", "fb-token-tomas"));
        mHost.await(RegistrationAdditionalInformationActivity.class, 5000);
        mHost.tap("email_registration_tos_checkbox");
        // meanwhile the email got an account with a password, then the Facebook user one of its own
        account("tomas.novak@example.com", "secret123", null);
        mHost.tap("email_registration_additional_information_sign_up_btn");
        awaitText("email_registration_additional_information_error_text",
                text(R.string.email_registration_additional_information_duplicate_email));
        account("tomas@example.com", null, "100002");
        mHost.tap("email_registration_additional_information_sign_up_btn");
        awaitText("email_registration_additional_information_error_text",
                text(R.string.email_registration_additional_information_account_already_exists));
        // Neither refused sign-up may have created a server session.
        assertTrue(StandInServers.babycam().sessions().isEmpty());
    }

    @Test
    public void idTokensOfAnotherKeyAreRefused() {
        TestPhones.pairedNursery(account("anna@example.com", "secret123", null).sub);
        mHost.tap("login_log_in_text");
        // With the "key" fault the ID token is signed by another key; the login must fail with no
        // server session and nothing stored locally.
        System.setProperty("standin.account.idTokenFault", "key");
        logIn("anna@example.com", "secret123");
        mHost.awaitView("email_login_log_in_btn", 5000); // the answer came
        assertEquals(text(R.string.email_login_failed), TestPhones.text(mHost, "email_login_error_text"));
        assertTrue(StandInServers.babycam().sessions().isEmpty());
        assertNull(new DefaultSettings(mApp).getParentSession());
        System.clearProperty("standin.account.idTokenFault");
        // nor is a token taken unchecked while the key set answers an error
        System.setProperty("standin.account.certsStatus", "503");
        logIn("anna@example.com", "secret123");
        mHost.awaitView("email_login_log_in_btn", 5000);
        assertEquals(text(R.string.email_login_failed), TestPhones.text(mHost, "email_login_error_text"));
        assertTrue(StandInServers.babycam().sessions().isEmpty());
        System.clearProperty("standin.account.certsStatus");
        // With both faults cleared the same credentials succeed, so the failures above came only
        // from the faults.
        logIn("anna@example.com", "secret123");
        awaitPairedDevices();
    }

    @Test
    public void aTokenAnswerThatIsNotJsonFailsTheLoginWithoutACrash() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the plain body "OK", which is not JSON.
        server.createContext("/", exchange -> {
            byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String site = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // authenticateEmail must return null rather than throw; an exception would fail the
            // test.
            assertNull(new OAuth2Client("babycam", "secret", site).authenticateEmail("anna@example.com", "secret123"));
        } finally {
            // Runs in finally with no delay, so the port is released even when the assertion
            // fails.
            server.stop(0);
        }
    }

    /**
     * Every seeded account gets the same given name, family name and country DE. The type follows
     * from whether a password is set. The account is returned so that callers can read its sub.
     */
    private static Accounts.Account account(String email, String password, String facebookId) {
        Accounts.Account account = new Accounts.Account();
        account.email = email;
        account.password = password;
        account.facebookId = facebookId;
        account.type = password == null ? "facebook" : "password";
        account.givenName = "Anna";
        account.familyName = "Berger";
        account.countryCode = "DE";
        StandInServers.accounts().add(account);
        return account;
    }

    private void awaitPairedDevices() {
        // waitFor gives up silently after about 5 s, so the assertion below is what fails. Its
        // message is the screen description, which must start with "PairedDevicesActivity ".
        mHost.await(PairedDevicesActivity.class, 5000);
        waitFor(() -> mHost.describe().contains("Nursery phone"));
        assertTrue(mHost.describe(), mHost.describe().matches("PairedDevicesActivity .*Nursery phone.*"));
    }

    /**
     * Only types and taps; callers choose what to wait for afterwards.
     */
    private void logIn(String email, String password) {
        mHost.type("email_login_email_input", email);
        mHost.type("email_login_password_input", password);
        mHost.tap("email_login_log_in_btn");
    }

    /** Taps the Facebook button and answers Facebook's login screen. */
    private void answerFacebook(Intent answer) {
        mHost.tap("login_facebook_btn");
        // An "error" extra selects RESULT_CANCELED and any other answer RESULT_OK.
        mHost.answer(answer.hasExtra("error") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
    }

    private void assertSessionOf(String email) {
        List<Babycam.Session> sessions = StandInServers.babycam().sessions();
        // The last session in the server's list is taken as the newest; an empty list makes
        // get(-1) throw.
        Babycam.Session session = sessions.get(sessions.size() - 1);
        assertEquals(StandInServers.accounts().byEmail(email).sub, session.userId);
        Login.Session stored = new DefaultSettings(mApp).getParentSession();
        // The stored id and token must equal the server's, joined into one string so that a
        // mismatch shows both.
        assertEquals(session.id + " " + session.token, stored.getId() + " " + stored.getToken());
    }

    private String text(int id) {
        return mApp.getString(id);
    }

    private List<String> listed() {
        List<String> texts = mHost.texts();
        // Mutates the list returned by texts(), keeping only entries whose "id: text" form begins
        // with the country selector prefix.
        texts.removeIf(t -> !t.startsWith("country_selector_country_"));
        return texts;
    }

    private void awaitText(String id, String expected) {
        // The view must be both shown and holding the text; the assertion prefixes "(hidden) " so
        // a hidden view with the right text still fails readably.
        waitFor(() -> mHost.view(id).isShown() && TestPhones.text(mHost, id).equals(expected));
        assertEquals(expected, mHost.view(id).isShown() ? TestPhones.text(mHost, id)
                : "(hidden) " + TestPhones.text(mHost, id));
    }

    private void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of settle(50), about 5 s. The condition is checked before each
        // settle, so an already true condition costs no time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            mHost.settle(50);
        }
    }
}
