/*
 * Handles taps on the swipe menu of a sub-task row in a post view. Only menus opened in direction
 * -1 are acted on, and the tapped menu slot picks the action: 0 opens the date picker, 1 opens the
 * assignee picker activity and 2 asks for delete confirmation. Each action receives isSave, which
 * is true when the row is not a new item, so changes to stored sub-tasks can be saved while new
 * rows stay local.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemMenuClickListener;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuBridge;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;

class SwipeItemMenuClickListener implements OnItemMenuClickListener {

    /**
     * Handed on to the date picker, the assignee screen and SwipeDeleteConfirmListener, so all of
     * them work on the same list data.
     */
    final SubTaskDataProvider provider;
    final PostViewLayout.PostViewHolder holder;
    final SubTaskListAdapter adapter;
    final Extra_DetailView view;
    final PostViewItem item;
    final PostViewLayout layout;

    SwipeItemMenuClickListener(PostViewLayout layout, SubTaskDataProvider provider, PostViewLayout.PostViewHolder holder, SubTaskListAdapter adapter, Extra_DetailView view, PostViewItem item){
        this.layout = layout;
        this.provider = provider;
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
        this.item = item;

    }

    @Override
    public void onItemClick(SwipeMenuBridge bridge, int position) {
        // The menu closes first, whichever action follows.
        bridge.closeMenu();
        int direction = bridge.getDirection();
        int menuPosition = bridge.getPosition();
        // Computed once and passed to every action.
        final boolean isSave = !provider.getItem(position).isNewItem();

        // Menus in any other direction are ignored.
        if(direction == -1){
            switch (menuPosition){
                case 0 :
                    // The listener is told of a change before the picker opens, whether or not a
                    // date is then picked.
                    layout.subTaskEventListener.onSubTaskChanged();
                    layout.showSubTaskDatePicker(holder, false, isSave, position, adapter, provider);
                    break;
                case 1:
                    // The provider and adapter are kept in static fields on PostViewLayout, not in
                    // the intent, and a later tap on another list overwrites them.
                    PostViewLayout.sharedSubTaskProvider = provider;
                    PostViewLayout.sharedSubTaskAdapter = adapter;
                    Intent intent = new Intent(layout.activity, TaskChargerSelectActivity.class);
                    intent.putExtra("TYPE", "POST_DETAIL");
                    // The row position and isSave go along with the detail bundle and the row's
                    // current workers, converted to participants.
                    intent.putExtra("SUB_TASK_ITEM_POSITION", position);
                    intent.putExtra("IS_SAVE", isSave);
                    intent.putExtras(view.getBundle());
                    intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), layout.toParticipants2(provider.getItem(position).getWorkers()));
                    layout.activity.startActivityForResult(intent, 6004);
                    break;
                case 2:
                    // Nothing changes until the positive button is pressed; the negative button
                    // only closes the dialog.
                    new MaterialDialog.Builder(layout.activity)
                            .title(R.string.WTASK_A_037)
                            .positiveText(R.string.ANOT_A_001)
                            .onPositive(new SwipeDeleteConfirmListener(this, position, isSave))
                            .negativeText(R.string.ANOT_A_002)
                            .show();
                    break;
            }
        }
    }
}
