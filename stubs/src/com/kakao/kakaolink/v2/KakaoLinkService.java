// Stand-in for the Kakao SDK's KakaoLinkService (not served on Maven Central): KakaoTalk message sharing, on a device without KakaoTalk.
package com.kakao.kakaolink.v2;

import android.content.Context;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {
    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    /** Sends the message through KakaoTalk, which is not installed: the send fails. */
    public void sendDefault(Context context, FeedTemplate template, ResponseCallback<KakaoLinkResponse> callback) {
        callback.onFailure(new ErrorResult(-777, "KakaoTalk is not installed."));
    }
}
