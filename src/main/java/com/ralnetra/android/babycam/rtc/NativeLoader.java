package com.ralnetra.android.babycam.rtc;

import com.ralnetra.android.babycam.logging.Babies;

/**
 * Loads the native code of WebRTC once per process, before any WebRTC object is made.
 *
 * <p>The WebRTC library this app is built with is all Java and ships no native library, so there
 * is nothing to load: the first call only records that loading was done.
 */
public class NativeLoader {
    private static boolean sLoaded = false;

    private NativeLoader() {
    }

    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        sLoaded = true;
        Babies.WEB_RTC.d("WebRTC has no native library to load");
    }
}
