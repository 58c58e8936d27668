/*
 * Thin static wrappers over SharedPreferences. Every call opens the named file in private mode,
 * then either reads a key with a default or writes one value and commits it.
 */
package com.brilalin.sws.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in a named preferences file. */
public class Pref {

    private static SharedPreferences prefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String prefName, String key, String defValue) {
        return prefs(context, prefName).getString(key, defValue);
    }

    public static void setString(Context context, String prefName, String key, String value) {
        // commit writes to disk synchronously on the calling thread, and every setter here drops
        // its result.
        prefs(context, prefName).edit().putString(key, value).commit();
    }

    /**
     * defValue comes back when the key is absent; a key stored under another type, such as a
     * String, makes SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String prefName, String key, boolean defValue) {
        return prefs(context, prefName).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String prefName, String key, boolean value) {
        prefs(context, prefName).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String prefName, String key, int defValue) {
        return prefs(context, prefName).getInt(key, defValue);
    }

    public static void setInt(Context context, String prefName, String key, int value) {
        prefs(context, prefName).edit().putInt(key, value).commit();
    }

    /** Empties the file; true when it was written. */
    public static boolean clearPreferences(Context context, String prefName) {
        return prefs(context, prefName).edit().clear().commit();
    }
}
