/*
 * Wraps a received FLOW_HOME_R001 response whose only registered field is REC, which getRecord
 * turns into a TX_FLOW_HOME_R001_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_HOME_R001; the home screen records are read through getRecord.
 */
public class TX_FLOW_HOME_R001_RES extends TxMessage {
    private int recordIndex;

    public TX_FLOW_HOME_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_HOME_R001";
        mLayout = new TxRecord();
        recordIndex = mLayout.addField(new TxField("REC", "REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * This no-argument getRecord overloads the inherited getRecord(String) that it calls. The
     * fresh wrapper gets this message's context and the code "FLOW_HOME_R001" as its id.
     */
    public TX_FLOW_HOME_R001_REC getRecord() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recordIndex).getId());
        return new TX_FLOW_HOME_R001_REC(mContext, rec, mTxNo);
    }
}
