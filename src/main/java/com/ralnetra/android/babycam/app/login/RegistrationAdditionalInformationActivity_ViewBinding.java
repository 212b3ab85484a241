/*
 * Looks up the activity's views by id in a root view, stores them in the annotated fields, and
 * connects focus and click callbacks to the activity's handler methods. Each lookup is required: a
 * missing id or wrong view type throws with the field or method name in the message. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.ralnetra.android.babycam.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class RegistrationAdditionalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private RegistrationAdditionalInformationActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View givenNameInputView;

  private View familyNameInputView;

  private View countryButtonView;

  private View signUpButtonView;

  @UiThread
  public RegistrationAdditionalInformationActivity_ViewBinding(
      RegistrationAdditionalInformationActivity target) {
    // Binds against the whole window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationAdditionalInformationActivity_ViewBinding(
      final RegistrationAdditionalInformationActivity target, View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredView(source, R.id.email_registration_additional_information_layout, "field 'mLayout'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the focus listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.email_registration_additional_information_given_name_input, "field 'mGivenNameInput' and method 'onGivenNameInputFocusChange'");
    target.mGivenNameInput = Utils.castView(view, R.id.email_registration_additional_information_given_name_input, "field 'mGivenNameInput'", EditText.class);
    givenNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam checks that the callback's view is an EditText before the handler gets it; the
        // focus flag is passed through unchanged.
        target.onGivenNameInputFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onGivenNameInputFocusChange", 0, EditText.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_registration_additional_information_family_name_input, "field 'mFamilyNameInput' and method 'onFamilyNameInputFocusChange'");
    target.mFamilyNameInput = Utils.castView(view, R.id.email_registration_additional_information_family_name_input, "field 'mFamilyNameInput'", EditText.class);
    familyNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFamilyNameInputFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFamilyNameInputFocusChange", 0, EditText.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_registration_additional_information_country_btn, "field 'mCountryBtn' and method 'onCountryButtonClick'");
    target.mCountryBtn = Utils.castView(view, R.id.email_registration_additional_information_country_btn, "field 'mCountryBtn'", Button.class);
    countryButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open the country selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryButtonClick();
      }
    });
    target.mTosCheckbox = Utils.findRequiredViewAsType(source, R.id.email_registration_tos_checkbox, "field 'mTosCheckbox'", CheckBox.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.email_registration_additional_information_error_text, "field 'mErrorText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.email_registration_additional_information_content, "field 'mContent'", ScrollView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.email_registration_additional_information_spinner, "field 'mProgressBar'");
    // The sign-up button has no field and is looked up only to attach its handler; debouncing
    // keeps a double tap from starting two registrations.
    view = Utils.findRequiredView(source, R.id.email_registration_additional_information_sign_up_btn, "method 'onSignUpButtonClick'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationAdditionalInformationActivity target = this.target;
    // A second unbind fails fast instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mToolbar = null;
    target.mGivenNameInput = null;
    target.mFamilyNameInput = null;
    target.mCountryBtn = null;
    target.mTosCheckbox = null;
    target.mErrorText = null;
    target.mContent = null;
    target.mProgressBar = null;

    // Listeners are cleared through the saved views because the target's fields were already
    // nulled above.
    givenNameInputView.setOnFocusChangeListener(null);
    givenNameInputView = null;
    familyNameInputView.setOnFocusChangeListener(null);
    familyNameInputView = null;
    countryButtonView.setOnClickListener(null);
    countryButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
  }
}
