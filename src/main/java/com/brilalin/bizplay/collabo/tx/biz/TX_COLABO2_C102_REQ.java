package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_C102: creates a project.
 */
public class TX_COLABO2_C102_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_C102";

    private int userIdIndex;
    private int userKeyIndex;
    private int tTLIndex;
    private int cNTNIndex;
    private int cMNM_YNIndex;
    private int pRJ_AUTHIndex;
    private int mNGR_WR_YNIndex;
    private int mNGR_WR_CM_YNIndex;
    private int oPEN_YNIndex;
    private int jNNG_ATHZ_YNIndex;
    private int rEAD_AUTH_YNIndex;
    private int aLAM_GBIndex;
    private int cNTS_CATG_SRNOIndex;
    private int cOVER_IMG_URLIndex;
    private int nOTICE_TYPEIndex;

    public TX_COLABO2_C102_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        userKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        tTLIndex = mLayout.addField(new TxField("TTL", "TTL"));
        cNTNIndex = mLayout.addField(new TxField("CNTN", "내용"));
        cMNM_YNIndex = mLayout.addField(new TxField("CMNM_YN", "CMNM_YN"));
        pRJ_AUTHIndex = mLayout.addField(new TxField("PRJ_AUTH", "PRJ_AUTH"));
        mNGR_WR_YNIndex = mLayout.addField(new TxField("MNGR_WR_YN", "MNGR_WR_YN"));
        mNGR_WR_CM_YNIndex = mLayout.addField(new TxField("MNGR_WR_CM_YN", "MNGR_WR_CM_YN"));
        oPEN_YNIndex = mLayout.addField(new TxField("OPEN_YN", "OPEN_YN"));
        jNNG_ATHZ_YNIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN", "JNNG_ATHZ_YN"));
        rEAD_AUTH_YNIndex = mLayout.addField(new TxField("READ_AUTH_YN", "READ_AUTH_YN"));
        aLAM_GBIndex = mLayout.addField(new TxField("ALAM_GB", "ALAM_GB"));
        cNTS_CATG_SRNOIndex = mLayout.addField(new TxField("CNTS_CATG_SRNO", "CNTS_CATG_SRNO"));
        cOVER_IMG_URLIndex = mLayout.addField(new TxField("COVER_IMG_URL", "COVER_IMG_URL"));
        nOTICE_TYPEIndex = mLayout.addField(new TxField("NOTICE_TYPE", "NOTICE_TYPE"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setUserKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), data);}

    public void setTTL(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(tTLIndex).getId(), data);}

    public void setCNTN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cNTNIndex).getId(), data);}

    public void setCMNM_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cMNM_YNIndex).getId(), data);}

    public void setPRJ_AUTH(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pRJ_AUTHIndex).getId(), data);}

    public void setMNGR_WR_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(mNGR_WR_YNIndex).getId(), data);}

    public void setMNGR_WR_CM_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(mNGR_WR_CM_YNIndex).getId(), data);}

    public void setOPEN_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(oPEN_YNIndex).getId(), data);}

    public void setJNNG_ATHZ_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(jNNG_ATHZ_YNIndex).getId(), data);}

    public void setREAD_AUTH_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rEAD_AUTH_YNIndex).getId(), data);}

    public void setALAM_GB(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(aLAM_GBIndex).getId(), data);}

    public void setCNTS_CATG_SRNO(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cNTS_CATG_SRNOIndex).getId(), data);}

    public void setCOVER_IMG_URL(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cOVER_IMG_URLIndex).getId(), data);}

    public void setNOTICE_TYPE(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(nOTICE_TYPEIndex).getId(), data);}
}
