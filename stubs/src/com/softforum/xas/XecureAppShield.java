// Stand-in for XecureAppShield (the app-integrity SDK is not served): an integrity check with no server, which finds the app clean.
package com.softforum.xas;

import android.content.Context;

public class XecureAppShield {
    private static XecureAppShield instance;
    private int connectTimeout;
    private int retries;
    private String serviceUrl;
    private String appId;
    private String appVersion;

    public static synchronized XecureAppShield getInstance() {
        if (instance == null) {
            instance = new XecureAppShield();
        }
        return instance;
    }

    public void setSSLConfig(int connectTimeout, int retries) {
        this.connectTimeout = connectTimeout;
        this.retries = retries;
    }

    public void setXASContext(String serviceUrl, String appId, String appVersion, boolean debug) {
        this.serviceUrl = serviceUrl;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    /** 0 when the app is clean; the stand-in has no tampering to find. */
    public int checkCleanApp(Context context) {
        return 0;
    }

    public String GetErrorMsg(int result) {
        return result == 0 ? "OK" : "App integrity check failed (" + result + ")";
    }
}
