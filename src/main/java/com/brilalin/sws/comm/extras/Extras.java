package com.brilalin.sws.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Base of the Extra_* classes: named values in a Bundle that a screen hands to the next one
 * (intent.putExtras(getBundle())) and reads back from its intent.
 */
public class Extras {
    protected Bundle mBundle;

    public Extras(Context context) {
        mBundle = new Bundle();
    }

    public Extras(Context context, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        mBundle = extras == null ? new Bundle() : extras;
    }

    public Extras(Context context, Bundle bundle) {
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** The value under key; "" when none was set. */
    protected String getString(String key) {
        return mBundle.getString(key, "");
    }

    protected void setString(String key, String value) {
        mBundle.putString(key, value);
    }

    protected ArrayList<String> getList(String key) {
        return mBundle.getStringArrayList(key);
    }

    protected void setList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
    }
}
