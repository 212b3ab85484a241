package com.ralnetra.android.babycam.settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.rest.Login;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;

/**
 * Reads what the earlier React Native app left in its AsyncStorage, so an updated install keeps
 * its device id, pairing and parent login.
 *
 * <p>AsyncStorage is the SQLite database "RKStorage" in the app's database directory, with the
 * table "catalystLocalStorage" (columns "key" and "value"). The keys read here:
 * <ul>
 * <li>{@value #KEY_UID}: the device id, a plain string (a JSON string literal is unquoted).</li>
 * <li>{@value #KEY_CHILD_PAIRING}: present when the device was paired as a baby station; only
 * its presence is read.</li>
 * <li>{@value #KEY_PARENT_LOGIN_SESSION}: the parent's login session as JSON,
 * {"id": int, "token": string}, the fields of {@link Login.Session}.</li>
 * </ul>
 *
 * <p>The database is opened read-only and only if the file exists, so a new install neither finds
 * nor creates anything. Each lookup opens and closes the database itself, so an opener that is
 * never closed holds nothing open.
 */
public class ReactSQLiteOpener {
    static final String DATABASE_NAME = "RKStorage";
    static final String TABLE_NAME = "catalystLocalStorage";
    static final String KEY_UID = "uid";
    static final String KEY_CHILD_PAIRING = "childPairing";
    static final String KEY_PARENT_LOGIN_SESSION = "parentLoginSession";

    private static final String QUERY_VALUE =
            "SELECT value FROM " + TABLE_NAME + " WHERE key = ?";

    private final File mDatabaseFile;
    private final Gson mGson = new Gson();

    public ReactSQLiteOpener(Context context) {
        mDatabaseFile = context.getDatabasePath(DATABASE_NAME);
    }

    /**
     * @return {@code true} if the React app stored a child pairing
     */
    public boolean isChildPairingKeyInAsyncStorage() {
        return readValue(KEY_CHILD_PAIRING) != null;
    }

    /**
     * @return the parent login session the React app stored, or null when there is none or it
     * cannot be read
     */
    @Nullable
    public Login.Session getParentLoginSession() {
        String json = readValue(KEY_PARENT_LOGIN_SESSION);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Login.Session session = mGson.fromJson(json, Login.Session.class);
            if (session == null || TextUtils.isEmpty(session.getToken())) {
                return null;
            }
            return session;
        } catch (JsonParseException e) {
            Babies.SETTINGS.e(e, "Cannot parse the React parent login session");
            return null;
        }
    }

    /**
     * @return the device id the React app stored, or null when there is none
     */
    @Nullable
    public String getReactUid() {
        String uid = readValue(KEY_UID);
        if (uid != null && uid.startsWith("\"")) {
            try {
                uid = mGson.fromJson(uid, String.class);
            } catch (JsonParseException e) {
                Babies.SETTINGS.e(e, "Cannot parse the React uid");
                return null;
            }
        }
        return TextUtils.isEmpty(uid) ? null : uid;
    }

    /**
     * Nothing stays open between lookups; kept so callers can release the opener explicitly.
     */
    public void close() {
    }

    /**
     * @return the stored value of the key, or null when the database, the table or the key is
     * missing
     */
    @Nullable
    private String readValue(String key) {
        if (!mDatabaseFile.exists()) {
            return null;
        }
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = SQLiteDatabase.openDatabase(mDatabaseFile.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            cursor = database.rawQuery(QUERY_VALUE, new String[]{key});
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SQLiteException e) {
            Babies.SETTINGS.e(e, "Cannot read React AsyncStorage");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
    }
}
