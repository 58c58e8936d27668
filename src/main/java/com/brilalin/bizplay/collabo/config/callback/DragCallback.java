/*
 * Lets ItemTouchHelper move rows of a HomeScreenAdapter. A drag is allowed only in edit mode and
 * only for rows holding a screen, and moveItem checks the drop target again, so the blank end rows
 * neither move nor get displaced.
 */
package com.brilalin.bizplay.collabo.config.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;

/** Long-press drag up and down of the home screens; no swiping. */
public class DragCallback extends ItemTouchHelper.Callback {

    private final HomeScreenAdapter adapter;

    public DragCallback(HomeScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 allows no gesture for this row; a row with no adapter position (-1) also
        // fails isMovable.
        if (!adapter.isEditMode() || !adapter.isMovable(viewHolder.getAdapterPosition())) return 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        // A false result tells ItemTouchHelper the move did not happen, for example when the
        // target is a blank end row.
        return adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
    }

    /**
     * Swipe flags are always 0, so this is never reached.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press anywhere on a movable row starts the drag; there is no separate touch
        // listener on the drag handle.
        return true;
    }
}
