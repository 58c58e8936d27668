package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Picks who a to-do item is assigned to among the project's participants (COLABO2_SENDIENCE_R101
 * for the room key); returns the pick as a ToDoAssistantData with the item's POSITION.
 */
public class SelectableAssistantList extends BaseActivity implements BizInterface {

    /**
     * Kept parallel to names: index i in both lists is the same participant, and the click handler
     * relies on that when it uses the list position.
     */
    private final ArrayList<ToDoAssistantData> candidates = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    /**
     * Backed by names itself, so rows appear only after msgTrRecv adds to that list and calls
     * notifyDataSetChanged.
     */
    private ArrayAdapter<String> adapter;
    private String roomKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectable_assistant_list);
        // Has to be set before the request goes out, because msgTrSend sends it as the
        // collaboration serial number.
        roomKey = new Extra_ParticipantList(this, getIntent()).params.getRoomKey();
        ListView listView = findViewById(R.id.lv_assistant);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(ToDoAssistantData.class.getSimpleName(), candidates.get(position));
            // Echoes the caller's POSITION back unchanged so the caller can match the pick to its
            // item; a missing extra gives 1.
            data.putExtra("POSITION", getIntent().getIntExtra("POSITION", 1));
            setResult(RESULT_OK, data);
            finish();
        });
        msgTrSend("COLABO2_SENDIENCE_R101");
    }

    @Override
    public void msgTrSend(String tranCd) {
        try {
            TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, tranCd);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setColaboSrno(roomKey);
            new ComTran(this, this).requestWithCommonUrl(tranCd, req.getSendMessage(), true);
        } catch (Exception e) {
            // Failures while building or sending the request are shown to the user, not thrown.
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String tranCd, Object recvData) {
        try {
            TX_COLABO2_SENDIENCE_R101_RES_REC1 rec = new TX_COLABO2_SENDIENCE_R101_RES(this, recvData, tranCd).getRecord();
            // The caller's current assignee, if any; when it is null, no row is checked.
            ToDoAssistantData current = getIntent().getParcelableExtra(ToDoAssistantData.class.getSimpleName());
            int checked = -1;
            for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                JSONObject json = new JSONObject();
                json.put("WORKER_ID", rec.getUserId());
                json.put("WORKER_NM", rec.getUserName());
                json.put("PRFL_PHTG", rec.getProfileImageUrl());
                // Read before the add, size() is the index the new row is about to get: a match on
                // the third record gives 2.
                if (current != null && current.getUserId().equals(rec.getUserId())) checked = candidates.size();
                candidates.add(new ToDoAssistantData(json));
                names.add(rec.getUserName());
            }
            adapter.notifyDataSetChanged();
            // Done after notifyDataSetChanged so the list already has that row to check.
            if (checked >= 0) ((ListView) findViewById(R.id.lv_assistant)).setItemChecked(checked, true);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String tranCd) {
    }

    @Override
    public void msgTrCancel(String tranCd) {
    }
}
