/*
 * Keeps its own copy of the project cards, without header rows, and binds each one to
 * collabo_list_item. Later changes arrive keyed by project number: indexOf finds the first card
 * with that number, and each update method edits or replaces that card and redraws only its row.
 * When the number is absent, the update does nothing. Taps, favourite taps and long taps go to the
 * Callback with the card and its position at tap time.
 */
package com.brilalin.bizplay.collabo.project;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The project cards of the main list (favourites and joined projects) and of a category's list: title,
 * colour, member count, favourite star, new-post and alarm counts. Header rows (type "1") carry only the
 * section's count and are not shown as cards. viewType "0" is the one-column list, others the grid.
 */
public class CollaboListAdapter extends RecyclerView.Adapter<CollaboListAdapter.Holder> {

    /**
     * Each action arrives with the card and its current adapter position, which can be NO_POSITION
     * (-1) if the row is being removed.
     */
    public interface Callback {
        void onItemClick(CollaboListItem item, int position);

        void onItemFavoriteClick(CollaboListItem item, int position);

        void onItemLongClick(CollaboListItem item, int position);
    }

    private final Context context;
    /**
     * Owned list: setItems copies into it, so later changes to the caller's list don't show here.
     * The CollaboListItem objects themselves are shared, though, and the count updates change
     * them.
     */
    private final ArrayList<CollaboListItem> items = new ArrayList<>();
    private final Callback callback;
    /**
     * Returned for every position, so all rows share one view type.
     */
    private int viewType;

    public CollaboListAdapter(Context context, List<CollaboListItem> items, String viewType, Callback callback) {
        this.context = context;
        this.callback = callback;
        // A null or empty string means 0; otherwise the text is parsed, e.g. "1" gives 1.
        this.viewType = viewType == null || viewType.isEmpty() ? 0 : Integer.parseInt(viewType);
        setItems(items);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /** Shows the projects of list (header rows left out). */
    public void setItems(List<CollaboListItem> list) {
        items.clear();
        if (list != null) {
            // Example: header, A, header, B becomes A, B.
            for (CollaboListItem item : list) if (!"1".equals(item.getItemType())) items.add(item);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(CollaboListItem item) {
        // New cards go to the top, at position 0.
        items.add(0, item);
        notifyItemInserted(0);
    }

    public void removeItem(String projectNo) {
        int index = indexOf(projectNo);
        if (index < 0) return;
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void updateItem(CollaboListItem item) {
        int index = indexOf(item.getProjectNo());
        if (index < 0) return;
        items.set(index, item);
        notifyItemChanged(index);
    }

    public void updateNewPostCount(String projectNo, int count) {
        int index = indexOf(projectNo);
        if (index < 0) return;
        items.get(index).setNewPostCount(String.valueOf(count));
        notifyItemChanged(index);
    }

    public void updateAlarmCount(String projectNo, int count) {
        int index = indexOf(projectNo);
        if (index < 0) return;
        items.get(index).setAlarmCount(String.valueOf(count));
        notifyItemChanged(index);
    }

    public void updatePersonalState(String projectNo, boolean personal) {
        int index = indexOf(projectNo);
        if (index < 0) return;
        items.get(index).setPersonalYn(personal ? "Y" : "N");
        notifyItemChanged(index);
    }

    private int indexOf(String projectNo) {
        // Linear search returning the first match, so when numbers repeat, later cards are never
        // updated or removed.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getProjectNo().equals(projectNo)) return i;
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.collabo_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CollaboListItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubTitle());
        holder.memberCount.setText(item.getMemberCount());
        holder.favorite.setSelected("Y".equals(item.getFavoriteYn()));
        holder.color.setBackgroundColor(parseColor(item.getColorCode()));
        // Example: new posts "2" and alarms "3" show 5, while "2" with a null or unparseable alarm
        // count shows 2. A sum of 0 hides the badge.
        int newCount = toInt(item.getNewPostCount()) + toInt(item.getAlarmCount());
        holder.newCount.setVisibility(newCount > 0 ? View.VISIBLE : View.GONE);
        holder.newCount.setText(String.valueOf(newCount));
        holder.itemView.setOnClickListener(v -> callback.onItemClick(item, holder.getAdapterPosition()));
        holder.favorite.setOnClickListener(v -> callback.onItemFavoriteClick(item, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            callback.onItemLongClick(item, holder.getAdapterPosition());
            // Returning true consumes the long press, so it does not also count as a click.
            return true;
        });
    }

    /**
     * Any failure, including null and non-numeric text, yields 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** BG_COLOR_CD is a "#rrggbb" colour, with or without its '#'; others get the app's grey. */
    private static int parseColor(String code) {
        try {
            // Example: "1a2b3c" becomes "#1a2b3c". A null code throws inside the try and also ends
            // in the fallback.
            return Color.parseColor(code.startsWith("#") ? code : "#" + code);
        } catch (Exception e) {
            return Color.LTGRAY;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subTitle;
        final TextView memberCount;
        final TextView newCount;
        final ImageView favorite;
        final View color;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_Title);
            subTitle = view.findViewById(R.id.tv_SubTitle);
            memberCount = view.findViewById(R.id.tv_MemberCount);
            newCount = view.findViewById(R.id.tv_NewCount);
            favorite = view.findViewById(R.id.iv_Favorite);
            color = view.findViewById(R.id.v_ProjectColor);
        }
    }
}
