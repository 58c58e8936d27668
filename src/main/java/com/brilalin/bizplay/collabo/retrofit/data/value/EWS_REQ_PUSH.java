package com.brilalin.bizplay.collabo.retrofit.data.value;

/** One folder to watch in a mail push subscription (EWS_PUSHREGIST_R001). */
public class EWS_REQ_PUSH {
    public String id;
    public String changeKey;

    public EWS_REQ_PUSH(String id, String changeKey) {
        this.id = id;
        this.changeKey = changeKey;
    }
}
