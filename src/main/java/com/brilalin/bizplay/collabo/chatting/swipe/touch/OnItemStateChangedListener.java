package com.brilalin.bizplay.collabo.chatting.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/** A row's drag state: 2 drag, 1 swipe, 0 idle (ItemTouchHelper's ACTION_STATE_* values). */
public interface OnItemStateChangedListener {
    void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState);
}
