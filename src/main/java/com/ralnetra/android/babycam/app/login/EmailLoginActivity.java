/*
 * Email and password login screen. When started with both extras it prefills the fields and shows
 * a notice that the email is already in use. logIn checks the email locally, swaps the button for
 * the spinner and calls LoginManager.authenticateEmail. The outcome arrives as an EventBus event,
 * received only between onResume and onPause. Success opens PairedDevicesActivity; an auth failure
 * clears the password and shows the message; an account without a password shows a set-password
 * button; no internet restores the button with an error.
 */
package com.ralnetra.android.babycam.app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.login.event.AccountWithoutPasswordEvent;
import com.ralnetra.android.babycam.login.event.AuthFailedEvent;
import com.ralnetra.android.babycam.login.event.EmailLoginSuccessEvent;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.util.ValidatorUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailLoginActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; prefilling happens only when both are present.
     */
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PASSWORD = "password";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.email_login_email_input)
    EditText mEmailInput;

    @BindView(R.id.email_login_password_input)
    EditText mPasswordInput;

    @BindView(R.id.email_login_info_text)
    TextView mInfoText;

    @BindView(R.id.email_login_error_text)
    TextView mErrorText;

    @BindView(R.id.email_login_spinner)
    View mProgressBar;

    @BindView(R.id.email_login_log_in_btn)
    Button mLogInButton;

    @BindView(R.id.email_login_forgotten_password)
    Button mForgottenPasswordButton;

    @BindView(R.id.email_login_set_password)
    Button mSetPasswordButton;


    @Inject
    LoginManager mLoginManager;

    @Inject
    Settings mSettings;

    @Inject
    EventBus mBus;


    @SuppressWarnings("unused")
    @OnClick(R.id.email_login_log_in_btn)
    void onLogInButtonClick(View view) {
        logIn();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.email_login_forgotten_password)
    public void onForgottenPasswordButtonClick(View view) {
        ForgottenPasswordActivity.start(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.email_login_set_password)
    public void onSetPasswordButtonClick(View view) {
        SetPasswordActivity.start(EmailLoginActivity.this, mEmailInput.getText().toString());
    }

    @Override
    @Nullable
    protected String getOpenEventName() {
        return "login-email";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BabyCamApplication.get(this).getComponent().inject(this);

        setContentView(R.layout.activity_email_login);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null &&
                extras.containsKey(EXTRA_EMAIL) &&
                extras.containsKey(EXTRA_PASSWORD)) {

            mEmailInput.setText(extras.getCharSequence(EXTRA_EMAIL));
            mPasswordInput.setText(extras.getCharSequence(EXTRA_PASSWORD));

            mInfoText.setText(R.string.email_login_email_already_in_use);
            mInfoText.setVisibility(View.VISIBLE);
        }

        // Pressing Done on the password keyboard runs the same logIn as the button; other IME
        // actions fall through to default handling.
        mPasswordInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                logIn();
              return true;
            }
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, back first launches HomeActivity and then
        // finishes this one.
        if (isTaskRoot()) {
            HomeActivity.start(this);
        }

        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountWithoutPasswordEvent(AccountWithoutPasswordEvent event) {
        // The login button stays hidden in this case; only the auth-failure and no-internet
        // handlers make it visible again.
        mProgressBar.setVisibility(View.GONE);
        mForgottenPasswordButton.setVisibility(View.GONE);

        showError(getText(R.string.email_login_account_without_password_error_text));
        mSetPasswordButton.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailedEvent(AuthFailedEvent event) {
        mProgressBar.setVisibility(View.GONE);
        mLogInButton.setVisibility(View.VISIBLE);

        // After a failed attempt the password is cleared but the email is kept.
        mPasswordInput.setText("");

        showError(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmailLoginSuccessEvent(EmailLoginSuccessEvent event) {
      mProgressBar.setVisibility(View.GONE);
      // This activity is not finished after a successful login.
      PairedDevicesActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInternetConnectionEvent(NoInternetConnectionEvent event) {
        mProgressBar.setVisibility(View.GONE);
        mLogInButton.setVisibility(View.VISIBLE);

        showError(getString(R.string.no_internet_connection_message));
    }

    private void hideError() {
        mErrorText.setVisibility(View.GONE);
    }

    private void logIn() {
        // Validation checks the untrimmed text, while the trimmed email and password are what get
        // sent.
        boolean emailValid = ValidatorUtils.isEmailValid(mEmailInput.getText().toString());
        if (!emailValid) {
            // Always called with false here, so it shows the invalid-email message and leaves the
            // spinner and button unchanged.
            showEmailErrors(emailValid);
            return;
        }

        // The button stays hidden until an auth-failure or no-internet event restores it, so a
        // second request can't start meanwhile.
        mProgressBar.setVisibility(View.VISIBLE);
        mLogInButton.setVisibility(View.GONE);

        String email = mEmailInput.getText().toString().trim();
        String password = mPasswordInput.getText().toString().trim();

        mLoginManager.authenticateEmail(email, password);
    }

    private void showEmailErrors(boolean validEmail) {
        if (!validEmail) {
            showError(getText(R.string.email_login_invalid_email));
        } else {
            hideError();
        }
    }

    private void showError(CharSequence errorText) {
        mErrorText.setText(errorText);
        mErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the screen with empty fields and leaves the caller running.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EmailLoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Prefills both fields from the extras and finishes the calling activity, unlike the
     * one-argument start.
     */
    public static void start(Activity activity, CharSequence email, CharSequence password) {
        Intent intent = new Intent(activity, EmailLoginActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_PASSWORD, password);
        activity.startActivity(intent);
        activity.finish();
    }
}
