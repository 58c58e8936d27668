package com.brilalin.bizplay.collabo.chatting.swipe;

/** Told when a row's swipe menu opens or closes. */
public interface OnSwipeItemOpenListener {
    void onSwipeOpened();

    void onSwipeClosed();
}
