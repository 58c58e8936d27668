package com.brilalin.bizplay.collabo.otto.event;

/** Posted when one profile field was saved: type is the edit mode (0 name .. 6 company number). */
public class ProfileEvent {
    public int type;
    public String value;
    public String code;
}
