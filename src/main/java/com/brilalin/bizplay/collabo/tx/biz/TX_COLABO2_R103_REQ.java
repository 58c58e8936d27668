/*
 * Builds the COLABO2_R103 request. The constructor registers four fields in a fresh TxRecord,
 * keeps the index that each addField call returns, and calls initSendMessage last. Each setter
 * then uses its index to fetch the field's id and puts the caller's string under that id in
 * mSendMessage. Callers construct the object first and then call the setters, since this class
 * only writes to mSendMessage after the constructor has finished.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_R103: reads a project.
 */
public class TX_COLABO2_R103_REQ extends TxMessage {
    /**
     * Public so callers can name this transaction without a literal; the constructor copies it
     * into mTxNo before the send message is set up.
     */
    public static final String TX_CODE = "COLABO2_R103";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int useInttIdIndex;
    private int colaboSrnoIndex;

    public TX_COLABO2_R103_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        useInttIdIndex = mLayout.addField(new TxField("USE_INTT_ID", "USE_INTT_ID"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setUseInttId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(useInttIdIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}
}
