/*
 * Builds and sends gateway requests. A request, either a BASE_REQUEST_DATA bean or a raw
 * JSONObject, becomes a Gson tree, gets the stored user id and registration time, is wrapped in an
 * envelope with the API key, and goes out as the single form field JSONData. The gateway URL
 * preference picks which FlowApiService endpoint is used, and FlowRetrofit builds that service on
 * the base URL preference. Results come back either as a Single that runs on io and is observed on
 * the main thread, or through a FlowCallback that reports to a FlowListener.
 */
package com.brilalin.bizplay.collabo.retrofit.flow;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowCallback;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.BASE_REQUEST_DATA;
import com.brilalin.sws.comm.debug.PrintLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class FlowApiUtils {

    /**
     * Wraps reqData as {API_KEY, CNTS_CRTC_KEY, REQ_DATA} and adds fields to reqData itself, so
     * both callers pass in a freshly parsed tree rather than the caller's object.
     */
    private static JsonObject buildRequestJson(Context mContext, JsonObject reqData, String apiKey) {
        JsonObject reqJson = new JsonObject();

        try {
            // Both stored values must be non-empty; if either one is missing, neither is added and
            // REQ_DATA goes out without them.
            if (!TextUtils.isEmpty(BizPref.Config.getUserId(mContext)) && !TextUtils.isEmpty(BizPref.Config.getRgsnDttm(mContext))) {
                reqData.addProperty("USER_ID", BizPref.Config.getUserId(mContext));
                reqData.addProperty("RGSN_DTTM", BizPref.Config.getRgsnDttm(mContext));
            }

            reqJson.addProperty("API_KEY", apiKey);
            reqJson.addProperty("CNTS_CRTC_KEY", "YOUR_CNTS_CRTC_KEY");
            reqJson.add("REQ_DATA", reqData);

            PrintLog.printSingleLog("sds", "requestJson >> " + reqJson.toString());
        } catch (Exception e) {
            // On any exception the partly built envelope is still returned, so the request is sent
            // rather than aborted.
            PrintLog.printException(FlowApiUtils.class.getCanonicalName(), e);
        }

        return reqJson;
    }

    private static HashMap<String, String> buildJsonDataMap(Context mContext, Object reqData, String apiKey) {
        HashMap<String, String> jsonDataMap = new HashMap<>();
        // Round-trips reqData through Gson to get a new JsonObject; if the bean does not serialize
        // to a JSON object, the cast throws ClassCastException to the caller.
        jsonDataMap.put("JSONData", buildRequestJson(mContext, (JsonObject) new JsonParser().parse(new Gson().toJson(reqData)), apiKey).toString());

        return jsonDataMap;
    }

    public static Single<Object> requestFlowApiRx(Context mContext, BASE_REQUEST_DATA reqData) {
        PrintLog.printSingleLog("sds", "getRepository // TRANCD=[" + reqData.getAPI_KEY() + "] // getURL >>> [" + BizPref.Config.getGatewayUrl(mContext) + "]");

        // The gateway URL only acts as a switch: a value containing "/MGateway" posts to MGateway,
        // and any other value posts to MobileGateway/AOS/<API_KEY>; the host comes from the base
        // URL that FlowRetrofit reads.
        if (BizPref.Config.getGatewayUrl(mContext).contains("/MGateway")) {
            // Retrofit is built here, but nothing is posted until the returned Single is
            // subscribed.
            return FlowRetrofit.getInstance().buildApi(FlowApiService.class, mContext)
                    .requestMGatewayObservable(buildJsonDataMap(mContext, reqData, reqData.getAPI_KEY()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()); // Scheduling을 해서 쓰레드를 생성(Observable이 일하는 곳, Observer가 결과를 받는 곳
        } else {
            return FlowRetrofit.getInstance().buildApi(FlowApiService.class, mContext)
                    .requestAosObservable(reqData.getAPI_KEY(), buildJsonDataMap(mContext, reqData, reqData.getAPI_KEY()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()); // Scheduling을 해서 쓰레드를 생성(Observable이 일하는 곳, Observer가 결과를 받는 곳
        }
    }

    private static HashMap<String, String> buildCommonDataMap(Context mContext, JSONObject strObject, String apiKey){
        HashMap<String, String> commonMap = new HashMap<>();

        // strObject is reparsed from its string form, so the caller's JSONObject is not changed by
        // the user fields that buildRequestJson adds.
        commonMap.put("JSONData", buildRequestJson(mContext, (JsonObject) new JsonParser().parse(strObject.toString()), apiKey).toString());
        PrintLog.printSingleLog("sds", "addCommonData // commonMap >> " + commonMap.toString());

        return commonMap;
    }

    /**
     * Exceptions thrown while building or enqueueing go once to listener.onError with reqData as
     * the tag; network outcomes arrive later through FlowCallback, on the main thread.
     */
    public static void requestFlowApi(Context mContext, BASE_REQUEST_DATA reqData, FlowListener listener) {
        try {
            PrintLog.printSingleLog("sds", "getRepository // (requestFlowApi) TRANCD=[" + reqData.getAPI_KEY() + "]");

            if (BizPref.Config.getGatewayUrl(mContext).contains("/MGateway")) {
                Call<Object> call = FlowRetrofit.getInstance().createApi(FlowApiService.class, mContext)
                        .requestMGatewayCall(buildJsonDataMap(mContext, reqData, reqData.getAPI_KEY()));

                call.enqueue(new FlowCallback<>(reqData, listener));
            } else {
                Call<Object> call = FlowRetrofit.getInstance().createApi(FlowApiService.class, mContext)
                        .requestAosCall(reqData.getAPI_KEY(), buildJsonDataMap(mContext, reqData, reqData.getAPI_KEY()));

                call.enqueue(new FlowCallback<>(reqData, listener));
            }
        } catch (Exception e) {
            PrintLog.printException(FlowApiUtils.class.getCanonicalName(), e);
            listener.onError(reqData, "error >> " + e.toString());
        }
    }

    public static void sendJsonRequest(Context mContext, JSONObject strObject, String apiKey, FlowListener listener) {
        try {
            PrintLog.printSingleLog("sds", "getRepository // (sendJsonRequest) TRANCD=[" + apiKey + "]");

            if (BizPref.Config.getGatewayUrl(mContext).contains("/MGateway")) {
                Call<Object> call = FlowRetrofit.getInstance().createApi(FlowApiService.class, mContext)
                        .requestMGatewayCall(buildCommonDataMap(mContext, strObject, apiKey));

                // The raw JSONObject, not the envelope, is the tag handed back to the listener.
                call.enqueue(new FlowCallback<>(strObject, listener));
            } else {
                Call<Object> call = FlowRetrofit.getInstance().createApi(FlowApiService.class, mContext)
                        .requestAosCall(apiKey, buildCommonDataMap(mContext, strObject, apiKey));

                call.enqueue(new FlowCallback<>(strObject, listener));
            }
        } catch (Exception e) {
            PrintLog.printException(FlowApiUtils.class.getCanonicalName(), e);
            listener.onError(strObject, "error >> " + e.toString());
        }
    }
}
