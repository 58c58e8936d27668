package com.brilalin.bizplay.collabo.chatting.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/** Drag-and-drop of rows: isDropped is true once the finger lets go. */
public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder, boolean isDropped);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
