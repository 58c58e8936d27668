/*
 * Shows division rows and user rows in a RecyclerView and keeps the picked users across rebinds.
 * The row type comes from each Participant's type. A division's picked state lives on its
 * Participant object, while a user's lives in selectedUsers, so user picks survive setParticipants
 * and division picks survive only while the same objects stay in the list. Clicks go out to the
 * listener set for each role, and any listener left null is skipped.
 */
package com.brilalin.bizplay.collabo.search.adapter;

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
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Divisions and employees found by the user search. A division row opens it; a user row is picked
 * or unpicked. For a chat invitation divisions can be picked too (inviteChattingDvsn), or only
 * divisions (onlyInviteDvsn: picking one ends the search with its code).
 */
public class EmplViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DVSN_ROW = 0;
    private static final int TYPE_USER_ROW = 1;

    private final Activity activity;
    /**
     * Can be null, which makes the list empty rather than failing.
     */
    private List<Participant> participants;
    /** Picked users, keyed by EWS_SEND_USER.toString() (name and e-mail). */
    private final Set<String> selectedUsers = new HashSet<>();
    private Employee.ClickListener clickListener;
    private Employee.UserClickListener userClickListener;
    private Employee.ChattingMemberInviteClickListener chattingMemberInviteClickListener;
    private Employee.DvsnInviteClickListener dvsnInviteClickListener;
    private boolean inviteChattingDvsn;
    private boolean onlyInviteDvsn;

    public EmplViewAdapter(Activity activity, List<Participant> participants) {
        this.activity = activity;
        this.participants = participants;
    }

    public void setClickListeners(Employee.ClickListener clickListener, Employee.UserClickListener userClickListener) {
        this.clickListener = clickListener;
        this.userClickListener = userClickListener;
    }

    public void setChattingMemberInviteClickListener(Employee.ChattingMemberInviteClickListener listener) {
        this.chattingMemberInviteClickListener = listener;
    }

    public void setDvsnInviteClickListener(Employee.DvsnInviteClickListener listener) {
        this.dvsnInviteClickListener = listener;
    }

    public void setInviteChattingDvsn(boolean inviteChattingDvsn) {
        this.inviteChattingDvsn = inviteChattingDvsn;
    }

    public void setOnlyInviteDvsn(boolean onlyInviteDvsn) {
        this.onlyInviteDvsn = onlyInviteDvsn;
    }

    /**
     * Pre-marks a user as picked, so the check shows the next time the row is bound; it does not
     * redraw rows by itself.
     */
    public void addSelectedUser(EWS_SEND_USER user) {
        selectedUsers.add(user.toString());
    }

    /**
     * Rebinds every row, since the adapter cannot tell which rows changed.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_DVSN, including null, is shown as a user row.
        return Participant.TYPE_DVSN.equals(participants.get(position).getParticipantType()) ? TYPE_DVSN_ROW : TYPE_USER_ROW;
    }

    @Override
    public int getItemCount() {
        return participants == null ? 0 : participants.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DVSN_ROW) {
            return new DvsnHolder(inflater.inflate(R.layout.department_vertical_dvsn_row, parent, false));
        }
        return new UserHolder(inflater.inflate(R.layout.department_vertical_user_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Participant p = participants.get(position);
        if (holder instanceof DvsnHolder) {
            DvsnHolder h = (DvsnHolder) holder;
            h.name.setText(p.getDvsnNm());
            // The division's check box is visible only with inviteChattingDvsn set, so its
            // onlyInviteDvsn branch can run only when both flags are on.
            h.check.setVisibility(inviteChattingDvsn ? View.VISIBLE : View.GONE);
            setChecked(h.check, p.isSelected());
            // Listeners are set again on every bind because holders are reused, and each lambda
            // must capture this position's Participant.
            h.row.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(p);
            });
            h.check.setOnClickListener(v -> {
                // In division-only mode the tap does not toggle anything; it passes the division
                // code straight on.
                if (onlyInviteDvsn) {
                    if (dvsnInviteClickListener != null) dvsnInviteClickListener.onDvsnInviteClick(p.getDvsnCd());
                    return;
                }
                p.setSelected(!p.isSelected());
                setChecked(h.check, p.isSelected());
                if (chattingMemberInviteClickListener != null) chattingMemberInviteClickListener.onMemberInviteClick(p);
            });
        } else {
            UserHolder h = (UserHolder) holder;
            h.name.setText(p.getUserName());
            h.jobTitle.setText(p.getJobTitle());
            String dvsn = p.getCompanyName();
            // Joins the company and the division with " | ": "HQ" and "Sales" give "HQ | Sales",
            // an empty company gives "Sales", and an empty division leaves "HQ".
            if (!TextUtils.isEmpty(p.getDvsnNm())) dvsn = TextUtils.isEmpty(dvsn) ? p.getDvsnNm() : dvsn + " | " + p.getDvsnNm();
            h.dvsn.setText(dvsn);
            // An empty URL gets the default icon directly instead of a Glide load. That also
            // replaces any picture a reused holder still shows.
            if (TextUtils.isEmpty(p.getProfileImageUrl())) {
                h.photo.setImageResource(R.drawable.person_icon_circle);
            } else {
                Glide.with(activity).load(p.getProfileImageUrl()).placeholder(R.drawable.person_icon_circle).into(h.photo);
            }
            // The pick key is built from name and e-mail, so two rows with the same pair share one
            // picked state.
            EWS_SEND_USER user = new EWS_SEND_USER(p.getUserName(), p.getEmail());
            h.check.setVisibility(onlyInviteDvsn ? View.GONE : View.VISIBLE);
            setChecked(h.check, selectedUsers.contains(user.toString()));
            View.OnClickListener toggle = v -> {
                if (onlyInviteDvsn) return;
                // remove returns true only if the user was already picked. That turns the tap into
                // an unpick; otherwise the user is added back as a new pick.
                boolean picked = !selectedUsers.remove(user.toString());
                if (picked) selectedUsers.add(user.toString());
                setChecked(h.check, picked);
                // The invite listener hears about user picks only in chat-invite mode, but
                // userClickListener is told on every toggle.
                if (inviteChattingDvsn && chattingMemberInviteClickListener != null) {
                    chattingMemberInviteClickListener.onMemberInviteClick(p);
                }
                if (userClickListener != null) userClickListener.onUserClick(user);
            };
            h.row.setOnClickListener(toggle);
            h.check.setOnClickListener(toggle);
        }
    }

    /**
     * The background is swapped together with the checked state, so the look always follows the
     * state.
     */
    private static void setChecked(CheckBox check, boolean checked) {
        check.setChecked(checked);
        check.setBackgroundResource(checked ? R.drawable.btn_select_s : R.drawable.btn_select);
    }

    static class DvsnHolder extends RecyclerView.ViewHolder {
        final View row;
        final TextView name;
        final CheckBox check;

        DvsnHolder(View v) {
            super(v);
            row = v.findViewById(R.id.llDvsn);
            name = v.findViewById(R.id.tvDvsnName);
            check = v.findViewById(R.id.cbSelect);
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final View row;
        final ImageView photo;
        final TextView name;
        final TextView jobTitle;
        final TextView dvsn;
        final CheckBox check;

        UserHolder(View v) {
            super(v);
            row = v.findViewById(R.id.llUser);
            photo = v.findViewById(R.id.ivUser);
            name = v.findViewById(R.id.tvUserName);
            jobTitle = v.findViewById(R.id.tvUserJbcl);
            dvsn = v.findViewById(R.id.tvDvsn);
            check = v.findViewById(R.id.cbSelect);
        }
    }
}
