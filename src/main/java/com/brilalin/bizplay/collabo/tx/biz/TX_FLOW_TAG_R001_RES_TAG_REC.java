/*
 * Wraps one hashtag record. The layout stays empty and no getters exist, and the transaction code
 * is whatever id the caller passes in.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

/**
 * One hashtag record of the FLOW_TAG_R001 response.
 */
public class TX_FLOW_TAG_R001_RES_TAG_REC extends TxMessage {
    public TX_FLOW_TAG_R001_RES_TAG_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();

        super.initRecvMessage(context, obj, id);
    }
}
