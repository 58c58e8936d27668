/*
 * Wraps a received FLOW_EMPL_R001 message. NEXT_YN is read as plain text, and EMPL_REC is wrapped
 * on demand as a TX_FLOW_EMPL_R001_RES_EMPL_REC. Both fields are registered before initRecvMessage
 * reads the raw object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_EMPL_R001: the employee records and whether more pages remain.
 */
public class TX_FLOW_EMPL_R001_RES extends TxMessage {
    private int nextYnIndex;
    private int emplRecIndex;

    public TX_FLOW_EMPL_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_EMPL_R001";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "NEXT_YN"));
        emplRecIndex = mLayout.addField(new TxField("EMPL_REC", "EMPL_REC"));

        super.initRecvMessage(context, obj, id);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    /**
     * The wrapper gets mContext and this message's mTxNo, FLOW_EMPL_R001, as its id. Every call
     * builds a new wrapper.
     */
    public TX_FLOW_EMPL_R001_RES_EMPL_REC getEmplRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(emplRecIndex).getId());
        return new TX_FLOW_EMPL_R001_RES_EMPL_REC(mContext, rec, mTxNo);
    }
}
