/*
 * Reads WAIT_JOIN_COUNT from a received COLABO2_DETAIL_R001 result: the single field is registered
 * in a new TxRecord before the object goes to initRecvMessage, and getWaitJoinCount reads it back
 * by that field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_DETAIL_R001.
 */
public class TX_COLABO2_DETAIL_R001_RES extends TxMessage {
    private int waitJoinCountIndex;

    public TX_COLABO2_DETAIL_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_DETAIL_R001";
        mLayout = new TxRecord();

        waitJoinCountIndex = mLayout.addField(new TxField("WAIT_JOIN_COUNT", "WAIT_JOIN_COUNT"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returns the value as a String, not a number.
     */
    public String getWaitJoinCount() throws JSONException, Exception {
        return getString(mLayout.getField(waitJoinCountIndex).getId());}
}
