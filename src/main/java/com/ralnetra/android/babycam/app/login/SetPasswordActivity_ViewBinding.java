/*
 * Wires a SetPasswordActivity to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's fields and attaches a debounced click handler to the
 * submit button. unbind later clears those fields and the listener. The view-taking constructor
 * must run after the activity's content view is set, because every lookup here is required and
 * fails when the id is absent. unbind may run only once per binding.
 */
package com.ralnetra.android.babycam.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public final class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View submitButtonView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.set_password_email_input, "field 'emailInput'", EditText.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.set_password_error_message, "field 'errorMessage'", TextView.class);
    target.successMessage = Utils.findRequiredViewAsType(source, R.id.set_password_success_message, "field 'successMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_password_submit_btn, "field 'submitButton' and method 'onSubmitButtonClick$app_vanillaRelease'");
    target.submitButton = Utils.castView(view, R.id.set_password_submit_btn, "field 'submitButton'", Button.class);
    // Keeps the raw view so that unbind can still detach the listener after the activity's
    // submitButton field has been nulled.
    submitButtonView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap calls the submit handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick$app_vanillaRelease();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.set_password_spinner, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.emailInput = null;
    target.errorMessage = null;
    target.successMessage = null;
    target.submitButton = null;
    target.progressBar = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
