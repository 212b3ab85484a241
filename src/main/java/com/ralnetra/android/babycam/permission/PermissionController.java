/*
 * Tracks and requests the runtime permissions each role needs: CHILD needs CAMERA and
 * RECORD_AUDIO, PARENT needs RECORD_AUDIO, and REGISTRATION needs ACCESS_COARSE_LOCATION. Callers
 * first use checkPermissionsGranted with an Activity or Fragment, which requests only the
 * still-denied permissions and returns false. They then forward the system's answer to the
 * matching onRequest...PermissionsResult method. When a denial comes back with no rationale to
 * show, a flag in Settings records it, and shouldShowGoToSettingsRationale later uses that flag to
 * tell callers to send the user to the system settings.
 */
package com.ralnetra.android.babycam.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.util.PermissionUtils;
import com.ralnetra.android.util.dagger.Application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionController {

    private final Context mContext;

    private final Settings mSettings;

    @Inject
    public PermissionController(@Application Context context, Settings settings) {

        mContext = context;
        mSettings = settings;
    }

    /**
     * Appends the permission only when PermissionUtils reports it as not held, so the list ends up
     * holding just what still has to be asked for.
     */
    private void addPermissionToListIfDenied(List<String> permissionList, String permission) {

        if (!PermissionUtils.checkPermission(mContext, permission)) {
            permissionList.add(permission);
        }
    }

    /**
     * Returns true when the result grants both CAMERA and RECORD_AUDIO; otherwise it records a
     * possible permanent denial and returns false.
     */
    public boolean onRequestChildPermissionsResult(Activity activity,
                                                   String[] permissions, int[] results) {

        if (handleRequestPermissionsResult(Role.CHILD, permissions, results)) {
            handlePermissionGranted();
            return true;
        }

        handlePermissionDenied(Role.CHILD, activity);

        return false;
    }

    /**
     * Same flow as the child version, checked against the PARENT permission set.
     */
    public boolean onRequestParentPermissionsResult(Activity activity, String[] permissions,
                                                    int[] results) {

        if (handleRequestPermissionsResult(Role.PARENT, permissions, results)) {
            handlePermissionGranted();
            return true;
        }

        handlePermissionDenied(Role.PARENT, activity);

        return false;
    }

    /**
     * Same flow again, checked against the REGISTRATION permission set.
     */
    public boolean onRequestRegistrationPermissionsResult(Activity activity, String[] permissions,
                                                          int[] results) {

        if (handleRequestPermissionsResult(Role.REGISTRATION, permissions, results)) {
            handlePermissionGranted();
            return true;
        }

        handlePermissionDenied(Role.REGISTRATION, activity);

        return false;
    }

    /**
     * Builds the role's required permissions minus those already held; an unknown role matches no
     * case and yields an empty array.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private String[] getDeniedPermissions(@Role int role) {

        List<String> permissionList = new ArrayList<>();

        switch (role) {

            case Role.CHILD:

                addPermissionToListIfDenied(permissionList, Manifest.permission.CAMERA);
                addPermissionToListIfDenied(permissionList, Manifest.permission.RECORD_AUDIO);

                break;

            case Role.PARENT:

                addPermissionToListIfDenied(permissionList, Manifest.permission.RECORD_AUDIO);

                break;

            case Role.REGISTRATION:

                addPermissionToListIfDenied(permissionList, Manifest.permission.ACCESS_COARSE_LOCATION);

                break;
        }

        String[] requiredPermissionsArray = new String[permissionList.size()];

        permissionList.toArray(requiredPermissionsArray);

        return requiredPermissionsArray;
    }

    /**
     * A false rationale right after a denial means Android will not prompt again, so the flag is
     * set; this class only ever sets it to true.
     */
    private void handlePermissionDenied(@Role int role, Activity activity) {

        if (!shouldShowRequestPermissionRationale(role, activity)) {
            mSettings.setPermissionsIrrevocablyDenied(true);
        }
    }

    private void handlePermissionGranted() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean handleRequestPermissionsResult(@Role int role, String[] permissions,
                                                   int[] results) {

        switch (role) {

            case Role.CHILD:

                // Both permissions must pass; && stops after a failed CAMERA check, so
                // RECORD_AUDIO is not examined then.
                return PermissionUtils.handleRequestPermissionResult(mContext,
                    Manifest.permission.CAMERA, permissions, results) &&
                    PermissionUtils.handleRequestPermissionResult(mContext,
                    Manifest.permission.RECORD_AUDIO, permissions, results);

            case Role.PARENT:

                return PermissionUtils.handleRequestPermissionResult(mContext,
                    Manifest.permission.RECORD_AUDIO, permissions, results);

            case Role.REGISTRATION:

                return PermissionUtils.handleRequestPermissionResult(mContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION, permissions, results);

            default:

                // Unlike getDeniedPermissions, an unknown role here throws instead of being
                // ignored.
                throw new IllegalArgumentException("Illegal argument role: " + role);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermissionsGranted(@Role int role) {

        // Below Android M permissions are granted at install time, so there is nothing to check or
        // ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        String[] permissions = getDeniedPermissions(role);

        // Granted means no required permission is still denied.
        return permissions.length == 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void askPermissions(@Role int role, Activity activity, int requestCode) {

        // Only still-denied permissions are requested; the answer arrives in the activity's
        // onRequestPermissionsResult under requestCode.
        String[] permissions = getDeniedPermissions(role);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void askPermissions(@Role int role, Fragment fragment, int requestCode) {

        String[] permissions = getDeniedPermissions(role);
        // Fragment variant: the answer goes to the fragment's onRequestPermissionsResult instead.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Returns true at once if everything is held; otherwise it starts a request and returns false,
     * so the caller must wait for the result callback.
     */
    public boolean checkPermissionsGranted(@Role int role,
                                           Activity activity,
                                           int requestCode) {

        if (!checkPermissionsGranted(role)) {

            askPermissions(role, activity, requestCode);
            return false;
        }

        return true;
    }

    public boolean checkPermissionsGranted(@Role int role,
                                           Fragment fragment,
                                           int requestCode) {

        if (!checkPermissionsGranted(role)) {

            askPermissions(role, fragment, requestCode);
            return false;
        }

        return true;
    }

    /**
     * ANDs the rationale flag over every still-denied permission, starting from true. Example:
     * CHILD with CAMERA denied without a rationale and RECORD_AUDIO denied with one gives true &&
     * false && true = false. With nothing denied the loop does not run and the result stays true.
     */
    private boolean shouldShowRequestPermissionRationale(@Role int role, Activity activity) {

        String[] permissions = getDeniedPermissions(role);
        boolean rationale = true;

        for (String permission : permissions) {
            rationale &= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        return rationale;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean shouldShowGoToSettingsRationale(@Role int role, Activity activity) {

        // All three must hold: a permanent denial was recorded, no rationale is offered now, and
        // the role still lacks a permission; below Android M the last part is false, so this
        // returns false there.
        return mSettings.isPermissionsIrrevocablyDenied()
            && !shouldShowRequestPermissionRationale(role, activity)
            && !checkPermissionsGranted(role);
    }

    /**
     * SOURCE retention means the annotation only guides lint and the compiler; at runtime roles
     * are plain ints 0 to 2.
     */
    @IntDef({Role.CHILD, Role.PARENT, Role.REGISTRATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
        int CHILD = 0;
        int PARENT = 1;
        int REGISTRATION = 2;
    }
}
