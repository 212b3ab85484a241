/*
 * Checks the import of the earlier app's AsyncStorage SQLite database. writeAsyncStorage creates
 * the catalystLocalStorage key/value table at ReactSQLiteOpener.DATABASE_NAME and inserts the
 * given pairs. The first test imports a JSON-quoted uid, a pairing and a parent session, then
 * reaches the paired-devices screen through the UI. The second checks that a fresh start without
 * the database makes a random uid and no database, that a plain uid and session are read after the
 * preferences are cleared, and that a logout survives a new DefaultSettings.
 */
package com.ralnetra.android.babycam.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.home.HomeActivityTest;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.tutorial.TutorialActivity;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The upgrade from the earlier app: its AsyncStorage database, read on the first start. */
@RunWith(HostRunner.class)
public class ReactSQLiteOpenerTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final File mDatabase = mApp.getDatabasePath(ReactSQLiteOpener.DATABASE_NAME);

    private void writeAsyncStorage(String... keysAndValues) {
        // Creates the databases directory, which may not exist yet in a fresh run.
        mDatabase.getParentFile().mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(mDatabase, null);
        database.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
        // Arguments alternate key and value; an odd count would read past the array end.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            database.execSQL("INSERT INTO catalystLocalStorage (key, value) VALUES (?, ?)",
                    new Object[] {keysAndValues[i], keysAndValues[i + 1]});
        }
        database.close();
    }

    @Test
    public void theFirstStartAfterTheEarlierAppKeepsItsPairingSessionAndUid() throws Exception {
        Host.startServers();
        StandInServers.reset();
        // The uid value is a JSON string with quotes; the last assert expects it read as
        // 3f1c-react.
        writeAsyncStorage("uid", "\"3f1c-react\"", "childPairing", "{\"paired\":true}",
                "parentLoginSession", HomeActivityTest.pairedParentLogin().getJSONObject("session").toString());
        Host host = new Host();
        host.launch();
        // Closes the first-open tutorial so the home screen can be reached.
        host.await(TutorialActivity.class, 2000).finish();
        host.await(HomeActivity.class, 2000);
        // The imported parent session makes the parent station open PairedDevicesActivity.
        host.tap("home_parent_station_btn");
        host.await(PairedDevicesActivity.class, 2000);
        assertTrue(new DefaultSettings(mApp).isPairedWithParent());
        assertEquals("3f1c-react", new DefaultSettings(mApp).getUid());
    }

    @Test
    public void onlyWhatTheEarlierAppStoredIsImportedAndOnlyOnce() {
        DefaultSettings fresh = new DefaultSettings(mApp);
        assertFalse(fresh.isPairedWithParent());
        assertNull(fresh.getParentSession());
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, fresh.getUid().length()); // a new random UUID
        // Reading settings without an earlier database creates none.
        assertFalse(mDatabase.exists());

        // Empties the preferences so the next DefaultSettings starts as on a first start and reads
        // the database.
        mApp.getSharedPreferences(DefaultSettings.SHARED_PREFERENCES, 0).edit().clear().commit();
        // This uid is stored without JSON quotes and still comes back as plain-uid.
        writeAsyncStorage("uid", "plain-uid", "parentLoginSession", "{\"id\":7,\"token\":\"t7\"}");
        DefaultSettings upgraded = new DefaultSettings(mApp);
        assertEquals("plain-uid", upgraded.getUid());
        assertEquals("t7", upgraded.getParentSession().getToken());
        upgraded.removeParentLoginDetails();
        assertFalse(new DefaultSettings(mApp).isParentLoggedIn()); // a logout is not undone
    }
}
