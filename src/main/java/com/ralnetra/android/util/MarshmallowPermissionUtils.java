package com.ralnetra.android.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Checks for the two permissions that from Android Marshmallow (API 23) on are granted in system
 * settings screens rather than through the runtime permission dialog. Below API 23 both are
 * granted at install, so both checks return {@code true}.
 */
public class MarshmallowPermissionUtils {
    private MarshmallowPermissionUtils() {} // no instances

    /**
     * @return whether the app may draw over other apps (SYSTEM_ALERT_WINDOW)
     */
    public static boolean hasSystemOverlayPermission(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * @return whether the app may modify system settings (WRITE_SETTINGS)
     */
    public static boolean hasWriteSettingsPermission(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }
}
