// Stand-in for the Kakao SDK's Session (not served on Maven Central): the Kakao log-in session, which is never opened here.
package com.kakao.auth;

import android.content.Intent;

public class Session {
    private static final Session CURRENT = new Session();

    public static Session getCurrentSession() {
        return CURRENT;
    }

    /** No Kakao log-in activity is ever started, so no result belongs to the session. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
