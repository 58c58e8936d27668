package com.brilalin.bizplay.collabo.chatting.swipe;

import android.view.View;

/** A tap on a row of a SwipeRecyclerView (menus closed). */
public interface OnItemClickListener {
    void onItemClick(View view, int adapterPosition);
}
