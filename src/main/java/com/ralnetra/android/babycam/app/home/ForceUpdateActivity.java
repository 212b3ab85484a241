package com.ralnetra.android.babycam.app.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.BuildConfig;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.logging.Babies;

/**
 * Shown when the server reports this build as outdated. Its only way forward is the store page;
 * going back closes the whole task, so no outdated screen is reached from here.
 */
public class ForceUpdateActivity extends BaseActivity {
  private static final String MARKET_DETAILS_URL = "market://details?id=";
  private static final String WEB_DETAILS_URL = "https://play.google.com/store/apps/details?id=";

  /**
   * Start the activity from where the context is derived from.
   */
  public static void start(Context context) {
    Intent startIntent = new Intent(context, ForceUpdateActivity.class);
    // A non-Activity context (the application context of the socket or the REST interceptor)
    // needs NEW_TASK to start an activity. CLEAR_TOP removes activities above an existing instance.
    if (!(context instanceof Activity)) {
      startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    context.startActivity(startIntent);
  }

  @OnClick(R.id.update_open_btn)
  public void onOpenInStoreClick(View view) {
    // The store app handles market://; without one, the store's web page is opened instead.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(MARKET_DETAILS_URL + BuildConfig.APPLICATION_ID)));
    } catch (ActivityNotFoundException e) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse(WEB_DETAILS_URL + BuildConfig.APPLICATION_ID)));
      } catch (ActivityNotFoundException webError) {
        Babies.UI.e(webError, "No activity can open the store page");
      }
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

    setContentView(R.layout.activity_force_update);
    ButterKnife.bind(this);
  }

  /**
   * Finishes this screen and every activity of the app below it in the task, instead of going
   * back to a screen of the outdated build.
   */
  private void goOut() {
    finishAffinity();
  }

  @Nullable
  @Override
  protected String getOpenEventName() {
    return "force-update";
  }
}
