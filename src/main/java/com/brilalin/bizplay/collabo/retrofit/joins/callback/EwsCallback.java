/*
 * Forwards a Retrofit result to an EwsListener along with the caller's request tag. A 2xx response
 * passes the converted body unchanged to onSuccess2, a non-2xx response passes the HTTP status
 * message, and a transport failure passes the throwable's message.
 */
package com.brilalin.bizplay.collabo.retrofit.joins.callback;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EwsCallback<T> implements Callback<T> {
    private Object requestTag;
    private EwsListener listener;

    public EwsCallback(Object requestTag, final EwsListener listener) {
        this.requestTag = requestTag;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        listener.onError(requestTag, t.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if(response.isSuccessful()) {
            listener.onSuccess2(requestTag, response.body());
        } else {
            listener.onError(requestTag, response.message());
        }
    }

}
