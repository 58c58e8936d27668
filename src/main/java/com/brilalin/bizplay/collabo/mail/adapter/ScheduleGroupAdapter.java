/*
 * Lists the groups of a RealmList and keeps one selected index. A tap stores the row's current
 * position, redraws every row so that only that row shows its check, and then passes the position
 * and the group to the listener. Rows are read from the list each time they are bound.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

import io.realm.RealmList;

/**
 * Rows of ScheduleGroupDialog: each schedule group by its display name, the selected one checked;
 * a tap selects the row and tells the listener.
 */
public class ScheduleGroupAdapter extends RecyclerView.Adapter<ScheduleGroupAdapter.GroupViewHolder> {

    private final RealmList<RealmScheduleGroup> scheduleGroups;
    private Mail.ScheduleGroupSelectListener listener;
    /**
     * -1 matches no row, so no check shows until a position is set.
     */
    private int selectedPosition = -1;

    public ScheduleGroupAdapter(RealmList<RealmScheduleGroup> scheduleGroups) {
        this.scheduleGroups = scheduleGroups;
    }

    public void setScheduleGroupSelectListener(Mail.ScheduleGroupSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows because both the old and the new checked row change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        RealmScheduleGroup group = scheduleGroups.get(position);
        holder.tvName.setText(group.getDisplayName());
        // INVISIBLE rather than GONE keeps the check's space, so names stay aligned.
        holder.ivCheck.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding;
            // NO_POSITION means the row is no longer in the adapter, and the tap is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The selection is updated before the listener runs, so the list already shows the new
            // check when the listener acts.
            setSelectedPosition(pos);
            if (listener != null) listener.onScheduleGroupSelected(pos, scheduleGroups.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return scheduleGroups == null ? 0 : scheduleGroups.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivCheck;

        GroupViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_schedule_group_name);
            ivCheck = view.findViewById(R.id.iv_schedule_group_check);
        }
    }
}
