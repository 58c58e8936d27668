package com.brilalin.bizplay.collabo.chatting.swipe;

/** A tap on one button of a row's swipe menu. */
public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
