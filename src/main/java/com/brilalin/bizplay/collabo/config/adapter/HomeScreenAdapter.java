package com.brilalin.bizplay.collabo.config.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.adapter.item.HomeItem;

import java.util.Collections;
import java.util.List;

/**
 * The home screens in their order. In edit mode each screen shows its drag handle and can be moved
 * (DragCallback); the blank rows at both ends stay where they are.
 */
public class HomeScreenAdapter extends RecyclerView.Adapter<HomeScreenAdapter.HomeViewHolder> {

    private List<HomeItem> items;
    private boolean editMode;

    public HomeScreenAdapter(List<HomeItem> items) {
        this.items = items;
    }

    public void setItems(List<HomeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** A blank end row: it holds no screen and cannot be dragged or dropped on. */
    public boolean isMovable(int position) {
        return position >= 0 && position < items.size() && !TextUtils.isEmpty(items.get(position).screenCode);
    }

    /** Moves the screen at from to to (both screens, not the blank ends). */
    public boolean moveItem(int from, int to) {
        if (!editMode || !isMovable(from) || !isMovable(to)) return false;
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(items, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(items, i, i - 1);
        }
        notifyItemMoved(from, to);
        return true;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.config_home_item, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        HomeItem item = items.get(position);
        holder.tvTitle.setText(item.title);
        boolean screen = !TextUtils.isEmpty(item.screenCode);
        holder.itemView.setVisibility(screen ? View.VISIBLE : View.INVISIBLE);
        holder.ivDrag.setVisibility(editMode && screen ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final ImageView ivDrag;

        HomeViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvHomeTitle);
            ivDrag = view.findViewById(R.id.ivHomeDrag);
        }
    }
}
