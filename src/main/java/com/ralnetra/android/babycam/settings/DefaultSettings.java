/*
 * Implements Settings over a private SharedPreferences file: getters read keys with fixed
 * defaults, and setters write them with apply(). Three values are filled lazily on first read. The
 * UID is generated and saved. The paired flag and the parent login are imported from React
 * Native's AsyncStorage through ReactSQLiteOpener, and once a key has been written that import
 * stops. Media flags are cached in memory after the first read.
 */
package com.ralnetra.android.babycam.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.socket.structures.Media;

import javax.inject.Singleton;

@Singleton
public class DefaultSettings implements Settings {
    /**
     * Preference key names; renaming one orphans any value already saved under the old name.
     */
    private static final String KEY_NOTIFICATION_TOKEN = "notification_token";
    private static final String KEY_PERMISSION_IRREVOCABLY_DENIED = "permission_irrevocably_denied";
    private static final String KEY_PAIRED_WITH_PARENT = "paired_with_parent";
    private static final String KEY_UID = "uid";
    private static final String KEY_MEDIA_LISTEN = "media_listen";
    private static final String KEY_MEDIA_TALK = "media_talk";
    private static final String KEY_MEDIA_WATCH = "media_watch";
    private static final String KEY_MEDIA_NOTIFY = "media_notify";
    private static final String KEY_FRONT_FACING_CAMERA_PREFERRED = "front_facing_camera_preferred";
    private static final String KEY_PARENT_FULL_NAME = "parent_full_name";
    private static final String KEY_PARENT_SESSION_ID = "parent_session_id";
    private static final String KEY_PARENT_SESSION_TOKEN = "parent_session_token";
    private static final String KEY_PARENT_LOGGED_IN = "parent_logged_in";
    private static final String KEY_IS_FIRST_OPEN = "first_open";
    /**
     * Returned by isFrontFacingCameraPreferred until a choice has been stored.
     */
    private static final boolean FRONT_FACING_CAMERA_PREFERRED_DEFAULT = true;

    /**
     * Name of the preferences file, which the constructor opens with MODE_PRIVATE.
     */
    public static final String SHARED_PREFERENCES = "preferences";

    private final Context mContext;
    private final SharedPreferences mSharedPreferences;
    /**
     * Cache of the media flags; null until getMedia first reads them or setMedia replaces them.
     */
    private Media mMediaInstance;

    public DefaultSettings(final Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public Media getMedia() {
        // The first call builds Media from the stored flags with defaults of listen off, talk off,
        // watch on and notify on; later calls return the same object without rereading.
        if (mMediaInstance == null) {
            mMediaInstance = new Media(
                    mSharedPreferences.getBoolean(KEY_MEDIA_LISTEN, false),
                    mSharedPreferences.getBoolean(KEY_MEDIA_TALK, false),
                    mSharedPreferences.getBoolean(KEY_MEDIA_WATCH, true),
                    mSharedPreferences.getBoolean(KEY_MEDIA_NOTIFY, true)
            );
        }
        return mMediaInstance;
    }

    @Override
    public synchronized String getNotificationToken() {
        return mSharedPreferences.getString(KEY_NOTIFICATION_TOKEN, null);
    }

    @Override
    public synchronized String getParentFullName() {
        return mSharedPreferences.getString(KEY_PARENT_FULL_NAME, null);
    }

    @Override
    public Login.Session getParentSession() {
        // Runs the one-time login import first, so a session that exists only in AsyncStorage is
        // visible here.
        initLogin();

        // Both id and token must be stored. If either is missing the result is null, so the 0 and
        // empty defaults below are never returned.
        if (mSharedPreferences.contains(KEY_PARENT_SESSION_ID)
                && mSharedPreferences.contains(KEY_PARENT_SESSION_TOKEN)) {
            return new Login.Session(
                    mSharedPreferences.getInt(KEY_PARENT_SESSION_ID, 0),
                    mSharedPreferences.getString(KEY_PARENT_SESSION_TOKEN, "")
            );
        } else {
            return null;
        }
    }

    @Override
    public synchronized String getUid() {
        // Null means no UID has been saved yet. A new one is saved at once so every later call
        // returns it, and synchronized stops two threads from generating different IDs.
        String uid = mSharedPreferences.getString(KEY_UID, null);
        if (uid == null) {
            uid = UidGenerator.generateUid(mContext);
            setUid(uid);
        }
        return uid;
    }

    @Override
    public synchronized boolean isFirstOpen() {
        return mSharedPreferences.getBoolean(KEY_IS_FIRST_OPEN, true);
    }

    @Override
    public synchronized boolean isFrontFacingCameraPreferred() {
        return mSharedPreferences.getBoolean(KEY_FRONT_FACING_CAMERA_PREFERRED,
                FRONT_FACING_CAMERA_PREFERRED_DEFAULT);
    }

    @Override
    public synchronized boolean isPairedWithParent() {
        // Imports the flag from AsyncStorage if it was never stored; after that only the stored
        // value answers.
        initIsPairedWithParent();

        return mSharedPreferences.getBoolean(KEY_PAIRED_WITH_PARENT, false);
    }

    @Override
    public synchronized boolean isParentLoggedIn() {
        initLogin();

        return mSharedPreferences.getBoolean(KEY_PARENT_LOGGED_IN, false);
    }

    @Override
    public synchronized boolean isPermissionsIrrevocablyDenied() {
        return mSharedPreferences.getBoolean(KEY_PERMISSION_IRREVOCABLY_DENIED, false);
    }

    @Override
    public synchronized void removeParentLoginDetails() {
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Writes false instead of removing the key, so initLogin still finds the key and does not
        // import the AsyncStorage login again after a logout.
        editor.putBoolean(KEY_PARENT_LOGGED_IN, false);
        editor.remove(KEY_PARENT_SESSION_ID);
        editor.remove(KEY_PARENT_SESSION_TOKEN);
        editor.remove(KEY_PARENT_FULL_NAME);
        editor.apply();
    }

    @Override
    public synchronized void setFirstOpen(boolean firstOpen) {
        mSharedPreferences.edit().putBoolean(KEY_IS_FIRST_OPEN, firstOpen).apply();
    }

    @Override
    public void setIsFrontFacingCameraPreferred(boolean isPreferred) {
        mSharedPreferences.edit().putBoolean(KEY_FRONT_FACING_CAMERA_PREFERRED, isPreferred).apply();
    }

    @Override
    public synchronized void setIsPairedWithParent(boolean pairedWithParent) {
        mSharedPreferences.edit().putBoolean(KEY_PAIRED_WITH_PARENT, pairedWithParent).apply();
    }

    @Override
    public void setMedia(Media media) {
        // The cache is replaced first, so getMedia returns this object. media must not be null
        // because its four flags are read.
        mMediaInstance = media;
        mSharedPreferences.edit()
                .putBoolean(KEY_MEDIA_LISTEN, media.isListen())
                .putBoolean(KEY_MEDIA_TALK, media.isTalk())
                .putBoolean(KEY_MEDIA_WATCH, media.isWatch())
                .putBoolean(KEY_MEDIA_NOTIFY, media.isNotify())
                .apply();
    }

    @Override
    public synchronized void setNotificationToken(String notificationToken) {
        mSharedPreferences.edit().putString(KEY_NOTIFICATION_TOKEN, notificationToken).apply();
    }

    @Override
    public synchronized void setParentLoginDetails(Login.Session session, String fullName) {
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_PARENT_LOGGED_IN, true);
        editor.putInt(KEY_PARENT_SESSION_ID, session.getId());
        editor.putString(KEY_PARENT_SESSION_TOKEN, session.getToken());
        // A null fullName, as passed by initLogin, leaves no stored name, so getParentFullName
        // then returns null.
        editor.putString(KEY_PARENT_FULL_NAME, fullName);
        editor.apply();
    }

    @Override
    public synchronized void setPermissionsIrrevocablyDenied(boolean permissionsDenied) {
        mSharedPreferences.edit().putBoolean(KEY_PERMISSION_IRREVOCABLY_DENIED, permissionsDenied)
                .apply();
    }

    @Override
    public synchronized void setUid(String uid) {
        mSharedPreferences.edit().putString(KEY_UID, uid).apply();
    }

    /**
     * Import "is paired with parent" status from React's AsyncStorage.
     */
    private void initIsPairedWithParent() {
        // Runs only while the key is absent. Storing the AsyncStorage result, true or false,
        // creates the key, so the import happens at most once.
        if (!mSharedPreferences.contains(KEY_PAIRED_WITH_PARENT)) {
            final ReactSQLiteOpener opener = new ReactSQLiteOpener(mContext);
            setIsPairedWithParent(opener.isChildPairingKeyInAsyncStorage());
            Babies.LOGIN.d("migrate isPairedWithParent from react native");
        }
    }

    /**
     * Import login credentials from React's AsyncStorage.
     */
    private void initLogin() {
        // The logged-in key is absent only until a login, logout or import writes it, so this
        // check limits the import to a single run.
        if (!mSharedPreferences.contains(KEY_PARENT_LOGGED_IN)) {
            final ReactSQLiteOpener opener = new ReactSQLiteOpener(mContext);
            final Login.Session session = opener.getParentLoginSession();
            if (session == null) {
                // When no session is found, the logged-out state is still written, which creates
                // the key and stops further import attempts.
                removeParentLoginDetails();
            } else {
                // Saves the imported session with no full name and marks the parent as logged in.
                setParentLoginDetails(session, null);
                Babies.LOGIN.d("migrate login from react native (" + session.getId() + ")");
            }
        }
    }
}
