package com.brilalin.bizplay.collabo.retrofit.common;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient that the chat socket (socket.io polling and websocket transports) runs on.
 */
public class HttpsUtils {
    private static HttpsUtils instance;
    private OkHttpClient okHttpClient;

    public static synchronized HttpsUtils getInstance() {
        if (instance == null) instance = new HttpsUtils();
        return instance;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = OkHttpClientUtils.createClient();
        return okHttpClient;
    }
}
