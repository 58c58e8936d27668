/*
 * Builds the send message for COLABO2_ALAM_L104 from six string fields, each set by its own
 * setter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_ALAM_L104: the unread alarm count of a project.
 */
public class TX_COLABO2_ALAM_L104_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_ALAM_L104";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int projectYnIndex;
    private int pgNoIndex;
    private int srchWordIndex;

    /**
     * All six fields are registered before initSendMessage(activity, uri) is called; mTxNo takes
     * TX_CODE.
     */
    public TX_COLABO2_ALAM_L104_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        // Unlike the COLABO2_ALAM_L103 request, this one carries COLABO_SRNO, PROJECT_YN and
        // SRCH_WORD, with no page size or READ_YN.
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        projectYnIndex = mLayout.addField(new TxField("PROJECT_YN", "PROJECT_YN"));
        pgNoIndex = mLayout.addField(new TxField("PG_NO", "페이지번호"));
        srchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "검색단어"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Each setter writes its string into mSendMessage under its field's id, found by the index
     * stored in the constructor.
     */
    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    /**
     * The value is passed through unchanged; nothing here checks that it is a Y/N flag.
     */
    public void setProjectYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(projectYnIndex).getId(), data);}

    public void setPgNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pgNoIndex).getId(), data);}

    /**
     * The search word goes in as given, with no trimming or escaping here.
     */
    public void setSrchWord(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(srchWordIndex).getId(), data);}
}
