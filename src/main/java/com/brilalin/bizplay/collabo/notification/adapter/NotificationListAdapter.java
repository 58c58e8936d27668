/*
 * Binds CollaboNotificationItem rows into notification_list_item views and passes taps to Callback
 * with the item and its current position. The list and the selected item are replaced from outside
 * through setItems and setSelectedItem, and each of these redraws every row; refreshList redraws
 * after the held list has changed in place. formatDate turns the stored time text into the shown
 * one.
 */
package com.brilalin.bizplay.collabo.notification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;

import java.util.ArrayList;

/**
 * Rows of the notification lists: project, sender, text and time of each notification; unread rows are
 * tinted, the selected one (if any) marked. A tap goes to the Callback.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    public interface Callback {
        void onItemClicked(CollaboNotificationItem item, int position);
    }

    private final Context context;
    private ArrayList<CollaboNotificationItem> items;
    private final Callback callback;
    /**
     * Compared by reference when binding, so only this exact object is marked, not an equal one.
     */
    private CollaboNotificationItem selectedItem;

    public NotificationListAdapter(Context context, ArrayList<CollaboNotificationItem> items, Callback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public void setSelectedItem(CollaboNotificationItem item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<CollaboNotificationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * For changes made to the held list itself, which the adapter cannot notice.
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollaboNotificationItem item = items.get(position);
        holder.project.setText(item.getProjectTitle());
        holder.sender.setText(item.getSenderName());
        // An empty message text falls back to the popup message.
        holder.message.setText(item.getMessage().isEmpty() ? item.getPopupMessage() : item.getMessage());
        holder.date.setText(formatDate(item.getRegisteredAt()));
        boolean unread = "N".equals(item.getReadYn());
        // Selection wins over unread: a selected unread row gets the selected colour. Only readYn
        // "N" counts as unread, and read rows that are not selected are white.
        holder.itemView.setBackgroundColor(item == selectedItem ? Color.parseColor("#E0E0E0") : unread ? Color.parseColor("#F1F5FE") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            // Looked up at tap time so inserts and removals since binding don't report the wrong
            // item.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && callback != null) callback.onItemClicked(items.get(at), at);
        });
    }

    /** yyyyMMddHHmmss as yyyy.MM.dd HH:mm; other text unchanged. */
    static String formatDate(String dttm) {
        // Text shorter than twelve characters is returned unchanged, and null becomes an empty
        // string.
        if (dttm == null || dttm.length() < 12) return dttm == null ? "" : dttm;
        // Characters 0–4, 4–6, 6–8, 8–10 and 10–12 become year, month, day, hour and minute;
        // anything after the twelfth, such as the two seconds digits of a fourteen-character
        // value, is dropped.
        return dttm.substring(0, 4) + "." + dttm.substring(4, 6) + "." + dttm.substring(6, 8) + " "
                + dttm.substring(8, 10) + ":" + dttm.substring(10, 12);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView project;
        final TextView sender;
        final TextView message;
        final TextView date;

        ViewHolder(View v) {
            super(v);
            project = v.findViewById(R.id.tv_NotificationProject);
            sender = v.findViewById(R.id.tv_NotificationSender);
            message = v.findViewById(R.id.tv_NotificationMessage);
            date = v.findViewById(R.id.tv_NotificationDate);
        }
    }
}
