/*
 * Browses the organisation chart one department at a time. load sends FLOW_DVSN_R003 for a
 * department code, "" for the top, and rebuilds the shared participants list from the reply.
 * Clicking a department pushes its code onto path and loads it. Back pops path and reloads the new
 * last code, and leaves the screen only from the top. In invite mode the adapter reports picks and
 * long presses, selectedUsers collects the picked people, and the result intent carries either
 * INVITE_USERS or DVSN_CD.
 */
package com.brilalin.bizplay.collabo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentVerticalAdapter;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES_EMPL_REC;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The company's organisation chart (from the chat list's "new chat"): a department's sub-departments
 * and people (FLOW_DVSN_R003), opened department by department. With IS_INVITE_CHATTING_DVSN the user
 * picks people (INVITE_USERS) or a whole department (DVSN_CD, long press) to start a chat with.
 */
public class OrganizationChartActivity extends BaseActivity implements Employee.ClickListener,
        Employee.UserClickListener, Employee.DvsnInviteClickListener {

    Toolbar toolbar;
    TextView tvToolbarTitle;
    RecyclerView departmentHorizontalContainer;
    RecyclerView departmentVerticalContainer;
    RelativeLayout rlInvite;
    TextView tvInvite;
    ConstraintLayout clTooltip;
    TextView tv_EmptyMessage;
    /**
     * inviteThem is used as a format string that takes one number, the count of picked users.
     */
    String inviteOne;
    String inviteThem;

    /**
     * Handed to the adapter, then cleared and refilled in place by load for each department.
     */
    private final List<Participant> participants = new ArrayList<>();
    /**
     * Picked users in the order they were picked. EWS_SEND_USER equality decides whether a second
     * click finds the same person and removes them.
     */
    private final ArrayList<EWS_SEND_USER> selectedUsers = new ArrayList<>();
    /**
     * Codes of the departments opened so far, the last one being the one shown. Empty means the
     * top level.
     */
    private final ArrayList<String> path = new ArrayList<>();
    private DepartmentVerticalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organization_chart_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        tvToolbarTitle.setText(R.string.projects_organization_chart);

        // Defaults to false, so an opener that sets nothing gets a chart for browsing, with name
        // cards and no long press.
        boolean inviteMode = getIntent().getBooleanExtra("IS_INVITE_CHATTING_DVSN", false);
        adapter = new DepartmentVerticalAdapter(this, participants);
        adapter.setClickListeners(this, this);
        adapter.setDvsnInviteListener(this);
        adapter.setLongClickEnabled(inviteMode);
        adapter.setViewMode(inviteMode ? 1 : 0);
        adapter.setNameCardMode(!inviteMode);
        departmentVerticalContainer.setLayoutManager(new LinearLayoutManager(this));
        departmentVerticalContainer.setAdapter(adapter);
        departmentHorizontalContainer.setVisibility(View.GONE);
        clTooltip.setVisibility(inviteMode ? View.VISIBLE : View.GONE);
        // The invite bar stays hidden until the first user is picked.
        rlInvite.setVisibility(View.GONE);
        load("");
    }

    /** The users picked so far (the adapter shows them checked). */
    public List<EWS_SEND_USER> getSelectedUsers() {
        return selectedUsers;
    }

    private void load(String dvsnCd) {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("DVSN_CD", dvsnCd);
        ProjectManager.send(this, "FLOW_DVSN_R003", data, true, recv -> {
            TX_FLOW_DVSN_R003_RES res = new TX_FLOW_DVSN_R003_RES(this, recv, "FLOW_DVSN_R003");
            participants.clear();
            TX_FLOW_DVSN_R003_RES_DVSN_REC dvsn = res.getDvsnRec();
            // Record-cursor loop: moveFirst, then moveNext until isEOR. Departments are added
            // before people, so department rows come first in the list.
            for (dvsn.moveFirst(); !dvsn.isEOR(); dvsn.moveNext()) {
                Participant p = new Participant();
                // DVSN_LIST marks a department row; person rows leave the list type unset.
                p.setListType("DVSN_LIST");
                p.setDvsnCd(dvsn.getDvsnCd());
                p.setDvsnNm(dvsn.getDvsnNm());
                p.setUpperDvsnCd(dvsn.getUpperDvsnCd());
                participants.add(p);
            }
            TX_FLOW_DVSN_R003_RES_EMPL_REC empl = res.getEmplRec();
            for (empl.moveFirst(); !empl.isEOR(); empl.moveNext()) {
                Participant p = new Participant();
                p.setUserId(empl.getUserId());
                p.setUserName(empl.getUserName());
                p.setProfileImageUrl(empl.getProfileImageUrl());
                p.setCompanyName(empl.getCompanyName());
                p.setDvsnNm(empl.getDvsnNm());
                p.setJobTitle(empl.getJobTitle());
                p.setEmail(empl.getEmail());
                participants.add(p);
            }
            // The empty message shows only when the department has neither sub-departments nor
            // people.
            tv_EmptyMessage.setVisibility(participants.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setParticipants(participants);
            adapter.notifyDataSetChanged();
        });
    }

    /** A department row: its people and sub-departments are shown. */
    @Override
    public void onItemClick(Participant participant) {
        // Pushed before loading, so back can return to the department shown now.
        path.add(participant.getDvsnCd());
        load(participant.getDvsnCd());
    }

    /** A person row in invite mode: picked or unpicked. */
    @Override
    public void onUserClick(EWS_SEND_USER user) {
        // remove returns false when the user was not picked, so this one line toggles: the first
        // click adds the user, the second removes them.
        if (!selectedUsers.remove(user)) selectedUsers.add(user);
        rlInvite.setVisibility(selectedUsers.isEmpty() ? View.GONE : View.VISIBLE);
        // A count of 1 shows inviteOne; any other count, such as 3, fills inviteThem with that
        // number.
        tvInvite.setText(selectedUsers.size() == 1 ? inviteOne : String.format(inviteThem, selectedUsers.size()));
        adapter.notifyDataSetChanged();
    }

    /** A whole department chosen (long press in invite mode). */
    @Override
    public void onDvsnInviteClick(String dvsnCd) {
        // Ends the screen with only the department code; any users picked one by one are not
        // returned.
        setResult(Activity.RESULT_OK, new Intent().putExtra("DVSN_CD", dvsnCd));
        finish();
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tvInvite) {
            // The picked users are wrapped with Parceler so the list can travel in the result
            // intent.
            setResult(Activity.RESULT_OK, new Intent().putExtra("INVITE_USERS", Parcels.wrap(selectedUsers)));
            finish();
        } else if (view.getId() == R.id.ivTooltipClose) {
            clTooltip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (path.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Pops the department shown now and reloads the one before it. Path [A, B] becomes [A] and
        // A loads; [A] becomes [] and the top ("") loads.
        path.remove(path.size() - 1);
        load(path.isEmpty() ? "" : path.get(path.size() - 1));
    }
}
