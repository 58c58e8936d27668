/*
 * Reads the reply to FLOW_TAG_R001. NEXT_YN comes back as a string, and the TAG_REC value is
 * fetched as a raw record and wrapped in TX_FLOW_TAG_R001_RES_TAG_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_TAG_R001: the tag records and whether more remain.
 */
public class TX_FLOW_TAG_R001_RES extends TxMessage {
    private int nextYnIndex;
    private int tagRecIndex;

    public TX_FLOW_TAG_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_TAG_R001";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "NEXT_YN"));
        tagRecIndex = mLayout.addField(new TxField("TAG_REC", "TAG_REC"));

        super.initRecvMessage(context, obj, id);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    /**
     * Each call builds a new wrapper and passes it mContext and mTxNo, so the record's own code is
     * also "FLOW_TAG_R001" and it shares this reply's context.
     */
    public TX_FLOW_TAG_R001_RES_TAG_REC getTagRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(tagRecIndex).getId());
        return new TX_FLOW_TAG_R001_RES_TAG_REC(mContext, rec, mTxNo);
    }
}
