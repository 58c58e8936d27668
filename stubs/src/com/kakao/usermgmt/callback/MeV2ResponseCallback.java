// Stand-in for the Kakao SDK's MeV2ResponseCallback (not served on Maven Central): the answer to the signed-in user's profile request.
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback {
    public abstract void onSuccess(MeV2Response response);

    /** There is no open Kakao session. */
    public abstract void onSessionClosed(ErrorResult errorResult);

    public void onFailure(ErrorResult errorResult) {
    }
}
