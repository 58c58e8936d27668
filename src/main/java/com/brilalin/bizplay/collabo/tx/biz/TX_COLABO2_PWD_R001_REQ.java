/*
 * Builds the COLABO2_PWD_R001 request from an email and ADDITIONAL_INFO. Both fields are
 * registered before initSendMessage is called, and each setter puts its string into mSendMessage
 * under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_PWD_R001: asks for a password reset mail.
 */
public class TX_COLABO2_PWD_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_PWD_R001";

    private int emailIndex;
    private int additionalInfoIndex;

    public TX_COLABO2_PWD_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        additionalInfoIndex = mLayout.addField(new TxField("ADDITIONAL_INFO", "ADDITIONAL_INFO"));

        super.initSendMessage(activity, uri);
    }

    public void setEmail(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(emailIndex).getId(), data);}

    /**
     * ADDITIONAL_INFO is a free String. This class neither checks the email nor requires this
     * field to be set.
     */
    public void setAdditionalInfo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(additionalInfoIndex).getId(), data);}
}
