/*
 * Parses the reply to COLABO2_COMMT_READ_R001. Three fields are declared in mLayout before
 * initRecvMessage receives the raw object. The two counts are then read as Strings, and the
 * participant list is wrapped anew on each request for it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_COMMT_READ_R001: how many of the post's audience have read it (READ_CNT) out of how
 * many (SENDIENCE_CNT), and the people asked for, as participant records.
 */
public class TX_COLABO2_COMMT_READ_R001_RES extends TxMessage {
    private int readCountIndex;
    private int sendienceCountIndex;
    private int recordIndex;

    public TX_COLABO2_COMMT_READ_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_COMMT_READ_R001";
        mLayout = new TxRecord();
        readCountIndex = mLayout.addField(new TxField("READ_CNT", "읽음건수"));
        sendienceCountIndex = mLayout.addField(new TxField("SENDIENCE_CNT", "참여자건수"));
        recordIndex = mLayout.addField(new TxField("SENDIENCE_REC", "레코드"));
        super.initRecvMessage(context, obj, id);
    }

    /**
     * Counts come back as Strings, so a caller needing arithmetic parses them; for example, a
     * READ_CNT of "3" against a SENDIENCE_CNT of "10" leaves seven who have not read the post.
     */
    public String getReadCount() throws JSONException, Exception {
        return getString(mLayout.getField(readCountIndex).getId());
    }

    public String getSendienceCount() throws JSONException, Exception {
        return getString(mLayout.getField(sendienceCountIndex).getId());
    }

    /**
     * Fetches the raw SENDIENCE_REC value with getRecord and builds a new wrapper around it on
     * every call, passing the inherited mContext and this message's mTxNo.
     */
    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getSendienceRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recordIndex).getId());
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, rec, mTxNo);
    }
}
