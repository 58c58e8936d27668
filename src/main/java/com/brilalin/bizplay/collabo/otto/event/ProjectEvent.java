/*
 * Carries an event kind and the colaboSrno of the project it concerns; both are fixed at
 * construction.
 */
package com.brilalin.bizplay.collabo.otto.event;

/** Posted when a project's data changed. */
public class ProjectEvent {

    /**
     * PROJECT_DATA_UPDATE is the only kind.
     */
    public enum EVENT_TYPE {
        PROJECT_DATA_UPDATE
    }

    public final EVENT_TYPE eventType;
    public final String colaboSrno;

    public ProjectEvent(EVENT_TYPE eventType, String colaboSrno) {
        this.eventType = eventType;
        this.colaboSrno = colaboSrno;
    }
}
