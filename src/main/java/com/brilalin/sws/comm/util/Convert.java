package com.brilalin.sws.comm.util;

import android.content.Context;

/** Text padding, digit extraction and dp conversion. */
public class Convert {

    /** s padded on the left with pad up to len characters, e.g. ("7", 2, "0") gives "07". */
    public static String pubCharL(String s, int len, String pad) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < len) sb.insert(0, pad);
        return sb.toString();
    }

    /** s padded on the right with pad up to len characters, e.g. ("202401011230", 14, "0") gives "20240101123000". */
    public static String pubCharR(String s, int len, String pad) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < len) sb.append(pad);
        return sb.toString();
    }

    /** The digits of s only, e.g. "010-1234-5678" gives "01012345678". */
    public static String getNumber(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    public static int getDipToPixel(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
