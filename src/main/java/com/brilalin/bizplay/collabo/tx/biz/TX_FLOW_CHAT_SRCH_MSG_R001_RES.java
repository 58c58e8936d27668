/*
 * Reads a received FLOW_CHAT_SRCH_MSG_R001 message. The two flags come back as plain strings
 * through getString, and the message list is wrapped on demand as a
 * TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC. All three fields are registered in mLayout before
 * initRecvMessage receives the raw object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_CHAT_SRCH_MSG_R001: the messages and whether later (NEXT_YN) or earlier
 * (PREV_YN) messages remain.
 */
public class TX_FLOW_CHAT_SRCH_MSG_R001_RES extends TxMessage {
    private int nextYnIndex;
    private int prevYnIndex;
    private int msgRecIndex;

    public TX_FLOW_CHAT_SRCH_MSG_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_CHAT_SRCH_MSG_R001";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "NEXT_YN"));
        prevYnIndex = mLayout.addField(new TxField("PREV_YN", "PREV_YN"));
        msgRecIndex = mLayout.addField(new TxField("MSG_REC", "MSG_REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Returns the flag as text, not a boolean, so callers compare the string themselves.
     */
    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    public String getPrevYn() throws JSONException, Exception {
        return getString(mLayout.getField(prevYnIndex).getId());
    }

    /**
     * The wrapper is given this message's mTxNo, so it carries FLOW_CHAT_SRCH_MSG_R001.
     */
    public TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC getMsgRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(msgRecIndex).getId());
        return new TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC(mContext, rec, mTxNo);
    }
}
