/*
 * Shows SubTaskItem rows in a RecyclerView whose rows can be dragged. onCreateViewHolder inflates
 * sub_task_list_item into a SubTaskViewHolder, and onBindViewHolder hands the item at that
 * position to the holder's bind. The item count is read straight from the list, so changes to the
 * list show only after the adapter is notified.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;

import java.util.ArrayList;

public class SubTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ScrollToPositionListener scrollListener ;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    public ArrayList<SubTaskItem> items = new ArrayList<>() ;

    interface ScrollToPositionListener {
        void onScrollRequested();
    }

    public SubTaskAdapter(ArrayList<SubTaskItem> items, ScrollToPositionListener scrollListener) {
        this.items = items;
        this.scrollListener = scrollListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SubTaskViewHolder instances.
        SubTaskViewHolder vh = (SubTaskViewHolder)holder;
        vh.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_task_list_item, parent, false);
        return new SubTaskViewHolder(v);
    }

    /**
     * Extends the drag-drop library's draggable holder so the drag manager can track and move this
     * row.
     */
    public class SubTaskViewHolder extends AbstractDraggableItemViewHolder {

        @BindView(R.id.clItem)
        ConstraintLayout clItem ;

        @BindView(R.id.etTaskName)
        AppCompatEditText et_ToDo ;

        public SubTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView) ;
        }

        public void bind(SubTaskItem subTaskItem, int position) {
            // The text comes from the position alone: the row at index 2 shows task>2.
            et_ToDo.setText("task>" + position);
        }
    }
}
