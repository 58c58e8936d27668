// Stand-in for DroidX's DXLog (the DroidX library is not served): the library's log.
package net.melvivio.droidx3.common;

import android.util.Log;

public final class DXLog {
    private DXLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
