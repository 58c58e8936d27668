/*
 * Fills the chat room's drawer with one text row per item, choosing each row's look and action
 * from its item type. Type "3" rows open the gallery, file list or link list, matched by their
 * displayed name. Type "2" rows are bold section titles, and other rows are participants. The room
 * type, which can hide menu rows, and the room master's id, which adds a star, are kept as fields.
 * They persist across setItems calls until one of the two-argument setters changes them.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;

import java.util.ArrayList;

/**
 * The chat room's side drawer: menu rows (type "3": photos, files, links), section titles (type
 * "2"; the participants' title invites) and the participants (type "1"); a participant's row opens their name card. The room
 * master is marked.
 */
public class ChatParticipantAdapter extends RecyclerView.Adapter<ChatParticipantAdapter.Holder> {

    /** What the drawer's rows open. */
    public interface ChatParticipantAdapterCallback {
        void showNameCard(String userId, android.view.View view);
        void inviteParticipants();
        void openProjectGallery();
        void openFileList();
        void openLinkList();
        void openDetailView();
    }

    private final Context context;
    private final ArrayList<ChatParticipantItem> items = new ArrayList<>();
    private final ChatParticipantAdapterCallback callback;
    /**
     * An empty id matches no participant, so no one is starred until a master id is set.
     */
    private String roomMasterId = "";
    private String roomType = "";

    public ChatParticipantAdapter(Context context, ArrayList<ChatParticipantItem> items, ChatParticipantAdapterCallback callback) {
        this.context = context;
        if (items != null) this.items.addAll(items);
        this.callback = callback;
    }

    /**
     * The room type and master id are left as they are; only the rows are replaced.
     */
    public void setItems(ArrayList<ChatParticipantItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /** roomType is the room's kind; a bot room ("T") lists no menu rows. */
    public void setItems(ArrayList<ChatParticipantItem> list, String roomType) {
        this.roomType = roomType == null ? "" : roomType;
        setItems(list);
    }

    /**
     * The master id is set before the rows are refreshed, so the star appears in the same redraw.
     */
    public void setParticipants(ArrayList<ChatParticipantItem> list, String roomMasterId) {
        this.roomMasterId = roomMasterId == null ? "" : roomMasterId;
        setItems(list);
    }

    /** The next page of participants, after those shown. */
    public void addItems(ArrayList<ChatParticipantItem> list) {
        // Null or empty pages change nothing. Otherwise only the new range is announced: with 5
        // rows shown and 3 added, positions 5 to 7 are inserted.
        if (list == null || list.isEmpty()) return;
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) { super(view); }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatParticipantItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        String type = item.getItemType();
        String name = item.getRcvrUserNm();
        // The typeface is set on every bind because holders are reused across row types.
        view.setTypeface(null, "2".equals(type) ? Typeface.BOLD : Typeface.NORMAL);
        // This clears any listener left from a recycled row, so a title that is not the
        // participants' title does not open a name card or menu.
        view.setOnClickListener(null);
        if ("3".equals(type)) {
            view.setText(name);
            // In a bot room the menu row is hidden but still holds its position in the list.
            view.setVisibility("T".equals(roomType) ? android.view.View.GONE : android.view.View.VISIBLE);
            view.setOnClickListener(v -> {
                // The action is chosen by comparing the shown name with string resources; any name
                // that matches neither of the first two opens the link list.
                if (name.equals(context.getString(R.string.CHAT_A_115))) callback.openProjectGallery();
                else if (name.equals(context.getString(R.string.CHAT_A_116))) callback.openFileList();
                else callback.openLinkList();
            });
        } else if ("2".equals(type)) {
            // the participants' title ("+"): invites more people into the room
            boolean members = context.getString(R.string.CHAT_A_024).equals(name);
            // Only the participants' title gets the "  +" suffix.
            view.setText(members ? name + "  +" : name);
            view.setVisibility(android.view.View.VISIBLE);
            if (members) view.setOnClickListener(v -> callback.inviteParticipants());
        } else {
            // The master is found by comparing user ids, not names.
            boolean master = !TextUtils.isEmpty(roomMasterId) && roomMasterId.equals(item.getInRcvrUserId());
            view.setText(master ? name + " \u2605" : name);
            view.setVisibility(android.view.View.VISIBLE);
            // The tapped view is passed along with the user id.
            view.setOnClickListener(v -> callback.showNameCard(item.getInRcvrUserId(), v));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
