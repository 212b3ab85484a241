/*
 * Shows the parent sign-in screen, offering Facebook login, email registration, email login and,
 * for accounts without a password, a set-password step. A Facebook sign-in returns through
 * onActivityResult, which shows the spinner and hands the result to the Facebook callback manager.
 * Cancel and error restore the form directly, while success passes the token to the app's
 * LoginManager. The outcomes are then handled as event-bus events on the main thread, and the
 * activity is subscribed only between onResume and onPause. The flag set by startWithHomeAsParent
 * makes back and up lead to HomeActivity instead of the previous screen.
 */
package com.ralnetra.android.babycam.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.login.event.AccountWithoutPasswordEvent;
import com.ralnetra.android.babycam.login.event.AuthFailedEvent;
import com.ralnetra.android.babycam.login.event.FacebookAuthSuccessEvent;
import com.ralnetra.android.babycam.login.event.FacebookRegistrationRequiredEvent;
import com.ralnetra.android.util.TextViewHighlighter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements FacebookCallback<LoginResult> {
    /**
     * Intent extra key read in onCreate; when it is absent the flag stays false.
     */
    private static String EXTRA_SET_HOME_AS_PARENT = "set_home_as_parent";

    @Inject
    LoginManager mLoginManager;
    @Inject
    EventBus mBus;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_facebook_btn)
    LoginButton mFacebookButton;
    @BindView(R.id.login_content)
    LinearLayout mContent;
    @BindView(R.id.login_log_in_text)
    TextView mLogInText;
    @BindView(R.id.login_log_in_error_text)
    TextView mLogInErrorText;
    @BindView(R.id.login_set_password)
    Button mSetPasswordButton;
    @BindView(R.id.login_spinner)
    View mProgressBar;

    private CallbackManager mCallbackManager;
    /**
     * True only when started via startWithHomeAsParent, whose cleared task leaves no earlier
     * screen to go back to.
     */
    private boolean mIsHomeParent = false;

    @Override
    @Nullable
    protected String getOpenEventName() {
        return "login-parent";
    }

    @Override
    public void onBackPressed() {
        if (mIsHomeParent) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.login_create_account_btn)
    void onCreateAccountButtonClick(View view) {
        getMixpanelClient().trackSignupStarted("email");
        EmailRegistrationActivity.start(this);
    }

    @OnClick(R.id.login_log_in_text)
    void onLoginTextClick(View view) {
        EmailLoginActivity.start(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers that are not activities, such as an application context, start
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithHomeAsParent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_SET_HOME_AS_PARENT, true);
        // Clearing the task makes this activity the only one in it, which is why mIsHomeParent
        // routes back and up to HomeActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        // Injection runs before binding and before onResume registers mBus, so mBus is set by the
        // time it is used.
        BabyCamApplication.get(this).getComponent().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().getExtras() != null) {
            mIsHomeParent = getIntent().getExtras().getBoolean(EXTRA_SET_HOME_AS_PARENT, false);
        }
        initViews();
        // The fully qualified name is the Facebook SDK singleton, distinct from the injected app
        // LoginManager; its results reach this activity only through mCallbackManager in
        // onActivityResult.
        mCallbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    private void initViews() {
        mFacebookButton.setReadPermissions(getResources()
                .getStringArray(R.array.facebook_permissions));
        TextViewHighlighter tvh = new TextViewHighlighter(getBaseContext(),
                R.string.login_already_have_an_account);
        tvh.addHighlight(R.string.login_already_have_an_account_highlight, R.color.blue);
        tvh.apply(mLogInText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like back: it opens HomeActivity when home is the parent, and
        // otherwise just closes this screen.
        if(id == android.R.id.home) {
            if (mIsHomeParent) {
                goHome();
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result hides the form behind the spinner before the Facebook callbacks
        // run. onCancel and onError restore it, and success leaves the spinner showing until a bus
        // handler below restores it; the registration-required handler does not.
        mProgressBar.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.GONE);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(FacebookException e) {
        // a connection failure is shown as a missing internet connection
        if (e instanceof FacebookAuthorizationException
                && e.getMessage()
                .equals("CONNECTION_FAILURE: CONNECTION_FAILURE")) {
            // Calls the no-internet handler directly and returns early, so this case is neither
            // logged nor shown as a Facebook login failure.
            onNoInternetConnectionEvent(new
                    NoInternetConnectionEvent());
            return;
        }

        Babies.LOGIN.e(e, "Facebook login: onError()");
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mLogInErrorText.setText(getText(R.string.login_facebook_login_failed));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // No UI change here; the spinner shown in onActivityResult stays until one of the bus
        // handlers below hides it.
        mLoginManager.authenticateFacebook(loginResult.getAccessToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookAuthSuccessEvent(FacebookAuthSuccessEvent event) {
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        PairedDevicesActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookRegistrationRequiredEvent(FacebookRegistrationRequiredEvent event) {
        getMixpanelClient().trackSignupStarted("facebook");
        // The form stays hidden behind the spinner here; the Facebook token, given and family
        // names and country code go on to the extra-information registration screen.
        RegistrationAdditionalInformationActivity.start(this,
                event.getFacebookAccessToken(),
                event.getGivenName(),
                event.getFamilyName(),
                event.getCountryCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailedEvent(AuthFailedEvent event) {
        Babies.LOGIN.d("FB auth failed: " + event.getMessage());
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mLogInErrorText.setText(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInternetConnectionEvent(NoInternetConnectionEvent event) {
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mLogInErrorText.setText(getText(R.string.no_internet_connection_message));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause pairs with registering on resume, so events posted while this
        // screen is paused never reach it.
        mBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountWithoutPasswordEvent(AccountWithoutPasswordEvent event) {
        // Makes the set-password button visible; nothing in this class hides it again.
        mSetPasswordButton.setVisibility(View.VISIBLE);
        mLogInErrorText.setText(getText(R.string.login_account_without_password_error_text));
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.login_set_password)
    public void onSetPasswordButtonClick(View v) {
        SetPasswordActivity.start(this);
    }

    private void goHome() {
        // Closes this screen and opens HomeActivity, because the cleared task has no earlier
        // screen to return to.
        finish();
        HomeActivity.start(this);
    }
}
