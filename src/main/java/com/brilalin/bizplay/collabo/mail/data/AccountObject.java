package com.brilalin.bizplay.collabo.mail.data;

/** A mail account, known by its address. */
public class AccountObject {
    public String email;
}
