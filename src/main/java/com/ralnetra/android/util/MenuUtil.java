/*
 * Works around the hardware menu key on one set of devices: API 11 through 18 where the
 * manufacturer is LGE or the device is E6710. On those devices it can make the action bar show an
 * overflow menu by clearing ViewConfiguration's permanent-menu-key flag through reflection. It can
 * also take over the menu key itself: the key-down handler swallows the press and the key-up
 * handler opens the options menu, so both belong in the activity's key callbacks.
 */
package com.ralnetra.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class MenuUtil {

    private static final String MANUFACTURER_LGE = "LGE";
    private static final String DEVICE_E6710 = "E6710";

    private MenuUtil() {} // no instances

    public static void forceOverflowMenu(@NonNull Activity activity) {
        try {
            final ViewConfiguration config = ViewConfiguration.get(activity);
            final Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                // Makes the framework treat the device as having no menu key; any reflection
                // failure is caught and the configuration stays as it was.
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex) {
            // field not available, leave the configuration unchanged
        }
    }

    public static void forceOverflowMenuIfNeeded(@NonNull Activity activity) {
        if (isHardwareMenuButtonBroken()) {
            forceOverflowMenu(activity);
        }
    }

    public static boolean handleKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MENU && MenuUtil.isHardwareMenuButtonBroken()) {
            return true;
        }
        return false;
    }

    public static boolean handleKeyUp(Activity activity, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MENU && isHardwareMenuButtonBroken()) {
            activity.openOptionsMenu();
            return true;
        }
        return false;
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public static boolean isHardwareMenuButtonBroken() {
        // Both SDK bounds are exclusive, so only 11 through 18 pass; a case-insensitive match on
        // either the manufacturer or the device name is enough.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) &&
                (MANUFACTURER_LGE.equalsIgnoreCase(Build.MANUFACTURER) || DEVICE_E6710.equalsIgnoreCase(Build.DEVICE));

    }
}
