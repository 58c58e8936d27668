package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.widget.Toast;

import com.brilalin.sws.comm.debug.PrintLog;

/** Caught errors: logged with their stack trace, and, where the user is waiting, told in a toast. */
public class ErrorUtils {

    private static final String TAG = "ErrorUtils";

    /** Logs the error and shows the message to the user (nothing is shown without a context). */
    public static void showError(Context context, String message, Throwable e) {
        logException(e, message);
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void logException(Throwable e) {
        PrintLog.printException(TAG, e);
    }

    public static void logException(Throwable e, String message) {
        PrintLog.printSingleLog(TAG, message);
        PrintLog.printException(TAG, e);
    }

    public static void sendErrorLog(String message) {
        PrintLog.printSingleLog(TAG, message);
    }
}
