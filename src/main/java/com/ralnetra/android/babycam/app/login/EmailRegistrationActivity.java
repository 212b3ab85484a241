/*
 * Collects an email and password for sign-up and checks both locally. It asks CareeUserManager
 * whether the email is already registered, then moves on to either the email login screen or the
 * additional-information screen. The remote check starts when typing pauses for 800 ms, when the
 * email field loses focus, or from signUp if no finished check is recorded. Its answer arrives
 * through the EmailExistCheckCallback methods, which set mEmailExistChecked. signUp opens the next
 * screen only once that flag is true, so a first tap on Next may only start the check, and a later
 * tap continues. Bus events reach the activity only while it is resumed.
 */
package com.ralnetra.android.babycam.app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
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
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.callback.EmailExistCheckCallback;
import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.util.ValidatorUtils;
import com.google.android.material.snackbar.Snackbar;

import java.net.UnknownHostException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class EmailRegistrationActivity extends BaseActivity implements EmailExistCheckCallback {

  /**
   * Typing must pause this long before the email is checked, and each keystroke restarts the
   * count.
   */
  private static final int EMAIL_INPUT_VALIDATION_TIMEOUT_MILLIS = 800;
  /**
   * Tick spacing only. onTick does nothing, so this value does not change when the check runs.
   */
  private static final int EMAIL_INPUT_VALIDATION_COUNT_DOWN_INTERVAL_MILLIS = 200;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.email_registration_layout)
  View mLayout;
  @BindView(R.id.email_registration_email_input)
  EditText mEmailInput;
  @BindView(R.id.email_registration_password_input)
  EditText mPasswordInput;
  @BindView(R.id.email_registration_next_btn)
  Button mNextButton;
  @BindView(R.id.email_registration_error_text)
  TextView mErrorText;

  @Inject
  CareeUserManager mCareeUserManager;
  @Inject
  EventBus mBus;

  /**
   * Set by signUp once local validation passes. It lets onEmailExistsError report a lost
   * connection only after the user has asked to sign up.
   */
  private boolean mSignUpStarted = false;

  /**
   * True only after a check has returned a result or a non-network error. It is cleared on every
   * text change and whenever a check starts.
   */
  private boolean mEmailExistChecked;

  /**
   * The single pending debounce timer; each text change replaces it.
   */
  private CountDownTimer mEmailInputTimer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_registration);
    // Fills mCareeUserManager and mBus. mBus must be set before onResume registers with it.
    BabyCamApplication.get(this)
        .getComponent()
        .inject(this);
    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    // The action bar is non-null here only because the toolbar was just installed as the action
    // bar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the password keyboard acts like the Next button. Other actions return false, so
        // their default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          signUp();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Registering in onResume and unregistering in onPause keeps the pair balanced, so the bus
    // never sees a second register for the same activity.
    mBus.unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mBus.register(this);
  }

  /**
   * Delivered on the main thread because the handler shows a Snackbar.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNoInternetConnectionEvent(NoInternetConnectionEvent event) {
    showNoInternetConnectionMessage();
  }

  @OnClick(R.id.email_registration_next_btn)
  void onNextButtonClick() {
    signUp();
  }

  @OnTextChanged(value = R.id.email_registration_email_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onEmailTextChanged(final CharSequence text) {
    // Changed text is not checked yet, so sign-up waits for the check of the new email.
    mEmailExistChecked = false;

    // Cancelling the old timer means only the last edit in a burst triggers a check. For edits at
    // 0, 300 and 600 ms, a single check runs at 1400 ms.
    if (null != mEmailInputTimer) {
      mEmailInputTimer.cancel();
    }

    mEmailInputTimer = new CountDownTimer(EMAIL_INPUT_VALIDATION_TIMEOUT_MILLIS, EMAIL_INPUT_VALIDATION_COUNT_DOWN_INTERVAL_MILLIS) {
      @Override
      public void onTick(long millisUntilFinished) {
        // do nothing
      }

      @Override
      public void onFinish() {
        // An empty field is skipped, and an invalid address is not reported here. Errors show only
        // on focus loss or sign-up.
        if (text.length() > 0 && validateEmail()) {
          checkEmailExists();
        }
      }
    }.start();
  }

  @OnFocusChange(R.id.email_registration_email_input)
  void onEmailInputFocusChange(EditText input, boolean hasFocus) {
    // Validation runs only when focus leaves the field; gaining focus does nothing.
    if (!hasFocus) {
      boolean emailValid = validateEmail();

      if (emailValid) {
        // Starts a remote check in addition to any check the typing timer still has pending.
        checkEmailExists();
      }

      showEmailErrors(emailValid);
    }
  }

  @OnFocusChange(R.id.email_registration_password_input)
  void passwordOnFocusChange(EditText input, boolean hasFocus) {
    if (!hasFocus) {
      showPasswordErrors(validatePassword());
    }
  }

  @Override
  @Nullable
  protected String getOpenEventName() {
    // Supplies this screen's name through the nullable BaseActivity hook; here it is never null.
    return "signup-email";
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, EmailRegistrationActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow just finishes, which returns to the activity below in the back
        // stack.
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onEmailExists(boolean exists) {
    if (exists) {
      EmailLoginActivity.start(EmailRegistrationActivity.this, mEmailInput.getText(), mPasswordInput.getText());
    }
    mEmailExistChecked = true;
  }

  @Override
  public void onEmailExistsError(@NotNull Throwable throwable) {
    // An unknown host leaves mEmailExistChecked false, so the next signUp retries the check. The
    // message appears only if sign-up was started.
    if (throwable instanceof UnknownHostException) {
      if (mSignUpStarted) {
        showNoInternetConnectionMessage();
      }
      return;
    }

    // Any other failure counts as checked, so signUp is not held back, and the email's local
    // validity is shown again.
    mEmailExistChecked = true;
    showEmailErrors(validateEmail());
  }

  /**
   * Email is checked before password, so only the first failing field's error shows. Both must
   * pass before any network call.
   */
  public void signUp() {
    boolean emailValid = validateEmail();
    if (!emailValid) {
      showEmailErrors(emailValid);
      return;
    }
    boolean passwordValid = validatePassword();
    if (!passwordValid) {
      showPasswordErrors(passwordValid);
      return;
    }
    hideError();

    mSignUpStarted = true;

    // Without a finished check this call only starts one. The next screen opens on a later signUp,
    // once a callback has set the flag.
    if (!mEmailExistChecked) {
      checkEmailExists();
    } else {
      // Both values are trimmed, matching what validation looked at.
      RegistrationAdditionalInformationActivity.start(EmailRegistrationActivity.this, mEmailInput.getText().toString().trim(), mPasswordInput.getText().toString().trim());
    }
  }

  private void checkEmailExists() {
    // Cleared before the request, so a signUp made while the request is pending starts another
    // check rather than proceeding.
    mEmailExistChecked = false;
    mCareeUserManager.emailExists(mEmailInput.getText().toString().trim(), this);
  }

  private void showNoInternetConnectionMessage() {
    Snackbar snackbar = Snackbar.make(mLayout, R.string.no_internet_connection_message, Snackbar.LENGTH_LONG);
    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_background));
    snackbar.show();
  }

  private void showEmailErrors(boolean emailValid) {
    if (!emailValid) {
      showError(getText(R.string.email_registration_invalid_email));
    } else {
      hideError();
    }
  }

  private void showPasswordErrors(boolean passwordValid) {
    if (!passwordValid) {
      // The quantity 8 picks the plural form and fills its placeholder, matching the minimum
      // length that validatePassword enforces.
      showError(getResources().getQuantityString(R.plurals.email_registration_invalid_password, 8, 8));
    } else {
      hideError();
    }
  }

  private void showError(CharSequence errorMessage) {
    mErrorText.setText(errorMessage);
    mErrorText.setVisibility(View.VISIBLE);
  }

  private void hideError() {
    mErrorText.setVisibility(View.GONE);
  }

  private boolean validateEmail() {
    // Surrounding spaces are removed before the address is validated.
    String emailAddress = mEmailInput.getText().toString().trim();
    return ValidatorUtils.isEmailValid(emailAddress);
  }

  private boolean validatePassword() {
    // Length is counted after trimming: " 1234567 " has 7 characters and fails, while "12345678"
    // passes.
    return mPasswordInput.getText().toString().trim().length() >= 8;
  }
}
