/*
 * RecyclerView adapter over project members whose pick state is not stored on the rows. isPicked
 * checks the hosting TaskChargerSelectActivity's selection by user ID, and a tap hands the member
 * to that activity's toggleParticipant and then redraws the row. The Activity passed to the
 * constructor must therefore be a TaskChargerSelectActivity, or the casts fail. When an empty view
 * is set, it is refreshed on every setItems and when it is attached.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The project members in TaskChargerSelectActivity; tapping a row picks or unpicks it there.
 * The empty view shows while the list is empty.
 */
public class TaskChargerAdapter extends RecyclerView.Adapter<TaskChargerAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Starts empty so binding and counts work before setItems; setItems keeps the caller's
     * reference.
     */
    private List<Participant> items = new ArrayList<>();
    private boolean scheduleMode;
    private View emptyView;

    public TaskChargerAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Schedule mode picks attendees instead of assignees: the row shows the company as well. */
    public void setScheduleMode(boolean scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public void setItems(List<Participant> items) {
        this.items = items;
        notifyDataSetChanged();
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        // A null list counts as empty.
        if (emptyView != null) emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.people_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Participant p = items.get(position);
        holder.name.setText(p.getUserName());
        // Example: in schedule mode, company Acme and department Sales give "Acme | Sales", and
        // company alone gives "Acme". Otherwise, including schedule mode with no company, the
        // department is shown, falling back to the company when the department is empty.
        String detail = scheduleMode && !TextUtils.isEmpty(p.getCompanyName())
                ? p.getCompanyName() + (TextUtils.isEmpty(p.getDvsnNm()) ? "" : " | " + p.getDvsnNm())
                : (TextUtils.isEmpty(p.getDvsnNm()) ? p.getCompanyName() : p.getDvsnNm());
        holder.detail.setText(detail);
        if (TextUtils.isEmpty(p.getProfileImageUrl())) {
            // Clearing cancels a pending Glide load on this recycled view, so the previous
            // member's photo does not appear.
            Glide.with(activity).clear(holder.photo);
            holder.photo.setImageResource(R.drawable.person_icon_circle);
        } else {
            Glide.with(activity).load(p.getProfileImageUrl()).placeholder(R.drawable.person_icon_circle).into(holder.photo);
        }
        // Read from the activity, not from p.isSelected, so a member counts as picked whenever a
        // selected entry shares its user ID.
        boolean picked = isPicked(p);
        holder.check.setChecked(picked);
        holder.check.setBackgroundResource(picked ? R.drawable.btn_select_s : R.drawable.btn_select);
        holder.itemView.setOnClickListener(v -> {
            ((TaskChargerSelectActivity) activity).toggleParticipant(p);
            // Only this row is redrawn; other rows keep their marks until they are rebound.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    /**
     * A selected entry with a null user ID matches nothing.
     */
    private boolean isPicked(Participant p) {
        for (Participant s : ((TaskChargerSelectActivity) activity).getSelectedParticipants()) {
            if (s.getUserId() != null && s.getUserId().equals(p.getUserId())) return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView detail;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.ivUser);
            name = itemView.findViewById(R.id.tvUserName);
            detail = itemView.findViewById(R.id.tvDvsn);
            check = itemView.findViewById(R.id.cbSelect);
        }
    }
}
