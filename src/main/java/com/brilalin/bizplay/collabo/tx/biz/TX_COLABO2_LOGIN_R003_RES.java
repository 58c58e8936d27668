/*
 * Reads the COLABO2_LOGIN_R003 sign-in reply. Four fields are declared, the received object goes
 * to initRecvMessage, and each getter returns the string under its field's id. LOGIN_ID is read
 * here alongside the result code, CERT_YN and ENC_KEY.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_LOGIN_R003: the sign-in result.
 */
public class TX_COLABO2_LOGIN_R003_RES extends TxMessage {
    private int rsltCdIndex;
    private int certYnIndex;
    private int encKeyIndex;
    private int loginIdIndex;

    public TX_COLABO2_LOGIN_R003_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_LOGIN_R003";
        mLayout = new TxRecord();

        rsltCdIndex = mLayout.addField(new TxField("RSLT_CD", "RSLT_CD"));
        certYnIndex = mLayout.addField(new TxField("CERT_YN", "CERT_YN"));
        encKeyIndex = mLayout.addField(new TxField("ENC_KEY", "ENC_KEY"));
        loginIdIndex = mLayout.addField(new TxField("LOGIN_ID", "LOGIN_ID"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getRsltCd() throws JSONException, Exception {
        return getString(mLayout.getField(rsltCdIndex).getId());}

    public String getCertYn() throws JSONException, Exception {
        return getString(mLayout.getField(certYnIndex).getId());}

    /**
     * ENC_KEY is returned as the plain String received. This class stores it in no field of its
     * own.
     */
    public String getEncKey() throws JSONException, Exception {
        return getString(mLayout.getField(encKeyIndex).getId());}

    public String getLoginId() throws JSONException, Exception {
        return getString(mLayout.getField(loginIdIndex).getId());}
}
