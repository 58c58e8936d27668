// Stand-in for the Kakao SDK's Logger (not served on Maven Central): the Kakao SDK's log.
package com.kakao.util.helper.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("KakaoSDK", String.valueOf(message));
    }
}
