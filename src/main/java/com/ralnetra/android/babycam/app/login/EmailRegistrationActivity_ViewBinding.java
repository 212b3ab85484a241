/*
 * Binds the registration layout's views to EmailRegistrationActivity fields and routes input to
 * the activity's handlers. Focus changes on both text fields, text changes on the email field, and
 * clicks on Next each reach their own handler. Every lookup is required, so a missing id or a view
 * of another type throws while the binding is built. The binding keeps its own references to the
 * views that got listeners, and to the text watcher, because unbind detaches them after clearing
 * the activity's fields. unbind may run only once; a second call throws.
 */
package com.ralnetra.android.babycam.app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class EmailRegistrationActivity_ViewBinding implements Unbinder {
  private EmailRegistrationActivity target;

  private View emailInputView;

  /**
   * Kept because removeTextChangedListener has to be given the same instance that was added.
   */
  private TextWatcher emailInputTextWatcher;

  private View passwordInputView;

  private View nextButtonView;

  @UiThread
  public EmailRegistrationActivity_ViewBinding(EmailRegistrationActivity target) {
    // The decor view is the window's root, so this finds the layout only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailRegistrationActivity_ViewBinding(final EmailRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredView(source, R.id.email_registration_layout, "field 'mLayout'");
    view = Utils.findRequiredView(source, R.id.email_registration_email_input, "field 'mEmailInput', method 'onEmailInputFocusChange', and method 'onEmailTextChanged'");
    target.mEmailInput = Utils.castView(view, R.id.email_registration_email_input, "field 'mEmailInput'", EditText.class);
    emailInputView = view;
    // castParam checks that the view passed to the listener is an EditText before handing it to
    // the handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailInputFocusChange(Utils.castParam(v, "onFocusChange", 0, "onEmailInputFocusChange", 0, EditText.class), hasFocus);
      }
    });
    // Only onTextChanged forwards, passing the current text after each edit. The before and after
    // hooks do nothing.
    emailInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailInputTextWatcher);
    // The password field gets a focus listener only; its text changes are not watched.
    view = Utils.findRequiredView(source, R.id.email_registration_password_input, "field 'mPasswordInput' and method 'passwordOnFocusChange'");
    target.mPasswordInput = Utils.castView(view, R.id.email_registration_password_input, "field 'mPasswordInput'", EditText.class);
    passwordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.passwordOnFocusChange(Utils.castParam(v, "onFocusChange", 0, "passwordOnFocusChange", 0, EditText.class), hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_registration_next_btn, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.email_registration_next_btn, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener turns a rapid double tap on Next into a single onNextButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
    // Looked up with no listener, so unbind only has to clear the field.
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.email_registration_error_text, "field 'mErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailRegistrationActivity target = this.target;
    // A second unbind fails here rather than dereferencing the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayout = null;
    target.mEmailInput = null;
    target.mPasswordInput = null;
    target.mNextButton = null;
    target.mErrorText = null;

    // The anonymous listeners captured target, so removing them stops the views from keeping the
    // activity alive.
    emailInputView.setOnFocusChangeListener(null);
    ((TextView) emailInputView).removeTextChangedListener(emailInputTextWatcher);
    emailInputTextWatcher = null;
    emailInputView = null;
    passwordInputView.setOnFocusChangeListener(null);
    passwordInputView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
