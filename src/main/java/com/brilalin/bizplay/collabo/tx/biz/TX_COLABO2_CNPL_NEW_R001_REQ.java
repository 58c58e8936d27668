/*
 * Builds the outgoing request for COLABO2_CNPL_NEW_R001. It sends only the user id and the
 * registration time, with no room field. The constructor registers both fields and calls
 * initSendMessage. The setters write string values into mSendMessage under the ids of those
 * fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CNPL_NEW_R001_REQ extends TxMessage {
    public final static String  TX_NO = "COLABO2_CNPL_NEW_R001";	// 전문번호

    private int userIdIndex;
    private int rgsnDttmIndex;

    public TX_COLABO2_CNPL_NEW_R001_REQ(Activity activity, String uri) throws Exception{
        super();
        mTxNo = TX_NO;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        // Called last, so both fields are already in mLayout when the outgoing message is set up.
        super.initSendMessage(activity,uri);
    }

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),data);}

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(),data);}
}
