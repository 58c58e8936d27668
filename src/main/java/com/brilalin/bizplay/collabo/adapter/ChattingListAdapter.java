/*
 * Shows chat rooms as rows built in code and turns menu choices on a room into calls on
 * ChattingListCallback. The screen passes its own ArrayList to setItemList and edits it directly,
 * so the adapter and the screen share one list. The long-press menu appears only outside select
 * mode and after setChatDeployed(true). Mark-read and alarm change the row locally right after the
 * request is started, while rename, pin and leave change nothing in the list here.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat rooms: name, last message, time, unread count; pinned rooms first and marked.
 * The swipe menu and the long-press menu act on a room through ChattingListCallback.
 */
public class ChattingListAdapter extends RecyclerView.Adapter<ChattingListAdapter.Holder> {

    /** What the room list does to a room on the server. */
    public interface ChattingListCallback {
        void readAllMessages(String roomSrno);
        void leaveChattingRoom(String roomSrno);
        void updateRoomName(String roomSrno, String roomName);
        void updateRoomAlarm(String roomSrno, String alarmOnOff);
        void updateRoomPinStatus(String roomSrno, String pinYn);
    }

    private final Context context;
    private final ChattingListCallback callback;
    private final boolean selectMode;
    /**
     * Replaced, not copied, by setItemList when it is handed an ArrayList; getDataList returns
     * this same instance.
     */
    private ArrayList<CHAT_LIST_ITEM> dataList = new ArrayList<>();
    private View emptyView;
    /**
     * False until setChatDeployed(true), so the long-press menu is off by default.
     */
    private boolean chatDeployed;

    /** selectMode: rows are only picked (no room menus). */
    public ChattingListAdapter(Context context, ChattingListCallback callback, boolean selectMode) {
        this.context = context;
        this.callback = callback;
        this.selectMode = selectMode;
    }

    public ArrayList<CHAT_LIST_ITEM> getDataList() {
        return dataList;
    }

    /** Shows this list itself (the screen edits it and then notifies); the empty view shows when there are none. */
    public void setItemList(List<CHAT_LIST_ITEM> list) {
        // An ArrayList is kept as the same instance; other List types are copied, and null becomes
        // an empty list.
        dataList = list instanceof ArrayList ? (ArrayList<CHAT_LIST_ITEM>) list : new ArrayList<>(list == null ? new ArrayList<>() : list);
        if (emptyView != null) emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /** The paid chat features (room menus) are on. */
    public void setChatDeployed(boolean chatDeployed) {
        this.chatDeployed = chatDeployed;
    }

    /** Where a newly pinned room goes (0), or -1 while no room is pinned. */
    public int getPinInsertIndex() {
        for (CHAT_LIST_ITEM item : dataList) {
            // Returns 0 at the first pinned room found, wherever it sits; for example, rooms
            // [unpinned, pinned] still give 0.
            if ("Y".equals(item.getPIN_YN())) return 0;
        }
        return -1;
    }

    public void fixChattingRoom(CHAT_LIST_ITEM item, int position) {
        // Sends the flipped flag: "Y" becomes "N", and anything else, null included, becomes "Y".
        // The item itself is not changed here.
        callback.updateRoomPinStatus(item.getROOM_SRNO(), "Y".equals(item.getPIN_YN()) ? "N" : "Y");
    }

    public void readAllChattingRoom(CHAT_LIST_ITEM item, int position) {
        callback.readAllMessages(item.getROOM_SRNO());
        // The unread count is cleared locally as soon as the request is started, without waiting
        // for an answer; the bind treats "0" as no unread messages.
        item.setNOT_READ_CNT("0");
        notifyItemChanged(position);
    }

    public void toggleChattingRoomAlarm(CHAT_LIST_ITEM item, int position) {
        // Only "N" counts as muted: "N" becomes "Y", and "Y", null or any other value becomes "N".
        String alarm = "N".equals(item.getPUSH_ALAM_YN()) ? "Y" : "N";
        callback.updateRoomAlarm(item.getROOM_SRNO(), alarm);
        item.setPUSH_ALAM_YN(alarm);
        notifyItemChanged(position);
    }

    /** Leaving is confirmed first. */
    public void exitChattingRoom(CHAT_LIST_ITEM item) {
        // The dialog shows only the room name. The leave request goes out only from the positive
        // button; cancel does nothing.
        new AlertDialog.Builder(context)
                .setMessage(item.getROOM_NM())
                .setPositiveButton(R.string.CHAT_A_050, (d, w) -> callback.leaveChattingRoom(item.getROOM_SRNO()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The room menu: rename, pin, mark read, alarm, leave (only with the chat features on). */
    public void onLongClickItem(int position) {
        // Also rejects a stale position outside the list, for example after the list has shrunk.
        if (selectMode || !chatDeployed || position < 0 || position >= dataList.size()) return;
        CHAT_LIST_ITEM item = dataList.get(position);
        // The label order must match switch cases 0 to 4 below; labels 1 and 3 follow the room's
        // current pin and alarm state.
        String[] labels = {
                context.getString(R.string.chat_room_rename),
                context.getString("Y".equals(item.getPIN_YN()) ? R.string.chat_room_unpin : R.string.CHAT_A_047),
                context.getString(R.string.CHAT_A_049),
                context.getString("N".equals(item.getPUSH_ALAM_YN()) ? R.string.chat_room_unmute : R.string.CHAT_A_009),
                context.getString(R.string.CHAT_A_050)};
        new AlertDialog.Builder(context).setTitle(item.getROOM_NM()).setItems(labels, (d, which) -> {
            switch (which) {
                // Passes the current name; choosing the new name is left to the callback.
                case 0: callback.updateRoomName(item.getROOM_SRNO(), item.getROOM_NM()); break;
                case 1: fixChattingRoom(item, position); break;
                case 2: readAllChattingRoom(item, position); break;
                case 3: toggleChattingRoomAlarm(item, position); break;
                // Index 4, leave, is handled as the default case.
                default: exitChattingRoom(item); break;
            }
        }).show();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvMessage;
        final TextView tvInfo;

        Holder(LinearLayout root, TextView tvName, TextView tvMessage, TextView tvInfo) {
            super(root);
            this.tvName = tvName;
            this.tvMessage = tvMessage;
            this.tvInfo = tvInfo;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels, for example 36 px at density 3.0.
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvName = new TextView(c);
        tvName.setTypeface(null, Typeface.BOLD);
        TextView tvMessage = new TextView(c);
        // One line, cut with an ellipsis at the end when the message is long.
        tvMessage.setMaxLines(1);
        tvMessage.setEllipsize(TextUtils.TruncateAt.END);
        TextView tvInfo = new TextView(c);
        root.addView(tvName);
        root.addView(tvMessage);
        root.addView(tvInfo);
        return new Holder(root, tvName, tvMessage, tvInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CHAT_LIST_ITEM item = dataList.get(position);
        // A prefix marks pinned rooms in the name.
        String pin = "Y".equals(item.getPIN_YN()) ? "\uD83D\uDCCC " : "";
        // A SENDIENCE_CNT of "5" adds " (5)" after the name; empty or null adds nothing.
        String count = TextUtils.isEmpty(item.getSENDIENCE_CNT()) ? "" : " (" + item.getSENDIENCE_CNT() + ")";
        holder.tvName.setText(pin + (item.getROOM_NM() == null ? "" : item.getROOM_NM()) + count);
        holder.tvMessage.setText(item.getCNTN());
        String unread = item.getNOT_READ_CNT();
        // Null, empty and "0" show no count; "7" shows the time, three spaces, then 7.
        boolean hasUnread = !TextUtils.isEmpty(unread) && !"0".equals(unread);
        // CONVT_DTTM is preferred and RGSN_DTTM is used only when it is null; if both are null,
        // the time shows as empty.
        String time = item.getCONVT_DTTM() != null ? item.getCONVT_DTTM() : item.getRGSN_DTTM();
        holder.tvInfo.setText((time == null ? "" : time) + (hasUnread ? "   " + unread : ""));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
