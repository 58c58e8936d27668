/*
 * Reads the COLABO2_REVIEW_R002 reply. Its single REC field is handed to
 * TX_COLABO2_REVIEW_R002_RES_REC, which gives access to the record's fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_REVIEW_R002; the review records are read through getRecord.
 */
public class TX_COLABO2_REVIEW_R002_RES extends TxMessage {
    private int recordIndex;

    public TX_COLABO2_REVIEW_R002_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_REVIEW_R002";
        mLayout = new TxRecord();
        recordIndex = mLayout.addField(new TxField("REC", "REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Builds a new wrapper on each call from the raw REC value, passing mContext and this reply's
     * tx number. As a result the wrapper's mTxNo also reads COLABO2_REVIEW_R002.
     */
    public TX_COLABO2_REVIEW_R002_RES_REC getRecord() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recordIndex).getId());
        return new TX_COLABO2_REVIEW_R002_RES_REC(mContext, rec, mTxNo);
    }
}
