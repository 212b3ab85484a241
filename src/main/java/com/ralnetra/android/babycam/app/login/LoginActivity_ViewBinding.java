/*
 * Binds LoginActivity's views with Butter Knife. The constructor looks up seven views by id into
 * the activity's fields and attaches click listeners to three views, which forward to the log-in
 * text, set-password and create-account handlers. unbind reverses this once, nulling the fields
 * and removing the three listeners, and throws if called again.
 */
package com.ralnetra.android.babycam.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.ralnetra.android.babycam.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three views are kept only so unbind can detach their listeners; the create-account view
   * has no field in the activity.
   */
  private View logInTextClickView;

  private View setPasswordClickView;

  private View createAccountClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_btn, "field 'mFacebookButton'", LoginButton.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'mContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_log_in_text, "field 'mLogInText' and method 'onLoginTextClick'");
    target.mLogInText = Utils.castView(view, R.id.login_log_in_text, "field 'mLogInText'", TextView.class);
    logInTextClickView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginTextClick(p0);
      }
    });
    target.mLogInErrorText = Utils.findRequiredViewAsType(source, R.id.login_log_in_error_text, "field 'mLogInErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_set_password, "field 'mSetPasswordButton' and method 'onSetPasswordButtonClick'");
    target.mSetPasswordButton = Utils.castView(view, R.id.login_set_password, "field 'mSetPasswordButton'", Button.class);
    setPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPasswordButtonClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredView(source, R.id.login_spinner, "field 'mProgressBar'");
    // Looked up by id only to attach its listener, since the activity holds no field for this
    // button.
    view = Utils.findRequiredView(source, R.id.login_create_account_btn, "method 'onCreateAccountButtonClick'");
    createAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFacebookButton = null;
    target.mContent = null;
    target.mLogInText = null;
    target.mLogInErrorText = null;
    target.mSetPasswordButton = null;
    target.mProgressBar = null;

    logInTextClickView.setOnClickListener(null);
    logInTextClickView = null;
    setPasswordClickView.setOnClickListener(null);
    setPasswordClickView = null;
    createAccountClickView.setOnClickListener(null);
    createAccountClickView = null;
  }
}
