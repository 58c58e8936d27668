package com.brilalin.bizplay.collabo.comm.ui.dragdrop;

/** An adapter whose rows can be dragged to a new place, swiped away and picked up. */
public interface ItemTouchHelperAdapter {
    void onItemMove(int from, int to);

    void onItemDismiss(int position);

    void onItemSelected(int position);
}
