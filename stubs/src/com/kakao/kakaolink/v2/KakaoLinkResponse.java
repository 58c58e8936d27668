// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.kakaolink.v2;

/** The answer to a sent KakaoTalk message. */
public class KakaoLinkResponse {
}
