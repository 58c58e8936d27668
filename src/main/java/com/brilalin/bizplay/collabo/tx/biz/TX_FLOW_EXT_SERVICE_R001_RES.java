/*
 * Wraps a received FLOW_EXT_SERVICE_R001 response. The constructor registers the single
 * EXT_SERVICE_REC field and hands the received object to initRecvMessage. getExtServiceRec reads
 * that field with getRecord and wraps the result.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_EXT_SERVICE_R001: the linked service records.
 */
public class TX_FLOW_EXT_SERVICE_R001_RES extends TxMessage {
    private int extServiceRecIndex;

    public TX_FLOW_EXT_SERVICE_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_EXT_SERVICE_R001";
        mLayout = new TxRecord();
        extServiceRecIndex = mLayout.addField(new TxField("EXT_SERVICE_REC", "EXT_SERVICE_REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Builds a new wrapper on every call, passing this message's context and its transaction code
     * as the record's id.
     */
    public FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC getExtServiceRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(extServiceRecIndex).getId());
        return new FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC(mContext, rec, mTxNo);
    }
}
