/*
 * Receives the outcome of one request, identified by the tag the caller supplied.
 */
package com.brilalin.bizplay.collabo.retrofit.joins.callback;

public interface EwsListener {
    void onSuccess2(Object requestTag, Object responseData);
    void onError(Object requestTag, String errorMessage);
}
