// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.message.template;

/** Where a message or button leads: web and mobile-web addresses and the app's launch parameters. */
public class LinkObject {
    public final String webUrl;
    public final String mobileWebUrl;
    public final String androidExecutionParams;
    public final String iosExecutionParams;

    private LinkObject(Builder b) {
        webUrl = b.webUrl;
        mobileWebUrl = b.mobileWebUrl;
        androidExecutionParams = b.androidExecutionParams;
        iosExecutionParams = b.iosExecutionParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String webUrl;
        private String mobileWebUrl;
        private String androidExecutionParams;
        private String iosExecutionParams;

        public Builder setWebUrl(String url) { webUrl = url; return this; }
        public Builder setMobileWebUrl(String url) { mobileWebUrl = url; return this; }
        public Builder setAndroidExecutionParams(String params) { androidExecutionParams = params; return this; }
        public Builder setIosExecutionParams(String params) { iosExecutionParams = params; return this; }

        public LinkObject build() {
            return new LinkObject(this);
        }
    }
}
