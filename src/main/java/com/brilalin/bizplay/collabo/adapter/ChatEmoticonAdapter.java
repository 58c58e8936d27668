/*
 * Shows the emoticons of one package as full-width images loaded by Glide from each record's path.
 * The adapter keeps its own copy of the list, and setEmoticonList swaps the contents in place when
 * another package is picked. A tap hands the tapped record to the listener if one is set.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;

import java.util.ArrayList;

/**
 * The emoticons of the package picked in a chat room, in a grid; a tap picks one.
 */
public class ChatEmoticonAdapter extends RecyclerView.Adapter<ChatEmoticonAdapter.Holder> {

    /** Told which emoticon was tapped. */
    public interface ChatEmoticonInterface {
        void selectEmoticon(EMOTICON_RECORD emoticon);
    }

    /**
     * The adapter's own list; the caller's lists are copied in, so later changes to them are not
     * seen here.
     */
    private final ArrayList<EMOTICON_RECORD> emoticons = new ArrayList<>();
    /**
     * Until setListener is called, taps are ignored.
     */
    private ChatEmoticonInterface listener;

    public ChatEmoticonAdapter(ArrayList<EMOTICON_RECORD> emoticons) {
        if (emoticons != null) this.emoticons.addAll(emoticons);
    }

    public void setListener(ChatEmoticonInterface listener) {
        this.listener = listener;
    }

    /**
     * This replaces all contents and redraws every item; null leaves the grid empty.
     */
    public void setEmoticonList(java.util.List<EMOTICON_RECORD> list) {
        emoticons.clear();
        if (list != null) emoticons.addAll(list);
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) { super(view); }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setAdjustViewBounds(true);
        // Full width with wrap-content height; with adjustViewBounds the height follows the
        // image's aspect ratio.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EMOTICON_RECORD emoticon = emoticons.get(position);
        ImageView view = (ImageView) holder.itemView;
        Glide.with(view.getContext()).load(emoticon.getEMOTI_PATH()).into(view);
        // The listener is read at tap time, so one set after binding still receives the tap.
        view.setOnClickListener(v -> { if (listener != null) listener.selectEmoticon(emoticon); });
    }

    @Override
    public int getItemCount() {
        return emoticons.size();
    }
}
