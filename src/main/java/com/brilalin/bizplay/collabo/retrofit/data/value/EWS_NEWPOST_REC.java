package com.brilalin.bizplay.collabo.retrofit.data.value;

/** One recent groupware post (GW_NEWPOST_L001); createDate is its creation time as text. */
public class EWS_NEWPOST_REC {
    public String createDate;
}
