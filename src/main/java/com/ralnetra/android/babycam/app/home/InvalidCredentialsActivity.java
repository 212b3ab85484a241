/*
 * Shows the invalid-credentials screen. However the user leaves it, whether by its back button,
 * the toolbar up arrow or the system back key, the screen finishes and the login screen opens with
 * home as its parent.
 */
package com.ralnetra.android.babycam.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.base.BaseActivity;

public class InvalidCredentialsActivity extends BaseActivity {

  /**
   * Start the activity from where the context is derived from.
   */
  public static void start(Context context) {
    Intent startIntent = new Intent(context, InvalidCredentialsActivity.class);
    // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP
    // also removes any activities above an existing instance.
    if (!(context instanceof Activity)) {
      startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    context.startActivity(startIntent);
  }

  @OnClick(R.id.server_error_back_btn)
  public void onBackButtonClick(View view) {
    goOut();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        goOut();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    goOut();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BabyCamApplication.get(this).getComponent().inject(this);

    setContentView(R.layout.activity_invalid_credentials);
    ButterKnife.bind(this);
  }

  private void goOut() {
    // Finishing first keeps this screen off the back stack, so going back from login does not
    // return here.
    finish();
    LoginActivity.startWithHomeAsParent(this);
  }

  @Nullable
  @Override
  protected String getOpenEventName() {
    // This screen reports no open event name, unlike HomeActivity's "homepage".
    return null;
  }
}
