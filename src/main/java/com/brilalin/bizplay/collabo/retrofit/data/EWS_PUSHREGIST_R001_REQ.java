package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;

import java.util.List;

/** Subscribes the mail account to push notices for the given folders. */
public class EWS_PUSHREGIST_R001_REQ {
    public String mailId;
    public String password;
    public List<EWS_REQ_PUSH> folders;
}
