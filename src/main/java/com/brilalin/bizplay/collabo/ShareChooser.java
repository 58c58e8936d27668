package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.content.Intent;

/** Hands a text to another app through the system's share chooser, under the given title. */
public class ShareChooser {

    private final Activity activity;
    private final String title;
    private final String text;

    public ShareChooser(Activity activity, String title, String text) {
        this.activity = activity;
        this.title = title;
        this.text = text;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
