/*
 * Drives the child side of pairing. It asks the socket client for a PIN, shows it, waits for a
 * parent to claim it, then lets the user confirm or decline, swapping one fragment per state into
 * the single pane. Answers arrive as EventBus events handled on the main thread. A Timer started
 * with each PIN request shows a no-connection error if no answer arrives within three seconds.
 * onPause cancels the bus registration and any pending timer; onResume registers again and asks
 * for a new PIN if one was still awaited.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.base.SinglePaneActivity;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.ChildSocketClient;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.events.PairingRequestedEvent;
import com.ralnetra.android.babycam.socket.events.PinGeneratedEvent;
import com.ralnetra.android.babycam.socket.events.TooManyPinsRequestedEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildPairingActivity extends SinglePaneActivity {

  /**
   * Delay between requesting a PIN and replacing the spinner with the no-connection error.
   */
  private static final int LOADING_PIN_TIMEOUT_MILLIS = 3000;

  @Inject
  EventBus mBus;

  @Inject
  ChildSocketClient mChildSocketClient;

  @Inject
  PairedDevicesSocketClient mPairedDevicesSocketClient;

  @Inject
  Settings mSettings;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Built in onCreate from the stored uid and the device model. It is sent with every PIN request,
   * decline and confirmation.
   */
  private ChildDevice mChildDevice;

  /**
   * Set only by onPinGenerated and null until the first PIN arrives. It is passed along on confirm
   * or decline.
   */
  private String mPin;

  /**
   * Set when a parent claims the PIN. Both confirmPairing and declinePairing use it, and both are
   * reached from the confirmation fragment shown right after it is set.
   */
  private ParentSession mParentSession;

  /**
   * Set by loadPin and cleared when an answer arrives or the activity pauses. It stays set after
   * the timeout fires, so a pause while the error shows also reloads the PIN on resume.
   */
  private Timer mLoadingPinTimeoutTimer;

  private boolean mReloadOnResume;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, ChildPairingActivity.class);
    activity.startActivity(intent);
  }

  public void confirmPairing() {
    // Hands the device, parent session and PIN to the video screen. This activity is not finished
    // here.
    ChildVideoActivity.start(this, mChildDevice, mParentSession, mPin);
  }

  public void declinePairing() {
    // Sends the decline through the child socket client, then shows the declined message.
    mChildSocketClient.declinePairing(mChildDevice, mParentSession, mPin);
    showPairingDeclined();
  }

  @Override
  protected Fragment createFragment() {
    return new PinLoadingFragment();
  }

  public void loadPin() {
    showPinLoading();
    mChildSocketClient.requestPin(mChildDevice);

    // The previous timer is cancelled first, so a stale timeout cannot replace a newer answer with
    // the error.
    cancelLoadingPinTimeoutTimer();
    mLoadingPinTimeoutTimer = new Timer();
    // Example: a request at t=0 with no PinGeneratedEvent or TooManyPinsRequestedEvent by t=3000
    // ms puts the no-connection error on screen. Either event arriving earlier cancels this task.
    mLoadingPinTimeoutTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Runs on the Timer's own thread; the fragment is swapped on the UI thread.
        runOnUiThread(() -> showError(getString(R.string.no_internet_connection_message)));
      }
    }, LOADING_PIN_TIMEOUT_MILLIS);

    getMixpanelClient().trackChildPairingStarted();

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    BabyCamApplication.get(this).getComponent().inject(this);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Must come before loadPin below, which sends this device with the request.
    mChildDevice = new ChildDevice(mSettings.getUid(), Build.MODEL);

    // Registered before the PIN is asked for: an answer that comes before onResume is not lost.
    mBus.register(this);
    loadPin();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPairingRequested(PairingRequestedEvent event) {
    // Keeps the session for confirmPairing or declinePairing, then asks the user to accept the
    // named parent. The loading timer is not touched here.
    mParentSession = event.getParentSession();
    showConfirmPairing(event.getParent().getName());
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops the timeout so it cannot fire while paused. A PIN still awaited is missed while
    // unregistered, so resuming requests it again.
    mReloadOnResume = mLoadingPinTimeoutTimer != null;
    cancelLoadingPinTimeoutTimer();
    mBus.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPinGenerated(PinGeneratedEvent event) {
    // Stops the timeout so it cannot overwrite the shown PIN with the error.
    cancelLoadingPinTimeoutTimer();
    mPin = event.getPin();
    showPin();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Bus subscribers here receive events from onCreate (or onResume) until onPause.
    if (!mBus.isRegistered(this)) {
      mBus.register(this);
    }
    // The flag is cleared before loadPin, so one resume triggers exactly one new request.
    if (mReloadOnResume) {
      mReloadOnResume = false;
      loadPin();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTooManyAttempts(TooManyPinsRequestedEvent event) {
    // Cancels the timeout so this message is not later replaced by the connection error.
    cancelLoadingPinTimeoutTimer();
    showError(getString(R.string.child_pairing_too_many_attempts));
  }

  public void showConfirmPairing(String parentName) {
    Bundle arguments = new Bundle();
    arguments.putString(ConfirmPairingFragment.ARGUMENT_PARENT_NAME, parentName);
    Fragment fragment = new ConfirmPairingFragment();
    fragment.setArguments(arguments);
    showFragment(fragment);
  }

  public void showError(String errorMessage){
    Bundle arguments = new Bundle();
    arguments.putString("message", errorMessage);
    Fragment fragment = new ErrorFragment();
    fragment.setArguments(arguments);
    showFragment(fragment);
  }

  public void showPairingDeclined() {
    showFragment(new PairingDeclinedFragment());
  }

  public void showPin() {
    Bundle arguments = new Bundle();
    arguments.putString("pin", mPin);
    Fragment fragment = new PinGeneratedFragment();
    fragment.setArguments(arguments);
    showFragment(fragment);
  }

  public void showPinLoading() {
    showFragment(new PinLoadingFragment());
  }

  @Nullable
  @Override
  protected String getOpenEventName() {
    return "pair-child";
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_single_pane_with_toolbar;
  }

  /**
   * Does nothing when no timer is pending. Nulling the field matters because onPause reads it to
   * decide whether to reload.
   */
  private void cancelLoadingPinTimeoutTimer() {
    if (mLoadingPinTimeoutTimer != null) {
      mLoadingPinTimeoutTimer.cancel();
      mLoadingPinTimeoutTimer = null;
    }
  }
}
