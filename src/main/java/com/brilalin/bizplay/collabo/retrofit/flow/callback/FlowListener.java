/*
 * Receives the outcome of one flow request, identified by the tag the caller supplied.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.callback;

public interface FlowListener {
    void onSuccess(Object requestTag, Object responseData);
    void onError(Object requestTag, String errorMessage);
}
