/*
 * Lists the join requests for one project and keeps a count of them as the activity result.
 * onCreate reads the project number from the intent, connects the list to the adapter, registers
 * on the event bus and calls load(). load() asks the server for the requests and refills the
 * shared list in its callback. Every Extra_Invite event posted on the bus runs load() again, and
 * each reply replaces the result, so the caller gets the count from the last reply that arrived.
 */
package com.brilalin.bizplay.collabo.content.join;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.invitation.adapter.ApprovalAdapter;
import com.brilalin.bizplay.collabo.invitation.item.ApprovalItem;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R002_RES;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The requests to join one project (from its settings), approved or refused one by one; the number
 * still waiting goes back to the settings screen as JOIN_DATA_SIZE.
 */
public class JoinListActivity extends BaseActivity {

    /**
     * Shared by reference with the adapter; the list is refilled in place and never replaced.
     */
    private final ArrayList<ApprovalItem> items = new ArrayList<>();
    private ApprovalAdapter adapter;
    private String colaboSrno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_list_activity);
        colaboSrno = new Extra_DetailView(this, getIntent()).params.getColaboSrno();
        ((TextView) findViewById(R.id.tv_Title)).setText(R.string.projects_join_requests);
        RecyclerView list = findViewById(R.id.rv_InviteList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApprovalAdapter(this, items);
        list.setAdapter(adapter);
        // Paired with the unregister in onDestroy; until then every posted Extra_Invite reloads
        // the list.
        EventProvider.getInstance().register(this);
        load();
    }

    private void load() {
        HashMap<String, Object> data = ProjectManager.request(this);
        // Copies the RGSN_DTTM value from the base request under a second key; if the base map
        // lacks it, null is stored.
        data.put("REGISTER_DATE_TIME", data.get("RGSN_DTTM"));
        data.put("COLABO_SRNO", colaboSrno);
        data.put("PAGE_NO", "1");
        // A single page of up to 1000 rows: requests beyond that are neither shown nor counted in
        // JOIN_DATA_SIZE.
        data.put("PAGE_SIZE", "1000");
        ProjectManager.send(this, "FLOW_JOIN_REQ_R002", data, true, recv -> {
            TX_FLOW_JOIN_REQ_R002_RES res = new TX_FLOW_JOIN_REQ_R002_RES(this, recv, "FLOW_JOIN_REQ_R002");
            // Cleared first so that a reload after an event does not append copies of rows already
            // shown.
            items.clear();
            ApprovalItem.addItems(items, res.getInvitationRecord());
            adapter.setItems(items);
            setResult(RESULT_OK, new Intent().putExtra("JOIN_DATA_SIZE", items.size()));
        });
    }

    /** A request was approved or refused: the list is read again. */
    @Subscribe
    public void onRequestHandled(Extra_Invite extra) {
        load();
    }

    @Override
    protected void onDestroy() {
        EventProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
