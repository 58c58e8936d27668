package com.brilalin.bizplay.collabo.retrofit.data;

/** resultCode "0000" on success, with the id of the new push subscription. */
public class EWS_PUSHREGIST_R001_RES {
    public String resultCode;
    public String subscriptionId;
}
