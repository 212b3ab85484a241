/*
 * Shows the parent's paired devices in a list and keeps that list fresh while the screen is
 * visible. onCreate injects dependencies, binds views, installs the adapter and builds a
 * ParentSession from the stored login, sending the user to login if none exists. Between onResume
 * and onPause the activity listens on the event bus and asks the socket client for paired devices
 * every five seconds. It also runs a three-second timeout that shows a no-connection error if no
 * list has arrived. Each PairedDevicesProvidedEvent cancels that timeout and either fills the
 * adapter or, on an empty list, switches to the pairing screen.
 */
package com.ralnetra.android.babycam.app.parent.paireddevices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.app.settings.RemoveDialogFactory;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.ParentSocketClient;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairedDevicesActivity extends BaseActivity {

  /**
   * Period of the repeating device request; the first request goes out immediately in onResume.
   */
  private static final int REFRESH_DEVICES_INTERVAL_MILLIS = 5000;
  private static final String REFRESH_DEVICES_TIMER_NAME = "refresh_devices";
  /**
   * How long onResume waits for the first device list before showing the no-connection error row.
   */
  private static final int LOAD_PAIRED_DEVICES_TIMEOUT_MILLIS = 3000;
  private PairedDevicesRecyclerViewAdapter mAdapter;
  private Timer mRefreshDevicesTimer;
  private Timer mLoadPairedDevicesTimeoutTimer;
  private ParentSession mParentSession;
  @BindView(R.id.paired_devices_layout)
  View mLayout;
  @BindView(R.id.paired_devices_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @Inject
  RemoveDialogFactory mRemoveDialogFactory;
  @Inject
  Settings mSettings;
  @Inject
  ParentSocketClient mParentSocketClient;
  @Inject
  PairedDevicesSocketClient mPairedDevicesSocketClient;
  @Inject
  EventBus mBus;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, PairedDevicesActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BabyCamApplication.get(this).getComponent().inject(this);
    setContentView(R.layout.activity_paired_devices);

    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mAdapter = new PairedDevicesRecyclerViewAdapter(this, mSettings);
    mRecyclerView.setAdapter(mAdapter);

    Login.Session session = mSettings.getParentSession();
    if (session != null) {
      mParentSession = new ParentSession(session.getId(), session.getToken());
    } else {
      // Without a stored session there is nothing to request devices with, so the screen closes
      // and login starts; mParentSession stays null on this path.
      finish();
      LoginActivity.start(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDevicesProvided(PairedDevicesProvidedEvent event) {
    // Any answer, even an empty one, shows the connection works, so the pending no-connection
    // error is cancelled before anything else.
    cancelLoadPairedDevicesTimeoutTimer();

    if (event.getPairedDevices().size() == 0) {
      finish();
      ParentPairingActivity.start(this);
    } else {
      // The adapter reports loading only before its first list or error, so the counts are tracked
      // once per screen rather than on every five-second refresh; if the timeout error showed
      // first, this tracking is skipped.
      if (mAdapter.isLoading()) {
        getMixpanelClient().trackPairedDevicesCounts(event.getPairedDevices(), true);
      }

      mAdapter.setDevices(event.getPairedDevices());
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregistering and cancelling both timers means no refresh request or late error runs while
    // the screen is hidden; onResume creates them again.
    mBus.unregister(this);
    cancelLoadPairedDevicesTimeoutTimer();
    if (mRefreshDevicesTimer != null) {
      mRefreshDevicesTimer.cancel();
      mRefreshDevicesTimer = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mBus.register(this);
    final ChildDevice childDevice = new ChildDevice(mSettings.getUid());
    mRefreshDevicesTimer = new Timer(REFRESH_DEVICES_TIMER_NAME);
    // A delay of 0 sends the first request at once, then one every 5000 ms; the task runs on the
    // Timer's own thread, not the main thread.
    mRefreshDevicesTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        mPairedDevicesSocketClient.requestPairedDevices(childDevice, mParentSession, true);
      }
    }, 0, REFRESH_DEVICES_INTERVAL_MILLIS);

    // Clears any earlier timeout so that at most one is pending.
    cancelLoadPairedDevicesTimeoutTimer();

    mLoadPairedDevicesTimeoutTimer = new Timer();
    mLoadPairedDevicesTimeoutTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // The timer thread must not touch views, so the error is posted to the UI thread. If a
        // list arrives within 3000 ms, onDevicesProvided cancels this task before it fires.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mAdapter.setError(getString(R.string.no_internet_connection_message));
          }
        });
      }
    }, LOAD_PAIRED_DEVICES_TIMEOUT_MILLIS);
  }

  public void removePairedDevice(PairedDevicesProvidedEvent.Device device) {
    mRemoveDialogFactory.createDialog(device, this, mAdapter, mLayout).show();
  }

  @Nullable
  @Override
  protected String getOpenEventName() {
    return "paired-devices";
  }

  /**
   * Does nothing when no timeout is pending, so onPause, onResume and onDevicesProvided can all
   * call it without checking first.
   */
  private void cancelLoadPairedDevicesTimeoutTimer() {
    if (mLoadPairedDevicesTimeoutTimer != null) {
      mLoadPairedDevicesTimeoutTimer.cancel();
      mLoadPairedDevicesTimeoutTimer = null;
    }
  }
}
