/*
 * Drives email and Facebook sign-in and sign-up through the account SDK, then trades the resulting
 * account token for an app session through the REST API and announces each outcome on the event
 * bus. Public entry points close any request still open, store the new SDK request and register
 * this object or a small wrapper as the callback. Every success path ends in
 * AuthenticateBabycamTask, which runs authenticateBabycamInternal to save the session in Settings,
 * track the login and post the event that matches the auth type. Email registration is chained:
 * the password kept from registerEmail is used to log in once the account exists.
 */
package com.ralnetra.android.babycam.login;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.AccessToken;
import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.callback.EmailAuthCallback;
import com.ralnetra.accountsdk.callback.EmailRegisterCallback;
import com.ralnetra.accountsdk.callback.FacebookAuthCallback;
import com.ralnetra.accountsdk.callback.FacebookRegistrationCallback;
import com.ralnetra.accountsdk.exception.ApiException;
import com.ralnetra.accountsdk.model.Account;
import com.ralnetra.accountsdk.model.Agreements;
import com.ralnetra.accountsdk.model.FacebookUserData;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.login.event.AccountWithoutPasswordEvent;
import com.ralnetra.android.babycam.login.event.AuthFailedEvent;
import com.ralnetra.android.babycam.login.event.EmailLoginSuccessEvent;
import com.ralnetra.android.babycam.login.event.EmailRegistrationSuccessEvent;
import com.ralnetra.android.babycam.login.event.FacebookAuthSuccessEvent;
import com.ralnetra.android.babycam.login.event.FacebookRegistrationRequiredEvent;
import com.ralnetra.android.babycam.login.event.FacebookRegistrationSuccessEvent;
import com.ralnetra.android.babycam.login.event.RegistrationFailedEvent;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.rest.ErrorHandler;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.rest.exception.NoInternetConnectionException;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.util.ParallelTask;
import com.ralnetra.android.util.dagger.Application;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Singleton
public class LoginManager implements EmailRegisterCallback, FacebookRegistrationCallback, FacebookAuthCallback {

    /**
     * Tags passed from each success callback to authenticateBabycamInternal to pick which success
     * event is posted; they never leave this class.
     */
    private static final String AUTH_TYPE_EMAIL_LOGIN = "email_login";
    private static final String AUTH_TYPE_EMAIL_REGISTRATION = "email_registration";
    private static final String AUTH_TYPE_FACEBOOK_LOGIN = "facebook_login";
    private static final String AUTH_TYPE_FACEBOOK_REGISTRATION = "facebook_registration";

    /**
     * Used only to look up the localized failure messages placed in AuthFailedEvent.
     */
    @Application private Context mContext;
    private EventBus mBus;
    private Settings mSettings;
    private RestApi mRestApi;
    private MixpanelClient mMixpanelClient;
    private CareeUserManager mCareeUserManager;
    /**
     * Held only between registerEmail and the registration callback, which either reuses it to log
     * in or discards it; null at all other times.
     */
    private String mRegistrationPassword;
    /**
     * Last request handed out by the account SDK; each new request first closes this one through
     * closePendingRequest.
     */
    private Closeable mCloseableRequest;

    @Inject
    public LoginManager(@Application Context context, EventBus bus, Settings settings, RestApi restApi, MixpanelClient client, CareeUserManager careeUserManager) {
        mContext = context;
        mBus = bus;
        mSettings = settings;
        mRestApi = restApi;
        mMixpanelClient = client;
        mCareeUserManager = careeUserManager;
    }

    /**
     * The password is kept first because onEmailRegistrationSuccess logs in with it after the
     * account is created.
     */
    public void registerEmail(String email, String password, String name, String surname, String countryCode, Agreements agreements) {
        mRegistrationPassword = password;
        closePendingRequest();
        mCloseableRequest = mCareeUserManager.registerEmail(email, password, name, surname, countryCode, agreements, this);
    }

    /**
     * Only the token string goes to the SDK; the result arrives in
     * onFacebookRegistrationSuccessful or onFacebookRegistrationError.
     */
    public void registerFacebook(AccessToken accessToken, String countryCode, String name, String surname, Agreements agreements) {
        closePendingRequest();
        mCloseableRequest = mCareeUserManager.registerFacebook(accessToken.getToken(), countryCode, name, surname, agreements, this);
    }

    private void facebookLogOut() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * The wrapper routes failure back to onEmailAuthFailed and success to the app login with the
     * email_login tag.
     */
    public void authenticateEmail(String email, String password) {
        closePendingRequest();
        mCloseableRequest = mCareeUserManager.authenticateEmail(email, password, new EmailLoginAuthCallback(this));
    }

    /**
     * Clears the Facebook SDK login state before handing the given token to the account SDK.
     * Results come back through onFacebookAuthSuccess, onFacebookAuthSuccessNeedsRegistration or
     * onFacebookAuthFailed.
     */
    public void authenticateFacebook(AccessToken accessToken) {
        facebookLogOut();
        closePendingRequest();
        mCloseableRequest = mCareeUserManager.authenticateFacebook(accessToken, this);
    }

    /**
     * Signs out of Facebook and drops the stored session; any open account SDK request is left as
     * it is.
     */
    public void logOut() {
        facebookLogOut();
        mSettings.removeParentLoginDetails();
    }

    /**
     * Not an override; it is reached through the two email auth wrappers. Only the
     * account_without_password API code gets its own event. Other API codes and other errors fall
     * through to the generic failure message.
     */
    public void onEmailAuthFailed(@NotNull Throwable error) {
        if (error instanceof UnknownHostException) {
            mBus.post(new NoInternetConnectionEvent());
            return;
        } else if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            switch (apiException.getApiError().getError()) {
                case "account_without_password":
                    Babies.LOGIN.d(error, "Account without password - user trying to log in via password registered with facebook.");
                    mBus.post(new AccountWithoutPasswordEvent());
                    return;
            }
        }
        Babies.LOGIN.e(error, "Email authentication failed");
        mBus.post(new AuthFailedEvent(mContext.getString(R.string.email_login_failed)));
    }

    /**
     * Runs inside AuthenticateBabycamTask and calls the REST login synchronously with the
     * account's access token. Settings and analytics are updated only after a response arrives,
     * and only then is the success event posted. The default branch is reached only if a tag other
     * than the four constants is passed.
     */
    private void authenticateBabycamInternal(Account account, String authType) {
        Login.CareeRequest careRequest = new Login.CareeRequest(account.getToken().getAccessToken());
        try {
            Login.Response response = mRestApi.loginByCaree(careRequest);

            mSettings.setParentLoginDetails(response.getSession(), response.getFullName());
            mMixpanelClient.trackLogin(account.getSub(), account.getEmail(), account.getGivenName(), null, account.getFamilyName());

            switch (authType) {
                case AUTH_TYPE_EMAIL_LOGIN:
                    mBus.post(new EmailLoginSuccessEvent());
                    break;
                case AUTH_TYPE_EMAIL_REGISTRATION:
                    mBus.post(new EmailRegistrationSuccessEvent());
                    break;
                case AUTH_TYPE_FACEBOOK_LOGIN:
                    mBus.post(new FacebookAuthSuccessEvent());
                    break;
                case AUTH_TYPE_FACEBOOK_REGISTRATION:
                    mBus.post(new FacebookRegistrationSuccessEvent());
                    break;
                default:
                    throw new RuntimeException("authType illegal type: " + authType);
            }
        } catch (final NoInternetConnectionException e) {
            mBus.post(new NoInternetConnectionEvent());
        } catch (ErrorHandler.ApiErrorException e) {
            Babies.LOGIN.e(e, "Cannot authenticate over email.");
            mBus.post(new AuthFailedEvent(mContext.getString(R.string.email_login_failed)));
        }
    }

    /**
     * Close errors are only logged, so the new request still starts. The field stays set here and
     * every caller overwrites it right after.
     */
    private void closePendingRequest() {
        if (mCloseableRequest != null) {
            try {
                mCloseableRequest.close();
            } catch (IOException e) {
                Babies.COMMON.e(e, "close pending request failed");
            }
        }
    }

    @Override
    public void onEmailRegistrationSuccess(@NotNull Account account) {
        // Closes the finished registration request, then logs in with the same email and the kept
        // password. The password is read as an argument before the next line clears it.
        closePendingRequest();
        mCloseableRequest = mCareeUserManager.authenticateEmail(account.getEmail(), mRegistrationPassword, new EmailRegistrationAuthCallback(this));
        mRegistrationPassword = null;
        // Only email sign-ups are tracked here; a successful Facebook registration records no
        // sign-up event.
        mMixpanelClient.trackSignupFinished("email");
    }

    @Override
    public void onEmailRegistrationFailed(@NotNull Throwable error) {
        // Cleared on every failure, so the password does not outlive the attempt.
        mRegistrationPassword = null;
        if (error instanceof UnknownHostException) {
            mBus.post(new NoInternetConnectionEvent());
        } else if (error instanceof ApiException) {
            // The raw API error code is passed on; anything that is neither a network error nor an
            // API error becomes unknown_error.
            mBus.post(new RegistrationFailedEvent(((ApiException) error).getApiError().getError()));
        } else {
            mBus.post(new RegistrationFailedEvent("unknown_error"));
        }
    }

    @Override
    public void onFacebookAuthFailed(@NotNull Throwable error) {
        if (error instanceof UnknownHostException) {
            mBus.post(new NoInternetConnectionEvent());
            return;
        } else if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            // Two API codes get their own handling. invalid_credentials shows the same text as the
            // generic failure but is logged at debug level rather than as an error.
            switch (apiException.getApiError().getError()) {
                case "account_with_password":
                    Babies.LOGIN.d(error, "Account with password - user trying to log in via facebook registered with password.");
                    mBus.post(new AuthFailedEvent(mContext.getString(R.string.email_login_account_with_password)));
                    return;
                case "invalid_credentials":
                    Babies.LOGIN.d(error, "Invalid facebook credentiasl");
                    mBus.post(new AuthFailedEvent(mContext.getString(R.string.login_facebook_login_failed)));
                    return;
            }
        }
        Babies.LOGIN.e(error, "Facebook authentication failed");
        mBus.post(new AuthFailedEvent(mContext.getString(R.string.login_facebook_login_failed)));
    }

    @Override
    public void onFacebookAuthSuccessNeedsRegistration(@NotNull AccessToken accessToken, @NotNull FacebookUserData data) {
        // Authentication succeeded but no account exists yet. The event carries the token plus the
        // given name, family name and country code from the Facebook data.
        mBus.post(new FacebookRegistrationRequiredEvent(accessToken, data.getGivenName(), data.getFamilyName(), data.getCountryCode()));
    }

    @Override
    public void onFacebookRegistrationError(@NotNull Throwable error) {
        // Logs every error. Unlike onEmailRegistrationFailed, a network failure is not singled
        // out, so any non-API error becomes unknown_error.
        Babies.LOGIN.e(error, "Facebook registration failed");
        if (error instanceof ApiException) {
            mBus.post(new RegistrationFailedEvent(((ApiException) error).getApiError().getError()));
        } else {
            mBus.post(new RegistrationFailedEvent("unknown_error"));
        }
    }

    @Override
    public void onFacebookRegistrationSuccessful(@NotNull Account account) {
        // Registration already yields an account, so it goes straight to the app login with no
        // extra SDK sign-in.
        new AuthenticateBabycamTask(account, AUTH_TYPE_FACEBOOK_REGISTRATION).start();
    }

    @Override
    public void onFacebookAuthSuccess(@NotNull Account account) {
        new AuthenticateBabycamTask(account, AUTH_TYPE_FACEBOOK_LOGIN).start();
    }

    @SuppressLint("StaticFieldLeak")
    private class AuthenticateBabycamTask extends ParallelTask {
        private Account mAccount;
        private String mAuthType;

        public AuthenticateBabycamTask(Account account, String authType) {
            mAccount = account;
            mAuthType = authType;
        }

        @Override
        public void inBackground() {
            authenticateBabycamInternal(mAccount, mAuthType);
        }
    }

    /**
     * Email auth callback used by authenticateEmail. Failures reach the manager only while the
     * weak reference still resolves and are dropped otherwise. Success uses the enclosing instance
     * to start the app login tagged email_login.
     */
    private class EmailLoginAuthCallback implements EmailAuthCallback {
        private WeakReference<LoginManager> mLoginManager;

        public EmailLoginAuthCallback(LoginManager loginManager) {
            super();
            mLoginManager = new WeakReference<>(loginManager);
        }

        @Override
        public void onEmailAuthFailed(@NotNull Throwable error) {
            LoginManager loginManager = mLoginManager.get();
            if (loginManager != null) {
                loginManager.onEmailAuthFailed(error);
            }
        }

        @Override
        public void onEmailAuthSuccess(@NotNull Account account) {
            new AuthenticateBabycamTask(account, AUTH_TYPE_EMAIL_LOGIN).start();
        }
    }

    /**
     * Same as EmailLoginAuthCallback but used after email registration, so success posts
     * EmailRegistrationSuccessEvent through the email_registration tag.
     */
    private class EmailRegistrationAuthCallback implements EmailAuthCallback {
        private WeakReference<LoginManager> mLoginManager;

        public EmailRegistrationAuthCallback(LoginManager loginManager) {
            super();
            mLoginManager = new WeakReference<>(loginManager);
        }

        @Override
        public void onEmailAuthFailed(@NotNull Throwable error) {
            LoginManager loginManager = mLoginManager.get();
            if (loginManager != null) {
                loginManager.onEmailAuthFailed(error);
            }
        }

        @Override
        public void onEmailAuthSuccess(@NotNull Account account) {
            new AuthenticateBabycamTask(account, AUTH_TYPE_EMAIL_REGISTRATION).start();
        }
    }
}
