package com.brilalin.bizplay.collabo.retrofit.data.value;

/** One attendee of an Exchange schedule, by mailbox. */
public class EWS_ATTENDEE {
    public Mailbox mailbox;

    public static class Mailbox {
        public String name;
        public String emailAddress;
    }
}
