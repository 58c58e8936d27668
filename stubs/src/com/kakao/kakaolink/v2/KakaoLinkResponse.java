// Stand-in for the Kakao SDK's KakaoLinkResponse (not served on Maven Central): the answer to a sent KakaoTalk message.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
