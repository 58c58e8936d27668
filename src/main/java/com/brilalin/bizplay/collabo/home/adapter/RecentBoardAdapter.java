/*
 * Shows recent posts, each row holding only the post's creation date as formatted by
 * FormatUtil.formatDate in a single-text platform row; setItems replaces the whole list.
 */
package com.brilalin.bizplay.collabo.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_NEWPOST_REC;

import java.util.ArrayList;
import java.util.List;

/** The groupware's recent posts (GW_NEWPOST_L001), newest first as RecentBoardActivity sorts them. */
public class RecentBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<EWS_NEWPOST_REC> items = new ArrayList<>();

    public RecentBoardAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies posts into the adapter's own list, so later changes to the caller's list show only
     * after another setItems; posts must not be null, and every row is redrawn.
     */
    public void setItems(List<EWS_NEWPOST_REC> posts) {
        items.clear();
        items.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies
        // on; the empty subclass is there because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(FormatUtil.formatDate(items.get(position).createDate));
    }
}
