package com.brilalin.bizplay.collabo.contact.data;

import java.util.List;

/** A contact of the mail (EWS) account; its addresses and numbers come as lists of entries. */
public class ContactListObject {

    public String displayName;
    public String organization;
    public Entries emailAddresses;
    public Entries phoneNumbers;

    public static class Entries {
        public List<Entry> entries;
    }

    public static class Entry {
        public String value;
    }
}
