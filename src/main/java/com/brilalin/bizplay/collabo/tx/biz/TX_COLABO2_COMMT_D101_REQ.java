/*
 * Builds the COLABO2_COMMT_D101 request that deletes a post. The constructor registers USER_ID,
 * COLABO_SRNO and COLABO_COMMT_SRNO in that order, then calls initSendMessage. Each setter puts
 * its String under the matching field id in mSendMessage. The post is named by the pair of project
 * serial and post serial.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_COMMT_D101: deletes a post.
 */
public class TX_COLABO2_COMMT_D101_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_COMMT_D101";

    private int userKeyIndex;
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;

    public TX_COLABO2_COMMT_D101_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userKeyIndex = mLayout.addField(new TxField("USER_ID", "사용자 아이디"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Named for a user key, but it fills the USER_ID field.
     */
    public void setUserKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    public void setColaboCommtSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), data);}
}
