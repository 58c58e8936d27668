/*
 * Replaces a TextView's typeface with one built from the platform's sans-serif families: bold
 * sans-serif, the medium family at normal style, or plain sans-serif at normal style.
 */
package com.brilalin.sws.comm.util;

import android.graphics.Typeface;
import android.widget.TextView;

/** Sets the app's text faces (bold, medium, regular) on a TextView. */
public class FontUtils {

    public static void setFontNotoSansCJKkrBold(TextView view) {
        view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }

    public static void setFontNotoSansKRMediumHestia(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static void setFontNotoSansKRRegularHestia(TextView view) {
        view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
