package com.brilalin.bizplay.collabo.chatting.swipe;

import android.view.View;

/** A long press on a row of a SwipeRecyclerView. */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int adapterPosition);
}
