// Stand-in for the Facebook SDK (com.facebook.CallbackManager): routes the activity results of
// Facebook's screens, by request code, to the callbacks registered for them.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /**
     * Handles the result of one Facebook screen; returns whether it was handled.
     */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Callback> mCallbacks = new HashMap<>();

    private CallbackManager() {
    }

    public void registerCallback(int requestCode, Callback callback) {
        mCallbacks.put(requestCode, callback);
    }

    public void unregisterCallback(int requestCode) {
        mCallbacks.remove(requestCode);
    }

    /**
     * Returns false for a request code that no Facebook screen of this manager uses.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = mCallbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
