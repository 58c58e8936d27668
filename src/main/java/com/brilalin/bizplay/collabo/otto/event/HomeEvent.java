package com.brilalin.bizplay.collabo.otto.event;

/** Posted on the home provider when the home settings changed; it carries no data. */
public class HomeEvent {
}
