/*
 * Reads the reply to FLOW_TASK_R001. NEXT_YN and TASK_COUNT come back as strings, and the TASK_REC
 * value is a raw record wrapped in TX_FLOW_TASK_R001_RES_TASK_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_TASK_R001: the task records, the total count and whether more pages remain.
 */
public class TX_FLOW_TASK_R001_RES extends TxMessage {
    private int nextYnIndex;
    private int taskCountIndex;
    private int taskRecIndex;

    public TX_FLOW_TASK_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_TASK_R001";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "NEXT_YN"));
        taskCountIndex = mLayout.addField(new TxField("TASK_COUNT", "TASK_COUNT"));
        taskRecIndex = mLayout.addField(new TxField("TASK_REC", "TASK_REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * This flag is a string, so compare it as text, not as a boolean.
     */
    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    /**
     * The count arrives as a string; parse it before any arithmetic, so "42" becomes 42.
     */
    public String getTaskCount() throws JSONException, Exception {
        return getString(mLayout.getField(taskCountIndex).getId());
    }

    /**
     * Builds a new wrapper on each call and passes it mContext and mTxNo, so the record's code
     * reads "FLOW_TASK_R001".
     */
    public TX_FLOW_TASK_R001_RES_TASK_REC getTASK_REC() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(taskRecIndex).getId());
        return new TX_FLOW_TASK_R001_RES_TASK_REC(mContext, rec, mTxNo);
    }
}
