/*
 * Lists the attendees of a schedule, showing each one's mailbox name and email address, and opens
 * a name card popup for the tapped attendee. The constructor copies the given list. Binding reads
 * that list by position, and a click maps the holder's current adapter position back to an
 * attendee. All rows share one click timestamp, so a second tap on any row within 500 ms is
 * dropped.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_ATTENDEE;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAttendAdapter extends RecyclerView.Adapter<ScheduleAttendAdapter.AttendViewHolder> {
    private Activity activity;

    /**
     * Elapsed-realtime time of the last accepted click, shared by every holder of this adapter.
     */
    private long lastClickTime = 0;
    private List<EWS_ATTENDEE> attendees = new ArrayList<>();

    /**
     * Copies element references into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public ScheduleAttendAdapter(Activity activity, List<EWS_ATTENDEE> attendees) {
        this.activity = activity;

        this.attendees.clear();
        this.attendees.addAll(attendees);

        notifyDataSetChanged();
    }

    public class AttendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llUser) LinearLayout llUser;
        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.tvUserJbcl) TextView tvUserJbcl;
        @BindView(R.id.tvDvsn)         TextView tvDvsn;

        @BindView(R.id.cbSelect)       CheckBox cbSelect;
        @BindView(R.id.rlInvite)       RelativeLayout rlInvite;

        /**
         * The shared row layout's selection checkbox and invite area are hidden. Tapping a row
         * only opens the popup.
         */
        AttendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cbSelect.setVisibility(View.GONE);
            rlInvite.setVisibility(View.GONE);
        }

        @OnClick({ R.id.llUser })
        public void onViewClick(View view) {
            // Uses elapsedRealtime, so the 500 ms gap is not affected by wall-clock changes.
            if(SystemClock.elapsedRealtime() - lastClickTime < 500){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            switch(view.getId()) {
                case R.id.llUser : {
                    // The position is read at click time rather than bind time, so it follows the
                    // holder if items move.
                    int position = getAdapterPosition();
                    EWS_ATTENDEE selectedUser = getAttendee(position);
                    if(selectedUser == null) {
                        return;
                    }
                    // The popup gets the email as its lookup parameter, and the mailbox name and
                    // email as its default card values.
                    Extra_NameCard extra_nameCard = new Extra_NameCard(activity);
                    extra_nameCard.params.setEmail(selectedUser.mailbox.emailAddress);

                    NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                    defaultValue.name = selectedUser.mailbox.name;
                    defaultValue.email = selectedUser.mailbox.emailAddress;

                    ParticipantNameCardPopup nameCardPopup = new ParticipantNameCardPopup(activity, extra_nameCard);
                    nameCardPopup.setCardValue(defaultValue);

                    nameCardPopup.showPopupAndLoad(view, true);
                    break;
                }
            }
        }
    }

    public EWS_ATTENDEE getAttendee(int position) {
        return attendees.get(position);
    }

    @Override
    public ScheduleAttendAdapter.AttendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.department_vertical_user_row, parent, false);
        return new AttendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendViewHolder holder, final int position) {
        // The second text view shows the email address.
        EWS_ATTENDEE user = attendees.get(position);

        holder.tvUserName.setText(user.mailbox.name);
        holder.tvUserJbcl.setText(user.mailbox.emailAddress);
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }
}
