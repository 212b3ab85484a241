/*
 * Shows a server error screen and decides where the user goes next from an optional error code
 * passed in the start intent. Every exit, whether the back button, up arrow or system back,
 * finishes the screen. It then opens login when the code is invalid-credentials, or home
 * otherwise.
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

public class ServerErrorActivity extends BaseActivity {
  private static String EXTRA_ERROR_CODE = "error_code";
  private static String INVALID_CREDENTIALS = "invalid-credentials";

  /**
   * Stays null when the intent had no extras or no error_code extra, which sends goOut to home.
   */
  private String mErrorCode = null;

  /**
   * Start the activity from where the context is derived from.
   */
  public static void start(Context context, String errorCode) {
    Intent startIntent = new Intent(context, ServerErrorActivity.class);
    // A null code adds no extra, so onCreate leaves mErrorCode null.
    if (errorCode != null) {
      startIntent.putExtra(EXTRA_ERROR_CODE, errorCode);
    }
    // Non-activity contexts need NEW_TASK to start an activity; CLEAR_TOP drops anything above an
    // existing instance.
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

    setContentView(R.layout.activity_server_error);
    ButterKnife.bind(this);

    if (getIntent().getExtras() != null) {
      mErrorCode = getIntent().getExtras().getString(EXTRA_ERROR_CODE, null);
    }
  }

  private void goOut() {
    finish();
    // Example: start(ctx, "invalid-credentials") leads to login with home as parent, while any
    // other code, or start(ctx, null), leads to HomeActivity.
    if (mErrorCode != null && mErrorCode.equals(INVALID_CREDENTIALS)) {
      LoginActivity.startWithHomeAsParent(this);
    } else {
      HomeActivity.start(this);
    }
  }

  @Nullable
  @Override
  protected String getOpenEventName() {
    return null;
  }
}
