/*
 * Wraps a received FLOW_DVSN_R001 message whose single field DVSN_REC is handed out as a
 * TX_FLOW_DVSN_R001_RES_DVSN_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_DVSN_R001: the division records.
 */
public class TX_FLOW_DVSN_R001_RES extends TxMessage {
    private int dvsnRecIndex;

    public TX_FLOW_DVSN_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_DVSN_R001";
        mLayout = new TxRecord();
        dvsnRecIndex = mLayout.addField(new TxField("DVSN_REC", "DVSN_REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * The record wrapper is built with this message's mTxNo, so its own transaction number is
     * FLOW_DVSN_R001. A new wrapper is made on each call.
     */
    public TX_FLOW_DVSN_R001_RES_DVSN_REC getDvsnRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(dvsnRecIndex).getId());
        return new TX_FLOW_DVSN_R001_RES_DVSN_REC(mContext, rec, mTxNo);
    }
}
