/*
 * Builds one COLABO2_EMT_R001 request from the signed-in user's id and registration time, the
 * project and post serials, and the raw intent extras. It then fills a plain text list with one
 * name per returned record and shows the count. The request is sent once, from onCreate, and
 * nothing here reloads it.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMT_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * Who reacted to a post (opened with its project and post serials) or liked a reply (opened with
 * the reply's JOB_DTL_SN, JOB_GRP_INF_SN and PST_INF_SN), from COLABO2_EMT_R001.
 */
public class ContentEmtList extends BaseActivity {

    /**
     * Backing list of the ArrayAdapter. It is changed in place and the adapter is notified, so the
     * adapter and this field always hold the same list.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_emt_list);
        countText = findViewById(R.id.tv_EmtCount);
        ListView listView = findViewById(R.id.lv_EmtList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        findViewById(R.id.iv_EmtBack).setOnClickListener(v -> finish());
        requestList();
    }

    private void requestList() {
        try {
            Extra_PostDetailView extra = new Extra_PostDetailView(this, getIntent());
            TX_COLABO2_EMT_R001_REQ req = new TX_COLABO2_EMT_R001_REQ(this, "COLABO2_EMT_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setColaboSrno(extra.params.getColaboSrno());
            req.setCommentSrno(extra.params.getColaboCommtSrno());
            // These four values come straight from the intent; getStringExtra gives null for any
            // the caller left out, so one request covers both post reactions and reply likes.
            req.setEmtCode(getIntent().getStringExtra("EMT_CD"));
            req.setJobDtlSn(getIntent().getStringExtra("JOB_DTL_SN"));
            req.setJobGrpInfSn(getIntent().getStringExtra("JOB_GRP_INF_SN"));
            req.setPstInfSn(getIntent().getStringExtra("PST_INF_SN"));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    try {
                        TX_COLABO2_EMT_R001_RES res = new TX_COLABO2_EMT_R001_RES(ContentEmtList.this, data, trCode);
                        // Cleared before filling, so a second answer replaces the list instead of
                        // adding to it.
                        names.clear();
                        // Walks the records from moveFirst until isEOR; an empty answer leaves the
                        // list empty and the count at 0.
                        for (res.moveFirst(); !res.isEOR(); res.moveNext()) {
                            names.add(res.getName());
                        }
                        // The count is the number of names received, not a separate total from the
                        // server.
                        countText.setText(String.valueOf(names.size()));
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_EMT_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while building the request is only logged; the screen then stays empty
            // with its layout's default count.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
