// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.auth;

import android.content.Intent;

/** The Kakao log-in session: never opened here, so no activity result is Kakao's. */
public final class Session {
    private static final Session CURRENT = new Session();

    public static Session getCurrentSession() {
        return CURRENT;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
