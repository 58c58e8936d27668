package com.brilalin.bizplay.collabo.retrofit.common;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp clients for the gateway: one shared client (Retrofit, uploads, downloads), fresh clients for
 * ComTran, a client that adds one fixed header to every request, and cancelling calls by request tag.
 */
public class OkHttpClientUtils {
    private static final long TIMEOUT_SECONDS = 30;
    private static OkHttpClient sharedClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sharedClient == null) sharedClient = createClient();
        return sharedClient;
    }

    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient createClientWithHeader(final String name, final String value) {
        return createClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header(name, value).build()))
                .build();
    }

    /** Cancels the client's queued and running calls whose request tag equals the given tag. */
    public static void cancelByTag(OkHttpClient client, Object tag) {
        if (client == null || tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
