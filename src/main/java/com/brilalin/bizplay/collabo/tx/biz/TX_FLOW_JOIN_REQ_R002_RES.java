/*
 * Wraps a received FLOW_JOIN_REQ_R002 response with two fields, NEXT_YN and INVT_REC, registered
 * before initRecvMessage. getNextYn returns the flag as a raw string, and getInvitationRecord
 * wraps the INVT_REC record.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_JOIN_REQ_R002: the join request records and whether more pages remain.
 */
public class TX_FLOW_JOIN_REQ_R002_RES extends TxMessage {
    private int nextYnIndex;
    private int invitationRecordIndex;

    public TX_FLOW_JOIN_REQ_R002_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_JOIN_REQ_R002";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "NEXT_YN"));
        invitationRecordIndex = mLayout.addField(new TxField("INVT_REC", "INVT_REC"));

        super.initRecvMessage(context, obj, id);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    /**
     * Each call builds a new TX_FLOW_JOIN_REQ_R002_RES_INVT_REC from getRecord's result, passing
     * this message's context and "FLOW_JOIN_REQ_R002" as its id.
     */
    public TX_FLOW_JOIN_REQ_R002_RES_INVT_REC getInvitationRecord() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(invitationRecordIndex).getId());
        return new TX_FLOW_JOIN_REQ_R002_RES_INVT_REC(mContext, rec, mTxNo);
    }
}
