package com.ralnetra.android.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralnetra.android.babycam.exception.InsufficientPermissionException;

import java.util.List;

/**
 * Encapsulates predicate type utilities to query if certain privileges or features are provided by the device.
 * <br>
 * There are 3 distinct usages:
 * <br><b>Permission</b><ul>
 * <li><{@code context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)}
 * <li>Stable
 * <li>Obtains information from {@code PackageManager}: driven by "uses-permission"
 * </ul>
 * <br><b>Feature</b><ul>
 * <li><{@code context.packageManager.hasSystemFeature(feature)}
 * <li>System-dependent
 * <li>Obtains information from {@code PackageManager}: driven by "uses-feature"
 * </ul>
 * <br><b>Class</b><ul>
 * <li><{@code Class.forName(qualifiedClassName)}
 * <li>Not reliably
 * <li>Obtains information regarding any custom or OEM addition
 * </ul>
 */
public class PrivilegeUtils {
    private PrivilegeUtils() { }
    private static final String LOG_TAG = "utils";

    /**
     * @return whether the requesting application holds the required permission
     *
     * @see #hasPermissionOrThrow(Context, String, String)
     */
    public static boolean hasPermission(@NonNull Context ctxt, @NonNull String permission) {
        // From API 23, dangerous permissions are granted at runtime. Below it, manifest
        // permissions are granted at install.
        if (usesRuntimePermissions()) {
            return hasRuntimePermission(ctxt, permission);
        } else {
            return hasLegacyPermission(ctxt, permission);
        }
    }

    /**
     * Variant of {@link #hasPermission(Context, String)} which throws an exception when the
     * permission is not held on the system running the program.
     *
     * @throws InsufficientPermissionException when the requested permission is not held on the target system
     *
     * @see #hasPermission(Context, String)
     */
    public static void hasPermissionOrThrow(@NonNull Context ctxt, @NonNull String permission, String explanation) throws InsufficientPermissionException {
        // Same split as hasPermission. The exception's PermissionType records which check failed:
        // RUNTIME_PERMISSION on API 23 and later, MANIFEST_PERMISSION below.
        if (usesRuntimePermissions()) {
            if (!hasRuntimePermission(ctxt, permission)) {
                throw new InsufficientPermissionException(explanation, InsufficientPermissionException.PermissionType.RUNTIME_PERMISSION, permission);
            }
        } else {
            if (!hasLegacyPermission(ctxt, permission)) {
                throw new InsufficientPermissionException(explanation, InsufficientPermissionException.PermissionType.MANIFEST_PERMISSION, permission);
            }
        }

    }

    /**
     * @param ctxt The context in which to check the permission
     * @param permission The permission to check for. Please look at {@link android.Manifest.permission} constants
     *                   for the most common permissions.
     *
     * @return {@code true} if the permission is granted to the calling process or this app, {@code false} otherwise
     *
     * @see #usesRuntimePermissions()
     */
    private static boolean hasLegacyPermission(@NonNull Context ctxt, @NonNull String permission) {
        // This also returns true when the process making the current IPC call holds the
        // permission, not only when this app holds it.
        return ctxt.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return {@code true} if and only if the given class name is a valid class, {@code false} otherwise
     */
    public static boolean hasClassAvailable(@NonNull String classQualifiedName) {
        try {
            // Class.forName initializes the class, so its static initializers run on success. Only
            // ClassNotFoundException is caught, and linkage or initializer errors propagate.
            Class.forName(classQualifiedName);
            return true;
        } catch (ClassNotFoundException e) {
            Log.v(LOG_TAG, "Class not found: " + classQualifiedName);
            return false;
        }
    }

    /**
     * @param featureName The name of the feature to test to see if the device supports.
     *
     * @see {@link PackageManager}
     * @see {@link FeatureInfo}
     *
     * @return true if the device supports the given feature
     */
    public static boolean hasFeature(@NonNull Context ctxt, @NonNull String featureName) {
        return ctxt.getPackageManager().hasSystemFeature(featureName);
    }

    /**
     * Checks if the intent can be handled by an activity on the current device.
     */

    public static boolean hasActivitiesToHandleIntent(@NonNull Context ctxt, @NonNull Intent intent) {
        // MATCH_DEFAULT_ONLY limits the result to activities that declare CATEGORY_DEFAULT, which
        // startActivity requires for implicit intents.
        List<?> list = ctxt.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    /**
     * @param ctxt The context in which to check if the permission is present.
     * @param permission The permission to check for.
     * @return {@code true} if the given {@code permission} is granted to the current app, {@code false} otherwise
     */
    @TargetApi(23)
    private static boolean hasRuntimePermission(@NonNull Context ctxt, @NonNull String permission) {
        // SYSTEM_ALERT_WINDOW and WRITE_SETTINGS are granted through system settings screens
        // rather than the runtime request dialog, so each is checked through its own path.
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return MarshmallowPermissionUtils.hasSystemOverlayPermission(ctxt);
        } else if (android.Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return MarshmallowPermissionUtils.hasWriteSettingsPermission(ctxt);
        } else {
            // Ordinary runtime permissions are held per app, so checkSelfPermission answers for
            // this app only.
            return ContextCompat.checkSelfPermission(ctxt, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * @return {@code true} if the device is running Android Marshmallow (API 23) or later, {@code false} otherwise
     */
    public static boolean usesRuntimePermissions() {
        // Runtime permissions start at API 23. This decides which check and which exception type
        // the methods above use.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
