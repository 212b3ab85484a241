package com.ralnetra.android.babycam.connectivity;

/**
 * Called only when the connectivity state differs from the last state reported to listeners.
 */
public interface ConnectivityChangeListener {
    /**
     * Called when an update happens to the connectivity state.
     * @param isConnected {@code true} if there is an active network connection.
     */
    void onConnectivityChange(boolean isConnected);
}
