/*
 * Wraps the REC1 rows of COLABO2_ALAM_L103 with a layout that declares no fields of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Notification rows of COLABO2_ALAM_L103, read as a cursor (moveFirst/moveNext/getLength).
 */
public class TX_COLABO2_ALAM_L103_RES_REC1 extends TxMessage {

    public TX_COLABO2_ALAM_L103_RES_REC1(Context context, Object obj, String id) throws Exception {
        super();
        // The id passed in, which is the parent's mTxNo when built by getRec1, becomes this
        // record's mTxNo.
        mTxNo = id;
        mLayout = new TxRecord();

        super.initRecvMessage(context, obj, id);
    }
}
