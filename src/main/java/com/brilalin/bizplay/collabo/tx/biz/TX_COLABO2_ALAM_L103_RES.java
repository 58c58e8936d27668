/*
 * Reads the COLABO2_ALAM_L103 answer: two flag strings, and a REC1 list handed out as its own
 * record object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_ALAM_L103.
 */
public class TX_COLABO2_ALAM_L103_RES extends TxMessage {
    private int allViewYnIndex;
    private int nextYnIndex;
    private int rec1Index;

    /**
     * mTxNo is fixed here; the id parameter only reaches initRecvMessage.
     */
    public TX_COLABO2_ALAM_L103_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_ALAM_L103";
        mLayout = new TxRecord();

        // The three fields are registered before initRecvMessage reads obj.
        allViewYnIndex = mLayout.addField(new TxField("ALL_VIEW_YN", "ALL_VIEW_YN"));
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음 여부"));
        rec1Index = mLayout.addField(new TxField("REC1", "REC1"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getAllViewYn() throws JSONException, Exception {
        return getString(mLayout.getField(allViewYnIndex).getId());}

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());}

    /**
     * Each call builds a new REC1 wrapper over the raw REC1 value, reusing this message's context
     * and its mTxNo as the id.
     */
    public TX_COLABO2_ALAM_L103_RES_REC1 getRec1() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(rec1Index).getId());
        return new TX_COLABO2_ALAM_L103_RES_REC1(mContext, rec, mTxNo);}
}
