/*
 * Builds the COLABO2_INVT_R001 request. The constructor registers six keys, USER_ID, RGSN_DTTM,
 * COMPANY_ID, INVITE_KEY, INVITATION_TYPE and INVT_SRNO, in a new TxRecord and then calls
 * initSendMessage. Each setter writes one argument under its field's id in mSendMessage, and
 * nothing here forces every key to be set; setRegDttm fills the RGSN_DTTM key.
 * TX_COLABO2_INVT_R001_RES uses the same transaction code for the reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_INVT_R001: the invitation behind an invite key or serial number.
 */
public class TX_COLABO2_INVT_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_INVT_R001";

    /**
     * Indexes from addField, assigned in the constructor in layout order and read by the setters.
     */
    private int userIdIndex;
    private int regDttmIndex;
    private int companyIdIndex;
    private int inviteKeyIndex;
    private int invitationTypeIndex;
    private int invtSrnoIndex;

    public TX_COLABO2_INVT_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        companyIdIndex = mLayout.addField(new TxField("COMPANY_ID", "COMPANY_ID"));
        inviteKeyIndex = mLayout.addField(new TxField("INVITE_KEY", "INVITE_KEY"));
        invitationTypeIndex = mLayout.addField(new TxField("INVITATION_TYPE", "INVITATION_TYPE"));
        invtSrnoIndex = mLayout.addField(new TxField("INVT_SRNO", "INVT_SRNO"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRegDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), data);}

    public void setCompanyId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(companyIdIndex).getId(), data);}

    public void setInviteKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inviteKeyIndex).getId(), data);}

    public void setInvitationType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(invitationTypeIndex).getId(), data);}

    /**
     * INVT_SRNO is also read back by the matching response, through getInvtSrno.
     */
    public void setInvtSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(invtSrnoIndex).getId(), data);}
}
