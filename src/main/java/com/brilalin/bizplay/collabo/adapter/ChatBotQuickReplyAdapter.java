/*
 * Lists a message's quick replies as padded text items, each showing its title. A tap sends the
 * reply's message, or its title when the message is empty, along with the reply's code. The list
 * is fixed at construction, and nothing here changes it.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.item.ChatBotQuickReply;

import java.util.ArrayList;

/**
 * The quick replies under a chatbot message: a tap sends the reply's message (or its title) to
 * the bot with the reply's code.
 */
public class ChatBotQuickReplyAdapter extends RecyclerView.Adapter<ChatBotQuickReplyAdapter.Holder> {

    /** Sends the picked reply. */
    public interface ChatBotQuickReplyEventListener {
        void sendTextMessage2(String text, String from);
    }

    private final ArrayList<ChatBotQuickReply> items;
    private final ChatBotQuickReplyEventListener listener;

    public ChatBotQuickReplyAdapter(ArrayList<ChatBotQuickReply> items, ChatBotQuickReplyEventListener listener) {
        // This keeps the caller's list itself, not a copy; null becomes an empty list.
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) { super(view); }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 8 dp in pixels: at density 3.0 each side gets 24 px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatBotQuickReply reply = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(reply.getTitle());
        // The text and code are read at tap time from the reply bound at this position.
        view.setOnClickListener(v -> listener.sendTextMessage2(
                TextUtils.isEmpty(reply.getMessage()) ? reply.getTitle() : reply.getMessage(), reply.getMessageCode()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
