/*
 * Reads UNREAD_COUNT from a received COLABO2_ALAM_R101 message. mTxNo is a literal spelled like
 * the request's TX_CODE but not tied to it, so renaming the code means editing both classes.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_ALAM_R101.
 */
public class TX_COLABO2_ALAM_R101_RES extends TxMessage {
    private int unreadCountIndex;

    public TX_COLABO2_ALAM_R101_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_ALAM_R101";
        mLayout = new TxRecord();

        unreadCountIndex = mLayout.addField(new TxField("UNREAD_COUNT", "UNREAD_COUNT"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returned as the String that getString yields; turning it into a number is left to callers.
     */
    public String getUnreadCount() throws JSONException, Exception {
        return getString(mLayout.getField(unreadCountIndex).getId());}
}
