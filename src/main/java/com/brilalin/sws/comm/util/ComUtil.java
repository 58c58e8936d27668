/*
 * Wraps two device services behind static calls: log lines go to PrintLog.printSingleLog under a
 * tag, and the soft keyboard is hidden or shown through the system InputMethodManager. Both
 * keyboard calls return at once when the context or the view is null.
 */
package com.brilalin.sws.comm.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brilalin.sws.comm.debug.PrintLog;

/** Logging and soft keyboard helpers. */
public class ComUtil {

    public static void printLog(String tag, String msg) {
        PrintLog.printSingleLog(tag, msg);
    }

    public static void softkeyboardHide(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses view and opens the soft keyboard on it. */
    public static void softkeyboardShow(Context context, View view) {
        if (context == null || view == null) return;
        // Focus comes first, because showSoftInput acts on the view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
