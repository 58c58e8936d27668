/*
 * Reads the COLABO2_INVT_R002 reply. The constructor declares a single INVT_REC field and passes
 * the received object to initRecvMessage; getInviteRecord wraps that field's record in a
 * TX_COLABO2_INVT_R002_RES_INVT_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_INVT_R002.
 */
public class TX_COLABO2_INVT_R002_RES extends TxMessage {
    private int inviteRecordIndex;

    public TX_COLABO2_INVT_R002_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_INVT_R002";
        mLayout = new TxRecord();

        inviteRecordIndex = mLayout.addField(new TxField("INVT_REC", "INVT_REC"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Builds a new wrapper on every call and passes this message's context and tx number, so the
     * rows are read under the same transaction code.
     */
    public TX_COLABO2_INVT_R002_RES_INVT_REC getInviteRecord() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(inviteRecordIndex).getId());
        return new TX_COLABO2_INVT_R002_RES_INVT_REC(mContext, rec, mTxNo);}
}
