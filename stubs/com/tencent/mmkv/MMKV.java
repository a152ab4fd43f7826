/* Stand-in for the MMKV key-value store (its served AAR needs a native library that no desktop JVM
 * loads): only the members this app calls, kept in Android SharedPreferences. */
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context sContext;
    private static MMKV sDefault;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            // Falls back to the running application when initialize was never called, where MMKV
            // itself throws because it was not initialized.
            Context context = sContext != null ? sContext : ActivityThread.currentApplication();
            sDefault = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    /**
     * Always returns true and only queues the write through apply, whereas MMKV reports whether
     * its own write succeeded.
     */
    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    /** Values stored under another type are converted where they can be, as MMKV never throws. */
    public int decodeInt(String key, int defaultValue) {
        Object v = prefs.getAll().get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    public boolean decodeBool(String key) {
        Object v = prefs.getAll().get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v instanceof Number ? ((Number) v).intValue() != 0 : v != null && Boolean.parseBoolean(v.toString());
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = prefs.getAll().get(key);
        return v == null ? defaultValue : v.toString();
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }
}
