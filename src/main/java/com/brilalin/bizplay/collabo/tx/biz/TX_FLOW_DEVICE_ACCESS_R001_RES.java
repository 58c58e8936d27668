/*
 * Wraps a received FLOW_DEVICE_ACCESS_R001 message whose single field REC is exposed through
 * getRec as a TX_FLOW_DEVICE_ACCESS_R001_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_DEVICE_ACCESS_R001; the device records are read through getRec.
 */
public class TX_FLOW_DEVICE_ACCESS_R001_RES extends TxMessage {
    private int recIndex;

    public TX_FLOW_DEVICE_ACCESS_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_DEVICE_ACCESS_R001";
        mLayout = new TxRecord();
        recIndex = mLayout.addField(new TxField("REC", "REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Hands the raw REC value, with mContext and mTxNo, to the record class, whose constructor
     * uses that id as its own transaction number. Each call builds a new wrapper.
     */
    public TX_FLOW_DEVICE_ACCESS_R001_REC getRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recIndex).getId());
        return new TX_FLOW_DEVICE_ACCESS_R001_REC(mContext, rec, mTxNo);
    }
}
