package com.brilalin.bizplay.collabo.retrofit.data.value;

/** The Exchange id of a mail folder and its change key. */
public class EWS_ATTR {
    public String id;
    public String changeKey;
}
