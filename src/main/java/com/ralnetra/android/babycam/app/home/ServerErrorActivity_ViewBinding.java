/*
 * Binds the back button in ServerErrorActivity's layout the same way as the invalid-credentials
 * screen. Clicks on server_error_back_btn go through a debouncing listener to onBackButtonClick,
 * and unbind removes the listener once.
 */
package com.ralnetra.android.babycam.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class ServerErrorActivity_ViewBinding implements Unbinder {
  private ServerErrorActivity target;

  private View backButton;

  @UiThread
  public ServerErrorActivity_ViewBinding(ServerErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerErrorActivity_ViewBinding(final ServerErrorActivity target, View source) {
    this.target = target;

    View view;
    // The id is shared with InvalidCredentialsActivity's layout; a layout without it makes binding
    // throw IllegalStateException naming onBackButtonClick.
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
    ServerErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw at the check above.
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
