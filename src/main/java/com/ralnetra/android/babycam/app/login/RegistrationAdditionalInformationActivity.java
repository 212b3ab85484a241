/*
 * Finishes a sign-up that started either with a Facebook access token or with an email/password
 * pair, collecting given name, family name, country and terms acceptance. The two start overloads
 * pass these in as intent extras. onCreate reads the extras, prefills names and country in
 * Facebook mode, and asks CountryManager to load countries when none are cached, hiding the form
 * behind a spinner meanwhile. Validation runs when a field loses focus and on sign-up, and all
 * checks share one error TextView. register hands the data to LoginManager, and the outcome comes
 * back as EventBus events, handled only between onResume and onPause.
 */
package com.ralnetra.android.babycam.app.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.facebook.AccessToken;
import com.ralnetra.accountsdk.model.Agreements;
import com.ralnetra.accountsdk.model.Country;
import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.login.CountryManager;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.login.event.AuthFailedEvent;
import com.ralnetra.android.babycam.login.event.CountriesLoadedSuccessEvent;
import com.ralnetra.android.babycam.login.event.CountriesNotLoadedEvent;
import com.ralnetra.android.babycam.login.event.EmailRegistrationSuccessEvent;
import com.ralnetra.android.babycam.login.event.FacebookRegistrationSuccessEvent;
import com.ralnetra.android.babycam.login.event.RegistrationFailedEvent;
import com.ralnetra.android.util.KeyboardUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Activity for completing registration by adding given name, family name and country */
public class RegistrationAdditionalInformationActivity extends BaseActivity {

    /**
     * Matches the country selector's result in onActivityResult, which reads the choice back under
     * EXTRA_COUNTRY_CODE and EXTRA_COUNTRY_NAME.
     */
    private static final int COUNTRY_SELECTOR_REQUEST_CODE = 1;

    /**
     * Intent extra keys: email and password form one launch mode, and the Facebook token with
     * prefilled names and country code forms the other.
     */
    public static final String EXTRA_EMAIL = "email";

    public static final String EXTRA_PASSWORD = "password";

    public static final String EXTRA_FACEBOOK_ACCESS_TOKEN = "facebook_access_token";

    public static final String EXTRA_GIVEN_NAME = "given_name";

    public static final String EXTRA_FAMILY_NAME = "family_name";

    /**
     * Also the key for the code returned by CountrySelectorActivity.
     */
    public static final String EXTRA_COUNTRY_CODE = "country_code";

    public static final String EXTRA_COUNTRY_NAME = "country_name";

    @Inject
    LoginManager mLoginManager;

    @Inject
    CountryManager mCountryManager;

    @Inject
    EventBus mBus;

    @BindView(R.id.email_registration_additional_information_layout)
    View mLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.email_registration_additional_information_given_name_input)
    EditText mGivenNameInput;

    @BindView(R.id.email_registration_additional_information_family_name_input)
    EditText mFamilyNameInput;

    @BindView(R.id.email_registration_additional_information_country_btn)
    Button mCountryBtn;

    @BindView(R.id.email_registration_tos_checkbox)
    CheckBox mTosCheckbox;

    @BindView(R.id.email_registration_additional_information_error_text)
    TextView mErrorText;

    @BindView(R.id.email_registration_additional_information_content)
    ScrollView mContent;

    @BindView(R.id.email_registration_additional_information_spinner)
    View mProgressBar;

    /**
     * Set only in email mode; register sends it together with mPassword.
     */
    private String mEmail;

    private String mPassword;

    /**
     * Non-null selects the Facebook registration path in register; null means email mode.
     */
    private AccessToken mFacebookAccessToken;

    /**
     * Null until a code arrives from the Facebook extras or the country selector; validateCountry
     * blocks sign-up while it is null.
     */
    private String mCountryCode;

    /**
     * Null until CountryManager has a cached list or CountriesLoadedSuccessEvent delivers one;
     * used only to turn mCountryCode into a display name.
     */
    private List<Country> mCountries;

    /**
     * Starts registration additional information activity with given Facebook access token
     *
     * @param activity Source activity
     * @param accessToken Facebook access token
     * @param givenName User's given name
     * @param familyName User's family name
     * @param countryCode User's country code
     */
    public static void start(
            Activity activity,
            AccessToken accessToken,
            String givenName,
            String familyName,
            String countryCode) {
        Intent intent = new Intent(activity, RegistrationAdditionalInformationActivity.class);
        intent.putExtra(EXTRA_FACEBOOK_ACCESS_TOKEN, accessToken);
        intent.putExtra(EXTRA_GIVEN_NAME, givenName);
        intent.putExtra(EXTRA_FAMILY_NAME, familyName);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);

        // Unlike the email overload, this one finishes the calling activity, so going back from
        // here does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Starts registration additional information activity with email-password pair
     *
     * @param activity Source activity
     * @param email Email
     * @param password Password
     */
    public static void start(Activity activity, String email, String password) {
        Intent intent = new Intent(activity, RegistrationAdditionalInformationActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_PASSWORD, password);

        activity.startActivity(intent);
    }

    @Nullable
    @Override
    protected String getOpenEventName() {
        return "more-information";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_registration_additional_information);

        // Injection must precede the uses of mCountryManager below, and ButterKnife.bind needs the
        // layout set by setContentView so the bound views exist.
        BabyCamApplication.get(this).getComponent().inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // An intent built without either start overload has no extras and fails fast here.
        if (extras == null) {
            throw new IllegalArgumentException("Missing extra arguments");
        }

        // A parcelable token selects Facebook mode and prefills the inputs; otherwise both email
        // and password must be present, or the activity throws.
        mFacebookAccessToken = extras.getParcelable(EXTRA_FACEBOOK_ACCESS_TOKEN);
        if (mFacebookAccessToken != null) {
            mGivenNameInput.setText(extras.getString(EXTRA_GIVEN_NAME, ""));
            mFamilyNameInput.setText(extras.getString(EXTRA_FAMILY_NAME, ""));

            mCountryCode = extras.getString(EXTRA_COUNTRY_CODE);
            setCountryName(mCountryCode);
        } else if (extras.getString(EXTRA_EMAIL) != null
                && extras.getString(EXTRA_PASSWORD) != null) {
            mEmail = extras.getString(EXTRA_EMAIL);
            mPassword = extras.getString(EXTRA_PASSWORD);
        } else {
            throw new IllegalArgumentException("Missing extra arguments");
        }

        // The terms string is HTML; each URLSpan it produces is swapped for a custom span, and
        // LinkMovementMethod lets taps on the link text reach those spans inside the checkbox
        // label.
        String tos = getString(R.string.email_registration_tos);
        Spanned sanitizedTos = Html.fromHtml(tos);

        SpannableStringBuilder ssb = new SpannableStringBuilder(sanitizedTos);
        URLSpan[] links = ssb.getSpans(0, sanitizedTos.length(), URLSpan.class);
        for (URLSpan link : links) {
            makeLinkClickable(ssb, link);
        }

        mTosCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
        mTosCheckbox.setText(ssb);

        // With a cached list the country name can be shown at once; with none, a load is requested
        // and the form stays hidden until a countries-loaded or countries-not-loaded event shows
        // it again.
        mCountries = mCountryManager.getCountries();
        setCountryName(mCountryCode);
        if (mCountries == null) {
            mCountryManager.loadCountries();
            mProgressBar.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        }

        // The keyboard's Next action on the family name field opens the country selector and
        // consumes the action; any other action returns false so default handling continues.
        mFamilyNameInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId != EditorInfo.IME_ACTION_NEXT) {
                            return false;
                        }
                        showCountrySelector();
                        return true;
                    }
                });
        mGivenNameInput.requestFocus();
        KeyboardUtils.showKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The @Subscribe handlers below are registered only from here until onPause, so they are
        // not called while the activity is paused.
        mBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    /**
     * Validation runs only when focus leaves the field, so an empty given name is reported as soon
     * as the user moves on.
     */
    @OnFocusChange(R.id.email_registration_additional_information_given_name_input)
    void onGivenNameInputFocusChange(EditText editText, boolean hasFocus) {
        if (!hasFocus) {
            showGivenNameErrors();
        }
    }

    @OnFocusChange(R.id.email_registration_additional_information_family_name_input)
    void onFamilyNameInputFocusChange(EditText editText, boolean hasFocus) {
        if (!hasFocus) {
            showFamilyNameErrors();
        }
    }

    @OnClick(R.id.email_registration_additional_information_country_btn)
    void onCountryButtonClick() {
        showCountrySelector();
    }

    @OnClick(R.id.email_registration_additional_information_sign_up_btn)
    void onSignUpButtonClick() {
        register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selector result is used; a cancelled selection keeps the previous
        // country and label. The keyboard is hidden and both name inputs lose focus.
        if (requestCode == COUNTRY_SELECTOR_REQUEST_CODE && resultCode == RESULT_OK) {
            KeyboardUtils.hideKeyboard(this);
            // With RESULT_OK the selector is expected to supply data carrying both extras.
            mCountryCode = data.getStringExtra(EXTRA_COUNTRY_CODE);
            String countryName = data.getStringExtra(EXTRA_COUNTRY_NAME);
            mCountryBtn.setText(countryName);
            showCountryErrors();
            mGivenNameInput.clearFocus();
            mFamilyNameInput.clearFocus();
        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags that opens the
     * span's URL through an ACTION_VIEW intent, plus a blue ForegroundColorSpan. The URLSpan is
     * removed afterwards so only the new span handles the tap.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable =
                new ClickableSpan() {
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(span.getURL()));
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The base draw state applies link colour and underline; the underline is
                        // dropped here, and the separate ForegroundColorSpan supplies the blue.
                        ds.setUnderlineText(false);
                    }
                };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.removeSpan(span);
    }

    private boolean validateGivenName() {
        // Whitespace-only input fails: "  " trims to "" and counts as empty.
        return !TextUtils.isEmpty(mGivenNameInput.getText().toString().trim());
    }

    private boolean validateFamilyName() {
        return !TextUtils.isEmpty(mFamilyNameInput.getText().toString().trim());
    }

    private boolean validateCountry() {
        // Checks only that a code is present; the code is not looked up in mCountries.
        return mCountryCode != null;
    }

    private boolean validateTos() {
        return mTosCheckbox.isChecked();
    }

    private void register() {
        // Checks stop at the first failure in the order given name, family name, country, terms,
        // so one message shows at a time; an empty given name hides a missing country until it is
        // filled.
        if (!validateGivenName()) {
            showGivenNameErrors();
            return;
        }
        if (!validateFamilyName()) {
            showFamilyNameErrors();
            return;
        }
        if (!validateCountry()) {
            showCountryErrors();
            return;
        }
        boolean isTosChecked = validateTos();
        if (!isTosChecked) {
            showTosErrors(isTosChecked);
            return;
        }

        // The same trimmed values that passed validation are sent, so "  Ann " registers as "Ann".
        String givenName = mGivenNameInput.getText().toString().trim();
        String familyName = mFamilyNameInput.getText().toString().trim();

        // The form stays hidden until a success, failure, auth-failure or no-connection event
        // arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.GONE);

        Agreements agreements = new Agreements(false);

        // The token captured in onCreate decides the path; both calls return before the outcome,
        // which comes back as events.
        if (mFacebookAccessToken != null) {
            mLoginManager.registerFacebook(
                    mFacebookAccessToken, givenName, familyName, mCountryCode, agreements);
        } else {
            mLoginManager.registerEmail(
                    mEmail, mPassword, givenName, familyName, mCountryCode, agreements);
        }
    }

    private void hideError() {
        mErrorText.setVisibility(View.GONE);
    }

    /**
     * All validators and failure handlers write to this one TextView, so a later message replaces
     * an earlier one.
     */
    private void showError(CharSequence errorMessage) {
        mErrorText.setText(errorMessage);
        mErrorText.setVisibility(View.VISIBLE);
    }

    private void showTosErrors(boolean isTosChecked) {
        if (!validateTos()) {
            showError(getText(R.string.email_registration_tos_not_checked));
        } else {
            hideError();
        }
    }

    /**
     * Also called after a country is picked, which clears a message left from an earlier
     * missing-country check.
     */
    private void showCountryErrors() {
        if (!validateCountry()) {
            showError(getText(R.string.email_registration_additional_information_empty_country));
        } else {
            hideError();
        }
    }

    private void showGivenNameErrors() {
        if (!validateGivenName()) {
            showError(getText(R.string.email_registration_additional_information_empty_first_name));
        } else {
            hideError();
        }
    }

    private void showFamilyNameErrors() {
        if (!validateFamilyName()) {
            showError(getText(R.string.email_registration_additional_information_empty_last_name));
        } else {
            hideError();
        }
    }

    private void showCountrySelector() {
        // The result arrives in onActivityResult under COUNTRY_SELECTOR_REQUEST_CODE.
        Intent intent = new Intent(this, CountrySelectorActivity.class);
        startActivityForResult(intent, COUNTRY_SELECTOR_REQUEST_CODE);
    }

    /**
     * Exact-match linear search; nothing happens while the list or the code is null. An unknown
     * code is logged through Babies.COMMON and leaves the button text unchanged.
     */
    private void setCountryName(String countryCode) {
        if (mCountries != null && countryCode != null) {
            for (Country country : mCountries) {
                if (country.getCode().equals(countryCode)) {
                    mCountryBtn.setText(country.getName());
                    return;
                }
            }
            Babies.COMMON.e("Country code does not exist in countries list: " + countryCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInternetConnectionEvent(NoInternetConnectionEvent event) {
        // Uses a long snackbar with a red background on the root layout, and shows the form again
        // so the user can retry.
        Snackbar snackbar =
                Snackbar.make(mLayout, R.string.no_internet_connection_message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.red_background));
        snackbar.show();
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmailRegistrationSuccessEvent(EmailRegistrationSuccessEvent event) {
        // Both success paths record the sign-up method through the client from getMixpanelClient
        // and then open ParentPairingActivity; this activity is not finished here.
        getMixpanelClient().trackSignupFinished("email");
        ParentPairingActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookRegistrationSuccessEvent(FacebookRegistrationSuccessEvent event) {
        getMixpanelClient().trackSignupFinished("facebook");
        ParentPairingActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistrationFailedEvent(RegistrationFailedEvent event) {
        // The form is shown again before the message so the user can correct the input and retry.
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);

        // Three known failure types get specific messages; every other type gets the generic
        // registration-failed text.
        switch (event.getType()) {
            case "duplicate_email":
                showError(getText(R.string.email_registration_additional_information_duplicate_email));
                break;
            case "account_already_exists":
                showError(
                        getText(R.string.email_registration_additional_information_account_already_exists));
                break;
            case "invalid_facebook_access_token":
                showError(
                        getText(R.string.email_registration_additional_information_invalid_facebook_access_token));
                break;
            default:
                showError(getText(R.string.email_registration_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailedEvent(AuthFailedEvent event) {
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        // The event's own message is shown as is, without mapping.
        showError(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountriesLoadedSuccessEvent(CountriesLoadedSuccessEvent event) {
        // Resolves the button label once codes can be matched, for example for a Facebook-supplied
        // code that had no list to match against in onCreate.
        mCountries = event.getCountries();
        setCountryName(mCountryCode);
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountriesNotLoadedEvent(CountriesNotLoadedEvent event) {
        // Shows the form even without a country list so the screen does not stay stuck on the
        // spinner.
        mProgressBar.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mErrorText.setText(R.string.email_registration_additional_information_countries_not_loaded);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes this activity and does not start a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
