/*
 * Shows an invitation and sends the user's answer. onCreate fills the texts first from intent data
 * (an open-project item or a room name) and sets the join button from the intent's join status. It
 * then asks COLABO2_INVT_R001 for details, which overwrite a text only when they are non-empty.
 * join and decline send their requests and close the screen from the reply callbacks, except that
 * a waiting join keeps the screen open.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.OpenProjectItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * An invitation to a project or a chat room (from the project list, an invite link, a push or the
 * open-project search): who invites to what, with join and decline. Joining sends COLABO2_INVT_U001;
 * a project that needs approval answers JOIN_STATE "W" (waiting), otherwise its feed opens. Declining
 * a project invitation removes it (COLABO2_INVT_D002).
 */
public class InvitationActivity extends BaseActivity {

    private Extra_Invite extra;
    private TextView title;
    private TextView inviter;
    private TextView content;
    private TextView accept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity);
        // Every method reads its project, room and invite keys from these intent params.
        extra = new Extra_Invite(this, getIntent());
        title = findViewById(R.id.tv_Title);
        inviter = findViewById(R.id.tv_Inviter);
        content = findViewById(R.id.tv_Content);
        accept = findViewById(R.id.tv_Accept);

        // When an open-project item is present, it takes priority over the room name.
        OpenProjectItem open = getIntent().getParcelableExtra("OPEN_PROJECT_ITEM");
        if (open != null) {
            title.setText(open.getTTL());
            content.setText(open.getContents());
            inviter.setText(open.getManagerName());
        } else if (!TextUtils.isEmpty(extra.params.getRoomName())) {
            title.setText(extra.params.getRoomName());
        }
        // Uses the intent's status, so a pending request shows as disabled before any reply
        // arrives.
        showJoinState(extra.params.getJoinStatus());

        accept.setOnClickListener(v -> join());
        findViewById(R.id.tv_Decline).setOnClickListener(v -> decline());
        loadInvitation();
    }

    private void loadInvitation() {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("INVITE_KEY", extra.params.getInviteCode());
        data.put("INVT_SRNO", extra.params.getInviteSrno());
        data.put("COLABO_SRNO", extra.params.getProjectSrno());
        // "P" for a project invitation, when no room chat number is set; otherwise "C" for a chat
        // room.
        data.put("INVITATION_TYPE", TextUtils.isEmpty(extra.params.getRoomChatSrno()) ? "P" : "C");
        ProjectManager.send(this, "COLABO2_INVT_R001", data, false, recv -> {
            TX_COLABO2_INVT_R001_RES res = new TX_COLABO2_INVT_R001_RES(this, recv, "COLABO2_INVT_R001");
            // TTL is preferred, with the room name as the fallback; each text is set only when the
            // reply gives a non-empty value, so text taken from the intent stays otherwise.
            String name = TextUtils.isEmpty(res.getString("TTL")) ? res.getRoomName() : res.getString("TTL");
            if (!TextUtils.isEmpty(name)) title.setText(name);
            if (!TextUtils.isEmpty(res.getInviterName())) inviter.setText(res.getInviterName());
            if (!TextUtils.isEmpty(res.getString("CNTN"))) content.setText(res.getString("CNTN"));
        });
    }

    /** "W": a request to join is waiting for a manager; joining again is not offered. */
    private void showJoinState(String joinStatus) {
        // Only exactly "W" counts as waiting; null or any other value leaves the button enabled.
        boolean waiting = "W".equals(joinStatus);
        accept.setEnabled(!waiting);
        accept.setText(waiting ? R.string.projects_join_waiting : R.string.projects_join);
    }

    private void join() {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", extra.params.getProjectSrno());
        data.put("INVITE_CODE", extra.params.getInviteCode());
        data.put("ROOM_CHAT_SRNO", extra.params.getRoomChatSrno());
        ProjectManager.send(this, "COLABO2_INVT_U001", data, true, recv -> {
            // Reads the first record of an array reply; any other reply gives an empty state and
            // is handled as joined.
            JSONObject rec = recv instanceof JSONArray ? ((JSONArray) recv).optJSONObject(0) : null;
            String state = rec == null ? "" : rec.optString("JOIN_STATE");
            // Stays open with the button disabled instead of opening the feed.
            if ("W".equals(state)) {
                showJoinState(state);
                return;
            }
            // Only a project invitation opens DetailView; a room invitation just closes.
            if (!TextUtils.isEmpty(extra.params.getProjectSrno())) {
                Extra_DetailView detail = new Extra_DetailView(this);
                detail.params.setColaboSrno(extra.params.getProjectSrno());
                startActivity(new Intent(this, DetailView.class).putExtras(detail.getBundle()));
            }
            finish();
        });
    }

    private void decline() {
        // Without a project number and an invite code there is nothing to decline on the server,
        // so the screen simply closes.
        if (TextUtils.isEmpty(extra.params.getProjectSrno()) || TextUtils.isEmpty(extra.params.getInviteCode())) {
            finish();
            return;
        }
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", extra.params.getProjectSrno());
        data.put("INVITE_CODE", extra.params.getInviteCode());
        // The current user's ID, read from BizPref, names whose invitation is removed.
        data.put("INVITE_TARGET", BizPref.Config.getUserId(this));
        // The screen closes only once the reply arrives.
        ProjectManager.send(this, "COLABO2_INVT_D002", data, true, recv -> finish());
    }
}
