// Stand-in for the Kakao SDK's ButtonObject (not served on Maven Central): a button of a KakaoTalk message.
package com.kakao.message.template;

public class ButtonObject {
    private final String title;
    private final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }
}
