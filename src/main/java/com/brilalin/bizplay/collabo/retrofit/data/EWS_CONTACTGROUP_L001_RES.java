package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;

import java.util.List;

/** The contact folders (groups) of a mail account. */
public class EWS_CONTACTGROUP_L001_RES {
    public List<ContactGroupObject> groups;
}
