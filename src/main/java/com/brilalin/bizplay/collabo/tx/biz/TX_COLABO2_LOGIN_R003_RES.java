package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_LOGIN_R003: the signed-in user.
 */
public class TX_COLABO2_LOGIN_R003_RES extends TxMessage {
    private int rsltCdIndex;
    private int certYnIndex;
    private int encKeyIndex;
    private int loginIdIndex;
    private int userIdIndex;
    private int userNmIndex;
    private int useInttIdIndex;
    private int rgsnDttmIndex;
    private int ptlIdIndex;
    private int chnlIdIndex;
    private int bsnnNmIndex;
    private int bsnnNoIndex;
    private int clphNoIndex;
    private int emlIndex;
    private int prflPhtgIndex;
    private int lnggDsncIndex;
    private int userDsncIndex;
    private int sttsIndex;

    public TX_COLABO2_LOGIN_R003_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_LOGIN_R003";
        mLayout = new TxRecord();

        rsltCdIndex = mLayout.addField(new TxField("RSLT_CD", "RSLT_CD"));
        certYnIndex = mLayout.addField(new TxField("CERT_YN", "CERT_YN"));
        encKeyIndex = mLayout.addField(new TxField("ENC_KEY", "ENC_KEY"));
        loginIdIndex = mLayout.addField(new TxField("LOGIN_ID", "LOGIN_ID"));
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        userNmIndex = mLayout.addField(new TxField("USER_NM", "USER_NM"));
        useInttIdIndex = mLayout.addField(new TxField("USE_INTT_ID", "USE_INTT_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        ptlIdIndex = mLayout.addField(new TxField("PTL_ID", "PTL_ID"));
        chnlIdIndex = mLayout.addField(new TxField("CHNL_ID", "CHNL_ID"));
        bsnnNmIndex = mLayout.addField(new TxField("BSNN_NM", "BSNN_NM"));
        bsnnNoIndex = mLayout.addField(new TxField("BSNN_NO", "BSNN_NO"));
        clphNoIndex = mLayout.addField(new TxField("CLPH_NO", "CLPH_NO"));
        emlIndex = mLayout.addField(new TxField("EML", "EML"));
        prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG", "PRFL_PHTG"));
        lnggDsncIndex = mLayout.addField(new TxField("LNGG_DSNC", "LNGG_DSNC"));
        userDsncIndex = mLayout.addField(new TxField("USER_DSNC", "USER_DSNC"));
        sttsIndex = mLayout.addField(new TxField("STTS", "STTS"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getRsltCd() throws JSONException, Exception {
        return getString(mLayout.getField(rsltCdIndex).getId());}

    public String getCertYn() throws JSONException, Exception {
        return getString(mLayout.getField(certYnIndex).getId());}

    public String getEncKey() throws JSONException, Exception {
        return getString(mLayout.getField(encKeyIndex).getId());}

    public String getLoginId() throws JSONException, Exception {
        return getString(mLayout.getField(loginIdIndex).getId());}

    public String getUSER_ID() throws JSONException, Exception {
        return getString(mLayout.getField(userIdIndex).getId());}

    public String getUSER_NM() throws JSONException, Exception {
        return getString(mLayout.getField(userNmIndex).getId());}

    public String getUSE_INTT_ID() throws JSONException, Exception {
        return getString(mLayout.getField(useInttIdIndex).getId());}

    public String getRGSN_DTTM() throws JSONException, Exception {
        return getString(mLayout.getField(rgsnDttmIndex).getId());}

    public String getPTL_ID() throws JSONException, Exception {
        return getString(mLayout.getField(ptlIdIndex).getId());}

    public String getCHNL_ID() throws JSONException, Exception {
        return getString(mLayout.getField(chnlIdIndex).getId());}

    public String getBSNN_NM() throws JSONException, Exception {
        return getString(mLayout.getField(bsnnNmIndex).getId());}

    public String getBSNN_NO() throws JSONException, Exception {
        return getString(mLayout.getField(bsnnNoIndex).getId());}

    public String getCLPH_NO() throws JSONException, Exception {
        return getString(mLayout.getField(clphNoIndex).getId());}

    public String getEML() throws JSONException, Exception {
        return getString(mLayout.getField(emlIndex).getId());}

    public String getPRFL_PHTG() throws JSONException, Exception {
        return getString(mLayout.getField(prflPhtgIndex).getId());}

    public String getLNGG_DSNC() throws JSONException, Exception {
        return getString(mLayout.getField(lnggDsncIndex).getId());}

    public String getUSER_DSNC() throws JSONException, Exception {
        return getString(mLayout.getField(userDsncIndex).getId());}

    public String getSTTS() throws JSONException, Exception {
        return getString(mLayout.getField(sttsIndex).getId());}
}
