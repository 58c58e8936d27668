/*
 * Shows the emoticon packages as 48 dp square icons, with the selected one on a light gray
 * background. Selection is stored in the records' own IS_CLICK flags, not in the adapter. A tap
 * moves the flag to the tapped package, redraws every tab so the old mark is cleared, and then
 * asks the listener to show that package by its serial.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;

import java.util.ArrayList;

/**
 * The row of emoticon package tabs in a chat room; the picked one (IS_CLICK) is marked and a tap
 * shows that package's emoticons.
 */
public class ChatEmoticonPackageAdapter extends RecyclerView.Adapter<ChatEmoticonPackageAdapter.Holder> {

    /** Told which package was tapped. */
    public interface ChatEmoticonPackageInterface {
        void showEmoticonPackage(String emotiPackSrno);
    }

    /**
     * The adapter's own copy of the list, but the records in it are shared, so the IS_CLICK
     * changes made on tap show up in the caller's records too.
     */
    private final ArrayList<EMOTICON_PACKAGE_RECORD> packages = new ArrayList<>();
    private ChatEmoticonPackageInterface listener;

    public ChatEmoticonPackageAdapter(ArrayList<EMOTICON_PACKAGE_RECORD> packages) {
        if (packages != null) this.packages.addAll(packages);
    }

    public void setListener(ChatEmoticonPackageInterface listener) {
        this.listener = listener;
    }

    public void setPackageList(java.util.List<EMOTICON_PACKAGE_RECORD> list) {
        packages.clear();
        if (list != null) packages.addAll(list);
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) { super(view); }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // At density 2.0 each tab is 96 by 96 px.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EMOTICON_PACKAGE_RECORD pack = packages.get(position);
        ImageView view = (ImageView) holder.itemView;
        // The background is set on every bind, so a recycled view never keeps another tab's mark.
        view.setBackgroundColor(pack.getIS_CLICK() ? Color.LTGRAY : Color.TRANSPARENT);
        Glide.with(view.getContext()).load(pack.getEMOTI_PACK_PATH()).into(view);
        view.setOnClickListener(v -> {
            // Only the tapped record, compared by reference, ends up true; every other package is
            // cleared.
            for (EMOTICON_PACKAGE_RECORD p : packages) p.setIS_CLICK(p == pack);
            // Every tab can change color, so all of them are redrawn.
            notifyDataSetChanged();
            // The flags are updated before the listener runs, so the listener already sees the new
            // selection.
            if (listener != null) listener.showEmoticonPackage(pack.getEMOTI_PACK_SRNO());
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
}
