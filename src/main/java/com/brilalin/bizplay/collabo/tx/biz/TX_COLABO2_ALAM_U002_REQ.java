/*
 * Builds the outgoing COLABO2_ALAM_U002 message from six values: USER_ID, RGSN_DTTM, and the
 * project, post, remark and alarm serial numbers. Each addField result is kept in an index field,
 * so the matching setter can recover its key through getField(...).getId() and put its value into
 * mSendMessage. Setters may be called in any order once the constructor returns, because each one
 * writes only under its own key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_ALAM_U002: marks the alarms of a post (or reply) as read.
 */
public class TX_COLABO2_ALAM_U002_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_ALAM_U002";

    private int userIdIndex;
    private int sessionKeyIndex;
    private int collaboSrnoIndex;
    private int postSrnoIndex;
    private int remarkSrnoIndex;
    private int alamSrnoIndex;

    public TX_COLABO2_ALAM_U002_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        sessionKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        collaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        postSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));
        remarkSrnoIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO", "COLABO_REMARK_SRNO"));
        alamSrnoIndex = mLayout.addField(new TxField("ALAM_SRNO", "ALAM_SRNO"));

        // initSendMessage is called last, after mTxNo and all six fields are in place; any new
        // field belongs above this call.
        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setSessionKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sessionKeyIndex).getId(), data);}

    public void setCollaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(collaboSrnoIndex).getId(), data);}

    public void setPostSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(postSrnoIndex).getId(), data);}

    /**
     * Serial numbers are taken as Strings and passed through unchecked, so an empty or null value
     * reaches mSendMessage exactly as given.
     */
    public void setRemarkSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(remarkSrnoIndex).getId(), data);}

    public void setAlamSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(alamSrnoIndex).getId(), data);}
}
