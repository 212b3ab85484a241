/*
 * Wires a ForgottenPasswordActivity to its layout with Butter Knife. The constructor looks up the
 * toolbar, email input, both message views, submit button and spinner by id, stores them in the
 * activity's fields, and attaches a click listener to the button that calls the activity's submit
 * handler. unbind reverses this at most once: it nulls those fields and detaches the listener so
 * the view no longer reaches the activity.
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

public final class ForgottenPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private ForgottenPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor set on this view.
   */
  private View submitButtonClickView;

  @UiThread
  public ForgottenPasswordActivity_ViewBinding(ForgottenPasswordActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgottenPasswordActivity_ViewBinding(final ForgottenPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email_input, "field 'emailInput'", EditText.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.forgotten_password_error_message, "field 'errorMessage'", TextView.class);
    target.successMessage = Utils.findRequiredViewAsType(source, R.id.forgotten_password_success_message, "field 'successMessage'", TextView.class);
    // Fetched once as a plain View because the same view fills the submitButton field and also
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.forgotten_password_submit_btn, "field 'submitButton' and method 'onSubmitButtonClick$app_vanillaRelease'");
    target.submitButton = Utils.castView(view, R.id.forgotten_password_submit_btn, "field 'submitButton'", Button.class);
    submitButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick$app_vanillaRelease();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.forgotten_password_spinner, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    ForgottenPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.emailInput = null;
    target.errorMessage = null;
    target.successMessage = null;
    target.submitButton = null;
    target.progressBar = null;

    submitButtonClickView.setOnClickListener(null);
    submitButtonClickView = null;
  }
}
