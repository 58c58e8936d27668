// Stand-in for the Kakao SDK's LogoutResponseCallback (not served on Maven Central): the answer to a Kakao log-out.
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;

public abstract class LogoutResponseCallback {
    /** The Kakao session is closed (called whether or not the server was reached). */
    public abstract void onCompleteLogout();

    public void onFailure(ErrorResult errorResult) {
    }
}
