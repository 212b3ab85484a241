/*
 * Binds the server_error_back_btn view in InvalidCredentialsActivity's layout and routes its
 * clicks through ButterKnife's debouncing listener to onBackButtonClick. The view is kept so
 * unbind can remove the listener; unbind throws if it is called a second time.
 */
package com.ralnetra.android.babycam.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class InvalidCredentialsActivity_ViewBinding implements Unbinder {
  private InvalidCredentialsActivity target;

  private View backButton;

  @UiThread
  public InvalidCredentialsActivity_ViewBinding(InvalidCredentialsActivity target) {
    // Searches the whole window's decor view, so the button must exist in the content layout or
    // binding throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidCredentialsActivity_ViewBinding(final InvalidCredentialsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.server_error_back_btn, "method 'onBackButtonClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCredentialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
