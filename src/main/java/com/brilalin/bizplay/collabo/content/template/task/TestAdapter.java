/*
 * Feeds a RecyclerView from a SubTaskDataProvider with stable ids. The constructor gives each
 * passed item a fresh id and inserts it into the provider at its list index. After that, the count
 * and ids are read from the provider. Each row inflates content_template_todo_write_item and shows
 * only its position.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;

import java.util.ArrayList;

public class TestAdapter extends RecyclerView.Adapter {

    /**
     * Holds the next id to hand out; it starts at 1, so the first item gets id 1.
     */
    private long nextId = 1;
    private SubTaskDataProvider dataProvider;

    public interface ScrollToPositionListener {
        void onScrollToPosition(int position);
    }

    public TestAdapter(ArrayList<SubTaskItem> items, SubTaskDataProvider dataProvider, ScrollToPositionListener onScrollRequested) {
        this.dataProvider = dataProvider ;
        // This changes the caller's item objects. For example, three items get ids 1, 2 and 3 and
        // land at provider indexes 0, 1 and 2.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setId(generateId());
            this.dataProvider.insertItem(i, items.get(i));
        }

        // Stable ids need getItemId to give each item a unique id that does not change, and the
        // provider ids supply that. RecyclerView rejects this call once observers are registered,
        // which is why it sits in the constructor.
        setHasStableIds(true);
    }


    public long generateId() {
        // The post-increment returns the current value and then advances it: the first call
        // returns 1, the next returns 2.
        return nextId++;
    }

    @Override
    public int getItemCount() {
        return dataProvider.getItemCount() ;
    }

    @Override
    public long getItemId(int position) {
        return dataProvider.getItem(position).getId() ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ToDoViewHolder)holder).editText.setText("todo>" + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_template_todo_write_item, parent, false);
        return new ToDoViewHolder(v);
    }


    public class ToDoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout groupLayout ;
        public EditText editText;

        public ToDoViewHolder(View v) {
            super(v);
            groupLayout = v.findViewById(R.id.ll_ToDoGroup) ;
            editText = v.findViewById(R.id.et_ToDo) ;
        }
    }

}
