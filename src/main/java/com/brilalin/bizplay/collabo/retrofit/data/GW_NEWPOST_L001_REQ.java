package com.brilalin.bizplay.collabo.retrofit.data;

/** Asks the groupware for the user's recent posts; password is the hashed stored credential. */
public class GW_NEWPOST_L001_REQ {
    public String userId;
    public String password;
}
