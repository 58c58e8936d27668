/*
 * Lazily builds and keeps two independent MailApiService proxies per creator instance. Both use
 * the base URL preference read through the global application context, the shared OkHttp client
 * and a default, non-lenient Gson converter.
 */
package com.brilalin.bizplay.collabo.retrofit.joins;

import android.os.Handler;
import android.os.Looper;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {
    private MailApiService mailApiAlt;
    private MailApiService mailApi;
    /**
     * Built only once: the base URL is read on the first call, and the serviceClass passed on
     * later calls is not used while mailApi is set.
     */
    public MailApiService getMailApi(Class<? extends MailApiService> serviceClass) {
        if (mailApi == null) {
            mailApi = new Retrofit.Builder()
                    .baseUrl(BizPref.Config.getBaseUrl(Collabo.getGlobalApplicationContext()))
                    .client(OkHttpClientUtils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post) // answers reach the screens on the main thread
                    .build()
                    .create(serviceClass);
        }
        return mailApi;
    }

    /**
     * Same construction as getMailApi but stored in its own field, so the two getters return
     * different proxy objects.
     */
    public MailApiService getMailApiAlt(Class<? extends MailApiService> serviceClass) {
        if (mailApiAlt == null) {
            mailApiAlt = new Retrofit.Builder()
                    .baseUrl(BizPref.Config.getBaseUrl(Collabo.getGlobalApplicationContext()))
                    .client(OkHttpClientUtils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post) // answers reach the screens on the main thread
                    .build()
                    .create(serviceClass);
        }
        return mailApiAlt;
    }
}
