/*
 * Declares the gateway endpoints as a Retrofit interface. Each method posts one form-encoded field
 * map, either to the fixed MGateway path or to MobileGateway/AOS/ with the service id in the path.
 * The Single methods serve reactive callers and the Call methods serve callback-style callers.
 */
package com.brilalin.bizplay.collabo.retrofit.flow;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FlowApiService {


    @FormUrlEncoded
    @POST("MGateway")
    Single<Object> requestMGatewayObservable(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("MobileGateway/AOS/{apiServiceId}")
    Single<Object> requestAosObservable(@Path("apiServiceId") String apiServiceId, @FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("MGateway")
    Call<Object> requestMGatewayCall(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("MobileGateway/AOS/{apiServiceId}")
    Call<Object> requestAosCall(@Path("apiServiceId") String apiServiceId, @FieldMap Map<String, String> option);

}
