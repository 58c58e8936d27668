/*
 * Builds the outgoing request for COLABO2_CNPL_U001. It carries the requesting user id and
 * registration time, plus details of the person named by INVITE_USER_ID: name, mobile number,
 * mobile country code and email. The constructor registers all seven fields on a fresh TxRecord,
 * storing each returned index, and then calls initSendMessage. The setters can be called in any
 * order. Each one resolves its index to a field id and puts the string into mSendMessage under
 * that id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CNPL_U001_REQ extends TxMessage {
    public final static String  TX_NO = "COLABO2_CNPL_U001";	// 전문번호

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int inviteUserIdIndex;
    private int flnmIndex;
    private int clphNoIndex;
    private int clphNtlCdIndex;
    private int emlIndex;

    public TX_COLABO2_CNPL_U001_REQ(Activity activity, String uri) throws Exception{
        super();
        mTxNo = TX_NO;
        mLayout = new TxRecord();

        // USER_ID is the sender; the invitee's own id travels separately under INVITE_USER_ID.
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        inviteUserIdIndex = mLayout.addField(new TxField("INVITE_USER_ID", "아이디"));
        flnmIndex = mLayout.addField(new TxField("FLNM", "이름"));
        clphNoIndex = mLayout.addField(new TxField("CLPH_NO", "휴대폰 번호"));
        // The country code is a field of its own, next to CLPH_NO, so a caller supplies the number
        // and its code through two setters.
        clphNtlCdIndex = mLayout.addField(new TxField("CLPH_NTL_CD", "휴대폰 국가 코드"));
        emlIndex = mLayout.addField(new TxField("EML", "이메일"));
        // Runs after all seven addField calls, so the layout is complete when the outgoing message
        // is set up.
        super.initSendMessage(activity,uri);
    }

    /**
     * Takes the number exactly as given; any formatting rule is left to the caller or the
     * receiving side.
     */
    public void setClphNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(clphNoIndex).getId(),data);}

    public void setClphNtlCd(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(clphNtlCdIndex).getId(),data);}

    public void setEml(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(emlIndex).getId(),data);}

    public void setFlnm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(flnmIndex).getId(),data);}

    public void setInviteUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inviteUserIdIndex).getId(),data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),data);}

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(),data);}
}
