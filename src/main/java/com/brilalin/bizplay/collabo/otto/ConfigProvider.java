package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

/** The event bus of the settings screens: a changed profile is posted here and the open profile screens redraw. */
public final class ConfigProvider {

    private static final Bus BUS = new Bus();

    private ConfigProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
