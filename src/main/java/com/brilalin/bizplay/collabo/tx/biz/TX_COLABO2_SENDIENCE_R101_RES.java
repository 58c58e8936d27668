/*
 * Reads a COLABO2_SENDIENCE_R101 reply. The constructor registers the three keys TOTAL_COUNT,
 * MENTION_YN and SENDIENCE_REC in a TxRecord layout, then hands the received object to
 * initRecvMessage. The two getters return the values under the first two keys as strings, while
 * getRecord wraps whatever sits under SENDIENCE_REC in a TX_COLABO2_SENDIENCE_R101_RES_REC1.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_SENDIENCE_R101: the participant count, whether more participants remain
 * on the server than were returned, and the participant records.
 */
public class TX_COLABO2_SENDIENCE_R101_RES extends TxMessage {
    private int totalCountIndex;
    private int mentionYnIndex;
    private int recordIndex;

    public TX_COLABO2_SENDIENCE_R101_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_SENDIENCE_R101";
        mLayout = new TxRecord();
        totalCountIndex = mLayout.addField(new TxField("TOTAL_COUNT", "TOTAL_COUNT"));
        mentionYnIndex = mLayout.addField(new TxField("MENTION_YN", "MENTION_YN"));
        recordIndex = mLayout.addField(new TxField("SENDIENCE_REC", "SENDIENCE_REC"));

        super.initRecvMessage(context, obj, id);
    }

    public String getTotalCount() throws JSONException, Exception {
        return getString(mLayout.getField(totalCountIndex).getId());
    }

    public String getMentionYn() throws JSONException, Exception {
        return getString(mLayout.getField(mentionYnIndex).getId());
    }

    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getRecord() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recordIndex).getId());
        // The record wrapper gets this message's context and its transaction code, so its own
        // mTxNo reads COLABO2_SENDIENCE_R101; a new wrapper is built on each call.
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, rec, mTxNo);
    }
}
