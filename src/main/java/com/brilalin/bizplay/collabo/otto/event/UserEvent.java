package com.brilalin.bizplay.collabo.otto.event;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

/** Posted when a user is picked in a people list; the picker toggles that user. */
public class UserEvent {
    public final EWS_SEND_USER user;

    public UserEvent(EWS_SEND_USER user) {
        this.user = user;
    }
}
