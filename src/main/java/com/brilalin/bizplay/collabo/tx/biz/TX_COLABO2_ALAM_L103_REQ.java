/*
 * Builds the send message for COLABO2_ALAM_L103 from five fields, each set as a string by its own
 * setter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_ALAM_L103: one page of the user's notifications.
 */
public class TX_COLABO2_ALAM_L103_REQ extends TxMessage {
    /**
     * The code this request carries as mTxNo.
     */
    public static final String TX_CODE = "COLABO2_ALAM_L103";

    private int userIdIndex;
    private int sessionKeyIndex;
    private int pageNoIndex;
    private int pageSizeIndex;
    private int readYnIndex;

    /**
     * All five fields are registered before initSendMessage(activity, uri) is called.
     */
    public TX_COLABO2_ALAM_L103_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        // setSessionKey writes under this RGSN_DTTM field; there is no separate session-key field.
        sessionKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        pageNoIndex = mLayout.addField(new TxField("PG_NO", "페이지번호"));
        // Page number and rows per page both go in as strings, not numbers.
        pageSizeIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지요청건수"));
        readYnIndex = mLayout.addField(new TxField("READ_YN", "READ_YN"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Each setter puts its value into mSendMessage under the id of the field found by its stored
     * index.
     */
    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setSessionKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sessionKeyIndex).getId(), data);}

    public void setPageNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), data);}

    public void setPageSize(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), data);}

    /** "N": only the unread notifications (the unread tab); unset: all of them. */
    public void setReadYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(readYnIndex).getId(), data);}
}
