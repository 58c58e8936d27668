/*
 * Builds the COLABO2_GET_JOIN_STATE request. The constructor registers five keys, USER_ID,
 * RGSN_DTTM, STATE_CODE, TARGET_TYPE and TARGET_SRNO, in a new TxRecord and then calls
 * initSendMessage with the activity and uri. Callers set the keys they need through the setters,
 * each of which writes one value under its field's id in mSendMessage;
 * TX_COLABO2_GET_JOIN_STATE_RES uses the same transaction code and reads JOIN_YN.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_GET_JOIN_STATE: whether the user may still join/write in a project or chat room.
 */
public class TX_COLABO2_GET_JOIN_STATE_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_GET_JOIN_STATE";

    /**
     * Indexes from addField, assigned once in the constructor.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int stateCodeIndex;
    private int targetTypeIndex;
    private int targetSrnoIndex;

    public TX_COLABO2_GET_JOIN_STATE_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        stateCodeIndex = mLayout.addField(new TxField("STATE_CODE", "STATE_CODE"));
        targetTypeIndex = mLayout.addField(new TxField("TARGET_TYPE", "TARGET_TYPE"));
        targetSrnoIndex = mLayout.addField(new TxField("TARGET_SRNO", "TARGET_SRNO"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    /**
     * Values are passed through as given; no code here checks them.
     */
    public void setStateCode(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(stateCodeIndex).getId(), data);}

    public void setTargetType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(targetTypeIndex).getId(), data);}

    public void setTargetSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(targetSrnoIndex).getId(), data);}
}
