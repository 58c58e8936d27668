// Stand-in for the Kakao SDK's UserManagement (not served on Maven Central): Kakao user management, without a Kakao session: nobody is signed in with Kakao here.
package com.kakao.usermgmt;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;

public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    /** Closes the (absent) Kakao session: the log-out completes at once. */
    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }

    /** The signed-in user's profile: there is no Kakao session to read it from. */
    public void me(MeV2ResponseCallback callback) {
        callback.onSessionClosed(new ErrorResult(-401, "No Kakao session is open."));
    }
}
