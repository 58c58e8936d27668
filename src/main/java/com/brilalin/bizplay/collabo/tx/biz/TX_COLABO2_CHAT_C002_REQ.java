/*
 * Builds the outgoing request for the COLABO2_CHAT_C002 transaction, which has three string
 * fields. The constructor registers each field in a new TxRecord layout, keeps the index that
 * addField returns, and only then calls initSendMessage. Each setter looks up its field by that
 * index and writes the value into the inherited mSendMessage under the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_C002: opens the chat room of a department.
 */
public class TX_COLABO2_CHAT_C002_REQ extends TxMessage {
    /**
     * Public constant that the constructor copies into mTxNo.
     */
    public static final String TX_CODE = "COLABO2_CHAT_C002";

    private int userIdIndex;
    private int regDttmIndex;
    private int dvsnCdIndex;

    public TX_COLABO2_CHAT_C002_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "DVSN_CD"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRegDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), data);}

    public void setDvsnCd(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(dvsnCdIndex).getId(), data);}
}
