/*
 * Reads a received b2bccstm34 message whose only registered field is REC, and hands that nested
 * record to TX_b2bccstm34_RES_REC along with this message's context and code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to b2bccstm34: the contact group records.
 */
public class TX_b2bccstm34_RES extends TxMessage {
    private int recordSetIndex;

    public TX_b2bccstm34_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "b2bccstm34";
        mLayout = new TxRecord();
        recordSetIndex = mLayout.addField(new TxField("REC", "REC"));

        super.initRecvMessage(context, obj, id);
    }

    public TX_b2bccstm34_RES_REC getRecordSet() throws JSONException, Exception {
        // Each call builds a new record wrapper from the REC value; nothing is cached between
        // calls.
        Object rec = getRecord(mLayout.getField(recordSetIndex).getId());
        return new TX_b2bccstm34_RES_REC(mContext, rec, mTxNo);
    }
}
