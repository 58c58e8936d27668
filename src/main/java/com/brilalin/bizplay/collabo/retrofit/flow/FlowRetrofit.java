/*
 * Keeps one lazily created FlowRetrofit that builds FlowApiService proxies with a lenient Gson and
 * the RxJava2 call adapter, so both the Single and the Call methods of the interface work.
 */
package com.brilalin.bizplay.collabo.retrofit.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FlowRetrofit {
    private static FlowRetrofit instance = null;
    private FlowApiService cachedApi;

    public static FlowRetrofit getInstance() {
        if (instance == null) {
            instance = new FlowRetrofit();
        }
        return instance;
    }

    public FlowApiService createApi(Class<? extends FlowApiService> serviceClass, Context mContext) {
        return buildApi(serviceClass, mContext);
    }

    /**
     * Nothing is reused between calls: each call reads the base URL preference again and creates a
     * new Retrofit and proxy, so a changed base URL takes effect on the next request; the proxy is
     * also stored in cachedApi.
     */
    public FlowApiService buildApi(Class<? extends FlowApiService> serviceClass, Context mContext) {
        // Lenient parsing lets the Object-typed responses accept loosely formed JSON.
        Gson gson = new GsonBuilder().setLenient().create();
        cachedApi = new Retrofit.Builder()
                .baseUrl(BizPref.Config.getBaseUrl(mContext))
                .client(OkHttpClientUtils.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())// RxJava 사용시에 필요
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // answers reach the screens on the main thread
                .build()
                .create(serviceClass);

        return cachedApi;
    }

    public void reset() {
        cachedApi = null;
    }
}
