/*
 * Positive-button callback for the sub-task delete confirmation opened by
 * SwipeItemMenuClickListener. It removes the sub-task at the captured position from the provider
 * and refreshes the list. For items that were already saved, it also asks the PostViewLayout to
 * delete the sub-task from the post.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;

class SwipeDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The item is read before removal, because afterwards the position points at another item
        // or at none.
        SubTaskItem item = outer.provider.getItem(position);
        outer.provider.removeItem(position);
        outer.adapter.notifyDataSetChanged();
        // New, unsaved items are only removed from the local list.
        if(isSave) {
            outer.layout.deleteSubTask(item, outer.item);
        }
    }

    final SwipeItemMenuClickListener outer;
    final int position;
    final boolean isSave;

    SwipeDeleteConfirmListener(SwipeItemMenuClickListener outer, int position, boolean isSave){
        this.outer = outer;
        this.position = position;
        this.isSave = isSave;
    }

}
