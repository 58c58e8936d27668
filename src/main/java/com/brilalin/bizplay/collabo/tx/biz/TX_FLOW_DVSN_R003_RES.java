/*
 * Wraps a received FLOW_DVSN_R003 message holding two record fields, DVSN_REC and EMPL_REC, each
 * handed out through its own getter as a typed wrapper. Both are registered in mLayout before
 * initRecvMessage reads the raw object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_DVSN_R003: the sub division records and the employee records.
 */
public class TX_FLOW_DVSN_R003_RES extends TxMessage {
    private int dvsnRecIndex;
    private int emplRecIndex;

    public TX_FLOW_DVSN_R003_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_DVSN_R003";
        mLayout = new TxRecord();
        dvsnRecIndex = mLayout.addField(new TxField("DVSN_REC", "DVSN_REC"));
        emplRecIndex = mLayout.addField(new TxField("EMPL_REC", "EMPL_REC"));

        super.initRecvMessage(context, obj, id);
    }

    public TX_FLOW_DVSN_R003_RES_DVSN_REC getDvsnRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(dvsnRecIndex).getId());
        return new TX_FLOW_DVSN_R003_RES_DVSN_REC(mContext, rec, mTxNo);
    }

    /**
     * Follows the same pattern as getDvsnRec with a different key and wrapper class. Both wrappers
     * get this message's mTxNo, FLOW_DVSN_R003, and each call builds a new one.
     */
    public TX_FLOW_DVSN_R003_RES_EMPL_REC getEmplRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(emplRecIndex).getId());
        return new TX_FLOW_DVSN_R003_RES_EMPL_REC(mContext, rec, mTxNo);
    }
}
