// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.message.template;

public class ButtonObject {
    public final String title;
    public final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }
}
