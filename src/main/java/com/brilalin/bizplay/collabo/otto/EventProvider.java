package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app-wide event bus: a screen that changes a task, a post or a join request posts it here and
 * the open screens that registered redraw. Posts come from transaction callbacks on any thread.
 */
public final class EventProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private EventProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
