/*
 * Builds the COLABO2_REMARK_C101 request. It carries the reply text in CONTENTS together with the
 * user, timestamp, project serial and post serial. Each field's index from addField is kept and
 * reused by its setter to find the field id under which the value goes into mSendMessage. Unlike
 * the R103 and R104 requests, this layout has no USE_INTT_ID field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_REMARK_C101: writes a reply to a post.
 */
public class TX_COLABO2_REMARK_C101_REQ extends TxMessage {
    /**
     * Used by callers as the transaction name; the constructor assigns it to mTxNo before
     * initSendMessage runs.
     */
    public static final String TX_CODE = "COLABO2_REMARK_C101";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;
    private int contentsIndex;

    public TX_COLABO2_REMARK_C101_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));
        // CONTENTS is the only free-text field. setContents passes the string through with no
        // length check and no empty check in this class.
        contentsIndex = mLayout.addField(new TxField("CONTENTS", "CONTENTS"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    public void setColaboCommtSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), data);}

    public void setContents(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(contentsIndex).getId(), data);}
}
