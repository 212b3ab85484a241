/*
 * Looks up the login screen's views under a root view and stores them in the EmailLoginActivity's
 * fields. It also wires three buttons to the activity's click handlers, and unbind undoes all of
 * it. The one-argument constructor uses the window's decor view as root, so it only finds the
 * views after the activity has set its content view. Every lookup is required: a missing id or a
 * wrong widget type throws while the binding is built, and the message names the field. The
 * binding keeps its own references to the three clickable views so unbind can still detach their
 * listeners after clearing the activity's fields.
 */
package com.ralnetra.android.babycam.app.login;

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

public class EmailLoginActivity_ViewBinding implements Unbinder {
  private EmailLoginActivity target;

  /**
   * Held apart from target.mForgottenPasswordButton because unbind nulls that field before it
   * removes this view's listener.
   */
  private View forgottenPasswordView;

  private View logInView;

  private View setPasswordView;

  @UiThread
  public EmailLoginActivity_ViewBinding(EmailLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailLoginActivity_ViewBinding(final EmailLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped, cast for the field, kept for
    // unbind, and then given its listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.email_login_email_input, "field 'mEmailInput'", EditText.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.email_login_password_input, "field 'mPasswordInput'", EditText.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.email_login_error_text, "field 'mErrorText'", TextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.email_login_info_text, "field 'mInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_login_forgotten_password, "field 'mForgottenPasswordButton' and method 'onForgottenPasswordButtonClick'");
    target.mForgottenPasswordButton = Utils.castView(view, R.id.email_login_forgotten_password, "field 'mForgottenPasswordButton'", Button.class);
    forgottenPasswordView = view;
    // The debouncing listener ignores a repeat click that lands before it re-enables itself, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgottenPasswordButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_login_set_password, "field 'mSetPasswordButton' and method 'onSetPasswordButtonClick'");
    target.mSetPasswordButton = Utils.castView(view, R.id.email_login_set_password, "field 'mSetPasswordButton'", Button.class);
    setPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetPasswordButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_login_log_in_btn, "field 'mLogInButton' and method 'onLogInButtonClick'");
    target.mLogInButton = Utils.castView(view, R.id.email_login_log_in_btn, "field 'mLogInButton'", Button.class);
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogInButtonClick(v);
      }
    });
    // Bound as a plain View, so any widget type with this id passes the lookup.
    target.mProgressBar = Utils.findRequiredView(source, R.id.email_login_spinner, "field 'mProgressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginActivity target = this.target;
    // A second unbind fails fast here rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmailInput = null;
    target.mPasswordInput = null;
    target.mErrorText = null;
    target.mInfoText = null;
    target.mForgottenPasswordButton = null;
    target.mSetPasswordButton = null;
    target.mLogInButton = null;
    target.mProgressBar = null;

    // Each anonymous listener captured target, so detaching them stops the views from holding the
    // activity.
    forgottenPasswordView.setOnClickListener(null);
    forgottenPasswordView = null;
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
    logInView.setOnClickListener(null);
    logInView = null;
  }
}
