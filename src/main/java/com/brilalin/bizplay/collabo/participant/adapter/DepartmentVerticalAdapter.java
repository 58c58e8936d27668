/*
 * Fills a RecyclerView from a caller-supplied participant list. onCreateViewHolder inflates a
 * department or user row by view type, and onBindViewHolder fills it in. Each time a user row is
 * bound, its checked state is worked out again from the selection. Every holder's click handler
 * reads and writes the adapter's lastClickTime, so there is one 500 ms debounce for all rows
 * together. Clicks are passed to listeners that callers set through the setters. The setters do
 * not refresh the list, so callers must call notifyDataSetChanged themselves.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.HashMap;
import java.util.List;

/**
 * Vertical org-chart list mixing department rows (view type 0) and user rows (view type 1).
 * Binding reads the current selection from OrganizationChartActivity when hosted there, and from
 * the row's own pick and the users toggled through toggleUserSelection elsewhere (EmplActivity).
 */
public class DepartmentVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * When true, user rows hide their checkbox, and a tap opens a name-card popup instead of
     * toggling selection; inactive users can be opened too.
     */
    private boolean nameCardMode = false;

    private Activity activity; //필수
    private List<Participant> participants; //필수
    /**
     * Keys are EWS_SEND_USER.toString() and values are emails. Binding reads this map only when
     * the host is not OrganizationChartActivity.
     */
    private HashMap<String, String> selectedUsers;

    private Employee.ClickListener clickListener;
    private Employee.UserClickListener userClickListener;
    private Employee.DvsnInviteClickListener dvsnInviteListener;
    private Employee.ChattingMemberInviteClickListener chattingInviteListener;
    /**
     * One value for the whole adapter: a click on any row blocks clicks on every row for the next
     * 500 ms.
     */
    private long lastClickTime = 0; // 버튼 클릭 방지를 위한 필드

    /**
     * Long-press on a department does nothing unless this is true. viewMode 0 then shows a toast,
     * and any other value offers the invite menu.
     */
    private boolean longClickEnabled = false;
    private int viewMode = 0;

    public DepartmentVerticalAdapter(Activity activity, List<Participant> participants){
        this.activity = activity;
        this.selectedUsers = new HashMap<>();
        this.participants = participants;
    }

    public void setChattingInviteListener(Employee.ChattingMemberInviteClickListener chattingInviteListener) {
        this.chattingInviteListener = chattingInviteListener;
    }
    public void setDvsnInviteListener(Employee.DvsnInviteClickListener dvsnInviteListener) {
        this.dvsnInviteListener = dvsnInviteListener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return this.participants == null ? 0 : this.participants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the list type "DVSN_LIST" marks a department row; any other value, including null,
        // gives a user row.
        boolean isDepartment = this.participants == null || "DVSN_LIST".equals(this.participants.get(position).getListType());
        return isDepartment ? 0 : 1;
    }

    public void setClickListener(Employee.ClickListener listener) {
        this.clickListener = listener;
    }

    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    public void setLongClickEnabled(boolean enabled) {
        this.longClickEnabled = enabled;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to change.
     */
    public void setParticipants(List<Participant> participants){
        this.participants = participants;
    }
    public void setClickListeners(
            Employee.ClickListener clickListener
            , Employee.UserClickListener userClickListener) {
        this.clickListener = clickListener;
        this.userClickListener = userClickListener;
    }

    public void setNameCardMode(boolean nameCardMode) {
        this.nameCardMode = nameCardMode;
    }

    public void setUserClickListener(Employee.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * Toggles a user in the selection map by its toString key. Removing also clears isSelected on
     * every matching participant; otherwise binding would keep the row checked through that flag.
     * Adding only stores the key, and the next bind checks the row from the map.
     */
    public void toggleUserSelection(EWS_SEND_USER user){
        if(this.selectedUsers.containsKey(user.toString())) {
            this.selectedUsers.remove(user.toString());
            if(this.participants != null) {
                for(Participant p : this.participants) {
                    if(user.toString().equals(new EWS_SEND_USER(p.getUserName(), p.getEmail()).toString()))
                        p.setSelected(false);
                }
            }
        }
        else
            this.selectedUsers.put(user.toString(), user.EMAIL);

        // Rebinds every row so each checkbox reflects the changed map.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Participant participant = this.participants.get(position);
        if(holder instanceof DepartmentViewHolder){
            DepartmentViewHolder dvsnViewHolder = (DepartmentViewHolder)holder;
            // Only the last row keeps the invite layout's space, hidden; every other row collapses
            // it. With 5 items, only position 4 gets INVISIBLE.
            dvsnViewHolder.rlInvite.setVisibility((this.getItemCount() - 1 == position) ? View.INVISIBLE: View.GONE);
            dvsnViewHolder.tvDnsnName.setText(participant.getDvsnNm());
        }
        else if(holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder)holder;
            userViewHolder.rlInvite.setVisibility((this.getItemCount() - 1 == position) ? View.INVISIBLE: View.GONE);

            // Loads the avatar cropped to a circle. The person icon shows while loading and on
            // failure, and DATA caches the downloaded source on disk.
            Glide.with(this.activity).load(participant.getProfileImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(this.activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(userViewHolder.ivUser);

            userViewHolder.tvUserName.setText(participant.getUserName());
            userViewHolder.tvUserJbcl.setText(participant.getJobTitle());

            // A company name with a department becomes "company | department"; with an empty or
            // null department name, only the company is shown.
            String department = participant.getCompanyName();
            if(!TextUtils.isEmpty(participant.getDvsnNm())) {
                department = department + " | " + participant.getDvsnNm();
            }

            userViewHolder.tvDvsn.setText(department);

            // Only useYn "Y" counts as active. Any other value grays the texts, draws the avatar
            // at about half opacity (127 of 255) and hides the checkbox.
            if("Y".equals(participant.getUseYn())){
                userViewHolder.tvUserName.setTextColor(ContextCompat.getColor(this.activity, R.color.default_text_color_111111));
                userViewHolder.tvUserJbcl.setTextColor(ContextCompat.getColor(this.activity, R.color.default_text_color_969696));
                userViewHolder.tvDvsn.setTextColor(ContextCompat.getColor(this.activity, R.color.default_text_color_969696));
                userViewHolder.ivUser.setImageAlpha(255);
                userViewHolder.cbSelect.setVisibility(View.VISIBLE);
            }
            else{
                userViewHolder.tvUserName.setTextColor(ContextCompat.getColor(this.activity, R.color.color_cacaca));
                userViewHolder.tvUserJbcl.setTextColor(ContextCompat.getColor(this.activity, R.color.color_cacaca));
                userViewHolder.tvDvsn.setTextColor(ContextCompat.getColor(this.activity, R.color.color_cacaca));
                userViewHolder.ivUser.setImageAlpha(127);
                userViewHolder.cbSelect.setVisibility(View.GONE);
            }
            // Name-card mode hides the checkbox even for active users.
            if(this.nameCardMode){
                userViewHolder.cbSelect.setVisibility(View.GONE);
            }

            // The checked state is recomputed from the selection on every bind, using
            // EWS_SEND_USER equality, so a recycled row never keeps an old check.
            EWS_SEND_USER sendUser = new EWS_SEND_USER(participant.getUserName(),participant.getEmail());
            // In OrganizationChartActivity the activity's list is the only source. Elsewhere the
            // row is checked if either the participant flag or the map says so, and a flag stays
            // true until a click or toggleUserSelection clears it.
            boolean isChecked = this.activity instanceof OrganizationChartActivity
                    ? ((OrganizationChartActivity) this.activity).getSelectedUsers().indexOf(sendUser) > -1
                    : participant.isSelected() || this.selectedUsers.containsKey(sendUser.toString());
            // The computed state is written back so that the next click toggles from what the row
            // shows.
            participant.setSelected(isChecked);

            userViewHolder.cbSelect.setChecked(participant.isSelected());
            userViewHolder.cbSelect.setBackgroundResource((participant.isSelected()) ? R.drawable.btn_select_s : R.drawable.btn_select);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 (department) gets the department layout; every other type gets the user
        // layout.
        if(viewType == 0) {
            return new DepartmentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.department_vertical_dvsn_row, parent, false));
        }else {
            return new UserViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.department_vertical_user_row, parent, false));
        }
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.llDvsn) LinearLayout llDvsn;
        @BindView(R.id.tvDvsnName) TextView tvDnsnName;
        @BindView(R.id.rlInvite) RelativeLayout rlInvite;


        DepartmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * Passes the department code to the invite listener, or does nothing if no listener is
         * set.
         */
        private void inviteDepartment(Participant participant, MaterialDialog dialog, DialogAction which){
            if (dvsnInviteListener != null) {
                dvsnInviteListener.onDvsnInviteClick(participant.getDvsnCd());
            }
        }

        /**
         * Asks for confirmation. Positive goes on to inviteDepartment, and negative just closes
         * the dialog.
         */
        private void showInviteDialog(Participant participant, DialogInterface dialog, int which){
            new MaterialDialog.Builder(activity)
                    .content(R.string.CHAT_A_105)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive((MaterialDialog dialog1, DialogAction which1)->{inviteDepartment(participant, dialog1, which1);})
                    .negativeText( R.string.ANOT_A_002)
                    .onNegative((MaterialDialog dialog12, DialogAction which12)->{ dialog12.cancel(); })
                    .show();
        }

        @OnClick(R.id.llDvsn)
        public void onViewClick(){
            try{
                // Example: with the last accepted click at 10,000 ms, a click at 10,300 is dropped
                // and one at 10,600 is accepted and becomes the new mark.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();

                final int position = this.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder is being removed or laid out; a
                // position past the end can come from a list that has since shrunk.
                if(position >= getItemCount() || position < 0) return;
                // clickListener must be set. If it is null, the exception is caught below and only
                // logged, so the tap does nothing.
                clickListener.onItemClick(participants.get(position));
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }

        /**
         * Checks run in order: disabled, then view mode 0, then invite not allowed. Only when all
         * pass does a one-item menu appear, and choosing it opens the confirmation dialog that
         * finally calls the invite listener.
         */
        @OnLongClick(R.id.llDvsn)
        public void onViewLongClick(View v){
            try {
                final int position = this.getAdapterPosition();
                if(position >= getItemCount() || position < 0) return;

                final Participant participant = participants.get(position);
                if(!longClickEnabled){
                    return;
                }else{
                    if(viewMode == 0){
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.CHAT_A_103), Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        // Only an exact "N" blocks the invite; a null or empty inviteYn allows it.
                        if(!TextUtils.isEmpty(participants.get(position).getInviteYn()) && "N".equals(participants.get(position).getInviteYn())){
                            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.CHAT_A_132), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new AlertDialog.Builder(activity).setItems(new String[]{activity.getString(R.string.CHAT_A_104)}
                                , (dialog, which)->{
                                    showInviteDialog(participant, dialog, which);
                                }).show();
                    }
                }
            }
            catch (Exception e){
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivUser) ImageView ivUser;
        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.tvUserJbcl) TextView tvUserJbcl;
        @BindView(R.id.tvDvsn) TextView tvDvsn;
        @BindView(R.id.cbSelect) CheckBox cbSelect;
        @BindView(R.id.rlInvite) RelativeLayout rlInvite;

        UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Reads nameCardMode when the holder is created; onBindViewHolder sets the checkbox
            // visibility again for each row.
            cbSelect.setVisibility(nameCardMode ? View.GONE : View.VISIBLE);
        }

        @OnClick({R.id.llUser, R.id.cbSelect})
        public void onViewClick(View v){
            // Shares the adapter-wide debounce with department rows, so tapping a department and
            // then a user within 500 ms drops the second tap.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
            lastClickTime = SystemClock.elapsedRealtime();

            final int position = this.getAdapterPosition();
            if(position >= getItemCount() || position < 0) return;

            final Participant participant = participants.get(position);
            // An inactive user only gets a toast, unless in name-card mode, where their card still
            // opens.
            if(!"Y".equals(participant.getUseYn()) && !nameCardMode){
                // The DBF build shows its own message; otherwise the app name is formatted into
                // the generic message.
                if(Conf.IS_DBF){
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.DBFI_A_020), Toast.LENGTH_SHORT).show();
                }else{
                    String msg = activity.getString(R.string.TOAST_A_004);
                    msg = String.format(msg, activity.getString(Conf.getAppNameResId()));
                    UIUtils.CollaboToast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if(nameCardMode){
                // The popup gets the participant's name, email and card detail as default card
                // values and is anchored to the tapped view.
                NameCardDefaultValue value = new NameCardDefaultValue();
                value.name = participant.getUserName();
                value.email = participant.getEmail();
                value.cardDetail = participant.getCardDetail();
                value.useDefault = true;

                ParticipantListItem item = new ParticipantListItem();
                item.setUserId(participant.getUserId());
                item.setStatusCode(participant.getStatusCode());
                item.setUseYn(participant.getUseYn());

                ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);
                popup.setCardValue(value);
                popup.showPopup(v);
            }
            else{
                // A user without an email cannot be selected, so the tap is ignored.
                if(TextUtils.isEmpty(participant.getEmail())){
                    return;
                }

                // 채팅방 초대
                if(chattingInviteListener != null) {
                    // The flag is flipped and the checkbox updated in place without a rebind, so
                    // both listeners see the new state. In this mode userClickListener is called
                    // as well, so it must also be set.
                    EWS_SEND_USER sendUser = new EWS_SEND_USER(participant.getUserName(), participant.getEmail());
                    participant.setSelected(!participant.isSelected());
                    cbSelect.setChecked(participant.isSelected());
                    cbSelect.setBackgroundResource((participant.isSelected()) ? R.drawable.btn_select_s : R.drawable.btn_select);

                    chattingInviteListener.onMemberInviteClick(participant);
                    userClickListener.onUserClick(sendUser);
                }
                else if(userClickListener != null) {
                    // Without an invite listener, only the user listener is told; if neither is
                    // set, a tap does nothing.
                    EWS_SEND_USER sendUser = new EWS_SEND_USER(participant.getUserName(), participant.getEmail());
                    participant.setSelected(!participant.isSelected());
                    cbSelect.setChecked(participant.isSelected());
                    cbSelect.setBackgroundResource((participant.isSelected()) ? R.drawable.btn_select_s : R.drawable.btn_select);

                    userClickListener.onUserClick(sendUser);
                }
            }

        }
    }
}
