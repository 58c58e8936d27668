/*
 * Lists pending join requests, each row showing the user name and project title with approve and
 * refuse buttons. answer sends the choice with the project number and user ID. After the reply it
 * posts an Extra_Invite on EventProvider carrying the user, the project and the answer; this
 * adapter never removes rows itself.
 */
package com.brilalin.bizplay.collabo.invitation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.invitation.item.ApprovalItem;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Join requests waiting for approval: who asks to join which project, with approve and refuse
 * (FLOW_JOIN_REQ_U001). A handled request is announced on the event bus as an Extra_Invite with the
 * user's ID, and the list showing it drops the row.
 */
public class ApprovalAdapter extends RecyclerView.Adapter<ApprovalAdapter.Holder> {

    private final Activity activity;
    /**
     * The caller's list is kept by reference, not copied, so it must not be null, and the caller's
     * changes show on the next notify.
     */
    private ArrayList<ApprovalItem> items;

    public ApprovalAdapter(Activity activity, ArrayList<ApprovalItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(ArrayList<ApprovalItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.approval_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ApprovalItem item = items.get(position);
        holder.name.setText(item.getUserName());
        holder.project.setText(item.getProjectTitle());
        // Listeners are set on every bind, so a recycled row acts on the item it now shows.
        holder.approve.setOnClickListener(v -> answer(item, "Y"));
        holder.refuse.setOnClickListener(v -> answer(item, "N"));
    }

    private void answer(ApprovalItem item, String approveYn) {
        HashMap<String, Object> data = ProjectManager.request(activity);
        data.put("COLABO_SRNO", item.getProjectSrno());
        data.put("JOIN_USER_ID", item.getUserId());
        // "Y" approves the request and "N" refuses it.
        data.put("APPROVE_YN", approveYn);
        // The event is posted only after the server replies.
        ProjectManager.send(activity, "FLOW_JOIN_REQ_U001", data, true, recv -> {
            Extra_Invite extra = new Extra_Invite(activity);
            extra.params.setUserId(item.getUserId());
            extra.params.setProjectSrno(item.getProjectSrno());
            // The answer goes with the event, so subscribers can tell an approval from a refusal.
            extra.params.setApprovalGubn(approveYn);
            EventProvider.getInstance().post(extra);
        });
    }

    /**
     * Holds the row's four texts, looked up once for each inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView project;
        final TextView approve;
        final TextView refuse;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_UserName);
            project = view.findViewById(R.id.tv_ProjectTitle);
            approve = view.findViewById(R.id.tv_Approve);
            refuse = view.findViewById(R.id.tv_Refuse);
        }
    }
}
