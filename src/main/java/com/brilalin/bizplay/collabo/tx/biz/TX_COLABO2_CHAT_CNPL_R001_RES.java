/*
 * Reads the COLABO2_CHAT_CNPL_R001 reply, which holds a NEXT_YN string and a nested CNPL_LIST
 * record. getCnplList fetches the raw nested object with getRecord and wraps it in
 * TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST. It hands on this message's mContext and mTxNo, so the
 * rows carry the same transaction code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_CNPL_R001.
 */
public class TX_COLABO2_CHAT_CNPL_R001_RES extends TxMessage {
    private int nextYnIndex;
    private int cnplListIndex;

    public TX_COLABO2_CHAT_CNPL_R001_RES(Context context, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_CHAT_CNPL_R001";
        mLayout = new TxRecord();

        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음 여부"));
        cnplListIndex = mLayout.addField(new TxField("CNPL_LIST", "CNPL_LIST"));

        super.initRecvMessage(context, obj, id);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());}

    /**
     * A new wrapper is built on every call; none is cached.
     */
    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST getCnplList() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(cnplListIndex).getId());
        return new TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST(mContext, rec, mTxNo);}
}
