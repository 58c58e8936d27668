package com.brilalin.bizplay.collabo.contact.data;

/** A contact folder of the mail (EWS) account. */
public class ContactGroupObject {
    public String name;
}
