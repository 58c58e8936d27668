package com.brilalin.sws.comm.debug;

import android.util.Log;

/** Debug log lines under a tag, and caught exceptions with their stack trace. */
public class PrintLog {

    public static void printSingleLog(String tag, String msg) {
        Log.d(tag == null ? "PrintLog" : tag, String.valueOf(msg));
    }

    public static void printException(String tag, Throwable e) {
        Log.e(tag == null ? "PrintLog" : tag, String.valueOf(e), e);
    }
}
