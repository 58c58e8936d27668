package com.brilalin.bizplay.collabo.content;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.DetailViewParticipantListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A project's participants (from its settings): managers, members and pending invitations
 * (COLABO2_SENDIENCE_R101). Managers may remove members, change roles and resend or cancel invitations
 * through DetailViewParticipantListAdapter; anyone may leave the project from their own row.
 */
public class ParticipantList extends BaseActivity {

    private Extra_ParticipantList extra;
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
        refreshParticipantList();
    }

    /** Reads the participants again (after a change made in this list). */
    public void refreshParticipantList() {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", extra.params.getColaboSrno());
        data.put("PAGE_NO", "1");
        data.put("PAGE_SIZE", "1000");
        ProjectManager.send(this, "COLABO2_SENDIENCE_R101", data, true, recv -> {
            JSONArray records = recv instanceof JSONArray ? (JSONArray) recv : new JSONArray();
            JSONObject rec = records.length() == 0 ? new JSONObject() : records.getJSONObject(0);
            showParticipants(rec.optJSONArray("SENDIENCE_REC"), rec.optJSONArray("INVT_REC"));
        });
        setResult(RESULT_OK, new Intent().putExtras(extra.getBundle()));
    }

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
        items.clear();
        addSection(getString(R.string.projects_managers), managers, me, iManage);
        addSection(getString(R.string.projects_members), others, me, iManage);
        if (invites != null && invites.length() > 0) {
            items.add(ParticipantListItem.title(getString(R.string.projects_invited)));
            for (int i = 0; i < invites.length(); i++) items.add(ParticipantListItem.invitation(invites.getJSONObject(i)));
        }
        adapter.setAuthority(iManage ? "Y" : "N");
        adapter.setManagerCount(managers.size());
        adapter.setItems(items);
    }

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
        setResult(RESULT_OK, new Intent().putExtra("IS_SELF_EXIT", true));
        finish();
    }
}
