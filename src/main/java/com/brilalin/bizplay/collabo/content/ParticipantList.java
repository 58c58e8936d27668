/*
 * Loads a project's participants with one COLABO2_SENDIENCE_R101 request and rebuilds one flat
 * list: a managers section, a members section and, when there are any, an invited section, each
 * headed by a title row. Every reload goes through the public refreshParticipantList. The invite
 * screens call it when they return, and so does a completed e-mail invitation
 * (COLABO2_SENDIENCE_C001). showParticipants refills the shared items list in place, then gives
 * the adapter the viewer's authority and the manager count. The caller gets back this screen's
 * extras bundle, or IS_SELF_EXIT once the user leaves.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.DetailViewParticipantListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.InviteDialog;
import com.brilalin.bizplay.collabo.participant.ParticipantInviteActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantSelectActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

/**
 * A project's participants (from its settings): managers, members and pending invitations
 * (COLABO2_SENDIENCE_R101). Managers may remove members, change roles and resend or cancel invitations
 * through DetailViewParticipantListAdapter; anyone may leave the project from their own row.
 */
public class ParticipantList extends BaseActivity {

    /**
     * Request code shared by the project invite screen and the contact-group picker; either one
     * returning triggers a reload.
     */
    private static final int REQUEST_INVITE = 1100;
    /**
     * Request code for the invite sheet, whose result carries the people picked to be invited by
     * e-mail.
     */
    private static final int REQUEST_INVITE_USERS = 1101;

    /**
     * Holds the project serial number and title read from the launching intent; its bundle is also
     * handed back as this screen's result.
     */
    private Extra_ParticipantList extra;
    /**
     * The one list object given to the adapter; each reload clears and refills it in place rather
     * than replacing it.
     */
    private final ArrayList<ParticipantListItem> items = new ArrayList<>();
    private DetailViewParticipantListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participant_list);
        extra = new Extra_ParticipantList(this, getIntent());
        ((TextView) findViewById(R.id.tv_Title)).setText(extra.params.getTitle());
        adapter = new DetailViewParticipantListAdapter(this, items, extra.params.getColaboSrno());
        adapter.setColaboSrno(extra.params.getColaboSrno());
        ((ListView) findViewById(R.id.lv_Participant)).setAdapter(adapter);
        // The first load starts at once; the list stays empty until the response arrives.
        refreshParticipantList();
        // Inviting: the project's invite screen, the address book (contact groups), and the sheet of
        // the org chart, mail contacts and phone contacts whose picks (INVITE_USERS) are invited here.
        findViewById(R.id.tv_InviteProject).setOnClickListener(v -> {
            // The invite screen takes the project serial number in an Extra_DetailView bundle, not
            // in this screen's participant-list extras.
            Extra_DetailView detail = new Extra_DetailView(this);
            detail.params.setColaboSrno(extra.params.getColaboSrno());
            startActivityForResult(new Intent(this, ParticipantInviteActivity.class).putExtras(detail.getBundle()), REQUEST_INVITE);
        });
        // The contact-group picker gets the serial number as a plain COLABO_SRNO extra, and it
        // shares REQUEST_INVITE, so it also reloads on return.
        findViewById(R.id.tv_InviteContacts).setOnClickListener(v -> startActivityForResult(
                new Intent(this, ParticipantSelectActivity.class).putExtra("COLABO_SRNO", extra.params.getColaboSrno()), REQUEST_INVITE));
        findViewById(R.id.tv_InvitePeople).setOnClickListener(v -> new InviteDialog(this).showInviteForResult(this, null, REQUEST_INVITE_USERS));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so a cancelled invite screen still refreshes the
        // list.
        if (requestCode == REQUEST_INVITE) refreshParticipantList();
        // Only a successful invite-sheet result with data goes further; every other return stops
        // here.
        if (requestCode != REQUEST_INVITE_USERS || resultCode != RESULT_OK || data == null) return;
        // The picks arrive as a Parceler-wrapped list under INVITE_USERS; a missing or empty list
        // sends nothing.
        List<EWS_SEND_USER> users = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));
        if (users == null || users.isEmpty()) return;
        JSONArray receivers = new JSONArray();
        try {
            // Each pick becomes one receiver addressed by e-mail (RCVR_GB "E") with its name. For
            // example, two picks give a two-element RECEIVER_LIST.
            for (EWS_SEND_USER u : users) receivers.put(new JSONObject().put("RCVR_ID", u.EMAIL).put("RCVR_NM", u.NAME).put("RCVR_GB", "E"));
        } catch (Exception e) {
            // If building any receiver fails, no invitation is sent at all, not even for the picks
            // that were built.
            return;
        }
        HashMap<String, Object> req = ProjectManager.request(this);
        // For this request the project serial number goes under SESSION_KEY, not COLABO_SRNO.
        req.put("SESSION_KEY", extra.params.getColaboSrno());
        req.put("RECEIVER_LIST", receivers);
        // The list is read again only after the invitation request answers.
        ProjectManager.send(this, "COLABO2_SENDIENCE_C001", req, true, recv -> refreshParticipantList());
    }

    /** Reads the participants again (after a change made in this list). */
    public void refreshParticipantList() {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", extra.params.getColaboSrno());
        // One page of up to 1000 rows is requested; this screen never asks for a second page.
        data.put("PAGE_NO", "1");
        data.put("PAGE_SIZE", "1000");
        ProjectManager.send(this, "COLABO2_SENDIENCE_R101", data, true, recv -> {
            // A response that is not an array, or an empty array, becomes an empty record. Both
            // groups then come back null and the list ends up with no rows.
            JSONArray records = recv instanceof JSONArray ? (JSONArray) recv : new JSONArray();
            JSONObject rec = records.length() == 0 ? new JSONObject() : records.getJSONObject(0);
            showParticipants(rec.optJSONArray("SENDIENCE_REC"), rec.optJSONArray("INVT_REC"));
        });
        // The result is set when the request is sent, not when it answers, so the caller is told
        // of a change even if this screen closes before the data arrives.
        setResult(RESULT_OK, new Intent().putExtras(extra.getBundle()));
    }

    /**
     * Splits the member rows by type: "M" rows go to managers and all other rows to others.
     * iManage turns true only when the signed-in user's own row is an "M" row. Example: rows A(M),
     * B(other), me(M) give managers [A, me], others [B], iManage true and a manager count of 2.
     * Any parse exception propagates out of the callback.
     */
    private void showParticipants(JSONArray members, JSONArray invites) throws Exception {
        String me = BizPref.Config.getUserId(this);
        ArrayList<ParticipantListItem> managers = new ArrayList<>();
        ArrayList<ParticipantListItem> others = new ArrayList<>();
        boolean iManage = false;
        for (int i = 0; members != null && i < members.length(); i++) {
            ParticipantListItem item = ParticipantListItem.member(members.getJSONObject(i));
            if ("M".equals(item.getMemberType())) managers.add(item);
            else others.add(item);
            if (me.equals(item.getUserId()) && "M".equals(item.getMemberType())) iManage = true;
        }
        // Cleared only after every member row has parsed, so a row that fails to parse leaves the
        // previous list on screen.
        items.clear();
        addSection(getString(R.string.projects_managers), managers, me, iManage);
        addSection(getString(R.string.projects_members), others, me, iManage);
        // The invited section and its title appear only when INVT_REC has at least one entry.
        if (invites != null && invites.length() > 0) {
            items.add(ParticipantListItem.title(getString(R.string.projects_invited)));
            for (int i = 0; i < invites.length(); i++) items.add(ParticipantListItem.invitation(invites.getJSONObject(i)));
        }
        // The adapter receives authority as the strings "Y" or "N", not as a boolean.
        adapter.setAuthority(iManage ? "Y" : "N");
        // Counts only the rows of type "M" in this response.
        adapter.setManagerCount(managers.size());
        adapter.setItems(items);
    }

    /**
     * An empty group adds nothing, not even its title. Each row gets a manage type: "2" for the
     * signed-in user's own row, "1" for anyone else when the user manages, and "" otherwise. The
     * own-row test comes first, so a manager's own row is "2", not "1".
     */
    private void addSection(String title, ArrayList<ParticipantListItem> section, String me, boolean iManage) {
        if (section.isEmpty()) return;
        items.add(ParticipantListItem.title(title));
        for (ParticipantListItem item : section) {
            item.setManageType(me.equals(item.getUserId()) ? "2" : iManage ? "1" : "");
            items.add(item);
        }
    }

    /** The user left the project from the list: the settings screen and the feed close too. */
    public void onLeaveProject() {
        // This result has only IS_SELF_EXIT and replaces the bundle result set by
        // refreshParticipantList.
        setResult(RESULT_OK, new Intent().putExtra("IS_SELF_EXIT", true));
        finish();
    }
}
