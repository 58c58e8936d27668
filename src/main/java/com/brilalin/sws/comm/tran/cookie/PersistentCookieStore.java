package com.brilalin.sws.comm.tran.cookie;

import android.content.Context;
import android.content.SharedPreferences;

/** The cookies the app keeps across starts, held in their own preferences file. */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    /** Drops every stored cookie. */
    public boolean removeAll() {
        return cookiePrefs.edit().clear().commit();
    }
}
