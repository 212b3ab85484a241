// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: holds the application Context.
package org.webrtc;

import android.content.Context;

public class ContextUtils {

    private static volatile Context sApplicationContext;

    static void initialize(Context applicationContext) {
        sApplicationContext = applicationContext;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
