/*
 * Gives typed access to the invitation rows held in the INVT_REC record of a COLABO2_INVT_R002
 * reply. The constructor declares five fields and then hands the record object to initRecvMessage.
 * Each getter asks getString for the value under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Invitation rows of COLABO2_INVT_R002, read as a cursor.
 */
public class TX_COLABO2_INVT_R002_RES_INVT_REC extends TxMessage {
    private int inviteKeyIndex;
    private int inviteKindIndex;
    private int inviteLinkIndex;
    private int useCountIndex;
    private int registerDateIndex;

    public TX_COLABO2_INVT_R002_RES_INVT_REC(Context context, Object obj, String id) throws Exception {
        super();
        // No constant is set here; the tx number comes from the caller, and
        // TX_COLABO2_INVT_R002_RES passes its own mTxNo.
        mTxNo = id;
        mLayout = new TxRecord();

        inviteKeyIndex = mLayout.addField(new TxField("INVITE_KEY", "INVITE_KEY"));
        inviteKindIndex = mLayout.addField(new TxField("INVITE_KIND", "INVITE_KIND"));
        inviteLinkIndex = mLayout.addField(new TxField("INVITE_LINK", "INVITE_LINK"));
        useCountIndex = mLayout.addField(new TxField("USE_COUNT", "USE_COUNT"));
        registerDateIndex = mLayout.addField(new TxField("REGISTER_DATE", "REGISTER_DATE"));

        super.initRecvMessage(context, obj, id);
    }

    public String getInviteKey() throws JSONException, Exception {
        return getString(mLayout.getField(inviteKeyIndex).getId());}

    public String getInviteKind() throws JSONException, Exception {
        return getString(mLayout.getField(inviteKindIndex).getId());}

    public String getInviteLink() throws JSONException, Exception {
        return getString(mLayout.getField(inviteLinkIndex).getId());}

    /**
     * USE_COUNT is returned as the received String, so callers that need a number must parse it
     * themselves.
     */
    public String getUseCount() throws JSONException, Exception {
        return getString(mLayout.getField(useCountIndex).getId());}

    public String getRegisterDate() throws JSONException, Exception {
        return getString(mLayout.getField(registerDateIndex).getId());}
}
