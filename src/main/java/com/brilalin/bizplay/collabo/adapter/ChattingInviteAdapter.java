/*
 * Shows a list of people as checkable rows and keeps each row's check mark in step with the
 * selection held by the hosting ChattingInviteActivity. setItems copies the given list and shows
 * or hides the empty view, onBindViewHolder reads the screen's selected items to set the check,
 * and a check change writes back through addSelectedItem or removeSelectedItem.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.chatting.ChattingInviteActivity;

import java.util.ArrayList;

/**
 * People to start a chat with (COLABO2_CHAT_CNPL_R001 rows): name, company and team, checked when
 * picked. A tap adds the person to (or removes them from) the invite screen's selection.
 */
public class ChattingInviteAdapter extends RecyclerView.Adapter<ChattingInviteAdapter.Holder> {

    private final Activity activity;
    /**
     * The adapter's own list: setItems copies into it, so later changes to the caller's list show
     * only after another setItems.
     */
    private final ArrayList<CnplListItem> items = new ArrayList<>();
    private View emptyView;

    public ChattingInviteAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setItems(ArrayList<CnplListItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        if (emptyView != null) emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(CheckBox view) { super(view); }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox view = new CheckBox(parent.getContext());
        // 10 dp in pixels; at density 2.0 the padding is 20 px on every side.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CnplListItem item = items.get(position);
        CheckBox view = (CheckBox) holder.itemView;
        // The host must be a ChattingInviteActivity, or this cast throws on the first bind.
        ChattingInviteActivity screen = (ChattingInviteActivity) activity;
        // Builds text such as "Name\nCompany · Team"; with no company, the team still follows the
        // name on its first line after " · ".
        StringBuilder text = new StringBuilder(item.getName() == null ? "" : item.getName());
        if (item.getCompanyInfo() != null && !item.getCompanyInfo().isEmpty()) text.append("\n").append(item.getCompanyInfo());
        if (item.getTeamInfo() != null && !item.getTeamInfo().isEmpty()) text.append(" · ").append(item.getTeamInfo());
        view.setText(text);
        // Drops the recycled view's old listener first, so that setChecked below does not add or
        // remove the person this view showed before.
        view.setOnCheckedChangeListener(null);
        // contains compares by the item's equals, so the mark shows only when the selection holds
        // an equal item.
        view.setChecked(screen.getSelectedItems().contains(item));
        view.setOnCheckedChangeListener((b, checked) -> {
            if (checked) screen.addSelectedItem(item);
            else screen.removeSelectedItem(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
