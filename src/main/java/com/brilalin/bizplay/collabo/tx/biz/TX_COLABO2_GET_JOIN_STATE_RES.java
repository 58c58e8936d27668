/*
 * Reads JOIN_YN from a received COLABO2_GET_JOIN_STATE result: the one field is registered in a
 * new TxRecord before initRecvMessage, and getJoinYn reads it back by the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_GET_JOIN_STATE.
 */
public class TX_COLABO2_GET_JOIN_STATE_RES extends TxMessage {
    private int joinYnIndex;

    public TX_COLABO2_GET_JOIN_STATE_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_GET_JOIN_STATE";
        mLayout = new TxRecord();

        joinYnIndex = mLayout.addField(new TxField("JOIN_YN", "JOIN_YN"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returns the raw String; nothing here maps it to a boolean.
     */
    public String getJoinYn() throws JSONException, Exception {
        return getString(mLayout.getField(joinYnIndex).getId());}
}
