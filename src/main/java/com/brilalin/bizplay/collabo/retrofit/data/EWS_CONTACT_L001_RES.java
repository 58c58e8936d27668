package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;

import java.util.List;

/** One page of a mail account's contacts (or the contacts a search found). */
public class EWS_CONTACT_L001_RES {
    public EWS_LIST_INFO listInfo;
    public List<ContactListObject> contacts;
}
