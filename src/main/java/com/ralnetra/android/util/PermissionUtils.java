package com.ralnetra.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Utility for handling permissions
 *
 */
public class PermissionUtils {

    private PermissionUtils() {} // no instances

    /**
     * Check if a given permission is granted.
     *
     * @param context
     * @param permission
     * @return {@code true} if and only if the given permission is granted, {@code false} otherwise
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Parse out whether a requested permission was granted
     *
     * @param context
     * @param requestedPermission
     * @param permissions
     * @param grantResults
     * @return {@code true} if the requested permission was granted, {@code false} otherwise
     */
    public static boolean handleRequestPermissionResult(Context context, String requestedPermission, String[] permissions, int[] grantResults) {
        // Check for required permissions
        for (int i = 0, numPermissions = permissions.length; i < numPermissions; ++i) {
            // Only the first matching entry counts. grantResults must be at least as long as
            // permissions, or indexing throws.
            if (requestedPermission.equals(permissions[i])) {
                // A denied entry still yields true when the permission is held right now. An empty
                // result array falls through to the current-state check below.
                return (grantResults[i] == PackageManager.PERMISSION_GRANTED ||
                        checkPermission(context, requestedPermission));
            }
        }
        // Not part of the result, fall back to the current permission state
        return checkPermission(context, requestedPermission);
    }
}
