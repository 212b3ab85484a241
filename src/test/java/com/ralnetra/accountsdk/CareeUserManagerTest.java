/*
 * Drives CareeUserManager as a calling app would, against the servers that Host starts and
 * StandInServers exposes, and checks both the callbacks' results and the state the servers keep.
 * setUp resets the servers and builds a fresh manager for each test. Callbacks are dynamic proxies
 * that queue each call, and expect() idles the main looper until the next call arrives, checks its
 * method name and returns its last argument. Each asynchronous call must therefore be awaited
 * before the next one is made. One test shortens the token lifetime through a system property,
 * which tearDown clears.
 */
package com.ralnetra.accountsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnetra.accountsdk.callback.CancelInvitationCallback;
import com.ralnetra.accountsdk.callback.ChangeEmailCallback;
import com.ralnetra.accountsdk.callback.ChangePasswordCallback;
import com.ralnetra.accountsdk.callback.ChangeUserInfoCallback;
import com.ralnetra.accountsdk.callback.EmailAuthCallback;
import com.ralnetra.accountsdk.callback.EmailRegisterCallback;
import com.ralnetra.accountsdk.callback.FacebookAuthCallback;
import com.ralnetra.accountsdk.callback.GetAccountCallback;
import com.ralnetra.accountsdk.callback.GetFamiliesCallback;
import com.ralnetra.accountsdk.callback.GetFamilyInvitationsCallback;
import com.ralnetra.accountsdk.callback.GetFamilyMembersCallback;
import com.ralnetra.accountsdk.callback.GetRelationshipCallback;
import com.ralnetra.accountsdk.callback.InviteToExistingFamilyCallback;
import com.ralnetra.accountsdk.callback.InviteToNewFamilyCallback;
import com.ralnetra.accountsdk.callback.JoinFamilyCallback;
import com.ralnetra.accountsdk.callback.LogoutCallback;
import com.ralnetra.accountsdk.callback.RefreshAccountCallback;
import com.ralnetra.accountsdk.callback.RefreshTokenCallback;
import com.ralnetra.accountsdk.callback.ResendInvitationCallback;
import com.ralnetra.accountsdk.exception.ApiApolloException;
import com.ralnetra.accountsdk.exception.ApiException;
import com.ralnetra.accountsdk.exception.UserNotLoggedInException;
import com.ralnetra.accountsdk.graphql.CancelInvitationMutation;
import com.ralnetra.accountsdk.graphql.FamilyInvitationsQuery;
import com.ralnetra.accountsdk.graphql.FamilyMembersQuery;
import com.ralnetra.accountsdk.graphql.InviteToExistingFamilyMutation;
import com.ralnetra.accountsdk.graphql.InviteToNewFamilyMutation;
import com.ralnetra.accountsdk.graphql.JoinFamilyMutation;
import com.ralnetra.accountsdk.graphql.MyFamiliesQuery;
import com.ralnetra.accountsdk.graphql.ResendInvitationMutation;
import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant;
import com.ralnetra.accountsdk.model.Account;
import com.ralnetra.accountsdk.model.Agreements;
import com.ralnetra.accountsdk.model.FacebookUserData;
import com.ralnetra.accountsdk.model.OpenIdToken;
import com.ralnetra.accountsdk.model.Relationship;
import com.ralnetra.accountsdk.settings.CareeUserManagerOptions;
import com.ralnetra.accountsdk.settings.ResourcesBasedServiceConfig;
import com.ralnetra.android.babycam.R;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.ref.Reference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

/**
 * The account library's parts that the app's screens do not reach (account upkeep, the Facebook
 * authenticator, families, token renewal), driven as a caller would, against the account stand-in.
 */
@RunWith(HostRunner.class)
public class CareeUserManagerTest {
    /**
     * The Robolectric application: the manager's context and the source of the string resources
     * read below.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Shared by every recording proxy. Each entry holds the method name followed by the arguments.
     * expect() takes whichever entry comes first, so an extra callback fails the next expect.
     */
    private final BlockingQueue<List<Object>> mCalls = new LinkedBlockingQueue<>();
    private CareeUserManager mManager;

    @Before
    public void setUp() {
        // The reset runs before each test because several tests register the same email addresses.
        Host.startServers();
        StandInServers.reset();
        // The service URL, client id and client secret come from string resources. The default
        // options leave the HTTP client to the library.
        mManager = new CareeUserManager(mApp, new ResourcesBasedServiceConfig(mApp, R.string.rest_account_url, null,
                R.string.open_id_client_id, R.string.open_id_client_secret), new CareeUserManagerOptions());
    }

    @After
    public void tearDown() {
        // Removes the token-lifetime override so that later tests get tokens of the normal length.
        System.clearProperty("standin.account.tokenSeconds");
    }

    /** A callback of this interface that records each call: its method name, then its arguments. */
    private <T> T callback(Class<T> type) {
        // Every method of the interface, whatever its name, is recorded in the same way, and the
        // handler returns null for all of them.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            // args is null for a method with no parameters, so an empty list is used in that case.
            call.addAll(args == null ? List.of() : Arrays.asList(args));
            mCalls.add(call);
            return null;
        }));
    }

    /** Runs the main looper until the next callback call; checks its method and returns its last argument. */
    @SuppressWarnings("unchecked")
    private <T> T expect(String method) throws InterruptedException {
        // Each round idles the main looper so that posted callbacks run, then waits up to 20 ms
        // for calls made on other threads. The whole wait gives up after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Object> call = mCalls.poll(20, TimeUnit.MILLISECONDS);
            if (call != null) {
                // The call itself is the message, so a wrong callback shows its arguments as well
                // as its name.
                assertEquals(String.valueOf(call), method, call.get(0));
                // The unchecked cast means a wrong T only fails where the caller uses the value. A
                // call with no arguments returns null.
                return call.size() > 1 ? (T) call.get(call.size() - 1) : null;
            }
        }
        throw new AssertionError("no callback, expected " + method);
    }

    /**
     * Registration leaves the new account signed in, so later calls in a test act on it. The
     * password, family name, country and Agreements(false) are fixed.
     */
    private Account register(String email, String givenName) throws InterruptedException {
        mManager.registerEmail(email, "secret1", givenName, "Berger", "DE", new Agreements(false),
                callback(EmailRegisterCallback.class));
        return expect("onEmailRegistrationSuccess");
    }

    private void logout() throws InterruptedException {
        mManager.logout(callback(LogoutCallback.class));
        expect("onLoggedOut");
    }

    @Test
    public void accountUpkeep() throws Exception {
        Account anna = register("anna@example.com", "Anna");
        // The callback reports the account with its old email still set. The new address exists
        // only as a pending request on the server, keyed by the account's sub.
        mManager.changeEmail("anna.b@example.com", callback(ChangeEmailCallback.class));
        assertEquals("anna@example.com", this.<Account>expect("onEmailChanged").getEmail());
        assertEquals("anna.b@example.com", StandInServers.accounts().emailChangeRequests().get(anna.getSub()));

        // A wrong current password fails with the server code password_not_match. The correct one
        // then succeeds, and the server stores the new password.
        mManager.changePassword("wrong", "secret2", callback(ChangePasswordCallback.class));
        assertEquals("password_not_match", this.<ApiException>expect("onPasswordChangeFailed").getApiError().getError());
        mManager.changePassword("secret1", "secret2", callback(ChangePasswordCallback.class));
        expect("onPasswordChanged");
        assertEquals("secret2", StandInServers.accounts().bySub(anna.getSub()).password);

        // The changed account is both returned and stored locally, which the equality with
        // getAccount() confirms.
        mManager.changeUserInfo("Anne", "Brown", "FR", callback(ChangeUserInfoCallback.class));
        Account changed = expect("onUserInfoChanged");
        assertEquals(List.of("Anne", "Brown", "FR"),
                List.of(changed.getGivenName(), changed.getFamilyName(), changed.getCountryCode()));
        assertEquals(changed, mManager.getAccount());
        assertEquals("Brown", StandInServers.accounts().bySub(anna.getSub()).familyName);
        mManager.getAccount(callback(GetAccountCallback.class));
        assertEquals(changed, expect("onAccountLoaded"));

        // a change made elsewhere reaches the stored account
        StandInServers.accounts().bySub(anna.getSub()).givenName = "Annie";
        // refreshAccount reloads the account from the server, so the given name changed on the
        // server side reaches both the callback and the stored account.
        mManager.refreshAccount(callback(RefreshAccountCallback.class));
        assertEquals("Annie", this.<Account>expect("onAccountLoaded").getGivenName());
        assertEquals("Annie", mManager.getAccount().getGivenName());

        mManager.getRelationships(callback(GetRelationshipCallback.class));
        List<Relationship> relationships = expect("onRelationshipsLoaded");
        // The server returns eight relationships, with MOTHER and its label first.
        assertEquals(8, relationships.size());
        assertEquals(new Relationship(RelationshipToDependant.MOTHER, "Mother"), relationships.get(0));

        // After logout nothing is stored: the synchronous getter returns null and the asynchronous
        // one answers with null.
        logout();
        assertNull(mManager.getAccount());
        mManager.getAccount(callback(GetAccountCallback.class));
        assertNull(expect("onAccountLoaded"));
    }

    @Test
    public void facebookAuthenticator() throws Exception {
        // setup() takes the activity through its start lifecycle, and onCreate then binds the
        // authenticator to it.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CareeFacebookAuthenticator facebook = mManager.getFacebookAuthenticator();
        facebook.onCreate(screen.get());
        FacebookAuthCallback auth = callback(FacebookAuthCallback.class);
        // login starts an activity for result. Its request code is read from the shadow and fed
        // back with an access_token extra, as a Facebook result would be.
        facebook.login(auth);
        ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
        Intent anna = new Intent().putExtra("access_token", "fb-token-anna");
        // true means the authenticator handled this request code.
        assertTrue(facebook.onActivityResult(asked.requestCode, Activity.RESULT_OK, anna));
        // The token's user has no account yet, so the callback asks for registration and carries
        // the Facebook user data.
        FacebookUserData data = expect("onFacebookAuthSuccessNeedsRegistration");
        Reference.reachabilityFence(auth); // the authenticator holds its callback weakly
        assertEquals(List.of("Anna", "Berger", "anna.berger@example.com", "DE"),
                Arrays.asList(data.getGivenName(), data.getFamilyName(), data.getEmail(), data.getCountryCode()));
        // The authenticator keeps the access token it was given.
        assertEquals("fb-token-anna", facebook.getAccessToken().getToken());

        // After onDestroy the same result is no longer handled.
        facebook.onDestroy();
        assertFalse(facebook.onActivityResult(asked.requestCode, Activity.RESULT_OK, anna));
        screen.pause().stop().destroy();
    }

    @Test
    public void familiesAndInvitations() throws Exception {
        // The invitee registers first and signs out, so the invitation names an existing account
        // that can sign in later.
        register("tomas@example.com", "Tomas");
        logout();
        Account anna = register("anna@example.com", "Anna");
        // Creates a family with the current account and an invitation. The invitation's id is kept
        // for the join below.
        mManager.inviteToNewFamily("Tomas", "Novak", "tomas@example.com", RelationshipToDependant.FATHER, true,
                callback(InviteToNewFamilyCallback.class));
        String tomasInvitation = this.<InviteToNewFamilyMutation.Data>expect("onResult").inviteToNewFamily().id();
        // The signed-in account now belongs to exactly one family, whose id is used by every
        // family call that follows.
        mManager.getFamilies(callback(GetFamiliesCallback.class));
        List<MyFamiliesQuery.MyFamily> families = this.<MyFamiliesQuery.Data>expect("onResult").myFamilies();
        assertEquals(1, families.size());
        String familyId = families.get(0).id();

        mManager.inviteToExistingFamily(familyId, "Claire", "Martin", "claire@example.com",
                RelationshipToDependant.AUNT, false, callback(InviteToExistingFamilyCallback.class));
        String claireInvitation = this.<InviteToExistingFamilyMutation.Data>expect("onResult")
                .inviteToExistingFamily().id();
        // A resend keeps the invitation's id. The server counts two sends of the second invitation
        // of the first family.
        mManager.resendInvitation(claireInvitation, callback(ResendInvitationCallback.class));
        assertEquals(claireInvitation,
                this.<ResendInvitationMutation.Data>expect("onResult").resendInvitation().id());
        assertEquals(2, StandInServers.families().all().get(0).invitations.get(1).timesSent);
        mManager.cancelInvitation(claireInvitation, callback(CancelInvitationCallback.class));
        assertEquals(claireInvitation,
                this.<CancelInvitationMutation.Data>expect("onResult").cancelInvitation().id());
        // The cancelled invitation is no longer listed, so only the first invitation remains.
        mManager.getFamilyInvitations(familyId, callback(GetFamilyInvitationsCallback.class));
        List<FamilyInvitationsQuery.Invitation> invitations =
                this.<FamilyInvitationsQuery.Data>expect("onResult").family().invitations();
        assertEquals(1, invitations.size());
        assertEquals(List.of(tomasInvitation, "tomas@example.com"),
                List.of(invitations.get(0).id(), invitations.get(0).email()));

        logout();
        // The invitee signs in by email before joining. joinFamily answers with the id of the
        // family it joined.
        mManager.authenticateEmail("tomas@example.com", "secret1", callback(EmailAuthCallback.class));
        expect("onEmailAuthSuccess");
        mManager.joinFamily(tomasInvitation, callback(JoinFamilyCallback.class));
        assertEquals(familyId, this.<JoinFamilyMutation.Data>expect("onResult").joinFamily().id());
        mManager.getFamilyMembers(familyId, callback(GetFamilyMembersCallback.class));
        List<FamilyMembersQuery.Member> members =
                this.<FamilyMembersQuery.Data>expect("onResult").family().members();
        // Members come in joining order, inviter first. The invitee carries the relationship given
        // in the invitation.
        assertEquals(List.of(anna.getEmail(), "tomas@example.com"),
                List.of(members.get(0).account().email(), members.get(1).account().email()));
        assertEquals(RelationshipToDependant.FATHER, members.get(1).relationshipToDependant());

        // the invitation is used up: the stand-in's error type reaches the callback
        mManager.joinFamily(tomasInvitation, callback(JoinFamilyCallback.class));
        assertEquals("not_found", this.<ApiApolloException>expect("onError").getError().getType());
    }

    @Test
    public void theTokenIsRenewedOnlyOnceExpired() throws Exception {
        Account anna = register("anna@example.com", "Anna");
        // a fresh token is kept
        assertEquals(anna.getToken(), mManager.refreshToken());
        assertEquals(anna.getToken(), mManager.getAccount().getToken());

        // an expired one is renewed with its refresh token, when asked and by a call that the server refuses
        System.setProperty("standin.account.tokenSeconds", "1");
        // Signing in again after the property is set gets a token issued under the one-second
        // lifetime.
        logout();
        mManager.authenticateEmail("anna@example.com", "secret1", callback(EmailAuthCallback.class));
        OpenIdToken first = this.<Account>expect("onEmailAuthSuccess").getToken();
        expire();
        mManager.refreshToken(callback(RefreshTokenCallback.class));
        expect("onTokenRefreshed");
        OpenIdToken second = mManager.getAccount().getToken();
        // A renewal changes the access token but keeps the refresh token.
        assertNotEquals(first.getAccessToken(), second.getAccessToken());
        assertEquals(first.getRefreshToken(), second.getRefreshToken());
        expire();
        // The expired token is renewed during this call: the call still answers, with no families,
        // and the stored access token is new.
        mManager.getFamilies(callback(GetFamiliesCallback.class));
        assertEquals(List.of(), this.<MyFamiliesQuery.Data>expect("onResult").myFamilies());
        assertNotEquals(second.getAccessToken(), mManager.getAccount().getToken().getAccessToken());

        // and so by an account load that the server refuses, through a client of the caller's own (without the
        // library's token authenticator; it adds the client's credentials only)
        OpenIdToken third = mManager.getAccount().getToken();
        expire();
        // Basic credentials from the client id and secret, added by the interceptor only to
        // requests for the /auth/token path.
        String basic = Credentials.basic(mApp.getString(R.string.open_id_client_id),
                mApp.getString(R.string.open_id_client_secret));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().url().encodedPath().equals("/auth/token")
                        ? chain.request().newBuilder().header("Authorization", basic).build() : chain.request())).build();
        // The new manager finds the account signed in through mManager, so the stored account is
        // not tied to one manager instance.
        CareeUserManager manager = new CareeUserManager(mApp, new ResourcesBasedServiceConfig(mApp,
                R.string.rest_account_url, null, R.string.open_id_client_id, R.string.open_id_client_secret),
                new CareeUserManagerOptions(client, null));
        manager.refreshAccount(callback(RefreshAccountCallback.class));
        Account loaded = expect("onAccountLoaded");
        assertEquals("Anna", loaded.getGivenName());
        // The account load renewed the token, and the renewed token is the one this manager now
        // stores.
        assertNotEquals(third.getAccessToken(), loaded.getToken().getAccessToken());
        assertEquals(loaded.getToken(), manager.getAccount().getToken());
    }

    /** Lets the stand-in's one-second tokens expire (the library and the stand-in both read the real clock). */
    private static void expire() throws InterruptedException {
        // 1100 ms is just over the one-second lifetime.
        Thread.sleep(1100);
    }

    private void refused(String method) throws InterruptedException {
        // The failure callback's last argument must be UserNotLoggedInException.
        assertTrue(expect(method) instanceof UserNotLoggedInException);
    }

    @Test
    public void callsNeedAStoredAccount() throws Exception {
        // No account was registered after the reset, so every asynchronous call fails through its
        // failure method and the synchronous refreshToken throws.
        mManager.changeEmail("anna@example.com", callback(ChangeEmailCallback.class));
        refused("onEmailChangeFailed");
        mManager.changePassword("secret1", "secret2", callback(ChangePasswordCallback.class));
        refused("onPasswordChangeFailed");
        mManager.changeUserInfo("Anna", "Berger", "DE", callback(ChangeUserInfoCallback.class));
        refused("onUserInfoChangeFailed");
        mManager.refreshAccount(callback(RefreshAccountCallback.class));
        refused("onAccountLoadFailed");
        mManager.refreshToken(callback(RefreshTokenCallback.class));
        refused("onRefreshFailed");
        assertThrows(UserNotLoggedInException.class, () -> mManager.refreshToken());
        // A fixed id is used here. The refusal does not depend on which family or invitation the
        // id names.
        String id = "6a0d6c1e-3c4b-4c38-9d51-2f1b0b7a9e11";
        mManager.getFamilies(callback(GetFamiliesCallback.class));
        refused("onError");
        mManager.getFamilyMembers(id, callback(GetFamilyMembersCallback.class));
        refused("onError");
        mManager.getFamilyInvitations(id, callback(GetFamilyInvitationsCallback.class));
        refused("onError");
        mManager.inviteToNewFamily("Tomas", "Novak", "tomas@example.com", RelationshipToDependant.FATHER, false,
                callback(InviteToNewFamilyCallback.class));
        refused("onError");
        mManager.inviteToExistingFamily(id, "Tomas", "Novak", "tomas@example.com", RelationshipToDependant.FATHER,
                false, callback(InviteToExistingFamilyCallback.class));
        refused("onError");
        mManager.resendInvitation(id, callback(ResendInvitationCallback.class));
        refused("onError");
        mManager.cancelInvitation(id, callback(CancelInvitationCallback.class));
        refused("onError");
        mManager.joinFamily(id, callback(JoinFamilyCallback.class));
        refused("onError");
    }
}
