package com.ralnetra.android.babycam.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralnetra.android.babycam.BabyCamApplication;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectivityService {

    private ConnectivityManager mConnectivityManager;
    private Context mAppContext;
    /**
     * A copy-on-write set lets listeners register or unregister inside onConnectivityChange
     * without breaking the loop that is running.
     */
    private Set<ConnectivityChangeListener> mConnectivityChangeListeners = new CopyOnWriteArraySet<>();
    private BroadcastReceiver mConnectivityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateConnectionState();
        }
    };

    /**
     * Stays null until the first check, so the first update always notifies.
     */
    private Boolean mCurrentState = null;

    /**
     * Constructor. Sets up base members. Uses DI to get an ApplicationContext for connectivity
     * checking.
     *
     * @param babyCamApplication The application context reference
     */
    @Inject
    public ConnectivityService(BabyCamApplication babyCamApplication) {
        mAppContext = babyCamApplication;
        mConnectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void updateConnectionState() {
        boolean connected = isConnected();

        // Notifies on the very first check and then only when the state flips. Repeated broadcasts
        // with the same state are dropped.
        if (mCurrentState == null || mCurrentState != connected) {
            for (ConnectivityChangeListener connectivityChangeListener : mConnectivityChangeListeners) {
                connectivityChangeListener.onConnectivityChange(connected);
            }

            // The new state is stored only after every listener has been called.
            mCurrentState = connected;
        }
    }

    /**
     * Status of network connectivity.
     *
     * @return {@code true} if there is a current active network connection or an existing
     * attempt to get one
     */
    public boolean isConnected() {
        // Returns null when there is no default network, which counts as disconnected.
        NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Registers for any updates in network state.
     *
     * @param connectivityChangeListener An object created to handle a change in network state.
     */
    public void registerForConnectivityChanges(ConnectivityChangeListener connectivityChangeListener) {
        // A duplicate registration is ignored and does not trigger a second check.
        if (!mConnectivityChangeListeners.contains(connectivityChangeListener)) {
            mConnectivityChangeListeners.add(connectivityChangeListener);

            // The receiver is registered only when the first listener arrives. Registering it
            // again would leak a second receiver.
            if (mConnectivityChangeListeners.size() == 1) {
                mAppContext.registerReceiver(mConnectivityChangeReceiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }

            // Checks right away instead of waiting for the next broadcast. Listeners hear about it
            // only if the state moved.
            updateConnectionState();
        }
    }

    /**
     * Unregisters for any updates in network state.
     *
     * @param connectivityChangeListener An object created to handle a change in network state.
     */
    public void unregisterFromConnectivityChanges(ConnectivityChangeListener connectivityChangeListener) {
        if (mConnectivityChangeListeners.contains(connectivityChangeListener)) {
            mConnectivityChangeListeners.remove(connectivityChangeListener);

            // Unregisters when the last listener leaves, mirroring the registration for the first
            // one.
            if (mConnectivityChangeListeners.size() == 0) {
                mAppContext.unregisterReceiver(mConnectivityChangeReceiver);
            }
        }
    }
}
