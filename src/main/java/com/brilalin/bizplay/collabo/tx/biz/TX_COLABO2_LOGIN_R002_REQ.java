/*
 * Builds the COLABO2_LOGIN_R002 request, which carries a channel id, login id, phone and password.
 * The fields are registered in the TxRecord before initSendMessage is called. Each setter puts its
 * string into mSendMessage under the id of the field found by the index that addField returned.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_LOGIN_R002: changes the password of a login id.
 */
public class TX_COLABO2_LOGIN_R002_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_LOGIN_R002";

    private int channelIdIndex;
    private int loginIdIndex;
    private int phoneIndex;
    private int pwdIndex;

    public TX_COLABO2_LOGIN_R002_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        channelIdIndex = mLayout.addField(new TxField("CHANNEL_ID", "CHANNEL_ID"));
        loginIdIndex = mLayout.addField(new TxField("LOGIN_ID", "LOGIN_ID"));
        phoneIndex = mLayout.addField(new TxField("PHONE", "PHONE"));
        pwdIndex = mLayout.addField(new TxField("PWD", "PWD"));

        super.initSendMessage(activity, uri);
    }

    public void setChannelId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(channelIdIndex).getId(), data);}

    public void setLoginId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(loginIdIndex).getId(), data);}

    public void setPhone(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(phoneIndex).getId(), data);}

    /**
     * The string is put as given. This class does not hash, check or mask it, so whatever the
     * caller passes is what goes into the message.
     */
    public void setPwd(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pwdIndex).getId(), data);}
}
