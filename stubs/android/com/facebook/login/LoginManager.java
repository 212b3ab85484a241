// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): starts Facebook's login screen
// and turns its answer into a FacebookCallback call.
//
// The login screen is asked for with an Intent of action "com.facebook.stand_in.LOGIN" (the
// requested permissions in the String ArrayList extra "permissions"), started for a result. No
// app has that screen: the run or the test answers it as Facebook would, with
// - RESULT_OK and the user's access token string in the extra "access_token" (optionally the
//   permissions the user declined in the String[] extra "denied_permissions") -> onSuccess,
// - RESULT_CANCELED without an "error" extra -> onCancel,
// - the String extra "error" set, whatever the result code -> onError with a
//   FacebookAuthorizationException carrying that text as its message.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    private static final String LOGIN_ACTION = "com.facebook.stand_in.LOGIN";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String EXTRA_DENIED_PERMISSIONS = "denied_permissions";
    private static final String EXTRA_ERROR = "error";

    /**
     * Fits in the 16 bits that FragmentActivity leaves for request codes.
     */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager sInstance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager,
            final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbackManager.unregisterCallback(LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(LOGIN_ACTION);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * The stand-in keeps no logged-in Facebook user between logins, so there is nothing to clear.
     */
    public void logOut() {
    }

    private boolean onLoginResult(int resultCode, Intent data,
            FacebookCallback<LoginResult> callback) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (error != null) {
            callback.onError(new FacebookAuthorizationException(error));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (token == null) {
            callback.onError(new FacebookException("Login result without an access token"));
        } else {
            String[] denied = data.getStringArrayExtra(EXTRA_DENIED_PERMISSIONS);
            Set<String> deniedPermissions = denied == null
                    ? Collections.<String>emptySet()
                    : new HashSet<>(Arrays.asList(denied));
            callback.onSuccess(new LoginResult(new AccessToken(token), deniedPermissions));
        }
        return true;
    }
}
