package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

/** The event bus of the home screen: a saved home order (HomeEvent) is posted here. */
public final class HomeProvider {

    private static final Bus BUS = new Bus();

    private HomeProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
