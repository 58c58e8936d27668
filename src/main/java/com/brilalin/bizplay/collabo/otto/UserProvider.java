package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

/** The event bus of the people pickers: a picked user (UserEvent) is posted here. */
public final class UserProvider {

    private static final Bus BUS = new Bus();

    private UserProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
