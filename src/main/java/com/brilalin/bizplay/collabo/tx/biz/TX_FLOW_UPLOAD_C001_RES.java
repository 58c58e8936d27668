/*
 * Reads the reply to FLOW_UPLOAD_C001. Its one field, FILE_REC, is fetched as a raw record and
 * wrapped in TX_FLOW_UPLOAD_C001_RES_FILE_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_UPLOAD_C001: the uploaded file records.
 */
public class TX_FLOW_UPLOAD_C001_RES extends TxMessage {
    private int fileRecIndex;

    public TX_FLOW_UPLOAD_C001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_UPLOAD_C001";
        mLayout = new TxRecord();
        fileRecIndex = mLayout.addField(new TxField("FILE_REC", "FILE_REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * A new wrapper is built on each call with this object's context and code, so the record's
     * code is "FLOW_UPLOAD_C001".
     */
    public TX_FLOW_UPLOAD_C001_RES_FILE_REC getFileRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(fileRecIndex).getId());
        return new TX_FLOW_UPLOAD_C001_RES_FILE_REC(mContext, rec, mTxNo);
    }
}
