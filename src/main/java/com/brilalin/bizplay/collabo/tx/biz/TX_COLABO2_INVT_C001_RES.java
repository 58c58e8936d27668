/*
 * Reads INVITE_LINK from a received COLABO2_INVT_C001 result: the field is registered in a new
 * TxRecord before the object goes to initRecvMessage, and getInviteLink reads it back by that
 * field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_INVT_C001.
 */
public class TX_COLABO2_INVT_C001_RES extends TxMessage {
    private int inviteLinkIndex;

    public TX_COLABO2_INVT_C001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_INVT_C001";
        mLayout = new TxRecord();

        inviteLinkIndex = mLayout.addField(new TxField("INVITE_LINK", "INVITE_LINK"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returns the link as a String, read through getString.
     */
    public String getInviteLink() throws JSONException, Exception {
        return getString(mLayout.getField(inviteLinkIndex).getId());}
}
