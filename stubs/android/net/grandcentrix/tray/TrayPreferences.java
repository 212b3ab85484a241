// Stand-in for the Tray preferences library (net.grandcentrix.tray.TrayPreferences): a module of
// string preferences kept in the host's SharedPreferences, one preferences file per module name.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {

    private final SharedPreferences mPreferences;

    /**
     * The stand-in has no upgrade steps to run with the module's version.
     */
    public TrayPreferences(Context context, String module, int version) {
        mPreferences = context.getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * Written at once, like Tray does, so a following read in any thread sees the value.
     */
    public boolean put(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return mPreferences.edit().remove(key).commit();
    }
}
