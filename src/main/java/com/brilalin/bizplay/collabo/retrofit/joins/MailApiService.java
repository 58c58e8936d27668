package com.brilalin.bizplay.collabo.retrofit.joins;

import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTGROUP_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACT_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_RES;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The mail (EWS) and groupware (GW) server: each call posts its request as a JSON body to the path named
 * after it and gets a JSON answer.
 */
public interface MailApiService {

    /** Body: {"mailId", "password"}. */
    @POST("EWS_FOLDER_L001")
    Call<EWS_FOLDER_L001_RES> requestFolderList(@Body Map<String, String> account);

    @POST("EWS_PUSHREGIST_R001")
    Call<EWS_PUSHREGIST_R001_RES> requestPushRegist(@Body EWS_PUSHREGIST_R001_REQ request);

    @POST("GW_NEWPOST_L001")
    Call<GW_NEWPOST_L001_RES> requestNewPostList(@Body GW_NEWPOST_L001_REQ request);

    /** Body: {"mailId", "password"}. */
    @POST("EWS_CONTACTGROUP_L001")
    Call<EWS_CONTACTGROUP_L001_RES> requestContactGroups(@Body Map<String, String> account);

    /** Body: {"mailId", "password", "groupName", "count", "offset", "emailOnly" (Y/N)}. */
    @POST("EWS_CONTACT_L001")
    Call<EWS_CONTACT_L001_RES> requestContacts(@Body Map<String, String> request);

    /** Body: {"mailId", "password", "keyword", "emailOnly" (Y/N)}. */
    @POST("EWS_CONTACT_S001")
    Call<EWS_CONTACT_L001_RES> searchContacts(@Body Map<String, String> request);
}
