/*
 * Builds FLOW_TASK_WORKER_U002, the request that replaces the workers of a task. USER_KEY,
 * SERVICE_KEY and SRNO are set as strings, and WORKER_RECORD as one JSONArray. All four fields are
 * registered before initSendMessage runs, and each setter stores its value under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request FLOW_TASK_WORKER_U002: replaces a task's workers (WORKER_RECORD).
 */
public class TX_FLOW_TASK_WORKER_U002_REQ extends TxMessage {
    private int userKeyIndex;
    private int serviceKeyIndex;
    private int srnoIndex;
    private int workerRecordIndex;

    public TX_FLOW_TASK_WORKER_U002_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_TASK_WORKER_U002";
        mLayout = new TxRecord();
        userKeyIndex = mLayout.addField(new TxField("USER_KEY", "USER_KEY"));
        serviceKeyIndex = mLayout.addField(new TxField("SERVICE_KEY", "SERVICE_KEY"));
        // SRNO is the only serial key here; no separate project serial is registered.
        srnoIndex = mLayout.addField(new TxField("SRNO", "SRNO"));
        workerRecordIndex = mLayout.addField(new TxField("WORKER_RECORD", "WORKER_RECORD"));

        super.initSendMessage(context, id);
    }

    public void setUserKey(String userKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), userKey);
    }

    public void setServiceKey(String serviceKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(serviceKeyIndex).getId(), serviceKey);
    }

    public void setSrno(String srno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(srnoIndex).getId(), srno);
    }

    /**
     * The array is stored as one value holding the whole worker list, so an empty array is an
     * empty list, not a missing field.
     */
    public void setWorkerRecord(JSONArray workerRecord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(workerRecordIndex).getId(), workerRecord);
    }
}
