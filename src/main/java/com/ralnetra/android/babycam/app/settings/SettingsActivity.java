/*
 * Shows the settings screen and the list of devices paired with this device. onCreate injects
 * dependencies, binds views, attaches a SettingsRecyclerViewAdapter, registers on the EventBus and
 * asks the socket client for paired devices. The reply arrives as a PairedDevicesProvidedEvent
 * that fills the adapter. A 3-second timer shows a connection error in the adapter if no reply
 * arrives, and pause/resume stop and restart a pending request. Removing a device goes through a
 * RemoveDialogFactory dialog that uses the adapter as its DeviceRemover.
 */
package com.ralnetra.android.babycam.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity {
    /**
     * Milliseconds to wait for the paired-device reply before showing the connection error in the
     * adapter.
     */
    private static final int LOAD_PAIRED_DEVICES_TIMEOUT_MILLIS = 3000;

    @BindView(R.id.settings_layout)
    View mLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.settings_list)
    RecyclerView mRecyclerView;

    @Inject
    EventBus mBus;

    @Inject
    PairedDevicesSocketClient mPairedDevicesSocketClient;

    @Inject
    Settings mSettings;

    private SettingsRecyclerViewAdapter mAdapter;

    @Inject
    RestApi mRestApi;

    @Inject
    RemoveDialogFactory mRemoveDialogFactory;

    @Inject
    LoginManager mLoginManager;

    /**
     * Non-null from a request until its reply arrives or the screen pauses. It is not cleared when
     * the timeout fires, so a pause after a timeout also counts as a pending request.
     */
    private Timer mLoadPairedDevicesTimeoutTimer;

    /**
     * Set in onPause when a request was still pending, and consumed by the next onResume.
     */
    private boolean mReloadOnResume;

    private void cancelLoadPairedDevicesTimeoutTimer() {
        if (mLoadPairedDevicesTimeoutTimer != null) {
            mLoadPairedDevicesTimeoutTimer.cancel();
            mLoadPairedDevicesTimeoutTimer = null;
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    protected void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each call sends a new request and restarts the 3000 ms window, dropping any earlier timer.
     * With no stored parent session, null is passed as the session.
     */
    public void loadPairedDevices() {
        ChildDevice childDevice = new ChildDevice(mSettings.getUid());

        Login.Session storedSession = mSettings.getParentSession();
        ParentSession parentSession = (storedSession == null) ? null : new ParentSession(storedSession.getId(), storedSession.getToken());

        mPairedDevicesSocketClient.requestPairedDevices(childDevice, parentSession);
        cancelLoadPairedDevicesTimeoutTimer();
        mLoadPairedDevicesTimeoutTimer = new Timer();
        mLoadPairedDevicesTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the adapter is only touched on
                // the UI thread.
                SettingsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setError(getString(R.string.no_internet_connection_message));
                    }
                });

            }
        }, LOAD_PAIRED_DEVICES_TIMEOUT_MILLIS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of mSettings or mLoginManager below.
        BabyCamApplication.get(this).getComponent().inject(this);
        setUpActionBar();
        setContentView(R.layout.activity_settings);
        // Binding needs the layout set first; otherwise the required views are missing and binding
        // fails.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingsRecyclerViewAdapter(this, mSettings, mLoginManager);
        mRecyclerView.setAdapter(mAdapter);

        // Registered before asking: with a connected socket the reply may come before onResume.
        mBus.register(this);
        loadPairedDevices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairingDevicesProvided(PairedDevicesProvidedEvent event) {
        // The timer is cancelled first so a late timeout cannot replace the list just shown with
        // the error.
        cancelLoadPairedDevicesTimeoutTimer();
        mAdapter.setDevices(event.getPairedDevices());
        getMixpanelClient().trackPairedDevicesCounts(event.getPairedDevices());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped together with unregistering, while no reply can be received. A reply still
        // awaited is missed, so resuming asks again.
        mReloadOnResume = mLoadPairedDevicesTimeoutTimer != null;
        cancelLoadPairedDevicesTimeoutTimer();
        mBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows the registration in onCreate. Registering the same subscriber
        // twice makes EventBus throw, hence the check.
        if (!mBus.isRegistered(this)) {
            mBus.register(this);
        }
        if (mReloadOnResume) {
            mReloadOnResume = false;
            loadPairedDevices();
        }
    }

    public void removePairedDevice(PairedDevicesProvidedEvent.Device device) {
        // The adapter serves as the DeviceRemover, and mLayout anchors the failure snackbar.
        AlertDialog dialog = mRemoveDialogFactory.createDialog(device, this, mAdapter, mLayout);
        dialog.show();
    }

    @Nullable
    @Override
    protected String getOpenEventName() {
        return "settings";
    }
}
