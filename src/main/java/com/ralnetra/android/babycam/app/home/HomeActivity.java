/*
 * Runs the app's start screen, which sends the user to the baby or parent station, the tutorial,
 * settings, or the system app-details page. The baby path first checks camera and microphone
 * permission through PermissionController. If permission is missing it prompts the user, and
 * onRequestPermissionsResult resumes the same path once permission is granted. mPermissionResult
 * carries that answer into the warning views so their visibility matches the prompt. While
 * resumed, the activity listens on the EventBus and sends a version check, and a
 * DeprecatedVersionEvent opens ForceUpdateActivity.
 */
package com.ralnetra.android.babycam.app.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.app.tutorial.TutorialActivity;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.permission.PermissionController;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.rest.event.DeprecatedVersionEvent;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.util.PermissionUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
  /**
   * The only request code onRequestPermissionsResult acts on; any other code is ignored.
   */
  private static final int PERMISSIONS_REQUEST_CODE = 0;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.permission_message_camera) View mCameraPermissionMessageView;
  @BindView(R.id.permission_message_microphone) View mMicrophonePermissionMessageView;

  @Inject PermissionController mPermissionController;
  @Inject Settings mSettings;
  @Inject RestApi mRestApi;
  @Inject EventBus mBus;

  /** Holds the result from the last permission request. */
  private boolean mPermissionResult;

  /**
   * Starts home screen activity.
   *
   * @param activity Current activity.
   */
  public static void start(Activity activity) {
    Intent startIntent = new Intent(activity, HomeActivity.class);
    activity.startActivity(startIntent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before anything below reads mSettings or the other @Inject fields.
    BabyCamApplication.get(this).getComponent().inject(this);

    setContentView(R.layout.activity_home);
    // Binding has to follow setContentView, since the views are looked up in the inflated layout.
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setTitle("");

    // The flag is cleared before the tutorial starts, so the tracking event and the automatic
    // tutorial happen on the first open only.
    if (mSettings.isFirstOpen()) {
      getMixpanelClient().trackFirstOpen();
      mSettings.setFirstOpen(false);
      TutorialActivity.start(this);
    }
  }

  private void checkApiVersion() {
    try {
      String version =
          getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      // Pairs the installed versionName with the api_version integer resource; if the package
      // lookup fails, no check is sent.
      int versionCode = getResources().getInteger(R.integer.api_version);
      mRestApi.checkApiVersion(version, versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      // do nothing
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Registering before checkApiVersion lets a DeprecatedVersionEvent posted while this screen is
    // resumed reach onDeprecatedVersion. Pairing this with unregister in onPause keeps the
    // activity from being registered twice.
    mBus.register(this);
    // Permission may have been granted in system settings while the user was away, so the warnings
    // are refreshed on every resume.
    updatePermissionMessages();

    checkApiVersion();
  }

  @Override
  protected void onPause() {
    super.onPause();

    mBus.unregister(this);
  }

  @Override
  @Nullable
  protected String getOpenEventName() {
    return "homepage";
  }

  @OnClick(R.id.home_baby_station_btn)
  public void onBabyButtonClick(View view) {
    // The one-argument overload only reports the current state. The three-argument call below is
    // handed this activity and PERMISSIONS_REQUEST_CODE, the code that onRequestPermissionsResult
    // listens for.
    if (mPermissionController.checkPermissionsGranted(PermissionController.Role.CHILD)) {
      handleBabyButtonClick();
    } else {
      // Permissions have not been granted.  Request permissions from user.
      mPermissionController.checkPermissionsGranted(
          PermissionController.Role.CHILD,
          this,
          PERMISSIONS_REQUEST_CODE);
    }
  }

  /** Decide what UI to show (pairing or video station). Assume permissions are okay. */
  private void handleBabyButtonClick() {
    // check for already paired baby device
    if (mSettings.isPairedWithParent()) {
      // An existing pairing skips the pairing screen and opens ChildVideoActivity.
      ChildVideoActivity.start(this);
    } else {
      ChildPairingActivity.start(this);
    }
  }

  @OnClick(R.id.home_parent_station_btn)
  public void onParentButtonClick(View view) {
    // Without a parent login the user must sign in first; otherwise the paired-device list opens.
    if (!mSettings.isParentLoggedIn()) {
      LoginActivity.start(this);
    } else {
      PairedDevicesActivity.start(this);
    }
  }

  @OnClick(R.id.home_tutorial_btn)
  public void onTutorialButtonClick(View view) {
    TutorialActivity.start(this);
  }

  @OnClick(R.id.permission_message_camera_button)
  void onCameraPermissionButtonClicked(View view) {
    startSettingsActivity();
  }

  @OnClick(R.id.permission_message_microphone_button)
  void onMicrophonePermissionMessageButtonClicked(View view) {
    startSettingsActivity();
  }

  private void startSettingsActivity() {
    // Opens the system details page for this package, where the user can grant the camera or
    // microphone permission that the warnings point to.
    Intent appDetailedSettingsIntent = new Intent(
        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", getPackageName(), null));
    appDetailedSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(appDetailedSettingsIntent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_default, menu);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case R.id.menu_settings:
        SettingsActivity.start(this);
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case PERMISSIONS_REQUEST_CODE:
        // The controller's answer is stored before the views are updated, because
        // updatePermissionMessagesFromResult reads mPermissionResult.
        mPermissionResult = mPermissionController.onRequestChildPermissionsResult(
            this, permissions, grantResults);

        updatePermissionMessagesFromResult();

        // Only a granted result continues the baby-station path the user started; a denial leaves
        // the user here with the matching warnings visible.
        if (mPermissionResult) {
          // Go to next activity since permission was granted
          handleBabyButtonClick();
        }
        break;
      default:
        break;
    }
  }

  /**
   * MAIN delivers the event on the UI thread, so the activity can be started directly from here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeprecatedVersion(DeprecatedVersionEvent event) {
    ForceUpdateActivity.start(this);
  }

  private void updatePermissionMessages() {
    // Hides each warning whose permission is already granted; showing warnings again is left to
    // updatePermissionMessagesFromResult.
    if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
      // hide message since permission was granted
      mCameraPermissionMessageView.setVisibility(View.GONE);
    }

    if (PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
      // hide message since permission was granted
      mMicrophonePermissionMessageView.setVisibility(View.GONE);
    }
  }

  /**
   * The user pressed the button to display video, and permission controller is requesting
   * permissions. Depending on result of the permission dialog, it may not be clear whether the
   * permission was just granted, or whether the permission has been granted for longer. Use the
   * results from the permissionResult earlier to make a decision.
   */
  private void updatePermissionMessagesFromResult() {
    // show/hide based on whether permission has been given so far, or whether it was just given
    // now by the user from the permission prompt.

    boolean showCameraPermission =
        !PermissionUtils.checkPermission(this, Manifest.permission.CAMERA) &&
        !mPermissionResult;
    // Example: camera granted, microphone denied and mPermissionResult false gives camera GONE and
    // microphone VISIBLE. If mPermissionResult is true, both are GONE whatever the individual
    // checks say.
    mCameraPermissionMessageView.setVisibility(showCameraPermission ? View.VISIBLE : View.GONE);

    boolean showMicPermission =
        !PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO) &&
        !mPermissionResult;
    mMicrophonePermissionMessageView.setVisibility(showMicPermission ? View.VISIBLE : View.GONE);
  }
}
