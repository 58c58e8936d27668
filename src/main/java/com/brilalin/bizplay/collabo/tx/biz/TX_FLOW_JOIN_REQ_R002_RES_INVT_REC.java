/*
 * Wraps one INVT_REC record, using the parent's transaction code as its id; its layout registers
 * no fields, and it declares no getters.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

/**
 * One join request record of the FLOW_JOIN_REQ_R002 response.
 */
public class TX_FLOW_JOIN_REQ_R002_RES_INVT_REC extends TxMessage {
    public TX_FLOW_JOIN_REQ_R002_RES_INVT_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();

        super.initRecvMessage(context, obj, id);
    }
}
