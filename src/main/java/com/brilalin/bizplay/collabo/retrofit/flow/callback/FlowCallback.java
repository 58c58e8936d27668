/*
 * Turns a Retrofit result into exactly one FlowListener call and passes back the request tag given
 * at construction. A successful HTTP body is turned into a JSONObject, RSLT_CD and RSLT_MSG are
 * read, and the first element of RESP_DATA becomes the payload; only code 0000 reaches onSuccess.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.callback;

import androidx.annotation.NonNull;

import com.brilalin.sws.comm.debug.PrintLog;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlowCallback<T> implements Callback<T> {
    private Object requestTag;
    private FlowListener listener;
    public static final String RSLT_MSG_KEY = "RSLT_MSG";
    public static final String RSLT_CD_KEY = "RSLT_CD";
    public static final String RESP_DATA_KEY = "RESP_DATA";
    public static final String SUCCESS_CODE = "0000";

    public FlowCallback(Object requestTag, final FlowListener listener) {
        this.requestTag = requestTag;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        PrintLog.printSingleLog("sds","FlowCallback // onFailure >> " + t.toString());
        listener.onError(requestTag, t.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        try {
            PrintLog.printSingleLog("sds","FlowCallback // onResponse >> " + response.toString());
            if(response.isSuccessful()) {
                Object strObject = "";
                String resMsg = "";
                String resCode = "";
                Object body = response.body();
                // Gson decodes an Object-typed JSON object into a Map, which JSONObject wraps
                // directly; any other body is turned into a string and URL-decoded as UTF-8 first,
                // and must then parse as a JSON object or the catch below fires.
                JSONObject jsonResponseBody = body instanceof Map ? new JSONObject((Map<?, ?>) body) : new JSONObject(URLDecoder.decode(String.valueOf(body), "UTF-8"));
                String strResponseBody = jsonResponseBody.toString();
                PrintLog.printSingleLog("sds","FlowCallback // onResponse // responseBody >> " + strResponseBody);

                // RSLT_CD and RSLT_MSG are read together; if RSLT_CD is present but RSLT_MSG is
                // missing, getString throws and the catch reports response.message().
                if(!jsonResponseBody.isNull(RSLT_CD_KEY)) {
                    resCode = jsonResponseBody.getString(RSLT_CD_KEY);
                    resMsg = jsonResponseBody.getString(RSLT_MSG_KEY);
                }
                PrintLog.printSingleLog("sds","FlowCallback // onResponse // resultCd >> " + resCode + " // resultMsg >> " + resMsg);

                // RESP_DATA must be an array and only its first element is kept; an empty array
                // throws and ends in onError. Example:
                // {"RSLT_CD":"0000","RSLT_MSG":"OK","RESP_DATA":[{"A":1}]} gives onSuccess(tag,
                // {"A":1}), while a missing RSLT_CD leaves resCode empty and leads to onError with
                // an empty message.
                if(!jsonResponseBody.isNull(RESP_DATA_KEY)) strObject = jsonResponseBody.getJSONArray(RESP_DATA_KEY).get(0);
                PrintLog.printSingleLog("sds","FlowCallback // onResponse // strObject >> " + strObject.toString());

                if (resCode.equals(SUCCESS_CODE)) { // Success
                    listener.onSuccess(requestTag, strObject);
                } else if (resCode.equals("0001") || resCode.equals("6001")) {
                    listener.onError(requestTag, resMsg);
                } else if (resCode.equals("WCB008")) {
                    listener.onError(requestTag, resMsg);
                } else {
                    listener.onError(requestTag, resMsg);
                }
            } else {
                listener.onError(requestTag, response.message());
            }
        } catch (Exception e) {
            PrintLog.printException("FlowCallback", e);
            listener.onError(requestTag, response.message());
        }
    }
}
