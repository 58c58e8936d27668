/*
 * Shows the chatbot's menu for one message as a list of padded text buttons, replacing the whole
 * list each time a message's menu arrives. It records that message's serial as an int so other
 * code can ask which message the menu belongs to. A tap either opens the button's mobile URL or
 * sends a bot message built from the button's fields.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.item.ChatBotGeneric;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;

import java.util.ArrayList;

/**
 * The chatbot's fixed menu under the chat (the "generic" buttons of its latest message): a
 * button opens its link or sends its message to the bot.
 */
public class ChatBotGenericAdapter extends RecyclerView.Adapter<ChatBotGenericAdapter.Holder> {

    /** What a menu button does. */
    public interface ChatBotGenericEventListener {
        void sendBotMessage(String contentStr, org.json.JSONObject btnJson, String quickRpyInfo, String btnTitle, String message);
        void openUrl(String url);
    }

    private final ChatBotGenericEventListener listener;
    private final ArrayList<ChatBotGeneric> items = new ArrayList<>();
    /**
     * -1 means no menu has been shown yet, or the last message's serial was not numeric.
     */
    private int roomChatSrno = -1;

    public ChatBotGenericAdapter(ChatBotGenericEventListener listener) {
        this.listener = listener;
    }

    /** The menu of this message replaces the one shown. */
    public void updateGenericItems(ArrayList<ChatBotGeneric> list, ChatMessageItem message) {
        items.clear();
        if (list != null) items.addAll(list);
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, and both cases leave -1.
            roomChatSrno = Integer.parseInt(message.getROOM_CHAT_SRNO());
        } catch (NumberFormatException e) {
            roomChatSrno = -1;
        }
        // The whole list was swapped, so the adapter refreshes everything instead of sending
        // per-item changes.
        notifyDataSetChanged();
    }

    /** The serial of the message whose menu is shown (-1 before any). */
    public int getRoomChatSrno() {
        return roomChatSrno;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) { super(view); }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 10 dp converted to pixels: at density 2.0 the padding is 20 px on each side.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatBotGeneric item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getText());
        view.setOnClickListener(v -> {
            // A mobile URL takes priority; the message path runs only when it is empty.
            if (!TextUtils.isEmpty(item.getUrlMobile())) {
                listener.openUrl(item.getUrlMobile());
            } else {
                String message = TextUtils.isEmpty(item.getMessage()) ? item.getText() : item.getMessage();
                // The message (or the label when the message is empty) goes first, no button JSON,
                // an empty quick-reply string, the label as the button title and the message code
                // last.
                listener.sendBotMessage(message, null, "", item.getText(), item.getMessageCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
